/*
 * Builds a multipart feedback report and POSTs it to a fixed endpoint. The caller fills the public
 * fields and calls Submit. Submit calls GetEntity, which adds text parts for the category code,
 * service code, app version, title, description, extra data, user id, server address, OS and CPU
 * details and total memory. GetEntity then calls AddFiles and AddLogs, which can attach up to two
 * zip archives written to the app cache directory. The log text comes from GetLogs, which keeps
 * only error-level logcat lines containing a process id gathered by GetProcessIds, and Submit
 * sends the request through HttpUtility using a builder from OAuthRequest.
 */
package com.tallavik.android.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tallavik.android.core.cop.OAuthRequest;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Feedback {
    public enum Category {
        GENERAL,
        FEATURE_REQUEST,
        BUG_REPORT;

        /**
         * Maps a category to its numeric form value: GENERAL 1, FEATURE_REQUEST 2, BUG_REPORT 3;
         * the default branch also yields 1, and a null argument throws NullPointerException from
         * the switch.
         */
        public static int GetValue(Category category) {
            switch (category) {

                case GENERAL:
                    return 1;

                case FEATURE_REQUEST:
                    return 2;

                case BUG_REPORT:
                    return 3;

                default:
                    return 1;
            }
        }
    }

    ;

    /**
     * Placeholder sent for any text field left empty, and the fixed value of the hardware fields
     * that are never measured.
     */
    private static final String STR_EMPTY_FIELD = "--notdefined";
    private static final int BUFFSIZE = 4096;

    public String Title = STR_EMPTY_FIELD;
    public String Description = STR_EMPTY_FIELD;
    /**
     * Null or empty means AddFiles adds no attachment part.
     */
    public List<File> SupplementalFiles;
    public String SupplementalData = STR_EMPTY_FIELD;
    public Category FeedbackCategory = Category.GENERAL;
    /**
     * When false, AddLogs does not read logcat and adds no log part.
     */
    public boolean IncludeLogs = true;

    public Feedback() {
    }

    /**
     * Called only by Submit; it also writes the placeholder back into empty fields, so the object
     * keeps those values after a submit.
     */
    private MultipartBody GetEntity() throws UnsupportedEncodingException {
        // TextUtils.isEmpty is true for both null and "", so either one becomes the placeholder.
        if (TextUtils.isEmpty(Title)) Title = STR_EMPTY_FIELD;
        if (TextUtils.isEmpty(Description)) Description = STR_EMPTY_FIELD;
        if (TextUtils.isEmpty(SupplementalData)) SupplementalData = STR_EMPTY_FIELD;

        String versionName = STR_EMPTY_FIELD;
        // If the package lookup throws, the version part carries the placeholder.
        try {
            Context context = SynapseSDK.AppContext;
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("Feedback", "Unable to retrieve version information", e);
        }


        String serverIp = null;
        String razerId = "0";
        // Any exception here, such as there being no current user, is swallowed. If the first call
        // throws, both defaults remain; if only GetId throws, the server address already read is
        // kept and the id stays "0".
        try {
            serverIp = Authentication.getInstance().GetCurrentUser().GetServerIp();
           razerId = Authentication.getInstance().GetCurrentUser().GetId();
        } catch (Exception exc) {
        }
        // Covers both a throw above and a null returned by GetServerIp.
        if (serverIp == null)
            serverIp = "0.0.0.0";

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("category", String.valueOf(Category.GetValue(FeedbackCategory)));
        // Zero-pads the service code to at least four digits with an English locale, so 7 becomes
        // "0007" and 12345 stays "12345".
        formBuilder.addFormDataPart("product", String.format(Locale.ENGLISH, "%04d", SynapseSDK.GetInstance().GetServiceCode()));
        formBuilder.addFormDataPart("version", versionName);
        formBuilder.addFormDataPart("title", Title);
        formBuilder.addFormDataPart("description", Description);
        formBuilder.addFormDataPart("extra_data", SupplementalData);
        Authentication.getInstance().cachedRazerId();
        formBuilder.addFormDataPart("razer_id", razerId);
        formBuilder.addFormDataPart("server_ip", serverIp);
        // The language part is fixed, while the device locale goes in os_language.
        formBuilder.addFormDataPart("language", "en");
        formBuilder.addFormDataPart("os", SystemInfo.GetOsName());
        formBuilder.addFormDataPart("os_version", SystemInfo.GetOsVersion());
        formBuilder.addFormDataPart("os_language", SystemInfo.GetLocale());
        formBuilder.addFormDataPart("cpu_type", SystemInfo.GetArchitecture());
        formBuilder.addFormDataPart("cpu_speed", STR_EMPTY_FIELD);
        formBuilder.addFormDataPart("gpu_type", STR_EMPTY_FIELD);
        formBuilder.addFormDataPart("gpu_speed", STR_EMPTY_FIELD);
        formBuilder.addFormDataPart("memory_type", STR_EMPTY_FIELD);
        formBuilder.addFormDataPart("memory_speed", STR_EMPTY_FIELD);
        formBuilder.addFormDataPart("system", "1");
        formBuilder.addFormDataPart("device", "0");

        // totalMem is the device's total RAM in bytes, sent as a decimal string.
        ActivityManager activityManager = (ActivityManager) SynapseSDK.AppContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        formBuilder.addFormDataPart("memory_size", String.valueOf(mi.totalMem));

        // Files are added before logs, so when both exist the dxdiag part comes before zip_log in
        // the body.
        AddFiles(formBuilder);
        AddLogs(formBuilder);

        return formBuilder.build();
    }

    /**
     * Packs every supplemental file into one temporary zip and attaches it as the dxdiag part with
     * no media type. The temp file stays in the cache directory because the request body reads it
     * only when the request is sent.
     */
    private void AddFiles(MultipartBody.Builder formBuilder) {
        if (SupplementalFiles == null || SupplementalFiles.size() == 0) {
            return;
        }

        byte[] data;
        ZipOutputStream zipos = null;
        FileOutputStream fos = null;
        File zipfile = null;

        try {

            zipfile = File.createTempFile("Supp", ".zip", SynapseSDK.AppContext.getCacheDir());
            fos = new FileOutputStream(zipfile);
            zipos = new ZipOutputStream(fos);

            data = new byte[BUFFSIZE];

            for (File file : SupplementalFiles) {
                // The stream is opened outside the inner try, so a missing or unreadable file
                // throws to the outer catch and abandons the whole attachment, not just that file.
                FileInputStream fi = new FileInputStream(file);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFSIZE);
                try {
                    // Entries use only the file's base name, so a second file with the same name
                    // makes putNextEntry throw a ZipException; the inner catch logs it and that
                    // file is skipped.
                    ZipEntry entry = new ZipEntry(file.getName());
                    zipos.putNextEntry(entry);
                    int count;

                    // Copies in 4096-byte chunks and writes only the count read, so a 10,000-byte
                    // file goes out as 4096, 4096 and 1808.
                    while ((count = origin.read(data, 0, BUFFSIZE)) != -1) {
                        zipos.write(data, 0, count);
                    }
                    zipos.closeEntry();
                } catch (Exception e) {
                    Logger.e("Feedback", "Failed to add " + file.getName() +" to supplemental files.", e);
                } finally {
                    // Closing the buffered stream also closes the FileInputStream under it.
                    origin.close();
                }
            }



            // Closing writes the zip's central directory and closes the file stream; it must come
            // before the part is created, or the archive on disk would be incomplete.
            zipos.close();
            String filename = zipfile.getName();
            formBuilder.addPart(MultipartBody.Part.createFormData("dxdiag", filename, RequestBody.create(null, zipfile)));

        } catch (IOException e) {
            // On this path no part is added and only the file stream is closed.
            Logger.e("Feedback", "Failed to add logs to feedback report", e);

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e1) {
                Logger.e("Feedback", "Parse failed", e1);
            }
        }



    }

    /**
     * Writes the text from GetLogs as a single entry in a temporary zip and attaches it as the
     * zip_log part; a null result from GetLogs adds nothing.
     */
    private void AddLogs(MultipartBody.Builder formBuilder) {
        if (!IncludeLogs)
            return;

        byte[] data;
        ZipOutputStream zipos = null;
        FileOutputStream fos = null;
        File zipfile = null;

        try {
            String logs = GetLogs();

            if (logs != null) {
                zipfile = File.createTempFile("logs", ".zip", SynapseSDK.AppContext.getCacheDir());
                fos = new FileOutputStream(zipfile);
                zipos = new ZipOutputStream(fos);

                ZipEntry entry = new ZipEntry("Android_razer.log");
                zipos.putNextEntry(entry);

                // getBytes uses the platform default charset, which is UTF-8 on Android.
                data = logs.getBytes();

                zipos.write(data);

                zipos.closeEntry();
                zipos.close();

                String filename = zipfile.getName();
                // an unparsable media type leaves the part without a content type
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.parse("application/zip");
                } catch (IllegalArgumentException e) {
                }
                formBuilder.addPart(MultipartBody.Part.createFormData("zip_log", filename, RequestBody.create(mediaType, zipfile)));

            }
        } catch (IOException e) {
            Logger.e("Feedback", "Failed to add logs to feedback report", e);

            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e1) {
                Logger.e("Feedback", "Parse failed", e1);
            }
        }
    }

    /**
     * Dumps logcat once, since -d returns after printing the current buffer, filtered to error
     * priority and above in threadtime format. It keeps the lines whose text contains any
     * collected process id, after two header lines for manufacturer and model, and returns null if
     * starting the process or reading fails.
     */
    public static String GetLogs() {
        StringBuilder builder = null;
        try {

            List<String> processIds = GetProcessIds();

            Process process = Runtime.getRuntime().exec("logcat -d  *:E -v threadtime");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            builder = new StringBuilder();
            builder.append("Manufacturer:" + Build.MANUFACTURER);
            builder.append('\n');
            builder.append("Model:" + Build.MODEL);
            builder.append('\n');
            String line;
            while ((line = bufferedReader.readLine()) != null) {

                // Matching is by substring and runs once per id, so a line is appended once for
                // each id it contains; an empty id list leaves only the header lines.
                for (String id : processIds) {
                    if (line.contains(id)) {
                        builder.append(line);
                        builder.append('\n');
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("Feedback", "Error reading logs", e);
            return null;
        }
        return builder.toString();
    }

    /**
     * Scans a logcat dump in process format for session-start marker lines, takes the first run of
     * digits on each as an id, then appends this process's own pid; duplicates are kept. If exec
     * throws, the list comes back empty, without even the own pid.
     */
    private static List<String> GetProcessIds() {

        List<String> processIds = new ArrayList<String>();
        try {
            Process process = Runtime.getRuntime().exec("logcat -d -v process");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            String line;
            // find() takes only the first run of digits, so on a marker line whose first digits
            // are 812, "812" is added.
            Pattern pattern = Pattern.compile("[0-9]+");
            while ((line = bufferedReader.readLine()) != null) {

                if (line.contains("*** Session Start ***")) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find()) {
                        processIds.add(matcher.toMatchResult().group());
                    }
                }
            }

            processIds.add(String.valueOf(android.os.Process.myPid()));
        } catch (Exception e) {
            Logger.e("Feedback", "Error reading logs", e);
        }
        return processIds;
    }

    /**
     * Returns 1 once the request completes and its body is read, whatever the HTTP status, because
     * getStringResponse turns error statuses into a text result rather than throwing. An
     * IOException, including a timeout, reaches the caller; any other exception is logged and 0 is
     * returned.
     */
    public long Submit() throws IOException {
        try {
            MultipartBody content = GetEntity();

            Log.e("feedback", "urlhttps://feedback.service.example/report/submit");
            Log.e("feedback", "payload:" + content.toString());

            Request.Builder requestBuilder = OAuthRequest.createRequestBuilder();
            requestBuilder.url("https://feedback.service.example/report/submit");
            requestBuilder.method("POST", content);


            Request httpRequest = requestBuilder.build();

            HttpUtility.getInstance().getStringResponse(httpRequest);
            return 1;
        } catch (IOException e) {
            // This clause must stay ahead of catch (Exception), which would otherwise swallow
            // network failures.
            throw e;
        } catch (Exception e) {
            Logger.e("feedback", "ExecuteRequest failed", e);
        }
        return 0;
    }


}
