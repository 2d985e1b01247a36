// Stand-in replacement for the MPAndroidChart library (com.github.mikephil.charting), which no
// registry here serves. Written from the app's own calls (the thermostat sheets of
// GW_Home_Fragment), with only the members those calls use.
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right). Its settings are kept, not drawn.
 */
public class YAxis extends AxisBase {
}
