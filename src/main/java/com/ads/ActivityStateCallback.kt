/*
 * Declares hooks for the six activity lifecycle stages, from create to destroy, each receiving the
 * activity and an optional Bundle that defaults to null.
 */
package com.ads

import android.app.Activity
import android.os.Bundle

interface ActivityStateCallback {
    fun onCreateActivity(activity: Activity,extra: Bundle? = null)
    fun onStartActivity(activity: Activity,extra: Bundle? = null)
    fun onResumeActivity(activity: Activity,extra: Bundle? = null)
    fun onPauseActivity(activity: Activity,extra: Bundle? = null)
    fun onStopActivity(activity: Activity,extra: Bundle? = null)
    fun onDestroyActivity(activity: Activity,extra: Bundle? = null)
}
