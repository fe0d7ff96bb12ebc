/*
 * Speaks text by downloading an MP3 from Google's translate text-to-speech service and playing it
 * with MediaPlayer. playBack cancels any earlier request, then on a background thread maps the
 * language with getLanguageCode and fetches the bytes with getTTSData. On the main thread it
 * passes them to playMp3, which writes them to a cache file for the player. The single static
 * asyncTask field is shared by all callers, so a pending earlier request is cancelled whenever a
 * new one starts.
 */
package com.zalnotor.tts;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class TTSUtils {
    private static final String TTS_SERVER_URL = "http://translate.google.com/translate_tts?tl=%s&q=%s";

    /**
     * Holds the latest playback task so the next playBack call can cancel it; only playBack writes
     * it.
     */
    private static AsyncTask<String, Void, String> asyncTask;

    /**
     * These codes are sent to the service unchanged.
     */
    private static final List<String> availbleLanguages = Arrays
            .asList("af", "ar", "hi", "fr", "it", "es", "de", "nl", "da",
                    "ko", "zh", "ja", "th", "vi", "bs", "sq", "sw", "hy",
                    "tr", "ta", "ms", "id", "ht", "en");

    /**
     * Accepts exactly the codes for which getLanguageCode returns non-null. Lower-casing first
     * means "AR" and "ar" both pass; a null language throws.
     */
    public static boolean isGoogleTTSAvailabe(String language) {
        language = language.toLowerCase();
        return availbleLanguages.contains(language) || "fa".equals(language) || "ne".equals(language)
                || "tl".equals(language) || "zu".equals(language) || "ceb".equals(language);
    }

    // Unsupported languages are spoken with a related supported voice
    private static String getLanguageCode(String language) {
        language = language.toLowerCase();
        if (availbleLanguages.contains(language))
            return language;
        else if ("fa".equals(language))
            return "ar";
        else if ("ne".equals(language))
            return "hi";
        else if ("tl".equals(language) || "ceb".equals(language))
            return "id";
        else if ("zu".equals(language))
            return "af";
        else
            return null;
    }

    /**
     * Static synchronized, so concurrent downloads run one at a time on the class lock. The
     * single-argument URLEncoder.encode uses the platform default charset. The whole response is
     * buffered in memory in 2048-byte reads, and an empty body yields an empty array.
     */
    private final static synchronized byte[] getTTSData(
            String languageCode, String text) throws IOException {
        URL url = new URL(String.format(TTS_SERVER_URL, languageCode, URLEncoder.encode(text)));
        URLConnection urlConn = url.openConnection();
        urlConn.setRequestProperty(
                "User-Agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705; .NET CLR 1.1.4322; .NET CLR 1.2.30703)");
        urlConn.connect();
        InputStream in = urlConn.getInputStream();
        byte[] buffer = new byte[2048];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        out.close();
        return out.toByteArray();
    }

    public static void playBack(final String languageCode, final String text, final Context context) {
        try {
            // cancel(true) may interrupt a running download, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so its audio never plays.
            if (asyncTask != null)
                asyncTask.cancel(true);
            asyncTask = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        asyncTask = new AsyncTask<String, Void, String>() {

            private byte[] data;

            @Override
            protected String doInBackground(String... params) {
                try {
                    // An unmapped language, or a download error that is printed and swallowed,
                    // leaves data null, and onPostExecute then plays nothing.
                    String language = getLanguageCode(languageCode);
                    if (language != null)
                        data = getTTSData(language, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    if (data != null) {
                        playMp3(data, context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPostExecute(result);
            }

        };
        asyncTask.execute();
    }

    private static void playMp3(byte[] mp3SoundByteArray, Context context)
            throws Exception {
        // The bytes go to a file in the app cache directory because the player is given a file
        // descriptor, not the array.
        File tempMp3 = File.createTempFile("temp", "mp3", context.getCacheDir());
        tempMp3.deleteOnExit();
        FileOutputStream fos = new FileOutputStream(tempMp3);
        fos.write(mp3SoundByteArray);
        fos.close();
        MediaPlayer mediaPlayer = new MediaPlayer();
        FileInputStream fis = new FileInputStream(tempMp3);
        mediaPlayer.setDataSource(fis.getFD());
        // The player holds its own copy of the descriptor, so the stream and the file can go.
        fis.close();
        tempMp3.delete();
        // Each call creates its own player and releases it when playback completes; prepare()
        // blocks the calling thread until the player is ready.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.prepare();
        mediaPlayer.start();
    }
}
