// Stand-in replacement for the MPAndroidChart library (com.github.mikephil.charting), which no
// registry here serves. Written from the app's own calls (the thermostat sheets of
// GW_Home_Fragment), with only the members those calls use.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. Only its on/off setting is kept.
 */
public class Legend extends ComponentBase {
}
