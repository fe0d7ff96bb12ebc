/*
 * Sends HTTP GET and form-encoded POST requests through one lazily created, shared Apache
 * HttpClient and returns the response body as bytes or a string. Every request goes through
 * getHttpClient, so all calls share its 30-second timeouts. Each entry point that touches the
 * client is static synchronized on the class, so requests run one at a time. addWord and
 * saveGCMKey build name/value lists and hand them to executeHttpPostAsString, which logs the
 * parameters and the response while the debug flag is on.
 */
package com.zalnotor.utils;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private static final String ADD_WORD_URL = "http://wordserver.example/words";
	/**
	 * Milliseconds, used for the connect timeout, the socket read timeout and the wait for a
	 * pooled connection.
	 */
	private static final int HTTP_TIMEOUT = 30000;
	private static HttpClient mHttpClient;
	private static final boolean DEBUG_ENABLED = true;

	/**
	 * Reads the whole entity into memory; the status code is not looked at, so the body is
	 * returned whatever the status.
	 */
	public final static synchronized byte[] getHttpResponse(String resourceURL)
			throws IOException {
		HttpGet request = new HttpGet(resourceURL);
		HttpResponse response = getHttpClient().execute(request);
		return EntityUtils.toByteArray(response.getEntity());
	}

	/**
	 * Creates the client on first use and reuses it afterward; being synchronized, two threads
	 * cannot both see null and build two clients.
	 */
	private static synchronized HttpClient getHttpClient() {
		if (null == mHttpClient) {
			mHttpClient = new DefaultHttpClient();
			final HttpParams params = mHttpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
			ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);
		}

		return mHttpClient;
	}

	public static synchronized String executeHttpPostAsString(
			String resourceURL, List<NameValuePair> params) throws Exception {

		HttpClient client = getHttpClient();
		HttpPost post = new HttpPost(resourceURL);
		post.setEntity(new UrlEncodedFormEntity(params));
		HttpResponse response = client.execute(post);

		String result = EntityUtils.toString(response.getEntity());

		if (DEBUG_ENABLED) {
			// Rebuilds the parameters only for the log, e.g. c=add and id=7 give "&c=add&id=7";
			// values are not URL-encoded here.
			String paramString = "";
			for (int i = 0; i < params.size(); i++) {
				paramString += "&" + params.get(i).getName() + "="
						+ params.get(i).getValue();
			}

			Log.i("DREG", "PARAM=" + paramString);
			Log.i("DREG", "RESULT" + result);
		}

		return result;
	}

	public final static String addWord(String id, String englishWord,
			String banglaWord) throws Exception {
		
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("c", "add"));
		postData.add(new BasicNameValuePair("id", id));
		postData.add(new BasicNameValuePair("w", englishWord));
		postData.add(new BasicNameValuePair("t", banglaWord));

		return executeHttpPostAsString(ADD_WORD_URL, postData);
	}
	
	public static String saveGCMKey(String GCM_KEY, String server) throws Exception {
		// The server argument becomes part of the host name, so "a" yields push-server-a.example.
		String SERVER_URL = String.format("http://push-server-%s.example/pushserver", server);

		Log.i("DREG", "URL="+SERVER_URL);
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("c", "save_key"));
		postData.add(new BasicNameValuePair("gcm_key", GCM_KEY));

		return executeHttpPostAsString(SERVER_URL, postData);

	}

}
