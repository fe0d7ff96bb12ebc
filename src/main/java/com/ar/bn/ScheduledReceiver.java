/*
 * Broadcast receiver whose onReceive does nothing with the context or intent it receives.
 */
package com.ar.bn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScheduledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
    }
}
