/*
 * Builds the screen that links to rating, sharing, email, about, settings, FAQ, more-apps and an
 * app's market page, and runs backup and restore of the database through a file-picker activity.
 * Backup and restore both start with a storage permission request on the hosting
 * DictionaryActivity, and filePermissionRequestFor records which of the two asked so the
 * permission callback can resume the right one. The picker's result comes back through
 * onActivityResult, where the request code chooses between writing backup.txt into the chosen
 * folder and restoring from the chosen file. Restore runs in an AsyncTask that flips
 * mainViewAnimator to child 0 while it works and back to child 1 afterwards.
 */
package com.ar.bn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;

import com.zalnotor.browser.FileDialog;
import com.zalnotor.utils.LogUtils;
import com.zalnotor.utils.PermissionUtils;
import com.zalnotor.utils.Utils;
import com.custom.tab.AbstractTabRootManager;
import com.custom.tab.AbstractViewController;

import java.io.File;

public class OthersViewController extends AbstractViewController {

    /**
     * The two request codes only need to differ from each other, so onActivityResult can tell a
     * folder pick for backup from a file pick for restore.
     */
    private static final int REQUEST_BROWSE_FOLDER = 102120;
    private static final int REQUEST_BROWSE_FILE = 102121;
    /**
     * 1 means the last storage request came from the backup button, 2 from the restore button, and
     * 0 (initial) means neither, so a permission grant then starts no browse.
     */
    private int filePermissionRequestFor = 0;
    /**
     * Cached cast of getActivity() from the constructor; every listener and task here relies on
     * the host being a DictionaryActivity.
     */
    private DictionaryActivity dictionaryActivity;

    /**
     * Child 1 is the normal content and child 0 is shown only while a restore is running.
     */
    private ViewAnimator mainViewAnimator;

