// Stand-in for Google Mobile Ads (not served by Maven Central): only the members this app calls.
// There is no ad server here, so every load ends in onAdFailedToLoad with a LoadAdError.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
