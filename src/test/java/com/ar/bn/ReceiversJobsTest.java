/*
 * Runs the app's push and boot handling inside Robolectric and checks what each message or boot
 * leaves behind: started activities, posted notifications, scheduled alarms, a saved registration
 * id and started or stopped services. Push intents are not broadcast. The deliver helpers call
 * C2DMBaseReceiver.onHandleIntent by reflection on a service built by Robolectric, then drain the
 * main looper so that posted work has run before the assertions. Boot uses a real broadcast
 * followed by the same drain. The application shadow keeps queues of started activities and
 * services, and each getNext call takes one item from them, so assertions read the results in the
 * order they were produced.
 */
package com.ar.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.c2dm.C2DMBaseReceiver;
import com.google.android.c2dm.GCMUtils;
import com.zalnotor.utils.HttpUtils;

import org.apache.http.client.HttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ReceiversJobsTest {

    /**
     * The application context, which the receivers and the package manager lookups below share.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The application's shadow, used here for its queues of started activities and services.
     */
    private final ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void legacyPushOfType0OpensThePage() {
        // Resolving the push action within this package shows that the manifest routes it to
        // C2DMReceiver, which justifies handing intents to that service directly in the tests
        // below.
        Intent receive = new Intent(C2DMBaseReceiver.C2DM_INTENT).setPackage(app.getPackageName());
        assertEquals(C2DMReceiver.class.getName(), app.getPackageManager().resolveService(receive, 0).serviceInfo.name);

        // A type 0 payload starts the page at once, with no notification; the dialog extra must
        // come through as true.
        deliver(message("{\"type\":0,\"url\":\"https://example.com/a\"}"));
        Intent page = system.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/a", page.getStringExtra("URL"));
        assertTrue(page.getBooleanExtra("KEY_DIALOG", false));
    }

    @Test
    public void legacyPushTypesAndMissingPayload() {
        // This intent has no payload extra, so nothing may be started or posted. The receiver is
        // kept and reused for the typed messages that follow.
        C2DMReceiver receiver = deliver(new Intent(C2DMBaseReceiver.C2DM_INTENT).putExtra("from", "x"));
        assertNull(system.getNextStartedActivity());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A type 1 payload posts notification 102 instead of opening anything. Its content
        // PendingIntent keeps the WebView intent, which the shadow hands back through
        // getSavedIntent.
        deliver(receiver, message("{\"type\":1,\"title\":\"T\",\"body\":\"B\",\"url\":\"https://example.com/b\"}"));
        Intent tap = shadowOf(shadowOf(notifications).getNotification(102).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.com/b", tap.getStringExtra("URL"));
        assertEquals("T", tap.getStringExtra("KEY_GCM_TITLE"));
        // The default of true makes the check fail unless the extra is present and false.
        assertFalse(tap.getBooleanExtra("KEY_DIALOG", true));
        assertNull(system.getNextStartedActivity());

        // The exact scheduling moment is unknown, so the trigger is bounded from both sides. A
        // start of 30 seconds must land between before + 30000 ms and now + 30000 ms, and an
        // interval of 7200 seconds must become 7200000 ms.
        long before = System.currentTimeMillis();
        deliver(receiver, message("{\"type\":2,\"start\":30,\"interval\":7200,\"variation\":0,\"divisor\":3}"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 30000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 30000);
        assertEquals(7200000, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(3, fired.getIntExtra("KEY_DIVISOR", 0));
        // Resolving the alarm's saved intent against the manifest's receivers shows which receiver
        // it reaches when it fires.
        assertEquals(ScheduledReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(fired, 0).get(0).activityInfo.name);
    }

    @Test
    public void registrationSavesTheId() {
        // Runs AsyncTask work inline, so the upload happens inside deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the push server of the upload cannot be reached here: its client fails at once, off the network
        AtomicInteger uploads = new AtomicInteger();
        // Every call on the proxied HttpClient bumps the counter and throws, so the count shows
        // how many client calls the upload made.
        ReflectionHelpers.setStaticField(HttpUtils.class, "mHttpClient", Proxy.newProxyInstance(
                HttpClient.class.getClassLoader(), new Class<?>[]{HttpClient.class}, (proxy, method, args) -> {
                    uploads.incrementAndGet();
                    throw new IOException("no push server");
                }));
        try {
            // An error callback must not store any id.
            deliver(new Intent(C2DMBaseReceiver.REGISTRATION_CALLBACK_INTENT).putExtra("error", "SERVICE_NOT_AVAILABLE"));
            assertNull(GCMUtils.getRegId(app));

            // The id is kept even though the upload throws. A count of 1 means the client was
            // called exactly once.
            deliver(new Intent(C2DMBaseReceiver.REGISTRATION_CALLBACK_INTENT).putExtra("registration_id", "reg-1"));
            assertEquals("reg-1", GCMUtils.getRegId(app));
            assertEquals(1, uploads.get());
        } finally {
            // Clears the static client field whatever the outcome, so the proxy is gone once this
            // test ends.
            ReflectionHelpers.setStaticField(HttpUtils.class, "mHttpClient", null);
        }
    }

    @Test
    public void bootReappliesTheSavedSwitches() {
        // With both switches on, a boot posts notification 10101 with the tap-to-start text and
        // starts CopyScannerService.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF", true).putBoolean("COPY_SCANNER_ON_OFF", true).commit();
        boot();
        assertEquals(app.getString(R.string.tap_to_start), shadowOf(shadowOf(notifications).getNotification(10101)).getContentText());
        assertEquals(CopyScannerService.class.getName(), system.getNextStartedService().getComponent().getClassName());

        // Once ActivityManager lists the service as running, a boot must not start it again.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CopyScannerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        boot();
        assertNull(system.getNextStartedService());

        // Clearing the preferences turns both switches off. The running-service list set above
        // still holds, so the boot cancels the notification and records a stop of the service.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        boot();
        assertNull(shadowOf(notifications).getNotification(10101));
        assertEquals(CopyScannerService.class.getName(), system.getNextStoppedService().getComponent().getClassName());
    }

    private void boot() {
        // The broadcast is queued on the main looper; idling it runs the boot receiver before the
        // caller asserts.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent message(String payload) {
        // The payload travels as one JSON string in the extra.
        return new Intent(C2DMBaseReceiver.C2DM_INTENT).putExtra("payload", payload);
    }

    private static C2DMReceiver deliver(Intent intent) {
        // create() runs the service's onCreate before any intent reaches it.
        return deliver(Robolectric.buildService(C2DMReceiver.class).create().get(), intent);
    }

    private static C2DMReceiver deliver(C2DMReceiver receiver, Intent intent) {
        // onHandleIntent is protected on the base class, so it is looked up there and called by
        // reflection with the Intent parameter type.
        ReflectionHelpers.callInstanceMethod(C2DMBaseReceiver.class, receiver, "onHandleIntent", ClassParameter.from(Intent.class, intent));
        shadowOf(Looper.getMainLooper()).idle();
        return receiver;
    }
}
