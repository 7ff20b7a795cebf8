/*
 * Shows the value of the highlighted chart point as a whole number with US grouping. The
 * constructor inflates the given layout and finds its text view, and refreshContent fills that
 * view before the base class lays out the marker.
 */
package com.landaria.tokenbalancetracker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The chart's marker: shows the balance of the selected point.
 */
public class LineChartMarkerView extends MarkerView {

    private final TextView markerText;

    public LineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast to long drops any fraction, so 1234.9 shows as "1,234".
        markerText.setText(NumberFormat.getNumberInstance(Locale.US).format((long) e.getY()));
        super.refreshContent(e, highlight);
    }
}
