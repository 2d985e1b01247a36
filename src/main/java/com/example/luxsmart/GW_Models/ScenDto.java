package com.example.luxsmart.GW_Models;

import com.example.luxsmart.GW_Models.Enums.Starter;

import java.util.List;

/**
 * One scenario row of /api/Scen/Scens. StartTime and EndTime are minutes after midnight,
 * RunDayOfWeek is a comma-separated list of days (0 = Saturday .. 6 = Friday), and RunDate is
 * the Gregorian run date as text, or null.
 */
public class ScenDto {
    public int Id;
    public String Name;
    public String Icon;
    public Starter Starter;
    public int StartTime;
    public int EndTime;
    public String RunDayOfWeek;
    public String RunDate;
    public List<ScenDeviceData> Devices;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public Starter getStarter() {
        return Starter;
    }

    public int getStartTime() {
        return StartTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public String getRunDayOfWeek() {
        return RunDayOfWeek;
    }

    public String getRunDate() {
        return RunDate;
    }

    public List<ScenDeviceData> getDevices() {
        return Devices;
    }
}
