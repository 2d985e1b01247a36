// Stand-in replacement for the MPAndroidChart library (com.github.mikephil.charting), which no
// registry here serves. Written from the app's own calls (the thermostat sheets of
// GW_Home_Fragment), with only the members those calls use.
package com.github.mikephil.charting.components;

/**
 * Base of the chart parts that can be switched off.
 */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
