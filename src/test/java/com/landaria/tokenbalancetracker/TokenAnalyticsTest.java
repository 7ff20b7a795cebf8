package com.landaria.tokenbalancetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Checks TokenAnalytics, opened either from a tapped MainActivity row or directly with the extras
 * such a row puts. It covers the period changes, one chart point per history row, and the
 * confirm-then-remove flow. The chart receiving data marks the end of the activity's background
 * load, so the tests wait for it before reading values.
 */
public class TokenAnalyticsTest extends AppTestBase {

    private static String text(TokenAnalytics activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens TokenAnalytics with the extras that a tapped row of the stored token puts. */
    private static TokenAnalytics open(long id) {
        // token_id is put as a long and token_decimal as an int; the activity reads these keys, so
        // names and types must match what a row puts.
        Intent intent = new Intent().putExtra("token_id", id).putExtra("token_name", "Test Token").putExtra("token_decimal", 2);
        return Robolectric.buildActivity(TokenAnalytics.class, intent).setup().get();
    }

    @Test
    public void tappedRowShowsPeriodChangesAndOneChartPointPerHistoryRow() throws Exception {
        // The history matches MainActivityTest's. The live 40000 is 400, equal to today's row, so
        // no row is added and the changes come from 400: today 0, 7 days 400 - 300 = 100, 30 days
        // 400 - 200 = 200.
        storeToken(400, 40, 100, 20, 200, 5, 300, 0, 400);
        serve("40000");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.token_list);
        // One child means the row is bound; its click starts TokenAnalytics, and the intent is
        // captured for the launch below.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        TokenAnalytics activity = Robolectric.buildActivity(TokenAnalytics.class, intent).setup().get();
        LineChart chart = activity.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);

        assertEquals("Test Token", text(activity, R.id.token_name));
        assertEquals("400", text(activity, R.id.token_balance));
        assertEquals("0", text(activity, R.id.today_balance));
        assertEquals("100", text(activity, R.id.week_balance));
        assertEquals("200", text(activity, R.id.month_balance));
        // Points follow history order, oldest first, so they read 100, 200, 300, 400; the
        // 40-day-old row is charted although it lies outside every period.
        List<Entry> points = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(4, points.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(100 * (i + 1), points.get(i).getY(), 0);
        }
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void periodsWithoutNewBalanceShowNoChange() throws Exception {
        // A single 40-day-old row is charted but falls outside today, 7 and 30 days, so each
        // change is "0".
        long id = storeToken(300, 40, 300);
        TokenAnalytics activity = open(id);
        waitFor(() -> ((LineChart) activity.findViewById(R.id.lineChart)).getData() != null);

        assertEquals("0", text(activity, R.id.today_balance));
        assertEquals("0", text(activity, R.id.week_balance));
        assertEquals("0", text(activity, R.id.month_balance));
    }

    @Test
    public void removeAsksFirstThenDeletesTokenAndHistory() throws Exception {
        long id = storeToken(400, 5, 300, 0, 400);
        TokenAnalytics activity = open(id);

        activity.findViewById(R.id.remove_token).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNotNull(inBackground(() -> db().TokenDao().getTokenById(id)));

        activity.findViewById(R.id.remove_token).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        waitFor(() -> inBackground(() -> db().TokenDao().getTokenById(id)) == null);
        // Token_Balance has no foreign key, so an empty history here shows the rows were removed
        // along with the token.
        assertTrue(inBackground(() -> db().TokenBalanceDao().getTokenBalanceByTokenId(id)).isEmpty());
    }
}
