package com.example.luxsmart.GW_Models;

/**
 * One device in EditScenDto: the same data as ScenDeviceData, plus Selected, which is true when
 * the device already belongs to the scenario being edited.
 */
public class EditScenDevice {
    public int Id;
    public String Name;
    public String Icon;
    public int Type;
    public String State;
    public boolean RevertToPrevState;
    public boolean Selected;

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

    public boolean isSelected() {
        return Selected;
    }
}
