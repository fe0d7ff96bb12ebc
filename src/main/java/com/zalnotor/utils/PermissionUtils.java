/*
 * Checks and requests the storage-write and notification runtime permissions, skipping each on
 * Android versions where it does not apply. The two constants are request codes; they come back to
 * the activity's permission-result callback so the two requests can be told apart.
 */
package com.zalnotor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public static final int STORAGE_PERMISSION = 132345;
    public static final int NOTIFICATION_PERMISSION = 130384;

    /**
     * Returns true when storage writing needs no grant (Android 13 and above) or is already
     * granted. Otherwise it requests the permission on Android 6 and above and returns false, so
     * callers must wait for the result callback before retrying.
     */
    public static boolean checkAndGetStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true; // permission not required on android13+
        }

        boolean isPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION);
            }
            return false;
        }
    }

    public static boolean hasPermission(Context context, int permissionRequestCode) {
        boolean isPermissionGranted = false;
        // Only the notification code is handled; any other code returns false.
        if (permissionRequestCode == NOTIFICATION_PERMISSION) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true; // no permission required for < android 13
            isPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        }
        return isPermissionGranted;
    }

    public static void requestPermission(Activity activity, int permissionRequestCode) {
        if (permissionRequestCode == NOTIFICATION_PERMISSION) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return; // no permission required for < android 13
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION);
        }
    }


}
