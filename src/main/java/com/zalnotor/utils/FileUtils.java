/*
 * Reports free space on the external storage root and builds File paths in a hidden folder there,
 * named after the last segment of the app's package name. Each space getter starts from StatFs on
 * ROOT and yields -1 when that fails. getFile creates the folder, along with a .nomedia marker,
 * whenever the folder is missing.
 */
package com.zalnotor.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class FileUtils {

    /**
     * 1024 * 1024 * 1024 is 1073741824, which still fits an int, so the int product is exact
     * before it widens to long.
     */
    public static final long SIZE_GB = 1024 * 1024 * 1024;
    public static final long SIZE_MB = 1024 * 1024;
    public static final long SIZE_KB = 1024;
    public static final File ROOT = Environment.getExternalStorageDirectory();

    public static long getExternalAvailableSpaceInBytes() {
        long availableSpace = -1L;
        try {
            StatFs stat = new StatFs(ROOT.getPath());
            // Both factors are cast before multiplying: 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000, past the int maximum.
            availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableSpace;
    }

    public static long getExternalAvailableSpaceInKB() {
        // On failure the -1 sentinel divides to 0 here and in the MB and GB getters, the same
        // result as a full disk.
        return getExternalAvailableSpaceInBytes() / SIZE_KB;
    }

    public static long getExternalAvailableSpaceInMB() {
        return getExternalAvailableSpaceInBytes() / SIZE_MB;
    }

    public static long getExternalAvailableSpaceInGB() {
        return getExternalAvailableSpaceInBytes() / SIZE_GB;
    }

    public static long getExternalStorageAvailableBlocks() {
        long availableBlocks = -1L;
        try {
            StatFs stat = new StatFs(ROOT.getPath());
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableBlocks;
    }

    public final static File getFile(Context context, String fileName) {
        return getFile(context, null, fileName);
    }

    public final static File getFile(Context context, String folderName, String fileName) {
        File file = null;
        try {
            String packageName = context.getPackageName();
            // Substring from the last dot keeps the dot, so com.example.ar gives ".ar", a hidden
            // folder. A package name with no dot makes substring(-1) throw, which the catch turns
            // into a null result.
            packageName = packageName.substring(packageName.lastIndexOf('.'));
            // folderName is appended directly, with no separator, so "data" with package suffix
            // ".ar" gives the folder ".ardata".
            File folder = new File(ROOT, folderName != null ? packageName + folderName + File.separator : packageName);
            if (!folder.exists()) {
                folder.mkdirs();
                // The .nomedia marker is created only when the folder was just made.
                File nomedia = new File(folder, ".nomedia");
                if (!nomedia.exists()) {
                    File parent = nomedia.getParentFile();
                    if (!parent.exists())
                        parent.mkdirs();
                    nomedia.createNewFile();
                }
            }
            // A null fileName still creates the folder but returns null.
            if (fileName != null)
                file = new File(folder, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
