/*
 * These Robolectric tests cover tab 1's study plan and history lists by driving a real
 * DictionaryActivity through its views. AsyncTasks run inline, and the main looper is idled after
 * each tab switch or click, so each step's effects are in place before the next assertion. The
 * static helpers share the activity field. They assume the tab content is a ViewAnimator of
 * controller animators, and the ids they look up must be on the shown screen.
 */
package com.ar.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.ads.InterstitialAdUtils;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Tab 1; its helpers drive the running app for QuizJobsTest too. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesJobsTest {

    /**
     * startApp sets this before each test; it is static because the static helpers read it.
     */
    static DictionaryActivity activity;

    @Before
    public void start() {
        startApp();
    }

    static void startApp() {
        // Runs every AsyncTask on the calling thread, so lookups and list loads finish inside the
        // click that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    }

    /**
     * Clicks the header child at that index, then idles the looper so the switch and the work it
     * posts are done.
     */
    static void tab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.tab_header)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the shown controller. */
    static <T extends View> T view(int id) {
        ViewAnimator tabs = activity.findViewById(R.id.tab_content);
        // There are two levels: the shown tab's animator, then its current screen. An id on a
        // hidden screen is not found there.
        return ((ViewAnimator) tabs.getCurrentView()).getCurrentView().findViewById(id);
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(int id) {
        click(view(id));
    }

    /**
     * add true presses the add-to-study-plan button; false presses translate.
     */
    static void lookUp(String word, boolean add) {
        tab(0);
        ((TextView) view(R.id.input_text_view)).setText(word);
        click(add ? R.id.button_add_to_studyplan : R.id.button_translate);
    }

    static View row(int position) {
        // getChildAt counts only the rows the ListView has laid out, so positions are positions
        // among those rows.
        return ((ListView) view(R.id.list_view)).getChildAt(position);
    }

    static String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    static void select(int position) {
        ((CheckBox) row(position).findViewById(R.id.check_box)).setChecked(true);
    }

    /** Holds an ad as if one had loaded; the count grows each time it is shown, which drops it. */
    static int[] holdAd() {
        // A one-element array lets the anonymous ad raise a count that the caller reads
        // afterwards.
        int[] shown = {0};
        InterstitialAdUtils.INSTANCE.setIAd(new InterstitialAd() {
            public FullScreenContentCallback getFullScreenContentCallback() { return null; }
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            public void show(Activity activity) {
                shown[0]++;
                InterstitialAdUtils.INSTANCE.setIAd(null);
            }
        });
        return shown;
    }

    /** Checks the dialog's message and presses its button. */
    static void dialog(int message, int button) {
        // Fails unless the latest alert shows exactly the given string resource.
        assertEquals(activity.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    /** The rows as "word|meaning". */
    private static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ((ListView) view(R.id.list_view)).getChildCount(); i++) {
            rows.add(rowText(i, R.id.english_word) + "|" + rowText(i, R.id.trans_word));
        }
        return rows;
    }

    private static String row(String word, String meaning) {
        // Builds the expected row through the activity's own formatters, so the test does not
        // depend on how each language is reshaped for display.
        return activity.getFromFormattedString(word) + "|" + activity.getToFormattedString(meaning);
    }

    private static void assertShared(String text) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser, and the shared text sits in the wrapped intent's EXTRA_TEXT.
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void assertLookedUp(String word, String meaning) {
        assertEquals(0, activity.getCurrentTab());
        // The screen must be tab 0, with the word in the input box and its meaning in the output
        // view, checked as one joined string.
        assertEquals(word + meaning, text(R.id.input_text_view) + text(R.id.output_view));
    }

    @Test
    public void studyPlanListsTheAddedWordsAndOpensThemOnTheWordScreen() {
        lookUp("كتاب", true);
        tab(1);
        click(R.id.button_study_plan);
        // One row for the added word; its time column must match the yyyy-MM-dd HH:mm pattern.
        assertEquals(List.of(row("كتاب", "বই")), rows());
        assertTrue(rowText(0, R.id.time_view).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // added on tab 0 while the list is open: shown when tab 1 comes back
        lookUp("قلم", true);
        tab(1);
        // The word added while tab 1 was away appears first, so the list runs newest first.
        assertEquals(List.of(row("قلم", "কলম"), row("كتاب", "বই")), rows());
        // Clicking a row switches to tab 0 with that word looked up.
        click(row(1));
        assertLookedUp("كتاب", "বই");
    }

    @Test
    public void historyListsSharesDeletesFollowsTheFontSizeAndOpensWords() {
        lookUp("كتاب", false);
        tab(1);
        click(R.id.button_history);
        lookUp("قلم", false);
        lookUp("شمس", false);
        tab(1);
        // Each translate lookup adds a history row, newest first.
        assertEquals(List.of(row("شمس", "সূর্য"), row("قلم", "কলম"), row("كتاب", "বই")), rows());
        select(1);
        click(R.id.button_share);
        // Only the selected row is shared, as word:meaning followed by a newline.
        assertShared("قلم:কলম\n");
        click(R.id.button_delete);
        dialog(R.string.message_delete_selected_words_confirm_history, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(row("شمس", "সূর্য"), row("كتاب", "বই")), rows());
        // The deletion must reach the database as well as the list.
        assertEquals(2, activity.getDatabaseAccessor().getHistoryWidthWord().size());

        float size = ((TextView) row(0).findViewById(R.id.english_word)).getTextSize();
        // Doubling this preference must double the row text size once tab 1 is shown again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("KEY_FONT_FACTOR_ENGLISH", 2f).commit();
        tab(1);
        assertEquals(size * 2, ((TextView) row(0).findViewById(R.id.english_word)).getTextSize(), 0.01);
        click(row(0));
        assertLookedUp("شمس", "সূর্য");
    }

    @Test
    public void studyPlanSharesAndDeletesOnlyWhatIsSelectedAndConfirmed() {
        lookUp("كتاب", true);
        lookUp("قلم", true);
        lookUp("شمس", true);
        tab(1);
        click(R.id.button_study_plan);
        click(R.id.button_share);
        // With nothing selected, share only shows a message and starts nothing.
        dialog(R.string.no_words_selected, AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        select(1);
        select(2);
        click(R.id.button_share);
        // Rows 1 and 2 are the two older words, and they are shared in the reverse of list order.
        assertShared("كتاب:বই\nقلم:কলম\n");

        click(R.id.button_delete);
        // Pressing the negative button leaves all three rows in place.
        dialog(R.string.message_delete_selected_words_confirm_studyplan, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, rows().size());
        click(R.id.button_delete);
        dialog(R.string.message_delete_selected_words_confirm_studyplan, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(row("شمس", "সূর্য")), rows());
        assertEquals(1, activity.getDatabaseAccessor().getStudyPlanWidthWord().size());
        // The activity's in-memory plan map must drop the deleted entry too, not only the table.
        assertFalse(activity.getCurrentStudyPlan().containsKey("2"));

        // check_box_all selects every remaining row before the delete.
        click(R.id.check_box_all);
        click(R.id.button_delete);
        dialog(R.string.message_delete_selected_words_confirm_studyplan, AlertDialog.BUTTON_POSITIVE);
        // An empty list flips the animator to child 0, the message view.
        assertEquals(0, ((ViewAnimator) view(R.id.list_and_message_view_flipper)).getDisplayedChild());
        assertEquals(activity.getString(R.string.message_no_data_in_studyplan), text(R.id.message_view));
        assertTrue(activity.getDatabaseAccessor().getStudyPlanWidthWord().isEmpty());
    }
}