    public OthersViewController(final AbstractTabRootManager parent) {
        super(parent, R.layout.layout_tab_4_screen_1);
        // Everything runs in one try, so a failure at any step leaves the later listeners
        // unattached and is only printed.
        try {
            dictionaryActivity = ((DictionaryActivity) getActivity());
            // Tells the activity this tab's controller now exists.
            dictionaryActivity.setOtherTabInitialized(true);
            View view = getView();
            mainViewAnimator = (ViewAnimator) view.findViewById(R.id.main_view_flipper);
            // Starts on the normal content child, since no restore is running yet.
            mainViewAnimator.setDisplayedChild(1);
            Button faq = (Button) view.findViewById(R.id.button_faq);

            // The FAQ button is only shown when the activity reports an FAQ is available; its
            // click listener is attached either way.
            if (dictionaryActivity.isFAQAvailable()) {
                faq.setVisibility(View.VISIBLE);
            } else {
                faq.setVisibility(View.GONE);
            }

            view.findViewById(R.id.button_rate_us).setOnClickListener(v -> dictionaryActivity.showRatingOptions());
            view.findViewById(R.id.button_share).setOnClickListener(v -> dictionaryActivity.showSharingOption());
            view.findViewById(R.id.button_email_me).setOnClickListener(v -> sendEmail());
            view.findViewById(R.id.button_about).setOnClickListener(v -> showAbout());
            view.findViewById(R.id.button_settings).setOnClickListener(v -> settings());
            view.findViewById(R.id.button_more_apps).setOnClickListener(v -> showMoreApplication());
            view.findViewById(R.id.button_backup).setOnClickListener(v -> {
                // Set before the permission request so the callback knows to browse for a folder
                // if the grant arrives later.
                filePermissionRequestFor = 1;
                // When the permission call returns true the browse starts at once; otherwise the
                // browse can only begin from onRequestPermissionsResult.
                if (((DictionaryActivity) getActivity()).requestStoragePermission(OthersViewController.this)) {
                    browseFolderToBackup();
                }
            });
            view.findViewById(R.id.button_restore).setOnClickListener(v -> {
                // Same flow as backup, but value 2 makes a later grant open the file picker for
                // restore.
                filePermissionRequestFor = 2;
                if (((DictionaryActivity) getActivity()).requestStoragePermission(OthersViewController.this)) {
                    browseFileToRestore();
                }
            });

            faq.setOnClickListener(v -> dictionaryActivity.showFaq());

            CardView namaj = view.findViewById(R.id.muslim_bangla);
            namaj.setOnClickListener(view1 -> {
                try {
                    String pack = "com.melvolio.namajtime";
                    // Opens the fixed package's page through the market details URI; if no
                    // activity can handle it, startActivity throws and the toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack));
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Utils.showToast(getActivity(), "Failed to open play store", true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only RESULT_OK reaches backup or restore; cancellation and any other code are just
            // logged.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_BROWSE_FOLDER) {
                    // The picked folder path gets a fixed file name appended, so a folder X yields
                    // X/backup.txt and a repeat backup into X targets the same file.
                    File file = new File(data.getStringExtra("RESULT_PATH"), "backup.txt");
                    backupFile(file);
                } else if (requestCode == REQUEST_BROWSE_FILE) {
                    // For restore the returned path is used as-is, since the picker was opened for
                    // file selection.
                    File file = new File(data.getStringExtra("RESULT_PATH"));
                    restore(file);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("DREG", "Popup canceled by user.");
            } else {
                Log.i("DREG", "WARNING: Unknown resultCode");
            }
        } catch (Exception e) {
            // Any exception, such as a missing result intent, is caught and only printed.
            e.printStackTrace();
        }
    }

    /**
     * A backup failure is shown to the user.
     */
    private void backupFile(File file) {
        // The backup runs on the thread that delivers the activity result, unlike restore, which
        // runs in a background task.
        try {
            ((DictionaryActivity) getActivity()).getDatabaseAccessor().backupFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showAlertMessage(dictionaryActivity, null, getString(R.string.backup_failed));
        }
    }

    private void browseFolderToBackup() {
        // Opens the picker at the external storage root; the result arrives in onActivityResult
        // under REQUEST_BROWSE_FOLDER.
        try {
            Intent intent = new Intent(dictionaryActivity.getBaseContext(), FileDialog.class);
            intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getAbsolutePath());

            //can user select directories or not
            intent.putExtra("FILE_SELECTION_MODE", 1);

            startActivityForResult(intent, REQUEST_BROWSE_FOLDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void browseFileToRestore() {
        // Same picker as for backup, with mode 0, answered under REQUEST_BROWSE_FILE.
        try {
            Intent intent = new Intent(dictionaryActivity.getBaseContext(), FileDialog.class);
            intent.putExtra("START_PATH", Environment.getExternalStorageDirectory().getAbsolutePath());
            //can user select directories or not
            intent.putExtra("FILE_SELECTION_MODE", 0);
            startActivityForResult(intent, REQUEST_BROWSE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on each resume so a keyboard left open on another screen is hidden here.
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a send intent addressed to the app's email resource with the app name as subject, and
     * wraps it in a chooser so the user picks the mail app.
     */
    private void sendEmail() {
        String mailId = getActivity().getResources().getString(R.string.email_address_2);
        Intent sendEmail = new Intent(Intent.ACTION_SEND);
        sendEmail.setType("text/html");
        sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
        sendEmail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        getActivity().startActivity(Intent.createChooser(sendEmail, "Send mail..."));
    }

    private void showAbout() {
        try {
            // About, settings and more-apps each push a new controller onto this tab's stack; a
            // failure is printed and the current screen stays.
            pushViewController(new AboutViewController(getTabRootManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMoreApplication() {
        try {
            pushViewController(new MoreApplicationController(getTabRootManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void settings() {
        try {
            pushViewController(new SettingsViewController(getTabRootManager()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restore(final File file) {
        new AsyncTask<String, String, String>() {
            // Set on the background thread and read in onPostExecute to choose between the failure
            // and success message.
            private boolean exception;

            @Override
            protected void onPreExecute() {
                try {
                    // Shows child 0 before the background work starts, hiding the normal content
                    // during the restore.
                    mainViewAnimator.setDisplayedChild(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // Any exception from the restore marks it as failed; the user then sees the
                    // not-a-valid-file message whatever the cause.
                    dictionaryActivity.getDatabaseAccessor().restoreFile(dictionaryActivity, file);
                    exception = false;
                } catch (Exception e) {
                    exception = true;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The normal content returns in both outcomes, before the message is shown.
                    mainViewAnimator.setDisplayedChild(1);
                    if (exception) {
                        Utils.showAlertMessage(dictionaryActivity, null, getString(R.string.not_a_valid_file));
                    } else {
                        Utils.showAlertMessage(dictionaryActivity, null, getString(R.string.restored));
                        // The update key is broadcast through the tab root manager only after a
                        // successful restore, with no additional value.
                        getTabRootManager().sendBroadcastMessage("KEY_CURRENT_STUDY_PLAN_DATA_UPDATE_TIME", null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void broadcastMessageReceived(String message, String additionalValue) {
        try {
            // Only KEY_SHOW_SETTINGS is acted on; other messages are ignored.
            if ("KEY_SHOW_SETTINGS".equals(message)) {
                // Guards against stacking a second settings screen when the activity says one is
                // already showing.
                if (!dictionaryActivity.isShowingSettings()) {
                    pushViewController(new SettingsViewController(getTabRootManager()));
                    // Switches the activity to tab index 3 after pushing, so the pushed settings
                    // screen becomes visible if another tab was current.
                    if (dictionaryActivity.getCurrentTab() != 3) {
                        dictionaryActivity.setCurrentTab(3);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.log(dictionaryActivity, ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only STORAGE_PERMISSION is handled here. Other codes reach the superclass only.
        if (requestCode == PermissionUtils.STORAGE_PERMISSION) {
            // An empty result array, as on a cancelled request, or a denial starts nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (filePermissionRequestFor == 1) {
                    browseFolderToBackup();
                } else if (filePermissionRequestFor == 2) {
                    browseFileToRestore();
                }
            }
        }
    }
}
