package com.example.luxsmart.GW_Models;

import java.util.List;

/**
 * Body of /api/Scen/Add, only written by Gson. Immediate is true for a scenario run by hand and
 * false for a timed one, whose StartTime/EndTime ("HH:mm:ss"), Weekly, Days and RunDate give the
 * schedule.
 */
public class AddScenDto {
    public String Name;
    public String Desc;
    public String Icon;
    public boolean Immediate;
    public String StartTime;
    public String EndTime;
    public boolean Weekly;
    public String Days;
    public String RunDate;
    public List<ScenDeviceData> Devices;

    public AddScenDto() {
    }

    public AddScenDto(String name, String desc, String icon, boolean immediate, String startTime, String endTime, boolean weekly, String days, String runDate, List<ScenDeviceData> devices) {
        Name = name;
        Desc = desc;
        Icon = icon;
        Immediate = immediate;
        StartTime = startTime;
        EndTime = endTime;
        Weekly = weekly;
        Days = days;
        RunDate = runDate;
        Devices = devices;
    }
}
