package com.example.luxsmart.GW_Models;

/**
 * One device of a scenario: an element of /api/Device/DevicesForScenario and of
 * ScenDto.getDevices(). State is the wanted state as text ("true"/"false", "open"/"close" or a
 * temperature), and RevertToPrevState asks the device to go back to its earlier state afterwards.
 */
public class ScenDeviceData {
    public int Id;
    public String Name;
    public String Icon;
    public int Type;
    public String State;
    public boolean RevertToPrevState;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getIcon() {
        return Icon;
    }

    public int getType() {
        return Type;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public boolean isRevertToPrevState() {
        return RevertToPrevState;
    }

    public void setRevertToPrevState(boolean revertToPrevState) {
        RevertToPrevState = revertToPrevState;
    }
}
