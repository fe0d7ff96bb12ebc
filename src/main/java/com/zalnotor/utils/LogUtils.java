/*
 * Holds a collection endpoint and a log hook taking a context and exception.
 */
package com.zalnotor.utils;

import android.content.Context;

public class LogUtils {
	
	private static final String SERVER_URL = "http://events.example/collect";
	
	public static void log(Context context, Exception ex){
	}
}
