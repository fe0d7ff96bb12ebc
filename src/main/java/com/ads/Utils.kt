/*
 * Gives Java callers static access to an online check, delegated to another helper, and a default
 * ad request.
 */
package com.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest

object Utils {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = com.zalnotor.utils.Utils.isDeviceOnline(context)

    @JvmStatic
    fun getAdRequest(): AdRequest = AdRequest.Builder().build()
}
