/*
 * Loads and shows AdMob interstitials, keeping the ready ad in the shared iAd field.
 * loadAdvertisement preloads after a network check, while initAndShowInterstitialAd either shows a
 * held ad and then preloads another, or loads one into iAd for a later call. Each loaded ad gets a
 * FullScreenContentCallback that clears iAd once the ad is shown, dismissed or fails to show. On
 * dismissal, that callback also forwards the activity to CommonModuleAdUtils.interstitialCallback.
 */
package com.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdUtils {

    /**
     * Non-null means a loaded ad that is not yet shown; every full-screen callback resets it, so
     * isAdLoaded turns false once the ad has been displayed or has failed.
     */
    var iAd: InterstitialAd? = null

    @JvmStatic
    val isAdLoaded: Boolean
        get() = iAd != null

    @JvmStatic
    fun loadAdvertisement(activity: Activity) {
        // Without a network connection nothing is requested and iAd keeps its current value.
        if(! Utils.isNetworkAvailable(activity)) return
        loadAdMob(activity)
    }

    private fun loadAdMob(activity: Activity) {
        // Skips the request while an ad is already held, so a ready ad is not replaced by a new
        // load.
        if(iAd != null) return
        if(!CommonModuleAdUtils.willShowInterstitialAd) return
        InterstitialAd.load(
            activity,
            CommonModuleAdUtils.interstitialAdId,
            Utils.getAdRequest(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    iAd = interstitialAd
                    // The callback is attached at load time and captures this activity, so the
                    // close callback later receives the activity that loaded the ad, not
                    // necessarily the one that showed it.
                    iAd!!.fullScreenContentCallback = (object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            iAd = null
                            Log.d("INTERSTITIAL", "onAdShowedFullScreenContent: called")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            iAd = null
                            Log.d("INTERSTITIAL", "onAdDismissedFullScreenContent: called")
                            CommonModuleAdUtils.interstitialCallback?.onAdActivityClosed(activity)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            iAd = null
                            Log.d("INTERSTITIAL", "onAdFailedToShowFullScreenContent: $adError")
                        }

                    })
                }

                // A failed load leaves iAd null, so a later loadAdvertisement call retries.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    iAd = null
                    Log.d("INTERSTITIAL", "onAdFailedToLoad: $loadAdError")
                }

            })
    }

    @JvmStatic
    fun initAndShowInterstitialAd(activity: Activity) {
        if(!CommonModuleAdUtils.willShowInterstitialAd) return
        // A held ad is shown at once, and a replacement is requested through the network-checked
        // load path.
        if (isAdLoaded) {
            showAd(activity)
            loadAdvertisement(activity)
            return
        }
        // With no held ad, this loads one without a network check; when it arrives it is only
        // stored in iAd, not shown, so a later call displays it.
        InterstitialAd.load(activity, CommonModuleAdUtils.interstitialAdId, Utils.getAdRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.fullScreenContentCallback = (object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        iAd = null
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        iAd = null
                        // By now iAd is null, so the recursive call below takes the load branch
                        // and stores a fresh ad instead of showing one.
                        CommonModuleAdUtils.interstitialCallback?.onAdActivityClosed(activity)
                        // Preload the next ad once this one is closed
                        initAndShowInterstitialAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        iAd = null
                    }
                })
                // Assigned after the callback is attached, so any reader of iAd gets an ad already
                // wired to clear the field.
                iAd = interstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                iAd = null
            }
        }
        )
    }

    /**
     * Shows the ad passed in and does not read iAd; a null ad is ignored.
     */
    @JvmStatic
    fun showAd(activity: Activity, interstitialAd: InterstitialAd?) {
        if(!CommonModuleAdUtils.willShowInterstitialAd) return
        if (interstitialAd != null) {
            interstitialAd.show(activity)
        }
    }

    @JvmStatic
    fun showAd(activity: Activity) {
        if(!CommonModuleAdUtils.willShowInterstitialAd) return
        // With no held ad this does nothing: it neither loads an ad nor waits for one.
        if(iAd!=null){
            iAd!!.show(activity)
        }
    }


}
