/*
 * Reapplies two user settings from the default shared preferences whenever a broadcast arrives,
 * without checking the intent's action. It shows or cancels the notification-bar icon, then starts
 * or stops CopyScannerService so that its running state matches COPY_SCANNER_ON_OFF. Both keys
 * default to false, so when nothing is stored the icon is cancelled and a running service is
 * stopped. Any exception is printed, and the rest of the work is skipped.
 */
package com.ar.bn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnotor.utils.Utils;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences.getBoolean("KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF", false))
                Utils.showNotification(context);
            else
                Utils.cancelNotification(context);

            if (sharedPreferences.getBoolean("COPY_SCANNER_ON_OFF", false)) {
                // The running check means startService is called only when the service is not
                // already up, and stopService only when it is.
                if (!Utils.isServiceRunning(context, CopyScannerService.class)) {
                    context.startService(new Intent(context, CopyScannerService.class));
                }
            } else {
                if (Utils.isServiceRunning(context, CopyScannerService.class)) {
                    context.stopService(new Intent(context, CopyScannerService.class));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
