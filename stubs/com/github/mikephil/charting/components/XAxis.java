/*
 * Stand-in for the MPAndroidChart library, which Maven Central does not serve: it keeps what the app
 * gives it and draws no chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
