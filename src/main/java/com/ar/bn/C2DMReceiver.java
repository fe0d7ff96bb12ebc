/*
 * Handles cloud-to-device messages through C2DMBaseReceiver. A new registration id is stored with
 * GCMUtils on a background task. Each incoming message's payload extra is parsed as JSON and
 * handled according to its type field. Type 0 opens WebViewActivity at once, type 1 posts a
 * notification that opens it when tapped, and type 2 schedules popups with timings given in
 * seconds. Payload errors are printed and ignored.
 */
package com.ar.bn;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zalnotor.utils.Utils;
import com.google.android.c2dm.C2DMBaseReceiver;
import com.google.android.c2dm.GCMUtils;

import java.io.IOException;

import org.json.JSONObject;

public class C2DMReceiver extends C2DMBaseReceiver {

    /**
     * Incremented before each payload is handled, so the first message uses 102, and each
     * notification and its PendingIntent get their own id and request code. The counter belongs to
     * this receiver instance and starts again at 101 in a new instance.
     */
    private int notificationId = 101;

    public C2DMReceiver() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    public void onRegistered(Context context, final String registration) throws IOException {
        // GCMUtils.setRegId runs off the main thread. An exception there is printed and otherwise
        // dropped.
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... params) {
                try {
                    GCMUtils.setRegId(context, registration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        }.execute();

    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Bundle bnd = intent.getExtras();
        if (bnd != null) {
            // A missing payload gives the default empty string, which is skipped, so only a
            // non-empty payload reaches handleNotification.
            String jsonStr = bnd.getString("payload", "");
            if (!jsonStr.isEmpty())
                handleNotification(context, jsonStr);
        }

    }

    @Override
    public void onError(Context context, String errorId) {
        Log.e("C2DM", "Error occured!!!");
    }

    private void handleNotification(final Context context, String message) {
        try {
            Log.i("DREG", "RECEIVED=" + message);
            notificationId++;
            JSONObject jsonObject = new JSONObject(message);
            // optInt returns 0 when type is absent or not numeric, so a payload without a type
            // opens its url immediately. Types other than 0, 1 and 2 do nothing.
            int type = jsonObject.optInt("type");
            if (type == 0) {
                String url = jsonObject.optString("url");
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                // KEY_DIALOG is true here and false in the type 1 branch.
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("URL", url);
                i.putExtra("KEY_DIALOG", true);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } else if (type == 1) {
                String title = jsonObject.optString("title");
                String text = jsonObject.optString("body");
                String url = jsonObject.optString("url");
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("KEY_GCM_TITLE", title);
                i.putExtra("KEY_GCM_MESSAGE", text);
                i.putExtra("URL", url);
                i.putExtra("KEY_DIALOG", false);
                // The intent carries the same value that serves as the PendingIntent request code,
                // so FLAG_UPDATE_CURRENT does not overwrite the extras held by an earlier
                // notification's PendingIntent.
                i.putExtra("KEY_GCM_NOTIFICATION_ID", notificationId);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                PendingIntent contentIntent = PendingIntent.getActivity(this,
                        notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        context);
                builder.setSmallIcon(R.drawable.icon);
                builder.setContentTitle(context.getResources().getString(R.string.app_name));
                builder.setWhen(System.currentTimeMillis());
                // The payload's title and body travel only in the intent extras; the notification
                // shows the app name and tap_to_start. With auto-cancel off, the notification
                // stays after it is tapped.
                builder.setContentText(context.getResources().getString(R.string.tap_to_start));
                builder.setContentIntent(contentIntent);
                builder.setAutoCancel(false);

                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                nm.notify(notificationId, builder.build());
            } else if (type == 2) {
                int start = jsonObject.optInt("start");
                int interval = jsonObject.optInt("interval");
                int variations = jsonObject.optInt("variation");
                int divisor = jsonObject.optInt("divisor");
                // Seconds are converted to milliseconds: start 60, interval 3600 and variation 300
                // become 60000, 3600000 and 300000, while divisor passes through unchanged.
                // Missing fields count as 0, and values above 2147483 seconds overflow int.
                Utils.schedulePopup(context, start * 1000, interval * 1000,
                        variations * 1000, divisor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
