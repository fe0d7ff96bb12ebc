/*
 * Lists one folder at a time and lets the user walk up and down the tree until a path is chosen.
 * showDir rebuilds the rows and the parallel entries list together, so a tapped position maps
 * straight to its File. onListItemClick then either descends through showDir or ends through
 * finishWith. currentDir tracks the folder on screen, and the select button returns it in folder
 * mode.
 */
package com.zalnotor.browser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ar.bn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Browses the folders from the START_PATH extra. With FILE_SELECTION_MODE 1 the select button
 * returns the folder shown; with 0 files are listed too and a tapped file is returned. The path
 * comes back as RESULT_PATH with RESULT_OK; back returns RESULT_CANCELED.
 */
public class FileDialog extends ListActivity {
    private static final String ITEM_NAME = "name";
    private static final String ITEM_IMAGE = "image";

    /**
     * Files in the same order as the adapter rows, so one list position indexes both.
     */
    private final List<File> entries = new ArrayList<File>();
    private TextView pathView;
    private File currentDir;
    private boolean selectFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_dialog_main);
        pathView = (TextView) findViewById(R.id.path);
        selectFolder = getIntent().getIntExtra("FILE_SELECTION_MODE", 0) == 1;
        // The new-folder button is hidden in both modes.
        findViewById(R.id.fdButtonNew).setVisibility(View.GONE);
        if (selectFolder) {
            findViewById(R.id.fdButtonSelect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(currentDir);
                }
            });
        } else {
            findViewById(R.id.fdLinearLayoutSelect).setVisibility(View.GONE);
        }
        String startPath = getIntent().getStringExtra("START_PATH");
        // A missing START_PATH extra starts the browser at the root.
        showDir(new File(startPath == null ? "/" : startPath));
    }

    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        List<File> dirs = new ArrayList<File>();
        List<File> files = new ArrayList<File>();
        // listFiles gives null for an unreadable or missing folder, and the listing then holds
        // only the parent row, if there is one.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.add(child);
                } else if (!selectFolder) {
                    files.add(child);
                }
            }
        }
        Comparator<File> byName = new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Case-insensitive, so folders A, b and C sort as A, b, C rather than A, C, b.
                return a.getName().compareToIgnoreCase(b.getName());
            }
        };
        Collections.sort(dirs, byName);
        Collections.sort(files, byName);

        // Cleared before refilling so entries stays aligned with the new rows. E.g. in file mode
        // at /sdcard with folders b and A and file x.txt, entries become the parent, A, b, x.txt
        // under the rows '..', 'A', 'b', 'x.txt'.
        entries.clear();
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        // The root has no parent, so it gets no '..' row.
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            rows.add(row("..", android.R.drawable.ic_menu_revert));
        }
        for (File d : dirs) {
            entries.add(d);
            rows.add(row(d.getName(), android.R.drawable.ic_menu_more));
        }
        for (File f : files) {
            entries.add(f);
            rows.add(row(f.getName(), android.R.drawable.ic_menu_agenda));
        }
        setListAdapter(new SimpleAdapter(this, rows, R.layout.file_dialog_row,
                new String[]{ITEM_NAME, ITEM_IMAGE}, new int[]{R.id.fdrowtext, R.id.fdrowimage}));
    }

    private static Map<String, Object> row(String name, int image) {
        Map<String, Object> row = new HashMap<String, Object>();
        row.put(ITEM_NAME, name);
        row.put(ITEM_IMAGE, image);
        return row;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File entry = entries.get(position);
        // The '..' entry is a folder too, so tapping it moves up. In folder mode no files are
        // listed, so every tap navigates.
        if (entry.isDirectory()) {
            showDir(entry);
        } else {
            finishWith(entry);
        }
    }

    private void finishWith(File file) {
        Intent result = new Intent();
        result.putExtra("RESULT_PATH", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }
}
