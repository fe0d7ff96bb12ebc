/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification.
 * onMessageReceived makes sure the notification channel exists, then notification reads the
 * payload. CustomNotification then picks what a tap opens: a web page in PushNotificationActivity,
 * a store listing, or DictionaryActivity. The web URL is passed both as an intent extra and
 * through the shared Constants.WEBURL field.
 */
package com.melvirex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.zalnotor.utils.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    private static final String CHANNEL_ID = "default";

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // The new token is only logged, not stored or sent.
        Log.d(TAG, "onNewToken: " + s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived: " + remoteMessage.getData());
        // The channel is created on every message, so it exists before a notification targeting
        // CHANNEL_ID is posted.
        initChannels(getApplicationContext());
        notification(remoteMessage);
    }

    private void initChannels(Context context) {
        // Channels exist only from Android 8.0; older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists is allowed; it keeps the first importance and
        // may only update the name and description.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                context.getResources().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(context.getResources().getString(R.string.channel_desc));
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void notification(RemoteMessage remoteMessage) {

        String title = "";
        String body = "";
        String type = "";
        String value = "";

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // A url key wins over playstore when both are present. With neither, type stays empty
            // and a tap opens DictionaryActivity.
            if (remoteMessage.getData().get("url") != null) {
                type = "url";
                value = remoteMessage.getData().get("url");
            } else if (remoteMessage.getData().get("playstore") != null) {
                type = "playstore";
                value = remoteMessage.getData().get("playstore");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Without a notification payload, title and body stay empty strings.
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        CustomNotification(title, body, type, value);
    }

    public void CustomNotification(String title, String body, String type, String value) {
        Intent intent;
        if (type.equalsIgnoreCase("url")) {
            Constants.WEBURL = value;
            intent = new Intent(this, PushNotificationActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("body", body);
            // The extra key is the type itself, here url, which is the key
            // PushNotificationActivity reads first.
            intent.putExtra("" + type, "" + value);
        } else if (type.equalsIgnoreCase("playstore")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value));
        } else {
            intent = new Intent(this, DictionaryActivity.class);
        }
        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // With request code 0 and FLAG_UPDATE_CURRENT, an existing pending intent for the same
            // target receives the new extras.
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is fixed at 0, so each new push replaces the previous notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
