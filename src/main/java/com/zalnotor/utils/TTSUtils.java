/*
 * Downloads spoken audio for a word from the Google Translate text-to-speech endpoint and returns
 * it as a byte array, reading the whole stream into memory.
 */
package com.zalnotor.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class TTSUtils {
	
	public final static synchronized byte[] getTTSData(String language, String word) throws IOException {
		String TTS_URL = "http://translate.google.com/translate_tts?tl=%s&q=%s";
		// The word is URL-encoded so spaces and non-ASCII letters survive in the query; language
		// fills the tl parameter.
		URL url = new URL(String.format(TTS_URL,language,URLEncoder.encode(word)));
	    final URLConnection conn = url.openConnection();
	    conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705; .NET CLR 1.1.4322; .NET CLR 1.2.30703)");
	    conn.connect();

	    InputStream is = conn.getInputStream();
	    byte[] buffer = new byte[2048];
	    int size = 0;
	    
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
        
        try {
            while ((size = is.read(buffer)) != -1) {
            	stream.write(buffer, 0, size);
            }
        } finally {
            is.close();
        }
        stream.close();
	    
	    return stream.toByteArray();
	}

}
