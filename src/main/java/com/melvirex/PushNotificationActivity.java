/*
 * Shows a web page opened from a push notification, with a progress layout on screen until loading
 * finishes. The URL comes from the url intent extra when present, and otherwise from
 * Constants.WEBURL.
 */
package com.melvirex;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ar.bn.R;
import com.zalnotor.utils.Constants;

public class PushNotificationActivity extends AppCompatActivity {

    WebView webView;
    LinearLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);

        progressLayout = findViewById(R.id.progressLayout);
        // The progress layout stays visible and the WebView hidden until onPageFinished swaps
        // them.
        progressLayout.setVisibility(View.VISIBLE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        webView = (WebView) findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : Constants.WEBURL);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each call sets the same state, so repeated calls for later pages change nothing.
                webView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On Android 6.0 and later the error is passed to the older four-argument
                // callback. This client does not override that callback, so the base WebViewClient
                // handling applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });
    }
}
