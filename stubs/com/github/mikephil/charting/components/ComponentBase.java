/*
 * Stand-in for the MPAndroidChart library, which Maven Central does not serve: it keeps what the app
 * gives it and draws no chart.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }
}
