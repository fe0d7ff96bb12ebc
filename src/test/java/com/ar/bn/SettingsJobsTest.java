/*
 * Drives the settings panel of DictionaryActivity as a user would and checks the stored
 * preferences and their visible effects. Before each test, the activity returned by
 * OthersJobsTest.openOthers has its settings button tapped. Taps go through OthersJobsTest.tap,
 * and spinners are set on its screen view. Settings that need a restart finish the activity and
 * start DictionaryActivity again. restarted() confirms this and builds the new instance from the
 * started intent, and the tests that need it go on with that instance. The default
 * SharedPreferences object is read directly to check what each control saved.
 */
package com.ar.bn;

import static com.ar.bn.OthersJobsTest.openOthers;
import static com.ar.bn.OthersJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The activity under test; a test may replace it with the restarted instance.
     */
    private DictionaryActivity activity;
    private SharedPreferences preferences;

    @Before
    public void openSettings() {
        // The default preferences are the same store the restarted activity reads, so this
        // reference stays valid across restarts.
        activity = openOthers();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        tap(R.id.button_settings);
    }

    private void tap(int id) {
        OthersJobsTest.tap(activity, id);
    }

    private void select(int spinner, int position) {
        ((Spinner) screen(activity).findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.tab_header)).getChildAt(tab).performClick();
    }

    /** Answers the dialog shown last; yes on the restart prompt restarts the app. */
    private void answer(int message, boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message first makes sure the intended prompt is the one being answered.
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage());
        dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DictionaryActivity restarted() {
        // A restart finishes this activity and starts DictionaryActivity. The new instance is set
        // up from that exact intent, so it reads the settings that were just saved.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    }

    @Test
    public void autoSuggestionKeyboardAndNotificationIcon() {
        // The first tap turns suggestions off, shown below by the empty adapter for a prefix. The
        // keyboard tap stores false.
        tap(R.id.check_box_auto_suggestion);
        tap(R.id.check_box_builtin_keyboard);
        assertFalse(preferences.getBoolean("KEY_BUILT_IN_KEYBOARD_ON_OFF", true));
        tab(0);
        AutoCompleteTextView input = activity.findViewById(R.id.input_text_view);
        input.setText("كت");
        assertEquals(0, input.getAdapter().getCount());
        // Returns to the settings area for the notification checks.
        tab(3);

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Each tap toggles the notification: one is posted, then removed, and the stored switch
        // ends up false.
        tap(R.id.check_box_show_on_notification_bar);
        assertEquals(1, shadowOf(notifications).size());
        tap(R.id.check_box_show_on_notification_bar);
        assertEquals(0, shadowOf(notifications).size());
        assertFalse(preferences.getBoolean("KEY_SHOW_ICON_ON_NOTIFICATION_BAR_ON_OFF", true));
    }

    @Test
    public void copyScannerStartsAndStopsItsService() {
        tap(R.id.check_box_copy_scanner);
        assertTrue(preferences.getBoolean("COPY_SCANNER_ON_OFF", false));
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(CopyScannerService.class.getName(), service.getComponent().getClassName());

        // The second tap stops the service only when ActivityManager reports it running, so it is
        // registered as running first.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = service.getComponent();
        shadowOf(activity.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        tap(R.id.check_box_copy_scanner);
        assertEquals(service.getComponent(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent());
        assertFalse(preferences.getBoolean("COPY_SCANNER_ON_OFF", true));
    }

    @Test
    public void fullScreenHoloStyleAndThemeTakeEffectAfterRestart() {
        tap(R.id.check_box_holo_style);
        // Declining the prompt keeps the current activity, and the setting waits for a later
        // restart.
        answer(R.string.message_theme_effect, false);
        assertFalse(activity.isFinishing());
        tap(R.id.check_box_fullscreen);
        // The fullscreen tap raises no prompt that is answered here. The theme spinner asks, and
        // yes restarts with the pending holo, fullscreen and theme settings all applied.
        select(R.id.spinner_theme, 1);
        answer(R.string.message_theme_effect, true);
        DictionaryActivity again = restarted();
        assertTrue((again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(R.drawable.tab_indicator_background,
                shadowOf(((ViewGroup) again.findViewById(R.id.tab_header)).getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(android.R.style.Theme_Holo_NoActionBar, (int) shadowOf(again).callGetThemeResId());
        // the dark themes' own text colours (values-night): light on the dark window
        assertEquals(0xFFDDDDDD, ((TextView) again.findViewById(R.id.top_view)).getCurrentTextColor());
    }

    @Test
    public void quizQuestionsAndHistorySize() {
        // Spinner position 2 stores 30 questions; the default of 20 shows whether anything was
        // saved.
        select(R.id.number_of_question_in_test, 2);
        assertEquals(30, preferences.getInt("KEY_NUMBER_OF_QUESTIONS_IN_TEST", 20));
        // Position 0 of the history spinner gives a limit of 50.
        select(R.id.spinner_max_number_of_entry_in_history, 0);
        assertEquals(50, activity.getMaximimNumberOfHistoryEntries());
    }

    private static byte[] png() {
        // An 8x8 bitmap compressed to PNG makes a small valid image for the gallery and camera
        // flows.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void backgroundFromTheListOrAnImageFromGalleryOrCamera() throws Exception {
        select(R.id.spinner_background, 3);
        // Spinner position 3 shows bg_3 behind the tab content.
        assertEquals(R.drawable.bg_3, shadowOf(activity.findViewById(R.id.tab_content).getBackground()).getCreatedFromResId());

        File picture = new File(activity.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png());
        }
        // A picked image is saved as background.png in the files directory. Each step deletes it
        // afterwards so the next step must write it again.
        File background = new File(activity.getFilesDir(), "background.png");
        tap(R.id.button_background_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The gallery button starts a chooser whose wrapped intent is GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // A result code of -1 is RESULT_OK. The file URI stands in for the picked image, and the
        // background type must become 1.
        shadowOf(activity).receiveResult(gallery, -1, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(1, preferences.getInt("KEY_BACKGROUND_TYPE", 0));
        assertTrue(background.delete());

        // the camera writes into the entry the screen made for it, and returns no data
        tap(R.id.button_background_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.start_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The stream is registered on the URI the screen put in EXTRA_OUTPUT, so reading that
        // entry yields the PNG bytes. A null result intent is the no-data case.
        shadowOf(activity.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png()));
        shadowOf(activity).receiveResult(camera, -1, null);
        assertTrue(background.delete());
        // some cameras return an Intent without data
        tap(R.id.button_background_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.start_camera).performClick();
        camera = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity.getContentResolver()).registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png()));
        // An empty result intent must also fall back to the EXTRA_OUTPUT entry.
        shadowOf(activity).receiveResult(camera, -1, new Intent());
        assertTrue(background.exists());
    }

    @Test
    public void appFontCenturyGothicOrDefaultAfterRestart() {
        // The app starts with its own font. Choosing position 1 restarts at once with no prompt,
        // and the new instance uses Typeface.DEFAULT.
        assertNotSame(Typeface.DEFAULT, activity.getFromTypeface());
        select(R.id.spinner_font, 1);
        assertSame(Typeface.DEFAULT, restarted().getFromTypeface());
    }

    @Test
    public void fontSizesReachTheWordScreenAtOnce() {
        // 20sp converted to pixels is the base size. One increment of the English factor gives 1.1
        // times that on the input field, and one decrement of the other factor gives 0.9 times
        // that on the output view.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        screen(activity).findViewById(R.id.english_font_size).findViewById(R.id.increment).performClick();
        screen(activity).findViewById(R.id.other_font_size).findViewById(R.id.decrement).performClick();
        assertEquals(1.1f, preferences.getFloat("KEY_FONT_FACTOR_ENGLISH", 1f), 0.001f);
        assertEquals(size * 1.1f, ((TextView) activity.findViewById(R.id.input_text_view)).getTextSize(), 0.01f);
        assertEquals(size * 0.9f, ((TextView) activity.findViewById(R.id.output_view)).getTextSize(), 0.01f);
    }

    @Test
    public void resetDatabaseAfterConfirmationAndRestoreDefaults() {
        // Declining the reset prompt keeps the one saved score. Accepting empties the table and
        // restarts.
        activity.getDatabaseAccessor().saveScore("Rahim", 80, 0, 1L);
        tap(R.id.button_reset_database);
        answer(R.string.message_reset_database, false);
        assertEquals(1, activity.getDatabaseAccessor().getScores().size());
        tap(R.id.button_reset_database);
        answer(R.string.message_reset_database, true);
        assertEquals(0, activity.getDatabaseAccessor().getScores().size());
        activity = restarted();

        // Sets a theme, then reopens settings in the restarted instance. Restore defaults must
        // remove the key and restart again.
        preferences.edit().putInt("KEY_THEME_ID", 1).commit();
        tab(3);
        tap(R.id.button_settings);
        tap(R.id.button_restore_default);
        assertFalse(preferences.contains("KEY_THEME_ID"));
        restarted();
    }
}
