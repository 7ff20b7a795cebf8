/*
 * Stand-in for the MPAndroidChart library, which Maven Central does not serve: it keeps what the app
 * gives it and draws no chart.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text;

    public void setText(String text) {
        this.text = text;
    }
}
