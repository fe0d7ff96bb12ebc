/*
 * Builds and launches a feedback email, preferring the Gmail app when it is both installed and
 * enabled. feedbackGmail runs isAppInstalled and isAppEnabled on the Gmail package and passes the
 * combined result to feedback. feedback fills in the recipient, a subject built from the app_name
 * string resource and a body of device details. It then either targets Gmail directly or shows a
 * chooser when isMailClientPresent finds a handler. If anything throws on the Gmail path, it
 * retries once through the chooser path, and failures there are swallowed.
 */
package com.jalnevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.ar.bn.R;
import com.zalnotor.utils.Utils;

import java.util.List;

public class Feedback {
    /**
     * True only when getApplicationInfo finds the package; a NameNotFoundException leaves the
     * result false.
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        boolean result = false;
        try {
            context.getPackageManager().getApplicationInfo(appPackageName, 0);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * Unlike isAppInstalled, this returns the package's enabled flag, so an installed but disabled
     * app also gives false.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        boolean appStatus = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (ai != null) {
                appStatus = ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appStatus;
    }

    public static void feedbackGmail(Activity con) {
        boolean hasGmail = isAppInstalled(con, "com.google.android.gm");
        boolean gmailActive = isAppEnabled(con, "com.google.android.gm");

        // A missing or disabled Gmail both lead to the chooser path.
        if (hasGmail && gmailActive) {
            feedback(con, true);
        } else {
            feedback(con, false);
        }

    }

    private static boolean isMailClientPresent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(intent, 0);
        // An empty list means no activity accepts message/rfc822 sends, so the chooser would have
        // nothing to offer.
        return appsList.size() != 0;
    }

    public static void feedback(Activity con, boolean isGmail) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String mailTo = "feedback@mail.example";
            final String subject = "Feedback on '" + con.getResources().getString(R.string.app_name) + "' App";
            final String to_open[] = {mailTo};
            final String cc_here[] = {""};

            sendIntent.putExtra(Intent.EXTRA_EMAIL, to_open);
            sendIntent.putExtra(Intent.EXTRA_CC, cc_here);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The leading blank lines leave room for the user's message above the separator line
            // and the device details.
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "\n\n\n\n\n\n\n" +
                            "----------------------------------------------\n" +
                            "Model" + "                 " + Build.BRAND + " ~~ " + Build.MODEL + "\n" +
                            "Version" + "               " + Build.VERSION.SDK + "_" + Build.VERSION.RELEASE + "\n" +
                            "App Version" + "       " + 53 + "_" + "TOSS 1.3" + "\n" +
                            "Location" + "             " + Utils.getString(con, "city_name") + ", " + Utils.getString(con, "country_code"));

            try {
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.setType("message/rfc822");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (isGmail) {
                sendIntent.setPackage("com.google.android.gm");
                // With a package set, startActivity throws ActivityNotFoundException if Gmail
                // cannot take the intent, and the outer catch then falls back to the chooser.
                con.startActivity(sendIntent);
            } else {
                if (isMailClientPresent(con)) {
                    con.startActivity(Intent.createChooser(sendIntent, "Choose an Email client :"));
                } else {
                    Utils.showToast(con, "There is no email client installed.", true);
                }
            }
        } catch (Exception ex) {
            // Gmail failed; retry with any available mail client
            if (isGmail) {
                // The retry passes false, so this recursion is at most one level deep.
                feedback(con, false);
            }
        }
    }

}
