/*
 * Tests push handling: how MyFirebaseMessagingService turns messages into notifications, which
 * intent each notification's tap sends, how a new token is stored, and how SplashActivity routes
 * launch extras. Every push is delivered to a new service instance, and the notification posted
 * with id 0 is read back. Constants.WEBURL is static state shared with the tested code, so some
 * tests clear it to show that the page still arrives through the intent extras alone.
 */
package com.melvolio.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.SplashActivity;
import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.google.firebase.messaging.RemoteMessage;
import com.zalnotor.utils.Constants;
import com.zalnotor.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Application context used to reach the package manager, the notification manager and stored
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void urlPushPostsTheNotificationWhoseTapOpensThePage() {
        // Resolving the FCM messaging action within this package checks that the manifest binds it
        // to the service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Intent tap = push(new RemoteMessage.Builder("x@fcm").addData("url", "https://example.com/news")
                .addData("title", "News").addData("body", "Read it").build());
        // Reads back id 0, the same id the push helper reads.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("News", shadowOf(shown).getContentTitle());
        assertEquals("Read it", shadowOf(shown).getContentText());
        assertEquals(PushNotificationActivity.class.getName(), tap.getComponent().getClassName());
        // the page comes with the tap, also after the process was restarted
        Constants.WEBURL = "";
        // The loaded page is read from the WebView shadow, not from the static field that was just
        // cleared.
        assertEquals("https://example.com/news", pageOf(Robolectric.buildActivity(PushNotificationActivity.class, tap).setup().get()));
    }

    @Test
    public void otherPushesOpenTheMarketOrTheApp() {
        Intent tap = push(new RemoteMessage.Builder("x@fcm").addData("playstore", "com.example.app").build());
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("market://details?id=com.example.app", tap.getDataString());

        // url wins over playstore
        tap = push(new RemoteMessage.Builder("x@fcm").addData("playstore", "com.example.app").addData("url", "http://example.com/a").build());
        assertEquals(PushNotificationActivity.class.getName(), tap.getComponent().getClassName());
        // The url push also stores its page in the static Constants.WEBURL.
        assertEquals("http://example.com/a", Constants.WEBURL);

        // The bundle carries only the "gcm.n." notification fields and no data keys, so the tap
        // opens SplashActivity.
        Bundle notificationOnly = new Bundle();
        notificationOnly.putString("gcm.n.e", "1");
        notificationOnly.putString("gcm.n.title", "News");
        notificationOnly.putString("gcm.n.body", "Read it");
        tap = push(new RemoteMessage(notificationOnly));
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("News", shadowOf(shown).getContentTitle());
        assertEquals("Read it", shadowOf(shown).getContentText());
    }

    @Test
    public void aNewTokenIsSaved() {
        // onNewToken is called directly on a created service; the token is read back through Utils
        // under KEY_FIREBASE_TOKEN.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        assertEquals("token-1", Utils.getString(app, "KEY_FIREBASE_TOKEN"));
    }

    @Test
    public void launchWithAWebUrlOpensThePushedPage() {
        Intent next = launch("url", "https://example.com/news");
        // This PushNotificationActivity comes from com.melvirex, a class separate from the one in
        // this package.
        assertEquals(com.melvirex.PushNotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/news", pageOf(Robolectric.buildActivity(com.melvirex.PushNotificationActivity.class, next).setup().get()));
        Constants.WEBURL = "";
        // A direct tap intent with a url extra is honoured after WEBURL is cleared.
        Intent tap = new Intent(app, com.melvirex.PushNotificationActivity.class).putExtra("url", "https://example.com/other");
        assertEquals("https://example.com/other", pageOf(Robolectric.buildActivity(com.melvirex.PushNotificationActivity.class, tap).setup().get()));
    }

    @Test
    public void launchExtrasRouteByKey() {
        Intent next = launch("playstore", "com.example.app");
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("market://details?id=com.example.app", next.getDataString());

        // A url that is not http(s) and an unknown key both fall back to DictionaryActivity.
        assertEquals(DictionaryActivity.class.getName(), launch("url", "ftp://example.com/a").getComponent().getClassName());
        assertEquals(DictionaryActivity.class.getName(), launch("other", "x").getComponent().getClassName());
    }

    /** Delivers the message to the service and gives the intent that a tap on the notification sends. */
    private Intent push(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // The shadow gives the intent wrapped inside the notification's PendingIntent.
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /** Starts the launcher with one extra and gives the activity it opens after the splash. */
    private static Intent launch(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra(key, value);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the main looper by 1100 ms so work the splash scheduled with a delay up to that
        // length has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String pageOf(Activity activity) {
        // Returns the URL last loaded into the activity's R.id.webView, as recorded by the
        // Robolectric shadow.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
