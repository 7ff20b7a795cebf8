/*
 * Binds each token to a row and refreshes its balance from the network. onBindViewHolder shows the
 * stored name and balance, starts getAndSaveTokenBalance and makes the row open TokenAnalytics.
 * That method enqueues a Retrofit call; on status 1 it cuts the raw result to whole tokens, and a
 * worker thread saves the balance on the token, records a history entry if none has that balance
 * yet, and computes the today, week and month changes the same way TokenAnalytics does. The
 * results are posted to the row, and updateRecycleViewItem gets the row position.
 */
package com.landaria.tokenbalancetracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landaria.tokenbalancetracker.Retrofit.ApiInterface;
import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRecyclerAdapter extends RecyclerView.Adapter<TokenRecyclerAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder; its size is the item count.
     */
    public List<TokenItem> home_list;
    private final Context context;
    ApiInterface apiInterface;
    UpdateFromList updateFromList;
    NumberFormat numberFormat;
    Typeface regularFont;

    /**
     * Each bind reuses the NumberFormat and Typeface passed in here.
     */
    public TokenRecyclerAdapter(Context context, List<TokenItem> home_list, ApiInterface apiInterface, UpdateFromList updateFromList, NumberFormat numberFormat, Typeface regularFont) {
        this.context = context;
        this.home_list = home_list;
        this.apiInterface = apiInterface;
        this.updateFromList = updateFromList;
        this.numberFormat = numberFormat;
        this.regularFont = regularFont;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.token_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        TokenItem tokenItem = home_list.get(position);

        final long token_id = tokenItem.getTokenId();
        final String token_name = tokenItem.getTokenName();
        final String token_contract = tokenItem.getTokenContract();
        final String token_wallet = tokenItem.getTokenWallet();
        final int token_decimal = tokenItem.getTokenDecimal();
        final String token_balance = tokenItem.getTokenBalance();

        holder.tokenName.setTypeface(regularFont);
        holder.tokenBalance.setTypeface(regularFont);
        holder.tokenTodayBalance.setTypeface(regularFont);
        holder.tokenWeekBalance.setTypeface(regularFont);
        holder.tokenMonthBalance.setTypeface(regularFont);
        holder.dataText1.setTypeface(regularFont);
        holder.dataText2.setTypeface(regularFont);
        holder.dataText3.setTypeface(regularFont);

        holder.tokenName.setText(token_name);
        holder.tokenBalance.setText(token_balance);
        // A new request starts on every bind, including a rebind of a row already fetched; the
        // position goes with it so the result reaches this holder only if it still shows that row.
        getAndSaveTokenBalance(token_id, token_contract, token_wallet, token_decimal, position, holder);

        // The extras match what TokenAnalytics reads: token_id as a long, token_name, and
        // token_decimal as an int.
        holder.mView.setOnClickListener(view -> {
            Intent intent = new Intent(context, TokenAnalytics.class);
            intent.putExtra("token_id", token_id);
            intent.putExtra("token_name", token_name);
            intent.putExtra("token_decimal", token_decimal);
            context.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        return home_list.size();
    }

    /**
     * Looks up the row's views once per inflated layout; mView is the row root, used for the click
     * and for posting results to the main thread.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tokenName, tokenBalance, tokenTodayBalance, tokenWeekBalance, tokenMonthBalance;
        TextView dataText1, dataText2, dataText3;
        private final View mView;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            tokenName = view.findViewById(R.id.token_name);
            tokenBalance = view.findViewById(R.id.token_balance);
            tokenTodayBalance = view.findViewById(R.id.today_balance);
            tokenWeekBalance = view.findViewById(R.id.week_balance);
            tokenMonthBalance = view.findViewById(R.id.month_balance);
            dataText1 = view.findViewById(R.id.data_text_1);
            dataText2 = view.findViewById(R.id.data_text_2);
            dataText3 = view.findViewById(R.id.data_text_3);
        }

    }

    /**
     * Returns at once; the callback runs when the reply arrives, by which time the holder may show
     * another row.
     */
    public void getAndSaveTokenBalance(long token_id, String tokenContractValue, String tokenWalletValue, int tokenDecimalValue, int listPosition, ViewHolder holder) {

        Call<TokenBalanceApiResponse> callAccountBalance = apiInterface.getTokenBalance("account","tokenbalance",tokenContractValue,tokenWalletValue,"latest",Constant.API_KEY);
        callAccountBalance.enqueue(new Callback<TokenBalanceApiResponse>() {

            // Set in onResponse and read later by the worker thread and the posted update.
            long tokenLiveBalance;

            @Override
            public void onResponse(Call<TokenBalanceApiResponse> call, Response<TokenBalanceApiResponse> response) {
                // A reply with no body leaves res null, so reading status throws into the outer
                // catch and the row is left as it was; any status other than 1 also changes
                // nothing.
                TokenBalanceApiResponse res = response.body();

                try{

                    String status = res.status;
                    String resultBalance = res.result;

                    if (status.equalsIgnoreCase("1")) {

                        // Drop the decimal digits, keeping only the whole-token part
                        int resultBalanceLength = resultBalance.length();
                        // For example, result "123456789" with 6 decimals gives "123", which
                        // parses to 123; the fraction is cut, not rounded. A result of no more
                        // than tokenDecimalValue digits is below one whole token, so it is 0. One
                        // too large for a long throws here.
                        String parseTokenBalance = resultBalanceLength > tokenDecimalValue ? resultBalance.substring(0, (resultBalanceLength - tokenDecimalValue)) : "0";
                        tokenLiveBalance = Long.parseLong(parseTokenBalance);

                        // Database work runs on a new worker thread; any failure inside ends
                        // silently in the catch at its end.
                        new Thread(() -> {

                            try{

                                // The token row is matched by contract and wallet, not by
                                // token_id.
                                MyApplication.get().getDB().TokenDao().updateTokenBalance(tokenLiveBalance, tokenContractValue, tokenWalletValue);

                                EntityTokenBalance checkPrevBalance = MyApplication.get().getDB().TokenBalanceDao().selectTokenByBalance(tokenLiveBalance, token_id);
                                // When selectTokenByBalance finds no row it gives null, getId
                                // throws, and the catch records the balance; a balance seen before
                                // is not recorded again, so 100, then 120, then 100 leaves two
                                // entries.
                                try {
                                    checkPrevBalance.getId();
                                } catch (Exception e) {
                                    // No history entry with this balance yet: record it
                                    EntityTokenBalance insertTokenBalance = new EntityTokenBalance();
                                    insertTokenBalance.setTokenId(token_id);
                                    insertTokenBalance.setTokenBalance(tokenLiveBalance);
                                    SimpleDateFormat sdf = new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault());
                                    String currentDateAndTime = sdf.format(Calendar.getInstance().getTime());
                                    insertTokenBalance.setBalanceUpdatedOn(currentDateAndTime);
                                    MyApplication.get().getDB().TokenBalanceDao().insert(insertTokenBalance);
                                }

                                // Read after the insert, so the list includes the entry just
                                // recorded.
                                List<EntityTokenBalance> balanceList = MyApplication.get().getDB().TokenBalanceDao().getTokenBalanceByTokenId(token_id);

                                Date todayDate = new Date();

                                // Same bounds as TokenAnalytics: tomorrow is exclusive above, and
                                // 7 and 30 days back are exclusive below, compared after the
                                // Constant.formatWithDate round trip.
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

                                // A period without an entry had no new balance, so it starts
                                // from the live one.
                                int todayBool = 0, weekBool = 0, monthBool = 0;
                                long todayOldestBalance = tokenLiveBalance, weekOldestBalance = tokenLiveBalance, monthOldestBalance = tokenLiveBalance;

                                SimpleDateFormat sdf = new SimpleDateFormat(Constant.formatWithDate, Locale.getDefault());
                                Date today_date_parse = sdf.parse(sdf.format(todayDate));

                                Date tomorrow_date_parse = sdf.parse(sdf.format(tomorrowDate));

                                Date week_date_parse = sdf.parse(sdf.format(week_day));

                                Date month_date_parse = sdf.parse(sdf.format(month_day));

                                // The first entry falling in each period is taken as that period's starting balance
                                for (int i = 0; i < balanceList.size(); i++) {

                                    SimpleDateFormat sdf1 = new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault());
                                    Date entryDate = sdf1.parse(balanceList.get(i).getBalanceUpdatedOn());
                                    SimpleDateFormat sdf2 = new SimpleDateFormat(Constant.formatWithDate, Locale.getDefault());
                                    Date entryDateParse = sdf2.parse(sdf2.format(entryDate));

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

                                TimeUnit.SECONDS.sleep(1);

                                // Views are set on the main thread, and only while the holder still
                                // shows this row: a recycled one shows another token by then.
                                final long todayStart = todayOldestBalance, weekStart = weekOldestBalance, monthStart = monthOldestBalance;
                                holder.mView.post(() -> {
                                    if (holder.getAdapterPosition() == listPosition) {
                                        holder.tokenTodayBalance.setText(numberFormat.format(tokenLiveBalance - todayStart));
                                        holder.tokenWeekBalance.setText(numberFormat.format(tokenLiveBalance - weekStart));
                                        holder.tokenMonthBalance.setText(numberFormat.format(tokenLiveBalance - monthStart));
                                        holder.tokenBalance.setText(numberFormat.format(tokenLiveBalance));
                                    }
                                });

                                // Called on this worker thread, after the view update is queued,
                                // with the position captured at bind time.
                                updateFromList.updateRecycleViewItem(listPosition);


                            }catch (Exception ignored){

                            }

                        }).start();

                    }

                }catch (Exception e){

                }

            }

            @Override
            public void onFailure(Call<TokenBalanceApiResponse> call, Throwable t) {
                // A failed request leaves the row as it is; the call is only marked cancelled.
                call.cancel();

            }

        });
    }
}
