/*
 * Holds process-wide ad settings in one singleton: two ad unit IDs, two show flags and two
 * optional callbacks. Private setters mean callers change them only through initialize or the
 * willShow functions, and InterstitialAdUtils reads the interstitial values on each load or show.
 */
package com.ads

object CommonModuleAdUtils {

    var activityStateCallback: ActivityStateCallback? = null
        private set

    var interstitialCallback: InterstitialAdActivityCallback? = null
        private set

    var interstitialAdId: String = "ca-app-pub-0000000000000000/0000000000"
        private set

    var bannerAdId: String = "ca-app-pub-0000000000000000/0000000000"
        private set

    var  willShowInterstitialAd : Boolean = true
        private set

    var  willShowBannerAd : Boolean = true
        private set
    /**
     * Passing false makes every InterstitialAdUtils load and show entry return early, though an ad
     * already held in iAd stays there.
     */
    fun willShowInterstitialAd(isShow: Boolean) {
        willShowInterstitialAd = isShow
    }
    fun willShowBannerAd(isShow: Boolean) {
        willShowBannerAd = isShow
    }

    fun initialize(interstitialAdId :String , bannerAdId: String){
        initialize(interstitialAdId,bannerAdId,null,null)
    }
    fun initialize(interstitialAdId :String , bannerAdId: String, callback : ActivityStateCallback? ){
        initialize(interstitialAdId,bannerAdId,callback,null)
    }
    /**
     * Every overload ends here and overwrites all four values, so omitting a callback resets an
     * earlier one to null.
     */
    fun initialize(interstitialAdId :String , bannerAdId: String, consumerActivityCallback: ActivityStateCallback? = null, interstitialCallback: InterstitialAdActivityCallback? = null){
        this.interstitialAdId = interstitialAdId
        this.bannerAdId = bannerAdId
        this.activityStateCallback = consumerActivityCallback
        this.interstitialCallback = interstitialCallback
    }
}
