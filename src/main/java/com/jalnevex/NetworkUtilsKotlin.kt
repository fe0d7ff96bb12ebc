/*
 * Offers Java callers a static online check that forwards to Utils.isDeviceOnline.
 */
package com.jalnevex

import android.content.Context

object NetworkUtilsKotlin {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = com.zalnotor.utils.Utils.isDeviceOnline(context)
}
