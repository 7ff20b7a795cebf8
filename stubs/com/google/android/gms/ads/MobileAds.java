/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: it shows and fetches no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
