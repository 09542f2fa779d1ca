/*
 * Writes log records to a text file under the public Documents folder. init must run first: it
 * builds the folder and file name from the settings map and opens the output, through MediaStore
 * on Android 10 and later or through an appending FileOutputStream on older releases. print
 * formats each record by its type and passes the bytes to logToFile, which writes to the stream
 * matching the running release, and destroy closes the streams. Errors are logged with their stack
 * trace instead of being thrown.
 */
package com.lorvevel.liblogger.printer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.lorvevel.liblogger.LogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class FilePrinter implements IPrinter
{
    /**
     * Used only before Android 10; outputStream takes its place on later releases.
     */
    FileOutputStream mFos;
    File mFile;
    String mFolderPath;
    String mFileName;
    /**
     * True when the file name was generated rather than given, which makes print write every
     * record whatever its target printer name.
     */
    boolean mIsDefaultLog;
    final static String TAG = "FilePrinter";

    /**
     * Needed only for the ContentResolver that init uses on Android 10 and later.
     */
    private Context mCtx;
    private OutputStream outputStream;

    public FilePrinter(Context ctx) { mCtx = ctx; }

    public final void logToFile(byte[] data){
        try {
            // If init failed or never ran, the chosen stream is null, and the resulting exception
            // is caught and logged like any write error.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                outputStream.write(data);
            else
                mFos.write(data);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e("Acme-Exception", sw.toString());
        }
    }

    @Override
    public final void destroy() {
        // Each check skips the stream left null for the other release.
        try {
            if(mFos != null)
                mFos.close();
            if(outputStream != null)
                outputStream.close();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e("Acme-Exception", sw.toString());
        }
    }

    /**
     * Returns null until init succeeds, because mFileName is set only after the output is opened.
     */
    @Override
    public final String getPrinterName() { return mFileName; }

    @Override
    public final boolean init(HashMap<String, String> logSettings) {
        // The suffix is an underscore, an eight-digit date, an underscore and a six-digit time, so
        // generated names differ only for inits at least a second apart.
        SimpleDateFormat simpleDate = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US);
        String timestamp =simpleDate.format(Calendar.getInstance().getTime());

        // A path set by the two-argument init is kept. Because this is a field, a later init
        // builds on whatever path the previous one left.
        if (mFolderPath == null) {
            // From Android 10 on, the path is relative and the file goes through MediaStore
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                mFolderPath = Environment.DIRECTORY_DOCUMENTS + File.separator + "Acme" + File.separator + "Log" + File.separator;
            } else{
                mFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "Acme" + File.separator + "Log" + File.separator;
            }
        }


        // folder_name is appended with no separator, so it relies on the path already ending in
        // one, as both defaults do. A folder_name of "device" gives a path ending in Log/device.
        if (logSettings.get("folder_name") != null) {
            mFolderPath += logSettings.get("folder_name");
        }

        String fileName = "";
        // An explicit file_name is used exactly as given, with no timestamp or extension, and
        // turns off default-log mode. device_name or the fixed prefix gets the timestamp and .txt
        // added.
        if (logSettings.get("file_name") != null) {
            mIsDefaultLog = false;
            fileName = logSettings.get("file_name");
        } else if (logSettings.get("device_name") != null) {
            mIsDefaultLog = true;
            fileName = logSettings.get("device_name") + timestamp + ".txt";
        } else {
            mIsDefaultLog = true;
            fileName = "AcmeLog" + timestamp + ".txt";
        }

        try {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ContentResolver resolver = mCtx.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, mFolderPath);

                // The entry is registered with the name and relative path set above, and its URI
                // opens the stream that logToFile uses on these releases.
                Uri url = resolver.insert(android.provider.MediaStore.Files.getContentUri("external"), values);
                outputStream = resolver.openOutputStream(url);
            }else{
                File folder = new File(mFolderPath);
                if(!folder.exists()){
                    folder.mkdirs();
                }

                mFile = new File(mFolderPath, fileName);

                if(!mFile.exists()) {
                    mFile.createNewFile();
                }

                // The true flag opens in append mode, so an existing file of the same name keeps
                // its contents.
                mFos = new FileOutputStream(mFile, true);
            }

            // Set only after the stream opens, so a failed init leaves no name for print to match
            // against.
            mFileName = fileName;
            return true;
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e("Acme-Exception", sw.toString());
            return false;
        }
    }

    @Override
    public final boolean init(String logPath, HashMap<String, String> logSettings) {
        mFolderPath = logPath;
        return init(logSettings);
    }

    public final void logToFile(String text){
        try {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                outputStream.write((text).getBytes());
            else
                mFos.write((text).getBytes());
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Log.e("Acme-Exception", sw.toString());
        }

    }

    @Override
    public final void print(LogInfo li) {
        // Compares names by content, so only records aimed at this file are written when
        // default-log mode is off.
        if(mIsDefaultLog || TextUtils.equals(li.getTargetPrinterName(), mFileName)) {
            String output = "";
            // TEXT writes a timestamp, "--" and tag:text. BINARY writes the raw bytes with no
            // newline. STRUCTED_LOG writes comma-separated "key = value" fields. Other types are
            // skipped.
            switch (li.getLogType())
            {
                case TEXT:
                {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd_HH:mm:ss.SSS",
                            Locale.US);
                    String timestamp = "";
                    timestamp =simpleDate.format(li.getTimeStamp());

                    output = timestamp + "--";
                    output += li.getTag() + ":" + li.getText() + "\n";

                    logToFile(output);
                    break;
                }
                case BINARY:
                {
                    logToFile(li.getRaw());
                    break;
                }
                case STRUCTED_LOG:
                {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS",
                            Locale.US);
                    String timestamp = "";
                    timestamp =simpleDate.format(li.getTimeStamp());

                    String text = "time = " + timestamp + ", "
                            + "level = " + li.getLogLevelText();
                    // With an empty tag the tag field is left out, giving "time = ..., level =
                    // ..., text".
                    if (li.getTag().length() > 0) {
                        text += ", " + "tag = " + li.getTag();
                    }
                    text += ", " + li.getText() + "\n";
                    logToFile(text);
                    break;
                }
                default:
                {
                    break;
                }
            }

        }
    }
}
