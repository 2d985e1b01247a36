// Stand-in replacement for the MPAndroidChart library (com.github.mikephil.charting), which no
// registry here serves. Written from the app's own calls (the thermostat sheets of
// GW_Home_Fragment), with only the members those calls use.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings shared by the x and y axes. They are kept, not drawn.
 */
public abstract class AxisBase extends ComponentBase {
    protected float mGranularity = 1f;
    protected ValueFormatter mValueFormatter;
    protected int mLabelCount = 6;
    protected boolean mForceLabels = false;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }
}
