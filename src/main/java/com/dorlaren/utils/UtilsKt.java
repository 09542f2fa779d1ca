/*
 * General helpers for clamping numbers, converting dp with the system display density, writing
 * colors as hex text, and finding an app folder and a temporary image file on external storage.
 */
package com.dorlaren.utils;


import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import com.dorlaren.R;


import java.io.File;

public final class UtilsKt {
    private static final String TMP_FILE_NAME = "ImageFile";
    private static final String fileFormat = ".JPEG";

    /**
     * Compares through doubleValue and returns one of the arguments itself, so bound(0, 15, 10)
     * gives 10. If min is above max, max is checked first and wins for large values.
     */
    public static final <T extends Number> T bound(T min, T value, T max) {
        if (value.doubleValue() > max.doubleValue()) {
            return max;
        }
        return value.doubleValue() < min.doubleValue() ? min : value;
    }

    public static final int dip(int value) {
        Resources system = Resources.getSystem();
        // The cast truncates: 3 at density 1.5 gives 4.5, returned as 4.
        return (int) (value * system.getDisplayMetrics().density);
    }

    public static final <T extends Number & Comparable<? super T>> T ensureNumberWithinRange(T value, T start, T end) {
        // start is checked before end, so when start is above end, a value below start returns
        // start.
        return value.compareTo(start) < 0 ? start : value.compareTo(end) > 0 ? end : value;
    }

    public static final File getExternalFolder(Context context) {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (externalStorageState == null) {
                return null;
            }
            int hashCode = externalStorageState.hashCode();
            // The hash tests only narrow the choice. A folder is returned only when the state
            // equals "mounted", the toast shows only for "mounted_ro", and any other state returns
            // null.
            if (hashCode != 1242932856) {
                if (hashCode != 1299749220 || !externalStorageState.equals("mounted_ro")) {
                    return null;
                }
                Toast.makeText(context, "Can not write on external storage.", Toast.LENGTH_LONG).show();
                return null;
            } else if (!externalStorageState.equals("mounted")) {
                return null;
            } else {
                // The folder is named after the app name string; the result of mkdir is not
                // checked, so a folder that already exists is returned as it is.
                File file = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.ck_app_name));
                file.mkdir();
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final String getHexString(int color) {
        // The mask keeps the low 24 bits and drops alpha, and %06X pads to six uppercase digits,
        // so 0x80FF8000 gives "FF8000".
        return String.format("%06X", 16777215 & color);
    }

    public static final File getTempFilePath(Context context) {
        // getExternalFolder runs here and again below, so on read-only storage the toast shows
        // twice. When it returns null, the File is just "ImageFile.JPEG", relative to the working
        // directory.
        File file = new File(getExternalFolder(context), TMP_FILE_NAME + fileFormat);
        if (file.exists()) {
            file.delete();
        }
        return new File(getExternalFolder(context), TMP_FILE_NAME + fileFormat);
    }

    public static final <T, R> R useOrDefault(T value, R defaultValue, Function2<T, R, R> usage) {
        // A null value returns defaultValue without calling usage.
        return value == null ? defaultValue : usage.invoke(value, defaultValue);
    }
}
