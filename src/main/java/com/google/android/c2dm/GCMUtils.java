/*
 * Stores the push registration id locally, reports it to a server and reads it back later.
 */
package com.google.android.c2dm;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalnotor.utils.HttpUtils;

public class GCMUtils {

    public static final boolean setRegId(Context pContext, String pRegId) {
        boolean isSuccess = false;
        try {
            // commit writes synchronously, and only its result is returned; the server call below
            // can fail without changing it.
            isSuccess = PreferenceManager.getDefaultSharedPreferences(pContext).edit().putString("KEY_REGISTRATION_ID", pRegId).commit();
            String packageName = pContext.getPackageName();
            // Sends the last two characters of the package name, so com.ar.bn gives bn.
            HttpUtils.saveGCMKey(pRegId, packageName.substring(packageName.length() - 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public static final String getRegId(Context pContext) {
        // Returns null until setRegId has stored an id.
        return PreferenceManager.getDefaultSharedPreferences(pContext).getString("KEY_REGISTRATION_ID", null);
    }
}
