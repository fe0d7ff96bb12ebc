/*
 * These Robolectric tests cover tab 3's screens: rating, share, mail, FAQ, about, the list of
 * other apps with its promotion dialog, backup and restore through FileDialog, and the storage
 * permission request on older SDKs. Each test opens tab 3 on a new activity with AsyncTasks run
 * inline. It taps views on that tab's shown screen and checks the intents the shadow activity
 * records. getNextStartedActivity removes each intent it returns, so the intent from every tap
 * must be read, in order, before checking the next one.
 */
package com.ar.bn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zalnotor.browser.FileDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class OthersJobsTest {

    private DictionaryActivity activity;

    @Before
    public void start() {
        activity = openOthers();
    }

    /** The app on tab 3; AsyncTasks run at once. */
    static DictionaryActivity openOthers() {
        // Uses the same inline executor as the other test classes, so tasks run during the tap
        // that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tab_header)).getChildAt(3).performClick();
        return activity;
    }

    static View screen(DictionaryActivity activity) {
        // Found by index, so it returns tab 3's current screen whichever tab is showing.
        return ((ViewAnimator) ((ViewGroup) activity.findViewById(R.id.tab_content)).getChildAt(3)).getCurrentView();
    }

    static void tap(DictionaryActivity activity, int id) {
        screen(activity).findViewById(id).performClick();
        // Idling lets dialogs, intents and posted work from the click take place before the test
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        tap(activity, id);
    }

    private Intent started() {
        // Returns the oldest started intent not yet read, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        // Share and mail go through a chooser; this checks that and returns the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the rating dialog and taps a star. */
    private Dialog rate(int stars) {
        tap(R.id.button_rate_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(stars - 1).performClick();
        return dialog;
    }

    @Test
    public void rateFiveStarsOnTheMarketFewerByMail() {
        Dialog dialog = rate(5);
        // English text is set at 0.8 of its size
        float title = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        assertEquals(title * 0.8f, ((TextView) dialog.findViewById(R.id.tvTitle)).getTextSize(), 0.01f);
        TextView button = dialog.findViewById(R.id.tvRate);
        assertEquals("Rate on Play Store", button.getText().toString());
        button.performClick();
        // Five stars send the user to the app's market details page.
        assertEquals("market://details?id=com.ar.bn", started().getDataString());

        dialog = rate(2);
        assertEquals("Bad", ((TextView) dialog.findViewById(R.id.tvRatingAction)).getText().toString());
        dialog.findViewById(R.id.tvRate).performClick();
        // Fewer stars turn the button into a mail action; with no app handling message/rfc822
        // sends, a toast says so.
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        // Registers a mail handler, so the next attempt opens a chooser instead of the toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);
        rate(1).findViewById(R.id.tvRate).performClick();
        // The feedback address must be the mail's first recipient.
        assertEquals("feedback@mail.example", chosen(started()).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        dialog = rate(3);
        dialog.findViewById(R.id.tvRatedPreviously).performClick();
        // Pressing rated-previously closes the dialog and stores false under the rating dialog
        // key.
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_WILL_SHOW_RATING_DIALOG", true));
    }

    @Test
    public void shareEmailFaqMarketCardAndAbout() {
        tap(R.id.button_share);
        // The shared text must end with the app's market details query.
        assertTrue(chosen(started()).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ar.bn"));
        tap(R.id.button_email_me);
        assertEquals("feedback@mail.example", chosen(started()).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(R.id.button_faq);
        // FAQ opens WebViewActivity on a page from the app's assets.
        assertEquals("file:///android_asset/faq.html", started().getStringExtra(WebViewActivity.URL));
        tap(R.id.muslim_bangla);
        assertEquals("market://details?id=com.melvolio.namajtime", started().getDataString());

        tap(R.id.button_about);
        // The about text is the second child of the screen's first child group.
        TextView about = (TextView) ((ViewGroup) ((ViewGroup) screen(activity)).getChildAt(0)).getChildAt(1);
        assertEquals(activity.getString(R.string.about_text), about.getText().toString());
        activity.onBackPressed();
        // Back returns from about to the menu, where the about button shows again.
        assertTrue(screen(activity).findViewById(R.id.button_about).isShown());
    }

    @Test
    public void moreAppsListsTheAppsAndOnceADayPromotesOneNotInstalled() {
        // Marks three of the listed apps installed, so the promotion has to choose another app.
        for (String name : new String[]{"com.melvolio.quran", "com.melvolio.bnalphabet", "com.melvolio.contact"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(installed);
        }
        // the promotion waits 10 s first: wake it
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // With the thread interrupted, a sleep inside the task throws InterruptedException at
            // once instead of waiting.
            Thread.currentThread().interrupt();
            task.run();
        });
        tap(R.id.button_more_apps);
        ListView list = screen(activity).findViewById(R.id.app_listview);
        // getView builds row 0 directly; clicking it opens that app's market page.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("market://details?id=com.melvolio.quran", started().getDataString());
        Dialog promo = ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.buttonDownload).performClick();
        // The promotion's download button opens its own market page.
        assertEquals("market://details?id=com.melvolio.namajtime", started().getDataString());

        activity.onBackPressed();
        tap(R.id.button_more_apps);
        // Opening the list again shows no new dialog, so the latest one is still the first
        // promotion.
        assertSame(promo, ShadowDialog.getLatestDialog());
    }

    /** Runs the picker the screen started: selects the folder (mode 1) or taps a row, then hands back its result. */
    private void pick(int mode, int row) {
        Intent request = started();
        assertEquals(FileDialog.class.getName(), request.getComponent().getClassName());
        // Backup asks the picker for a folder (mode 1); restore asks for a file (mode 0).
        assertEquals(mode, request.getIntExtra("FILE_SELECTION_MODE", -1));
        // Builds the real picker from the app's request, so it opens where the app told it to.
        FileDialog picker = Robolectric.buildActivity(FileDialog.class, request).setup().get();
        if (mode == 1) {
            picker.findViewById(R.id.fdButtonSelect).performClick();
        } else {
            // The row index is passed as both position and id.
            picker.getListView().performItemClick(null, row, row);
        }
        // Hands the picker's result back as if it had finished, then idles so the backup or
        // restore runs.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void backupToAChosenFolderThenRestoreAChosenFile() throws Exception {
        // One score and one plan entry give the round trip something to check.
        activity.getDatabaseAccessor().saveScore("Rahim", 80, 0, 1L);
        activity.getDatabaseAccessor().addToStudyPlan("1", "كتاب", 1L);
        tap(R.id.button_backup);
        pick(1, 0);
        // Scores are deleted so that restore has to bring them back.
        activity.getDatabaseAccessor().deleteScores();
        tap(R.id.button_restore);
        // the start folder holds only backup.txt, below ".."
        pick(0, 1);
        assertEquals(activity.getString(R.string.restored), alert());
        // Index 2 of a score row holds the name.
        assertEquals("Rahim", activity.getDatabaseAccessor().getScores().get(0)[2]);
        // the word screen's study-plan button reads this map
        assertTrue(activity.getCurrentStudyPlan().containsKey("1"));

        // Overwriting backup.txt with plain text that is not a backup makes restore reject it.
        try (FileWriter writer = new FileWriter(new File(Environment.getExternalStorageDirectory(), "backup.txt"))) {
            writer.write("no backup");
        }
        tap(R.id.button_restore);
        pick(0, 1);
        assertEquals(activity.getString(R.string.not_a_valid_file), alert());
        // The rejected file leaves the score restored earlier untouched.
        assertEquals(1, activity.getDatabaseAccessor().getScores().size());

        tap(R.id.button_backup);
        // A result path that does not exist makes the backup fail.
        shadowOf(activity).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("RESULT_PATH", "/missing"));
        assertEquals(activity.getString(R.string.backup_failed), alert());
    }

    /** The system's answer to the storage permission request. */
    private void answer(int result) {
        Intent request = started();
        // Robolectric records the permission request as a started intent; the reply carries the
        // names and results under the extras the framework reads.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        shadowOf(activity).receiveResult(request, 0, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void beforeAndroid13StorageIsAskedFirst() {
        int sdk = Build.VERSION.SDK_INT;
        // Fakes SDK level P so the code takes the path that asks for storage first; the finally
        // block restores the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            tap(R.id.button_backup);
            answer(PackageManager.PERMISSION_DENIED);
            // After a denial, no picker is started.
            assertNull(started());
            tap(R.id.button_restore);
            // The shadow application must also hold the grant, so the later backup tap finds it
            // and starts its picker without asking.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            answer(PackageManager.PERMISSION_GRANTED);
            assertEquals(0, started().getIntExtra("FILE_SELECTION_MODE", -1));
            tap(R.id.button_backup);
            assertEquals(1, started().getIntExtra("FILE_SELECTION_MODE", -1));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
