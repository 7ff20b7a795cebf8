/*
 * On creation, builds the API interface, a US number format and the bundled font, and wires the
 * add and about buttons to their activities. It then reads every stored token on a background
 * thread into TokenItems whose balance is already a formatted string. onPostExecute runs on the
 * main thread, keeps that list and passes it to a TokenRecyclerAdapter with the API, the format,
 * the font and this activity as callback. updateRecycleViewItem indexes tokenItems, so it depends
 * on LoadTokens having delivered the list first.
 */
package com.landaria.tokenbalancetracker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landaria.tokenbalancetracker.Retrofit.ApiClient;
import com.landaria.tokenbalancetracker.Retrofit.ApiInterface;
import com.landaria.tokenbalancetracker.RoomDb.EntityToken;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the stored tokens. Each row fetches its live balance when bound and reports back through
 * updateRecycleViewItem.
 */
public class MainActivity extends AppCompatActivity implements UpdateFromList {

    ApiInterface apiInterface;
    RecyclerView tokenList;
    TokenRecyclerAdapter tokenRecyclerAdapter;
    List<TokenItem> tokenItems;
    NumberFormat numberFormat;
    Typeface regularFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ApiClient caches one Retrofit instance, so every onCreate reuses the same client and
        // only builds a new interface proxy.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Locale.US fixes the grouping to commas, so 1234567 reads "1,234,567" on any device
        // locale; the tests compare against that exact text.
        numberFormat = NumberFormat.getNumberInstance(Locale.US);
        regularFont = Typeface.createFromAsset(getAssets(), "Ubuntu-Regular.ttf");

        tokenList = findViewById(R.id.token_list);
        tokenList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.add_token).setOnClickListener(view -> startActivity(new Intent(this, AddActivity.class)));
        findViewById(R.id.about).setOnClickListener(view -> startActivity(new Intent(this, AboutActivity.class)));

        // Room rejects queries on the main thread, so the tokens are read in the background.
        new LoadTokens().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called by the adapter from its background thread once the live balance is stored. The
     * row's item takes the stored balance, so that a later bind starts from it.
     */
    @Override
    public void updateRecycleViewItem(int listPosition) {
        // tokenItems is assigned in onPostExecute just before the adapter is built from it, so a
        // row can only call back once the list exists; a position outside the list throws.
        TokenItem tokenItem = tokenItems.get(listPosition);
        EntityToken token = MyApplication.get().getDB().TokenDao().getTokenById(tokenItem.getTokenId());
        // Reads the balance back from the stored token rather than from the caller and formats it
        // like LoadTokens does, e.g. 500 becomes "500".
        tokenItem.setTokenBalance(numberFormat.format(token.getTokenBalance()));
    }

    /**
     * Maps each Token row to a TokenItem off the main thread; the finished list reaches the main
     * thread only through onPostExecute.
     */
    private class LoadTokens extends AsyncTask<Void, Void, List<TokenItem>> {

        @Override
        protected List<TokenItem> doInBackground(Void... voids) {
            List<TokenItem> items = new ArrayList<>();
            for (EntityToken token : MyApplication.get().getDB().TokenDao().getAllToken()) {
                TokenItem item = new TokenItem();
                item.setTokenId(token.getId());
                item.setTokenName(token.getTokenName());
                item.setTokenContract(token.getTokenContract());
                item.setTokenWallet(token.getTokenWallet());
                item.setTokenDecimal(token.getTokenDecimal());
                // The stored balance is already whole tokens, so no decimals are applied here. An
                // empty table gives an empty list and an adapter with no rows.
                item.setTokenBalance(numberFormat.format(token.getTokenBalance()));
                items.add(item);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<TokenItem> items) {
            tokenItems = items;
            // MainActivity.this is both the first and the fourth argument: the activity is a
            // Context and also implements UpdateFromList.
            tokenRecyclerAdapter = new TokenRecyclerAdapter(MainActivity.this, tokenItems, apiInterface, MainActivity.this, numberFormat, regularFont);
            tokenList.setAdapter(tokenRecyclerAdapter);
        }
    }
}
