package com.melvirex;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.ar.bn.R;
import com.zalnotor.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationActivityTest {

    @Test
    public void showsThePushedPage() {
        Constants.WEBURL = "https://example.com/news";
        PushNotificationActivity activity = Robolectric.setupActivity(PushNotificationActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://example.com/news", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
