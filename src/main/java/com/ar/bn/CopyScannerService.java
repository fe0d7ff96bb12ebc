/*
 * Watches the system clipboard while the service runs. Each time the copied text gets a row back
 * from the database lookup, it shows the word and the formatted second field of that row in a long
 * toast. onCreate opens the database and registers the listener, and onDestroy removes the
 * listener again. onStartCommand asks the system to recreate the service after it is killed, which
 * runs onCreate and registers the listener again. The service cannot be bound.
 */
package com.ar.bn;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.zalnotor.db.DatabaseAccessor;
import com.zalnotor.languagehandlers.BanglaHandler;
import com.zalnotor.utils.LogUtils;

/**
 * While running, shows the meaning of a copied word that is in the dictionary.
 */
public class CopyScannerService extends Service {

    private ClipboardManager clipboardManager;
    private DatabaseAccessor databaseAccessor;

    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                ClipData clip = clipboardManager.getPrimaryClip();
                // Missing clips, empty clips and clips whose first item has no text are ignored;
                // only the first item is ever read.
                if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                    return;
                }
                // Whitespace at the ends is trimmed, so a copied " word " is looked up as "word".
                String word = clip.getItemAt(0).getText().toString().trim();
                String[] details = databaseAccessor.getDataFromWord(word);
                // A null row means no match, and nothing is shown.
                if (details != null) {
                    Toast.makeText(CopyScannerService.this, word + " : " + new BanglaHandler().formatToDisplay(details[1]), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any failure from the clipboard, the database or the formatter is logged, so none
                // escapes the clipboard callback.
                LogUtils.log(CopyScannerService.this, e);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        databaseAccessor = new DatabaseAccessor(this);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
