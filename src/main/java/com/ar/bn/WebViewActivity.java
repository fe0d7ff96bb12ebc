/*
 * Full-screen activity that loads the page named by the URL extra into a WebView with zoom
 * controls and JavaScript turned on, keeping link navigation inside the view. When started or
 * handed a new intent with a notification id extra, it cancels that notification. onNewIntent
 * replaces the stored intent before processNotif, so the new extras are read; the page itself is
 * loaded only in onCreate.
 */
package com.ar.bn;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {
	
	public static final String URL = "URL";
	public static final String KEY_DIALOG = "KEY_DIALOG";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			// Applied before setContentView so the inflated layout uses this theme.
			setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
			setContentView(R.layout.web_page);
			
			WebView webView = (WebView) findViewById(R.id.web_view);
			
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setJavaScriptEnabled(true);
			
			webView.setWebViewClient(new WebViewClient() {
			    @Override
			    public void onPageFinished(WebView view, String url) {
			    }
			    @Override
			    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    	// Returning false lets the WebView load each clicked link itself instead of
			    	// passing it to another app.
			    	return false;
			    };
			});
			webView.loadUrl(getIntent().getStringExtra(URL));
			
			processNotif();
			
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without setIntent, getIntent would still return the first intent and processNotif would
		// read its old extras.
		setIntent(intent);
		processNotif();
	}
	
	private void processNotif() {
		try {
			// -1 is the default for a missing extra, so intents without an id cancel nothing.
			int notificationId = getIntent().getIntExtra("KEY_GCM_NOTIFICATION_ID", -1);
			if(notificationId != -1) {
				NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(notificationId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
