/*
 * Smoke tests of the main paths. The launcher goes from the splash to the dictionary, a picked
 * suggestion shows its meaning, and the menu key opens settings. The copy scanner reacts to the
 * clipboard, and Arabic letters take their joined display forms. Each test builds its own activity
 * or service, then idles the main looper so that posted work has run before asserting.
 */
package com.ar.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.SplashActivity;
import com.zalnotor.languagehandlers.ArabicHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheDictionaryOnTheWordScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ar.bn");
        // The manifest launcher must be the splash. After one second it starts DictionaryActivity,
        // which opens on tab 0 with the input field visible.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), next.getComponent().getClassName());

        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class, next).setup().get();
        assertEquals(0, dictionary.getCurrentTab());
        assertTrue(dictionary.findViewById(R.id.input_text_view).isShown());
    }

    @Test
    public void pickingASuggestionShowsItsBanglaMeaning() {
        // AsyncTask work runs inline, so the lookup finishes within the idle below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        AutoCompleteTextView input = dictionary.findViewById(R.id.input_text_view);
        input.setText("كت");
        // The adapter is refiltered by setText, and its first item for this prefix is expected to
        // be the full word.
        String suggestion = (String) input.getAdapter().getItem(0);
        assertEquals("كتاب", suggestion);
        // what picking a suggestion does: its text goes into the field, then the item click
        input.setText(suggestion);
        // The listener gets null parent and view and position 0, matching the item picked above.
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("বই", ((TextView) dictionary.findViewById(R.id.output_view)).getText().toString());
    }

    @Test
    public void menuKeyOpensSettingsOnTheWordTabOrOnOthersOnceItExists() {
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // On a fresh activity, the menu key opens settings while staying on tab 0.
        dictionary.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(0, dictionary.getCurrentTab());
        assertTrue(dictionary.isShowingSettings() && dictionary.findViewById(R.id.spinner_theme).isShown());

        dictionary = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // Visiting tab 3 creates its content. After that the menu key switches to tab 3 instead
        // and shows settings there.
        dictionary.setCurrentTab(3);
        dictionary.setCurrentTab(0);
        dictionary.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(3, dictionary.getCurrentTab());
        assertTrue(dictionary.findViewById(R.id.spinner_theme).isShown());
    }

    @Test
    public void copyScannerShowsTheMeaningOfACopiedWord() {
        // Once the service is created, a clip change run on the main looper yields a toast. The
        // toast holds the word without its surrounding spaces, then its meaning.
        Robolectric.buildService(CopyScannerService.class).create();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", " قلم "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("قلم : কলম", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arabicLettersTakeTheirJoinedForms() {
        // kaf, teh, beh: initial, medial, final
        assertEquals("\uFEDB\uFE98\uFE90", new ArabicHandler().formatToDisplay("\u0643\u062A\u0628"));
        // numbers are reversed in place, also where one begins like a later one
        assertEquals("\u0660\u0661 \u0660\u0660\u0661", new ArabicHandler().formatToDisplay("10 100"));
    }
}
