// Stand-in replacement for the MPAndroidChart library (com.github.mikephil.charting), which no
// registry here serves. Written from the app's own calls (the thermostat sheets of
// GW_Home_Fragment), with only the members those calls use.
package com.github.mikephil.charting.components;

/**
 * The x axis. Its settings are kept, not drawn.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private float mLabelRotationAngle = 0f;
    private XAxisPosition mPosition;

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
