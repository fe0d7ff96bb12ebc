/*
 * Shows the web page that a url push points to in a WebView with JavaScript turned on. A progress
 * layout covers the screen until a page finishes loading, and then the WebView is swapped in.
 */
package com.melvolio.push;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.bn.R;
import com.zalnotor.utils.Constants;

public class PushNotificationActivity extends AppCompatActivity {

    private WebView webView;
    private LinearLayout progressLayout;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_notification);

        webView = (WebView)findViewById(R.id.webView);
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);

        progressLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // The notification's url extra, else the last url push this process received (empty if none
        // arrived).
        String url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : Constants.WEBURL;
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // onPageFinished can fire again for redirects and later navigation; repeating the
                // swap leaves the views in the same state.
                webView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // The getters of WebResourceError need API 23, so only there is the error
                // forwarded to the older four-argument callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });

    }
}
