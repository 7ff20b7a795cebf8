/*
 * Shows one token's detail screen: onCreate reads the token id and name from the launch intent and
 * starts a background task that loads the live balance and the stored balance history from the
 * database. That task fills yValue with one chart point per history entry and works out a starting
 * balance for today, the last week and the last month. Its onPostExecute, on the main thread,
 * prints each period's change and passes yValue to setupLineChart, which calls setData and then
 * styles the chart. The remove action deletes the token and its history on a worker thread and
 * returns to MainActivity.
 */
package com.landaria.tokenbalancetracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TokenAnalytics extends AppCompatActivity implements OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Chart points: reset in onPreExecute, filled in doInBackground and read in onPostExecute.
     */
    ArrayList<Entry> yValue;
    Typeface regularFont;
    /**
     * US grouping is used whatever the device locale, so 1234567 shows as 1,234,567.
     */
    NumberFormat numberFormat;

    LineChart lineChart;
    TextView tokenName, tokenBalance, tokenTodayBalance, tokenWeekBalance, tokenMonthBalance, removeToken;
    TextView dataText1, dataText2, dataText3;

    /**
     * Set from the launch extras before anything else in onCreate reads them; tokenIdVal keys the
     * database lookups and both deletes.
     */
    long tokenIdVal;
    String tokenNameVal;
    int tokenDecimalVal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);

        // getExtras must not be null: the activity expects token_id as a long, token_decimal as an
        // int and token_name, which is how TokenRecyclerAdapter puts them.
        tokenIdVal = getIntent().getExtras().getLong("token_id");
        tokenDecimalVal = getIntent().getExtras().getInt("token_decimal");
        tokenNameVal = getIntent().getExtras().getString("token_name");

        lineChart = findViewById(R.id.lineChart);
        tokenName = findViewById(R.id.token_name);
        tokenBalance = findViewById(R.id.token_balance);
        tokenTodayBalance = findViewById(R.id.today_balance);
        tokenWeekBalance = findViewById(R.id.week_balance);
        tokenMonthBalance = findViewById(R.id.month_balance);
        removeToken = findViewById(R.id.remove_token);
        dataText1 = findViewById(R.id.data_text_1);
        dataText2 = findViewById(R.id.data_text_2);
        dataText3 = findViewById(R.id.data_text_3);

        numberFormat = NumberFormat.getNumberInstance(Locale.US);

        regularFont = Typeface.createFromAsset(this.getAssets(),"Ubuntu-Regular.ttf");

        tokenName.setTypeface(regularFont);
        tokenBalance.setTypeface(regularFont);
        tokenTodayBalance.setTypeface(regularFont);
        tokenWeekBalance.setTypeface(regularFont);
        tokenMonthBalance.setTypeface(regularFont);
        dataText1.setTypeface(regularFont);
        dataText2.setTypeface(regularFont);
        dataText3.setTypeface(regularFont);

        tokenName.setText(tokenNameVal);

        // The task writes to views only from onPostExecute, so it can start before the ad setup
        // below.
        new getTokenBalance().execute();

        MobileAds.initialize(this);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Deleting needs confirmation; the negative button has no listener, so it only closes the
        // dialog.
        removeToken.setOnClickListener(view -> new AlertDialog.Builder(this)
                .setTitle("Delete "+tokenNameVal)
                .setMessage("Are you sure you want to delete this entry?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                    // History rows for the token are deleted before the token row itself, on a
                    // worker thread that the dialog does not wait for.
                    new Thread(() -> {
                        MyApplication.get().getDB().TokenBalanceDao().deleteTokenBalanceByTokenId(tokenIdVal);
                        MyApplication.get().getDB().TokenDao().deleteTokenById(tokenIdVal);
                    }).start();

                    // finish runs in finally, so this screen closes even if starting MainActivity
                    // throws.
                    try{
                        Intent intent = new Intent(TokenAnalytics.this, MainActivity.class);
                        startActivity(intent);
                    }finally {
                        finish();
                    }

                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show());

    }

    /**
     * Database reads happen in doInBackground and view writes in onPostExecute, because only the
     * latter runs on the main thread.
     */
    private class getTokenBalance extends AsyncTask<Void, Void, String> {

        /**
         * Each period's starting balance is the live balance when no entry falls in that period, so
         * its change is then 0. For example, with a live balance of 500 and a first week entry of
         * 420, the week label shows 80.
         */
        long tokenLiveBalance, todayOldestBalance = 0, weekOldestBalance = 0, monthOldestBalance = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            yValue = new ArrayList<>();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {

                // Every period starts from the live balance and keeps it unless the loop finds an
                // entry for that period.
                tokenLiveBalance = MyApplication.get().getDB().TokenDao().getTokenById(tokenIdVal).getTokenBalance();
                todayOldestBalance = weekOldestBalance = monthOldestBalance = tokenLiveBalance;
                List<EntityTokenBalance> balanceList = MyApplication.get().getDB().TokenBalanceDao().getTokenBalanceByTokenId(tokenIdVal);

                // Tomorrow is the exclusive upper bound for week and month; 7 and 30 days back are
                // their exclusive lower bounds.
                Date todayDate = new Date();

                Calendar cal = Calendar.getInstance();
                cal.setTime(todayDate);
                cal.add(Calendar.DATE, 1);
                Date tomorrowDate = cal.getTime();

                cal = Calendar.getInstance();
                cal.setTime(todayDate);
                cal.add(Calendar.DATE, -7);
                Date week_day = cal.getTime();

                cal = Calendar.getInstance();
                cal.setTime(todayDate);
                cal.add(Calendar.DATE, -30);
                Date month_day = cal.getTime();

                int todayBool = 0 ,weekBool = 0, monthBool = 0;

                // Formatting and re-parsing with the Constant.formatWithDate pattern drops
                // whatever that pattern leaves out, so the bounds and each entry compare at the
                // same precision; if it keeps only the day and today is the 10th, the week takes
                // entries dated the 4th to the 10th.
                SimpleDateFormat sdf = new SimpleDateFormat(Constant.formatWithDate, Locale.getDefault());
                Date today_date_parse = sdf.parse(sdf.format(todayDate));

                Date tomorrow_date_parse = sdf.parse(sdf.format(tomorrowDate));

                Date week_date_parse = sdf.parse(sdf.format(week_day));

                Date month_date_parse = sdf.parse(sdf.format(month_day));

                // The first entry falling in each period is taken as that period's starting balance
                for (int i = 0; i < balanceList.size(); i++) {

                    // x starts at 1 and follows list order, so points sit at list positions, not
                    // times; the point is added before the date is parsed, so an entry is charted
                    // whether or not it falls in a period.
                    yValue.add(new Entry (i+1, balanceList.get(i).getTokenBalance()));

                    // A stored date string that fails to parse throws, which ends the whole loop
                    // through the catch below.
                    SimpleDateFormat sdf1 = new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault());
                    Date entryDate = sdf1.parse(balanceList.get(i).getBalanceUpdatedOn());
                    SimpleDateFormat sdf2 = new SimpleDateFormat(Constant.formatWithDate, Locale.getDefault());
                    Date entryDateParse = sdf2.parse(sdf2.format(entryDate));

                    // Today matches by equality with the reduced date, while week and month use
                    // the strict bounds; the flags keep only the first match in list order, and
                    // one entry can start all three periods.
                    if (entryDateParse.equals(today_date_parse)) {
                        if (todayBool == 0) {
                            todayOldestBalance = balanceList.get(i).getTokenBalance();
                            todayBool = 1;
                        }
                    }

                    if (entryDateParse.after(week_date_parse) && entryDateParse.before(tomorrow_date_parse)) {
                        if (weekBool == 0) {
                            weekOldestBalance = balanceList.get(i).getTokenBalance();
                            weekBool = 1;
                        }
                    }

                    if (entryDateParse.after(month_date_parse) && entryDateParse.before(tomorrow_date_parse)) {
                        if (monthBool == 0) {
                            monthOldestBalance = balanceList.get(i).getTokenBalance();
                            monthBool = 1;
                        }
                    }

                }

            } catch (Exception e){
                // The task still completes: onPostExecute shows whatever was set, so a failure
                // before the live balance is read shows 0 for the balance and for all three
                // changes.
                System.out.println(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Each change is live minus the period's start, e.g. a live 500 and a month start of
            // 650 show -150.
            tokenTodayBalance.setText(numberFormat.format(tokenLiveBalance - todayOldestBalance));
            tokenWeekBalance.setText(numberFormat.format(tokenLiveBalance - weekOldestBalance));
            tokenMonthBalance.setText(numberFormat.format(tokenLiveBalance - monthOldestBalance));
            tokenBalance.setText(numberFormat.format(tokenLiveBalance));


            setupLineChart(lineChart, yValue);
        }
    }

    /**
     * Registers this activity for gestures and selections and loads the data, then styles the
     * chart; invalidate at the end redraws it with every setting applied.
     */
    private void setupLineChart(LineChart chart, ArrayList<Entry> values) {
        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawGridBackground(false);

        setData(chart, values);

        Description description = new Description();
        description.setText("Token Balance");
        description.setTextColor(Color.WHITE);
        chart.setDescription(description);

        chart.setNoDataText("No data to show");

        chart.setTouchEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(true);

        chart.setPinchZoom(false);

        chart.setBackgroundColor(Color.BLACK);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.setDrawZeroLine(false);
        // LargeValueFormatter shortens large axis values, e.g. 1500000 to 1.5m; a granularity of 1
        // keeps labels at steps of at least one whole token, matching the whole-token balances.
        yAxis.setValueFormatter(new LargeValueFormatter());
        yAxis.setTextColor(Color.WHITE);
        yAxis.setGranularity(1f);

        chart.getXAxis().setTextColor(Color.WHITE);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        yAxis.setDrawLimitLinesBehindData(true);

        chart.getAxisRight().setEnabled(false);
        // Only the left axis is drawn; the x axis is off because its values are list positions.
        chart.getXAxis().setEnabled(false);

        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);

        chart.getLegend().setEnabled(false);

        LineChartMarkerView mv = new LineChartMarkerView(this,R.layout.custom_marker_view);
        chart.setMarkerView(mv);

        chart.animateX(1000);

        chart.invalidate();
    }

    /**
     * Wraps the points in one white line data set with circles and value labels hidden, so a bare
     * line is drawn; the empty label goes unseen because the legend is disabled.
     */
    private void setData(LineChart lineChart, ArrayList<Entry> values) {

        LineDataSet set1;

        set1 = new LineDataSet(values, "");
        set1.setLineWidth(1.75f);
        set1.setCircleRadius(0);
        set1.setCircleHoleRadius(0);
        set1.setColor(Color.WHITE);
        set1.setCircleColor(Color.WHITE);
        set1.setHighLightColor(Color.WHITE);
        set1.setFillColor(Color.parseColor("#63615F"));
        set1.setDrawValues(false);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        LineData data = new LineData(dataSets);

        set1.setCircleHoleColor(Color.BLACK);

        lineChart.setData(data);
    }

    /**
     * These gesture and selection callbacks are required by the two listener interfaces and are
     * left empty; dragging and zooming are handled by the chart.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {
    }

}
