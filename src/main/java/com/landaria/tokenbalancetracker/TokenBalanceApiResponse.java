/*
 * Gson mapping of the balance reply; the adapter takes status "1" as success and result as the raw
 * balance digits.
 */
package com.landaria.tokenbalancetracker;

import com.google.gson.annotations.SerializedName;

public class TokenBalanceApiResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("result")
    public String result;
}
