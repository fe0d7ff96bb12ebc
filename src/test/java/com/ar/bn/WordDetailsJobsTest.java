/*
 * Covers the word screen through its views and helpers. start() builds DictionaryActivity, and
 * every action is followed by idle(), which advances the main looper by 100 ms so that short
 * delayed posts run too. Expected texts go through bn() and ar(), the activity's own display
 * formatting for each side, so that they match what the views show. pick(), tapLink() and press()
 * reproduce the dropdown, link and keyboard gestures. Two tests change the static
 * Constants.BUILT_IN_KEYBOARD array and put the values back in finally blocks, because the array
 * outlives a single test.
 */
package com.ar.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.InterstitialAdUtils;
import com.zalnotor.custom.keyboard.LatinKeyboardView;
import com.zalnotor.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The word screen (tab 0) run as a user would: lookups both ways, keyboards, study plan, history,
 * share/copy, speech and the ad countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class WordDetailsJobsTest {

    private DictionaryActivity activity;
    private AutoCompleteTextView input;

    @Before
    public void setUp() {
        // AsyncTask work runs inline for every test, so lookups finish within the idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start() {
        activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        input = activity.findViewById(R.id.input_text_view);
        idle();
    }

    private static void idle() {
        // Advancing 100 ms rather than just idling also runs messages posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void translate(String word) {
        input.setText(word);
        click(R.id.button_translate);
    }

    private String bn(String text) {
        // Bangla side: the activity's formatting for the meaning language.
        return activity.getToFormattedString(text);
    }

    private String ar(String text) {
        // Arabic side: the activity's formatting for the word language.
        return activity.getFromFormattedString(text);
    }

    private List<String> suggestions() {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            items.add((String) input.getAdapter().getItem(i));
        }
        return items;
    }

    /** Types, then picks the suggestion: the dropdown puts it in the field and reports the click. */
    private void pick(String typed, String word) {
        input.setText(typed);
        // The position is taken from the list filtered by the typed prefix. A word missing from it
        // fails here rather than at the click.
        int position = suggestions().indexOf(word);
        assertTrue(position >= 0);
        input.setText(word);
        input.getOnItemClickListener().onItemClick(null, null, position, 0);
        idle();
    }

    private void tapLink(int id, String link) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        // Finds the span that covers exactly the given text and calls onClick with no view. If
        // none matches, the error shows the whole text.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                span.onClick(null);
                idle();
                return;
            }
        }
        throw new AssertionError(link + " not in " + text);
    }

    /** Taps a key of the built-in keyboard by its label or code. */
    private void press(Object key) {
        LatinKeyboardView view = activity.findViewById(R.id.keyboardview);
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            // A String matches a key's label and an Integer matches its first code, since equals
            // never treats the two types as equal. For example, KEYCODE_DONE boxes to an Integer.
            if (key.equals(String.valueOf(k.label)) || key.equals(k.codes[0])) {
                // Key coordinates are relative to the keyboard, so the padding is added. A key at
                // x 0 with width 72 and padding 0 is touched at x 36.
                float x = k.x + k.width / 2f + view.getPaddingLeft();
                float y = k.y + k.height / 2f + view.getPaddingTop();
                long time = SystemClock.uptimeMillis();
                // A down and an up 10 ms apart at the same point make one tap.
                view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
                idle();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    /** The rows the detailed meanings list shows: group titles, and "sense / words" rows. */
    private List<String> meaningRows() {
        ViewGroup list = activity.findViewById(R.id.expandable_list_view);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Group rows carry a title view. Child rows are built as "top / bottom" from the sense
            // and its words.
            TextView title = row.findViewById(R.id.title_text_view);
            rows.add(title != null ? title.getText().toString()
                    : ((TextView) row.findViewById(R.id.top_view)).getText() + " / " + ((TextView) row.findViewById(R.id.bottom_view)).getText());
        }
        return rows;
    }

    @Test
    public void arabicLookupShowsMeaningPhoneticsAndDetailedMeanings() {
        start();
        // The expected rows are a group title, then one row per sense with its Arabic words.
        pick("بي", "بيت");
        assertEquals(bn("ঘর, বাড়ি"), text(R.id.output_view));
        assertEquals("bayt", text(R.id.phonetics_view));
        assertEquals(Arrays.asList("noun", bn("ঘর") + " / " + ar("بيت") + ", " + ar("منزل"), bn("বাড়ি") + " / " + ar("بيت") + ", " + ar("دار")),
                meaningRows());

        translate("جميل");
        assertEquals(bn("সুন্দর"), text(R.id.output_view));
        assertEquals("adjective", meaningRows().get(0));

        input.setText("عمل");
        // The search action on the keyboard runs the same lookup as the translate button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("noun", bn("কাজ") + " / " + ar("عمل"), "verb", bn("কাজ করা") + " / " + ar("عمل")), meaningRows());
    }

    @Test
    public void suggestionRowsShowTheItemsLeftByTheFilter() throws InterruptedException {
        start();
        input.setText("ق");
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) input.getAdapter();
        adapter.getFilter().filter("قم");
        // the filter works on its own thread
        for (int i = 0; i < 200 && adapter.getCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("قمر", adapter.getItem(0));
        // The row view shows the formatted form of the item, not its raw text.
        assertEquals(ar("قمر"), ((TextView) adapter.getView(0, null, null)).getText().toString());
    }

    @Test
    public void emptyUnknownAndSeveralWords() {
        start();
        // An empty field gives only a toast.
        click(R.id.button_translate);
        assertEquals(activity.getString(R.string.message_no_text_to_translate), ShadowToast.getTextOfLatestToast());

        translate("بيت");
        click(R.id.button_clear);
        assertEquals("", text(R.id.output_view));
        assertEquals(0, meaningRows().size());

        translate("بيت");
        // An unknown phrase following a found word must clear the earlier result and disable the
        // study plan button.
        translate("ززز ددد");
        assertEquals(activity.getString(R.string.message_no_word_found), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.output_view));
        assertEquals(0, meaningRows().size());
        assertFalse(activity.findViewById(R.id.button_add_to_studyplan).isEnabled());

        // each word, then its meanings in brackets; a word's link looks it up
        translate("كتاب قلم");
        // Entries are joined by " ,", with each word's meanings in parentheses.
        assertEquals(bn("كتاب") + "(" + bn("বই") + ") ," + bn("قلم") + "(" + bn("কলম") + ")", text(R.id.top_view));
        tapLink(R.id.top_view, bn("قلم"));
        assertEquals("قلم", input.getText().toString());
        assertEquals(bn("কলম"), text(R.id.output_view));
        assertTrue(activity.findViewById(R.id.output_view).isShown());
    }

    @Test
    public void banglaInputShowsTheArabicWords() {
        start();
        input.setText("ب");
        // Switching to B>A clears the field and sets the hint with "BN".
        click(R.id.sliding_drawer);
        assertEquals("", input.getText().toString());
        assertEquals(String.format(activity.getString(R.string.enter_word_here), "BN"), input.getHint().toString());

        input.setText("ঘ");
        assertTrue(suggestions().contains("ঘর"));
        translate("ঘর");
        assertEquals(bn("ঘর"), text(R.id.top_view));
        // In B>A the Arabic words are links joined by ", ". Tapping one looks it up A>B.
        assertEquals(ar("بيت") + ", " + ar("غرفة"), text(R.id.bottom_view));
        tapLink(R.id.bottom_view, ar("غرفة"));
        assertEquals("غرفة", input.getText().toString());
        assertEquals(bn("কক্ষ, ঘর"), text(R.id.output_view));
    }

    @Test
    public void builtInKeyboardsTypeAndSearch() {
        start();
        assertTrue(activity.findViewById(R.id.keyboardview).isShown());
        // The Arabic keyboard shows at the start. Typing three letters and done runs the lookup.
        press("\u0642");
        press("\u0644");
        assertTrue(suggestions().contains("قلم"));
        press("\u0645");
        press(Keyboard.KEYCODE_DONE);
        assertEquals(bn("কলম"), text(R.id.output_view));

        click(R.id.button_clear);
        // After the switch the Bangla keyboard shows and works the same way.
        click(R.id.sliding_drawer);
        assertTrue(activity.findViewById(R.id.keyboardview).isShown());
        press("ঘ");
        press("র");
        assertTrue(suggestions().contains("ঘর"));
        press(Keyboard.KEYCODE_DONE);
        assertEquals(ar("بيت") + ", " + ar("غرفة"), text(R.id.bottom_view));

        // the option off gives the field the system keyboard; on again, the built-in one
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The stored switch is read again when the field is clicked, so no restart is needed.
        preferences.edit().putBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", false).commit();
        click(R.id.input_text_view);
        assertFalse(activity.findViewById(R.id.keyboardview).isShown());
        assertTrue(input.getShowSoftInputOnFocus());
        preferences.edit().putBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", true).commit();
        click(R.id.input_text_view);
        assertTrue(activity.findViewById(R.id.keyboardview).isShown());
    }

    @Test
    public void eitherBuiltInKeyboardShowsWithoutTheOther() {
        // without the Bangla keyboard the Arabic one shows at the start
        Constants.BUILT_IN_KEYBOARD[1] = "";
        try {
            start();
            assertTrue(activity.findViewById(R.id.keyboardview).isShown());
        } finally {
            Constants.BUILT_IN_KEYBOARD[1] = ".bn";
        }
        // without the Arabic keyboard the Bangla one shows after the switch to B>A
        Constants.BUILT_IN_KEYBOARD[0] = "";
        try {
            start();
            assertFalse(activity.findViewById(R.id.keyboardview).isShown());
            click(R.id.sliding_drawer);
            assertTrue(activity.findViewById(R.id.keyboardview).isShown());
        } finally {
            Constants.BUILT_IN_KEYBOARD[0] = ".ar";
        }
    }

    @Test
    public void studyPlanButtonAddsAndRemovesTheWord() {
        start();
        // Opening the study plan on tab 1 creates its list, and the reference is kept for the
        // checks below.
        activity.setCurrentTab(1);
        click(R.id.button_study_plan);
        ListView studyPlan = ((ViewGroup) activity.findViewById(R.id.tab_content)).getChildAt(1).findViewById(R.id.list_view);
        activity.setCurrentTab(0);
        // With no word looked up, adding only gives a toast.
        click(R.id.button_add_to_studyplan);
        assertEquals(activity.getString(R.string.message_no_text_to_add_to_study_plan), ShadowToast.getTextOfLatestToast());

        translate("قلم");
        assertEquals(activity.getString(R.string.add_to_study_plan), text(R.id.button_add_to_studyplan));
        // The button toggles. Adding flips its label and stores the word at index 1 of the row,
        // and the list shows it once tab 1 is revisited.
        click(R.id.button_add_to_studyplan);
        assertEquals(activity.getString(R.string.remove_from_study_plan), text(R.id.button_add_to_studyplan));
        assertEquals("قلم", activity.getDatabaseAccessor().getStudyPlanWidthWord().get(0)[1]);
        activity.setCurrentTab(1);
        idle();
        assertEquals(1, studyPlan.getAdapter().getCount());

        activity.setCurrentTab(0);
        // A second click removes the word, and the list is empty on the next visit.
        click(R.id.button_add_to_studyplan);
        assertEquals(activity.getString(R.string.add_to_study_plan), text(R.id.button_add_to_studyplan));
        assertEquals(0, activity.getDatabaseAccessor().getStudyPlanWidthWord().size());
        activity.setCurrentTab(1);
        idle();
        assertEquals(0, studyPlan.getAdapter().getCount());
    }

    @Test
    public void foundLookupsGoToTheHistoryUpToTheSetting() {
        start();
        // With a limit of 2, only found words are stored, newest first. Of the three found lookups
        // the oldest is dropped, and the unknown one is never saved.
        activity.setMaximimNumberOfHistoryEntries(2);
        translate("كتاب");
        translate("قلم");
        translate("زززز");
        translate("بيت");
        List<String[]> history = activity.getDatabaseAccessor().getHistoryWidthWord();
        assertEquals(Arrays.asList("بيت", "قلم"), Arrays.asList(history.get(0)[1], history.get(1)[1]));
        assertEquals(2, history.size());
        assertTrue(activity.isHistoryChanged());
    }

    @Test
    public void shareCopySpeakAndSpeechInput() {
        // Makes Bangla available to speech output and installs a speech recogniser for the
        // activity to find.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("bn"));
        // a recogniser is installed
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), new ResolveInfo());
        start();
        // the device's engine reports ready
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        translate("قلم");

        click(R.id.button_share);
        // Share item 3 copies "word : meaning" to the clipboard. Item 1 starts a chooser whose
        // wrapped intent carries the meaning as text.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("قلم : " + bn("কলম"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.button_share);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(bn("কলম"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.button_speak_other);
        // Speech gets the raw Bangla meaning, not the display-formatted one.
        assertEquals("কলম", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        click(R.id.button_speech_to_text);
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // The first recognised result is looked up A>B as if typed.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("بيت"))));
        idle();
        assertEquals(bn("ঘর, বাড়ি"), text(R.id.output_view));

        // right after a switch to B>A the result is searched as Bangla
        click(R.id.sliding_drawer);
        click(R.id.button_speech_to_text);
        speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("পানি"))));
        idle();
        // After the switch, the Bangla result's Arabic words appear in the bottom view.
        assertEquals(ar("ماء"), text(R.id.bottom_view));
    }

    @Test
    public void pickedSuggestionRunsTheAdCountdown() {
        start();
        pick("كت", "كتاب");
        // Advances 31 seconds, past the countdown started by picking a suggestion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        List<String> countdown = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ar-Ur")) {
            countdown.add(item.msg);
        }
        // The countdown logs its finish but never a showing, because the interstitial failed to
        // load and none is loaded.
        assertTrue(countdown.contains("Malibu Finish"));
        assertFalse(countdown.contains("Ad Showing."));
        assertTrue(ShadowLog.getLogsForTag("INTERSTITIAL").get(0).msg.startsWith("onAdFailedToLoad"));
        assertFalse(InterstitialAdUtils.isAdLoaded());
    }

    @Test
    public void aLoadedAdShowsOnceDuringTheCountdown() {
        start();
        // With the ad held by FavoritesJobsTest.holdAd, the one-element array must read 1 after
        // the countdown: shown exactly once.
        int[] shown = FavoritesJobsTest.holdAd();
        pick("كت", "كتاب");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, shown[0]);
    }
}
