package com.example.luxsmart.GW_Models;

import java.util.List;

/**
 * A scenario being edited: the data of /api/Scen/EditInfo and the body sent to /api/Scen/Edit.
 * Starter is 1 for timed and 2 for immediate. StartTime and EndTime are "HH:mm:ss" text, Days is
 * a comma-separated list of days (0 = Saturday .. 6 = Friday) used when Weekly is true, and
 * RunDate is the run date used when it is not.
 */
public class EditScenDto {
    public int Id;
    public String Name;
    public String Desc;
    public String Icon;
    public int Starter;
    public String StartTime;
    public String EndTime;
    public boolean Weekly;
    public String Days;
    public String RunDate;
    public List<EditScenDevice> Devices;

    public EditScenDto() {
    }

    public EditScenDto(int id, String name, String desc, String icon, int starter, String startTime, String endTime, boolean weekly, String days, String runDate, List<EditScenDevice> devices) {
        Id = id;
        Name = name;
        Desc = desc;
        Icon = icon;
        Starter = starter;
        StartTime = startTime;
        EndTime = endTime;
        Weekly = weekly;
        Days = days;
        RunDate = runDate;
        Devices = devices;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDesc() {
        return Desc;
    }

    public int getStarter() {
        return Starter;
    }

    public boolean isWeekly() {
        return Weekly;
    }

    public String getDays() {
        return Days;
    }

    public String getDate() {
        return RunDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public List<EditScenDevice> getDevices() {
        return Devices;
    }
}
