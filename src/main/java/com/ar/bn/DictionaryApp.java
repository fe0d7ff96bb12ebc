/*
 * Records a static instance for getContext, initializes Mobile Ads, adds one to KEY_OPEN_COUNT at
 * each process start, and moves database files to external storage when KEY_IS_ON_SDCARD is set in
 * the APP_MODE preferences. The flag is read lazily: the first call to setOnSdCard, isOnSdCard or
 * getDatabasePath loads it. Later reads use the cached field, which only setOnSdCard updates.
 */
package com.ar.bn;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.zalnotor.utils.FileUtils;
import com.zalnotor.utils.Utils;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class DictionaryApp extends MultiDexApplication {

    private static final String KEY_IS_ON_SDCARD = "KEY_IS_ON_SDCARD";
    public static final File ROOT = Environment.getExternalStorageDirectory();
    private static final String TAG = "DictionaryApp";
    private SharedPreferences sharedPreferences;
    private boolean isOnSdCard = false;
    private static DictionaryApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    private void initSharedPreference() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences("APP_MODE", MODE_PRIVATE);
            isOnSdCard = sharedPreferences.getBoolean(KEY_IS_ON_SDCARD, false);
        }
    }

    public void setOnSdCard(boolean value) {
        initSharedPreference();
        isOnSdCard = value;
        sharedPreferences.edit().putBoolean(KEY_IS_ON_SDCARD, value).apply();
    }

    public boolean isOnSdCard() {
        initSharedPreference();
        return isOnSdCard;
    }

    /**
     * With the flag off, databases use the normal internal path. With it on, package com.ar.bn has
     * the last segment bn, so words.db maps to arbn/words.db under the external storage root. A
     * file that already exists there is used. A new one is placed there only when at least 20 MB
     * is free, and otherwise goes to internal storage. If an exception occurs before a path is
     * chosen, null is returned.
     */
    @Override
    public File getDatabasePath(String name) {

        File file = null;

        try {
            initSharedPreference();
            if (!isOnSdCard) {
                file = super.getDatabasePath(name);
            } else {
                String packageName = getPackageName();
                String lastSegment = packageName.substring(packageName.lastIndexOf('.') + 1);
                File dir = new File(ROOT, "ar" + lastSegment + File.separator);
                file = new File(dir, name);
                // Fall back to internal storage when a new database would not fit on external storage
                if (!file.exists() && FileUtils.getExternalAvailableSpaceInMB() < 20) {
                    file = super.getDatabasePath(name);
                } else if (!dir.exists()) {
                    dir.mkdirs();
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "getDatabasePath: " + e.getMessage());
            e.printStackTrace();
        }

        return file;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this);

        // Application.onCreate runs once per process, so the stored count rises by one for each
        // process start.
        Utils.putAndGetInt(this, "KEY_OPEN_COUNT", Utils.getInt(this, "KEY_OPEN_COUNT") + 1);

    }
}
