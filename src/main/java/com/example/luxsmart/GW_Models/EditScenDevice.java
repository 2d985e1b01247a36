package com.example.luxsmart.GW_Models;

/**
 * One device in EditScenDto: the same data as ScenDeviceData, plus Selected, which is true when
 * the device already belongs to the scenario being edited.
 */
public class EditScenDevice extends ScenDeviceData {
    public boolean Selected;

    public boolean isSelected() {
        return Selected;
    }
}
