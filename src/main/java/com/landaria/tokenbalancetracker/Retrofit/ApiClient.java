package com.landaria.tokenbalancetracker.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the balance API. The system property
 * "tokenbalancetracker.api.url" replaces the default base URL, e.g. with a local server.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.etherscan.io/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks are posted to the main thread, as on a device, so that they may touch views
            // and show toasts.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("tokenbalancetracker.api.url", BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
