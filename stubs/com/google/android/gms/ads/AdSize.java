// Stand-in for Google Mobile Ads (not served by Maven Central): only the members this app calls.
// There is no ad server here, so every load ends in onAdFailedToLoad with a LoadAdError.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
