/*
 * Receives the activity captured at load time when a loaded interstitial is dismissed.
 */
package com.ads

import android.app.Activity

interface InterstitialAdActivityCallback {
    fun onAdActivityClosed(activity: Activity)
}
