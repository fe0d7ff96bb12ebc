/*
 * Tests that FileDialog returns a chosen path. Each run starts the dialog on a temporary folder
 * with a mode extra, clicks list rows or the select button, then checks the result code and the
 * RESULT_PATH extra. It also checks that back cancels.
 */
package com.zalnotor.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ar.bn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileDialogTest {
    /**
     * A fresh empty folder for each test, so the list holds only the entries the test creates.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void returnsTheChosenFolderOrFileOrCancels() throws Exception {
        File backups = folder.newFolder("backups");
        File words = folder.newFile("words.txt");

        // Folder mode lists folders only ("..", "backups"): open one, then select it
        FileDialog dialog = start(1);
        ListView list = dialog.getListView();
        // Two rows, ".." and "backups"; words.txt is left out in folder mode.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is "backups": the click opens it, and Select then returns that folder as the
        // result.
        list.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.fdButtonSelect).performClick();
        assertResult(dialog, Activity.RESULT_OK, backups.getAbsolutePath());

        // File mode lists files after folders; a tapped file is returned
        dialog = start(0);
        // In file mode the rows are "..", "backups", "words.txt", so position 2 is the file, and
        // tapping it finishes the dialog without Select.
        dialog.getListView().performItemClick(null, 2, 2);
        assertResult(dialog, Activity.RESULT_OK, words.getAbsolutePath());

        dialog = start(0);
        dialog.onBackPressed();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }

    /**
     * Starts the dialog at the temporary root with the given FILE_SELECTION_MODE; setup() runs it
     * through create, start and resume.
     */
    private FileDialog start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDialog.class);
        intent.putExtra("START_PATH", folder.getRoot().getAbsolutePath());
        intent.putExtra("FILE_SELECTION_MODE", mode);
        return Robolectric.buildActivity(FileDialog.class, intent).setup().get();
    }

    /**
     * Checks that the dialog is finishing and returns the expected code and RESULT_PATH extra.
     */
    private static void assertResult(FileDialog dialog, int code, String path) {
        assertTrue(dialog.isFinishing());
        assertEquals(code, shadowOf(dialog).getResultCode());
        assertEquals(path, shadowOf(dialog).getResultIntent().getStringExtra("RESULT_PATH"));
    }
}
