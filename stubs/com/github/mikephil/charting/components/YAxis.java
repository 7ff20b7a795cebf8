/*
 * Stand-in for the MPAndroidChart library, which Maven Central does not serve: it keeps what the app
 * gives it and draws no chart.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.LargeValueFormatter;

public class YAxis extends AxisBase {

    public void removeAllLimitLines() {
    }

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setValueFormatter(LargeValueFormatter formatter) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}
