/*
 * Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: it shows and fetches no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
