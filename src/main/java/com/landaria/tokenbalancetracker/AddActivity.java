/*
 * Adds a token to track. On submit it checks the form, asks the remote API for the wallet's token
 * balance, and turns the raw amount into whole tokens. It then stores the token and its first
 * balance entry in the Room database on a background thread and returns to MainActivity. The form
 * values are kept in fields, because the click handler, the network callback and the background
 * task all read them in that order.
 */
package com.landaria.tokenbalancetracker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.landaria.tokenbalancetracker.Retrofit.ApiClient;
import com.landaria.tokenbalancetracker.Retrofit.ApiInterface;
import com.landaria.tokenbalancetracker.RoomDb.EntityToken;
import com.landaria.tokenbalancetracker.RoomDb.EntityTokenBalance;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddActivity extends AppCompatActivity {

    ApiInterface apiInterface;
    EditText tokenName, tokenContract, tokenWallet, tokenDecimal;
    TextView appTitle, note;
    Button submit, cancel;
    Typeface regularFont;
    ProgressDialog saveProgress;
    /**
     * Set by the submit handler before getTokenBalance runs, then read by the callback and by
     * SaveToDb, so they must not change in between.
     */
    String tokenNameValue, tokenContractValue, tokenWalletValue;
    int tokenDecimalValue;
    /**
     * Whole-token balance worked out in onResponse and written to both the token row and its first
     * balance row.
     */
    long tokenBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tokenName = findViewById(R.id.token_name);
        tokenContract = findViewById(R.id.token_contract);
        tokenWallet = findViewById(R.id.token_wallet);
        tokenDecimal = findViewById(R.id.token_decimal);

        submit = findViewById(R.id.save_action);
        cancel = findViewById(R.id.cancel_action);

        appTitle = findViewById(R.id.app_title);
        note = findViewById(R.id.note);

        // Not cancellable, so it stays up until onResponse or onFailure dismisses it.
        saveProgress = new ProgressDialog(this);
        saveProgress.setTitle("Adding Token...");
        saveProgress.setCancelable(false);

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        regularFont = Typeface.createFromAsset(getAssets(), "Ubuntu-Regular.ttf");

        appTitle.setTypeface(regularFont);

        submit.setTypeface(regularFont);
        cancel.setTypeface(regularFont);

        tokenName.setTypeface(regularFont);
        tokenContract.setTypeface(regularFont);
        tokenWallet.setTypeface(regularFont);
        tokenDecimal.setTypeface(regularFont);

        note.setTypeface(regularFont);

        // Starts MainActivity and finishes this screen even if starting fails, so the form is
        // always closed.
        cancel.setOnClickListener(view -> {
            try {
                Intent mainActivityIntent = new Intent(AddActivity.this, MainActivity.class);
                startActivity(mainActivityIntent);
            } finally {
                finish();
            }
        });

        submit.setOnClickListener(view -> {

            tokenNameValue = tokenName.getText().toString();
            tokenContractValue = tokenContract.getText().toString();
            tokenWalletValue = tokenWallet.getText().toString();
            String tokenDecimalText = tokenDecimal.getText().toString();

            // All four fields are required. Whitespace-only text still counts as filled, because
            // only isEmpty is checked. Decimals that are no int are refused like an empty field.
            if (tokenNameValue.isEmpty() || tokenContractValue.isEmpty() ||
                    tokenWalletValue.isEmpty() || tokenDecimalText.isEmpty()) {
                Toast.makeText(getApplicationContext(), "please fill all the fields", Toast.LENGTH_LONG).show();
            } else {
                try {
                    tokenDecimalValue = Integer.parseInt(tokenDecimalText);
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "please fill all the fields", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is shown only after the form passed every check, so no request starts
                // with missing input.
                saveProgress.show();
                getTokenBalance();
            }


        });
    }

    public void getTokenBalance() {
        // The query asks for the balance at the latest block for this contract and wallet, with
        // the key from Constant as the last argument.
        Call<TokenBalanceApiResponse> call = apiInterface.getTokenBalance("account",
                "tokenbalance", tokenContractValue, tokenWalletValue, "latest",Constant.API_KEY);
        call.enqueue(new Callback<TokenBalanceApiResponse>() {
            @Override
            public void onResponse(Call<TokenBalanceApiResponse> call, Response<TokenBalanceApiResponse> response) {
                // Dismissed first, so every outcome below, success or error, leaves no dialog
                // open.
                saveProgress.dismiss();
                // A response without a body gives null here, and the field read below then throws
                // into the catch, which shows the error toast.
                TokenBalanceApiResponse obj = response.body();
                try {
                    String tokenApiStatus = obj.status;
                    String tokenApiBalance = obj.result;
                    // Only a status of "1" counts as success, with case ignored; any other status
                    // shows the error toast and saves nothing.
                    if (tokenApiStatus.equalsIgnoreCase("1")) {

                        // The API returns the raw integer amount. Dropping the last
                        // tokenDecimalValue digits keeps the whole-token part. Example:
                        // "1234500000" with 5 decimals gives 10 - 5 = 5, so "12345" becomes 12345
                        // and the fractional digits are lost. A result of no more digits than
                        // decimals is below one whole token, so its whole part is 0.
                        int tokenWholeDigits = tokenApiBalance.length() - tokenDecimalValue;

                        String tokenBalanceValue = tokenWholeDigits > 0 ? tokenApiBalance.substring(0, tokenWholeDigits) : "0";
                        // A balance string that is not a number, or too large for a long, throws
                        // here and ends in the catch, so nothing is saved.
                        tokenBalance = Long.parseLong(tokenBalanceValue);
                        // The database writes run on the shared thread pool, because Room does not
                        // allow them on the main thread.
                        new SaveToDb().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        Toast.makeText(getApplicationContext(), "Not able to fetch token balance, try again", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Not able to fetch token balance, try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TokenBalanceApiResponse> call, Throwable t) {

                // The dialog is dismissed here too, because it cannot be cancelled by the user.
                call.cancel();
                saveProgress.dismiss();
                Toast.makeText(getApplicationContext(), "Not able to fetch token balance, try again", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Writes the new token and its first balance entry, then goes back to MainActivity on the main
     * thread.
     */
    private class SaveToDb extends AsyncTask<Void, Void, String> {
        /**
         * Row id that Room returns for the inserted token, used below to link the balance row to
         * it.
         */
        long insertedTokenId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            EntityToken token = new EntityToken();
            token.setTokenName(tokenNameValue);
            token.setTokenContract(tokenContractValue);
            token.setTokenWallet(tokenWalletValue);
            token.setTokenDecimal(tokenDecimalValue);
            token.setTokenBalance(tokenBalance);
            // The timestamp uses the date-time pattern from Constant in the device's default
            // locale.
            token.setTokenAddedOn(new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault()).format(Calendar.getInstance().getTime()));
            insertedTokenId = MyApplication.get().getDB().TokenDao().insert(token);

            // The first history entry holds the same balance as the token row, so the history
            // starts when the token is added.
            EntityTokenBalance firstBalance = new EntityTokenBalance();
            firstBalance.setTokenId(insertedTokenId);
            firstBalance.setTokenBalance(tokenBalance);
            firstBalance.setBalanceUpdatedOn(new SimpleDateFormat(Constant.formatWithDateTime, Locale.getDefault()).format(Calendar.getInstance().getTime()));
            MyApplication.get().getDB().TokenBalanceDao().insert(firstBalance);

            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            saveProgress.dismiss();
            Toast.makeText(getApplicationContext(), "Token added", Toast.LENGTH_SHORT).show();
            try {

                // As in the cancel handler, finish runs even if starting MainActivity throws.
                Intent mainActivityIntent = new Intent(AddActivity.this, MainActivity.class);
                startActivity(mainActivityIntent);
            } finally {
                finish();
            }

        }
    }
}
