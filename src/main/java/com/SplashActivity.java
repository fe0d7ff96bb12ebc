package com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.zalnotor.utils.Constants;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melvirex.PushNotificationActivity;

import java.util.Calendar;
import java.util.Objects;

@SuppressWarnings("FieldCanBeLocal")
public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private static final String KEY_IS_ON_SDCARD = "KEY_IS_ON_SDCARD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TextView tvCopyright = findViewById(R.id.copyright_text);
        tvCopyright.setText(String.format(getString(R.string.copyrightText), Calendar.getInstance().get(Calendar.YEAR)));

        // Handler() with no argument binds to this thread's looper, so the block runs on the main
        // thread 1000 ms later. A failure at any step is printed and skips the steps after it,
        // including finish().
        new Handler().postDelayed(() -> {
            try {
                getFcmToken();
                getSharedPreferences("APP_MODE", MODE_PRIVATE).edit().putBoolean(KEY_IS_ON_SDCARD, true).apply();
                handlePushNotification();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    /**
     * Nothing waits on the token: the listener only logs the result or the failure, so routing
     * goes ahead either way. The worker thread only starts the request, and the Tasks API delivers
     * the completion callback, by default on the main thread.
     */
    private void getFcmToken() {
        new Thread(() -> {
            try {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.e(TAG, "getInstanceId failed", task.getException());
                                return;
                            }
                            Log.d(TAG, "getFcmToken: " + Objects.requireNonNull(task.getResult()));
                        });
            } catch (Exception e) {
                Log.e(TAG, "getFcmToken: " + e.getMessage());
            }
        }).start();
    }

    private void handlePushNotification() {
        Bundle bundle = getIntent().getExtras();
        // Every extra is logged before routing, and a null bundle goes straight to
        // DictionaryActivity.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.e(TAG, "Key: " + key + ", Value: " + value);
            }
        }

        if (bundle != null) {
            try {
                startActivity(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent(this, DictionaryActivity.class));
            }
        } else {
            startActivity(new Intent(this, DictionaryActivity.class));
        }
    }

    /**
     * Checks the extras in priority order: a url extra wins over playstore, and anything else
     * opens the dictionary. The url is passed on through the static field Constants.WEBURL, not an
     * intent extra, before PushNotificationActivity starts.
     */
    private void startActivity(Bundle bundle) {
        if (bundle.containsKey("url")) {
            String url = bundle.getString("url");
            if (isWebUrl(url)) {
                Constants.WEBURL = url;
                startActivity(new Intent(this, PushNotificationActivity.class));
            } else {
                startActivity(new Intent(this, DictionaryActivity.class));
            }
        } else if (bundle.containsKey("playstore")) {
            String packageName = bundle.getString("playstore");
            Log.e(TAG, "packageName: " + packageName);
            // If no app handles the market scheme, the exception is caught in
            // handlePushNotification and the dictionary opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } else {
            startActivity(new Intent(this, DictionaryActivity.class));
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
