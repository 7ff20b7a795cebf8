/*
 * Declares one Retrofit endpoint: a GET on the relative path "api" that asks for JSON, sends every
 * argument as a named query parameter, and converts the body into a TokenBalanceApiResponse.
 */
package com.landaria.tokenbalancetracker.Retrofit;

import com.landaria.tokenbalancetracker.TokenBalanceApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Retrofit leaves out a query parameter whose argument is null, so a caller can pass null to
     * omit one.
     */
    @GET("api")
    @Headers("Accept: application/json")
    Call<TokenBalanceApiResponse> getTokenBalance(@Query("module") String module,
                                                         @Query("action") String action,
                                                         @Query("contractaddress") String contractaddress,
                                                         @Query("address") String address,
                                                         @Query("tag") String tag,
                                                         @Query("apikey") String apikey);
}
