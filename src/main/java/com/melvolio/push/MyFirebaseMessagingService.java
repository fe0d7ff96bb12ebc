/*
 * Receives Firebase Cloud Messaging callbacks and turns each incoming message into one system
 * notification. A new registration token is saved to shared preferences and to the static
 * DEVICE_TOKEN. For each message, the channel is set up first. notification() then gathers the
 * title, body and an optional url or playstore target from the data map, and a notification
 * payload overrides the title and body. customNotification() picks the intent to open on tap and
 * showNotification() posts it. A url target is also written to the shared Constants.WEBURL, which
 * PushNotificationActivity reads when its intent carries no url extra.
 */
package com.melvolio.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.SplashActivity;
import com.ar.bn.DictionaryApp;
import com.ar.bn.R;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

// FireBaseMessagingServices ================================
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The channel created in initChannels and the builder in showNotification must use this same
     * id, or on API 26+ the notification goes to a channel that does not exist.
     */
    private static final String CHANNEL_ID = "default_firebase";

    /**
     * Latest token seen by this process; it stays empty in a fresh process until onNewToken runs.
     */
    public static String DEVICE_TOKEN = "";
    /**
     * Data keys for the tap target; KEY_URL is also the name of the intent extra that
     * PushNotificationActivity looks up as "url".
     */
    public static final String KEY_URL = "url";
    public static final String KEY_PLAYSTORE = "playstore";
    private static final String TAG = "MyFirebaseMessagingServ";
    private static final String KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d("DREG_TOKEN_1", token);
        // Saving reg id to shared preferences
        Utils.putString(DictionaryApp.getContext(), KEY_FIREBASE_TOKEN, token);
        DEVICE_TOKEN = token;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Runs on every message; creating a channel again with the same id does not duplicate it.
        initChannels(getApplicationContext());
        notification(message);

    }

    private void initChannels(Context context) {

        // Notification channels exist only from API 26, so older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getResources().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(context.getResources().getString(R.string.channel_desc));

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

    }

    private void notification(RemoteMessage remoteMessage) {
        String body = "";
        Uri image = null;
        String title = "";
        String key = "";
        String value = "";

        if (remoteMessage.getData().size() > 0) {
            String dataTitle = remoteMessage.getData().get("title");
            String dataBody = remoteMessage.getData().get("body");
            String url = remoteMessage.getData().get("url");
            Log.e(TAG, "title: " + dataTitle + ", body: " + dataBody + ", url: " + url);
            if (dataTitle != null) title = dataTitle;
            if (dataBody != null) body = dataBody;

            // url wins over playstore: data {url: A, playstore: B} gives key url and value A. With
            // neither key present, key and value stay empty and a tap opens the splash screen.
            if (remoteMessage.getData().get(KEY_URL) != null) {
                key = KEY_URL;
                value = remoteMessage.getData().get(KEY_URL);
            } else if (remoteMessage.getData().get(KEY_PLAYSTORE) != null) {
                key = KEY_PLAYSTORE;
                value = remoteMessage.getData().get(KEY_PLAYSTORE);
            }
        }

        // Data-only messages take title and body from the data, else empty strings. A notification
        // payload overrides them, and its getters may return null.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            image = remoteMessage.getNotification().getImageUrl();
            String icon = String.valueOf(remoteMessage.getNotification().getIcon());
            String link = String.valueOf(remoteMessage.getNotification().getLink());
            Log.d(TAG, "title: " + title + ", body: " + body + ", image: " + image + ", icon: " + icon + ", link: " + link);
        }
        customNotification(title, body, image, key, value);
    }

    public void customNotification(String title, String body, Uri imageUrl, String key, String value) {

        Intent resultIntent;
        // key is never null here because notification() starts it as an empty string.
        if (key.equalsIgnoreCase(KEY_URL)) {
            // Stored process-wide so PushNotificationActivity can fall back to it when the extra
            // is missing.
            Constants.WEBURL = value;
            resultIntent = new Intent(MyFirebaseMessagingService.this, PushNotificationActivity.class);
            resultIntent.putExtra("title", title);
            resultIntent.putExtra("body", body);
            resultIntent.putExtra(key, "" + value);

        } else if (key.equalsIgnoreCase(KEY_PLAYSTORE)) {
            resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value));
        } else {
            resultIntent = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
        }

        Log.d(TAG, "messageTitle: " + title + ", messageBody: " + body + ", key: " + key + ", value: " + value);

        Bitmap image = null;
        showNotification(title, body, image, resultIntent);
    }

    private void showNotification(String messageTitle, String messageBody, Bitmap image, Intent resultIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent, so the
        // newest message replaces its extras. FLAG_IMMUTABLE is required when targeting API 31 and
        // later.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mNotifyBuilder.setColor(ContextCompat.getColor(this, com.ar.bn.R.color.primaryColor));
        }
        mNotifyBuilder.setSmallIcon(R.drawable.ic_notif_small)
                .setLargeIcon(image)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fixed id 0: each new push replaces the previous notification instead of stacking beside
        // it.
        mNotificationManager.notify(0, mNotifyBuilder.build());

    }

}
