/*
 * Holds the preference key names read by RatingDialog and the helpers its buttons call: feedback
 * routing based on whether the Gmail package is installed and enabled, opening this app's market
 * page, and an activity liveness check.
 */
package com.jalnevex

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ar.bn.R

object Utils {


 const val KEY_WILL_SHOW_RATING_DIALOG = "KEY_WILL_SHOW_RATING_DIALOG"
/**
 * The stored key string is KEY_OPEN_COUNT, not the constant's name, so code that writes the count
 * must use this value.
 */
const val KEY_APP_OPEN_COUNT = "KEY_OPEN_COUNT"
 const val KEY_RATING_COUNT = "KEY_RATING_COUNT"

    fun feedbackGmail(activity: Activity) {
        val installed = Feedback.isAppInstalled(
            activity,
            "com.google.android.gm"
        ) && Feedback.isAppEnabled(
            activity,
            "com.google.android.gm"
        )
        Feedback.feedback(activity, installed)
    }

    /**
     * This method opens the app page in market app.
     * If market is not installed, a message is shown instead.
     *
     * @param activity current activity
     * @param packageName package name of the app to open
     */
    fun gotoPlaystoreLink(activity: Activity, packageName: String) {
        // With no network, a toast from no_internet_bn is shown and no intent is started;
        // otherwise a missing handler for the market: URI is caught and reported in a toast.
        if (isNetworkAvailable(activity)) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    "Playstore is not installed on your device.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.no_internet_bn),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return NetworkUtilsKotlin.isNetworkAvailable(context)
    }


    fun isActivityActive(activity: Activity?): Boolean {
        // False for null, or for an activity that is finishing or destroyed.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }
}
