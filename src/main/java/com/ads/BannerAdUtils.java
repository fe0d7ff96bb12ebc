/*
 * Creates an adaptive anchored banner AdView at run time and adds it to the RelativeLayout with id
 * bannerAdRelativeLayout, found either in the activity or inside a given view. Each public
 * overload builds a new AdView, hides it and passes it to loadBannerAd, which requests an ad and
 * reveals the view only after one arrives. CommonModuleAdUtils.INSTANCE supplies the ad unit id
 * and the flag that gates both the request and the reveal. An optional CompleteListener is called
 * after a successful load, while failures are only logged.
 */
package com.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.ar.bn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdUtils {

    public static void showBannerAd(Activity activity) {
        // The cast selects the CompleteListener overload; a bare null would also match
        // showBannerAd(Activity, View) and fail to compile as ambiguous.
        showBannerAd(activity, (CompleteListener) null);
    }

    public static void showBannerAd(Activity activity, CompleteListener completeListener) {
        Log.d("DREG_BANNER", "onAd");
        AdView mAdView = initBannerAd(activity);
        // The AdView starts GONE, so it takes no space until an ad has loaded.
        mAdView.setVisibility(View.GONE);
        loadBannerAd(mAdView, completeListener);
    }

    /**
     * Looks up the container inside layout rather than in the activity's view hierarchy.
     */
    public static void showBannerAd(Activity activity, View layout) {
        showBannerAd(activity, layout, null);
    }

    public static void showBannerAd(Activity activity, View layout, CompleteListener completeListener) {
        Log.d("DREG_BANNER", "onAd");
        AdView mAdView = initBannerAd(activity, layout);
        mAdView.setVisibility(View.GONE);
        loadBannerAd(mAdView, completeListener);
    }

    /**
     * When getWillShowBannerAd is false no request is sent, so onAdLoaded never fires, the view
     * stays GONE and the CompleteListener is never called.
     */
    private static void loadBannerAd(AdView mAdView, CompleteListener completeListener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (CommonModuleAdUtils.INSTANCE.getWillShowBannerAd()) {
            mAdView.loadAd(adRequest);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is checked again on arrival. If it became false while the request was
                // in flight, the ad stays hidden, but afterComplete is still called.
                if (CommonModuleAdUtils.INSTANCE.getWillShowBannerAd()) {
                    mAdView.setVisibility(View.VISIBLE);
                }
                super.onAdLoaded();
                Log.d("DREG_BANNER", "onAdLoaded");
                if (completeListener != null) {
                    completeListener.afterComplete();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // A failure leaves the view GONE and does not call the CompleteListener, so a
                // caller waiting on afterComplete gets no signal.
                Log.d("DREG_BANNER", "errorCode: " + adError.getCode());
                Log.d("DREG_BANNER", "errorCause: " + adError.getCause());
                Log.d("DREG_BANNER", "errorResponseInfo: " + adError.getResponseInfo());
                Log.d("DREG_BANNER", "errorMessage: " + adError.getMessage());
            }
        });
    }

    private static AdView initBannerAd(Activity activity) {

        // If the activity's layout has no bannerAdRelativeLayout, findViewById returns null and
        // addView in getAdView throws.
        RelativeLayout relativeLayout = activity.findViewById(R.id.bannerAdRelativeLayout);
        return getAdView(activity, relativeLayout);
    }

    private static AdView initBannerAd(Activity activity, View view) {
        RelativeLayout relativeLayout = view.findViewById(R.id.bannerAdRelativeLayout);
        return getAdView(activity, relativeLayout);
    }

    /**
     * The size and ad unit id are set before any loadAd call, as the Mobile Ads SDK requires. The
     * view spans the container's width, and its height wraps the banner.
     */
    private static AdView getAdView(Activity activity, RelativeLayout relativeLayout) {
        AdView mAdView = new AdView(activity);
        mAdView.setAdSize(getBannerAdSize(activity));
        mAdView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        relativeLayout.addView(mAdView);
        mAdView.setAdUnitId(CommonModuleAdUtils.INSTANCE.getBannerAdId());
        return mAdView;
    }

    private static AdSize getBannerAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size API takes a width in density-independent pixels, not pixels. For
        // example, a 1080 px wide display at density 2.75 gives (int)(1080 / 2.75) = 392 dp, with
        // the cast truncating the fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
