/*
 * Base for device firmware update adapters: concrete classes supply the transfer, flash, URL and
 * version hooks, while this class holds the shared download, zip extraction and release-notes
 * handling. Downloads go through two static OkHttp clients built once in the static block, both
 * sending a zero max-age cache directive, and a system property can redirect each URL to another
 * cloud host. Archives are unpacked with every entry checked to stay inside the destination.
 * Release notes come from a JSON file in the cache directory, a separate copy is kept in shared
 * preferences, and outcomes go to one UpdateListener.
 */
package com.daltanor.audiocompanion.adapters.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.di.NetworkModule;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient;
import okhttp3.CacheControl;
import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Request;
import okhttp3.Response;

public abstract class IFirmwareUpdateAdapter {

    private static final String KEY_NEW_RELEASE_NOTES = "keyNewFwReleaseNotes";
    /**
     * Static and volatile, so one flag is shared by every adapter instance and a write on one
     * thread is seen by others.
     */
    public static volatile boolean isBusy=false;
    protected static CacheControl cacheControl;
    protected static OkHttpClient okHttpClientshortTimeout;
    protected static OkHttpClient okHttpClient;
    protected String assetPath;
    protected UpdateListener listener;
    /**
     * Empty means not loaded yet; getReleaseNotes reloads whenever it is empty.
     */
    protected String cachedReleaseNotes ="";

    static{
        CacheControl.Builder cb = new CacheControl.Builder();
        // A max age of zero makes any cached response stale at once, so each request is checked
        // with the server rather than served from cache.
        cb.maxAge(0, TimeUnit.SECONDS);
        cacheControl = cb.build();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Short client: 1.8 s to connect and 5 s per read.
        builder.connectTimeout(1800, TimeUnit.MILLISECONDS );
        builder.readTimeout(5000, TimeUnit.MILLISECONDS );
        okHttpClientshortTimeout = builder.build();

        builder = new OkHttpClient.Builder();
        // Default client allows 23 s to connect, with the same 5 s read timeout.
        builder.connectTimeout(23000, TimeUnit.MILLISECONDS );
        builder.readTimeout(5000, TimeUnit.MILLISECONDS );
        okHttpClient = builder.build();
    }

    /***
     * Extracts a zip archive held in memory
     *
     * @param bytes byte array of the zip archive
     * @param destinationDirectory the destination where the zip file is extracted
     * @throws IOException
     */
    public static void unzip(byte[] bytes, File destinationDirectory)
            throws IOException {
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new ByteArrayInputStream(bytes)));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];

            while ((entry = in.getNextEntry()) != null) {
                // resolveEntry rejects any name that would land outside destinationDirectory
                // before anything is written.
                File file = resolveEntry(destinationDirectory, entry.getName());

                File dir = entry.isDirectory() ? file : file.getParentFile();

                // A directory entry creates itself, and a file entry creates its parent, so
                // archives that omit directory entries still unpack.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (entry.isDirectory())
                {
                    continue;
                }

                FileOutputStream out = new FileOutputStream(file);
                try {
                    int count;
                    // read returns -1 at the end of the current entry, not of the archive, so each
                    // file gets only its own bytes.
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // The inner finally closes each output file even when reading fails; the outer
                    // one closes the archive.
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static File resolveEntry(File destinationDirectory, String name) throws IOException {
        File file = new File(destinationDirectory, name);
        // Canonical paths resolve ".." and symbolic links, so an entry "../x" under /cache/fw
        // resolves to /cache/x and fails the check.
        String base = destinationDirectory.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as /cache/fw2 from passing as inside
        // /cache/fw; an entry that resolves to the base itself is allowed.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry outside destination directory: " + name);
        }
        return file;
    }

    /** Writes the stream to the file, creating its folder and replacing what was there. */
    protected static void copyToFile(File file, InputStream in) throws IOException {
        // The mkdirs result is not checked, so if the folder cannot be made, Files.copy throws
        // instead; the input stream stays open for the caller to close.
        file.getAbsoluteFile().getParentFile().mkdirs();
        java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    public static void unzip(File downloadedFile, File destinationDirectory) throws IOException {
        // Same steps as the in-memory unzip, but the archive is read straight from the downloaded
        // file, which stays on disk afterwards.
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(downloadedFile)));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];

            while ((entry = in.getNextEntry()) != null) {
                File file = resolveEntry(destinationDirectory, entry.getName());

                File dir = entry.isDirectory() ? file : file.getParentFile();

                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (entry.isDirectory())
                {
                    continue;
                }

                FileOutputStream out = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    public abstract boolean startTransfer(Context context, RazerBleAdapter adapter, List<AudioDevice> devices);

    public boolean isFinishedUpload(Context context, RazerBleAdapter adapter, List<AudioDevice> devices){
        // The default answer is true whatever is passed in.
        return true;
    }

    public abstract boolean hasInterruptedTransfer(Context context, RazerBleAdapter adapter, List<AudioDevice> devices);

    public abstract void startFlash(Context context, RazerBleAdapter adapter, List<AudioDevice> devices, boolean isV2);

    public abstract void loadToMemory(Context context, String version) throws Exception;

    public abstract boolean isBlocking();

    public abstract  String getProdUrl(Context context);

    public abstract String getStagingUrl(Context context);

    public abstract void assetsToCache(Context context);

    public abstract String getLoadedVersion(Context context);

    /**
     * Does nothing by default; subclasses may override it.
     * @param context
     * @throws Exception
     */
    public void checkForFirmwareUpdateFromWeb(Context context) throws Exception {}

    public void loadReleaseNotesCache(Context context){
        try{
            File dir = new File(context.getCacheDir(), assetPath);

            // listFiles returns null when the folder is missing, and the resulting exception lands
            // in the outer catch, leaving the cache as it was.
            for (File child : dir.listFiles()) {
                // Any file whose name contains ".json", in any letter case, is read; when there
                // are several, the last one listed wins.
                if(child.getName().toLowerCase().contains(".json")) {
                    try (InputStream stream = new FileInputStream(child)) {
                        // Reads the whole file as UTF-8 text through the Kotlin standard library.
                        cachedReleaseNotes = kotlin.io.TextStreamsKt.readText(new java.io.InputStreamReader(stream,
                                Charset.forName("UTF-8")));

                        System.out.println("");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read failure clears the cache, so the next getReleaseNotes call tries
                        // loading again.
                        cachedReleaseNotes = "";
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getReleaseNotes(Context context){
        try{
            // Loads on first use, or again after a failed read.
            if(TextUtils.isEmpty(cachedReleaseNotes)) {
                loadReleaseNotesCache(context);
            }
            // If the cache is still empty, the parser throws, the catch prints the error, and ""
            // is returned.
            JSONObject jsonObj = new JSONObject(cachedReleaseNotes);
            if(jsonObj.has("changes")) {
                String changes = jsonObj.getString("changes");
                if (!TextUtils.isEmpty(changes) && !changes.toLowerCase().contains("Release Notes Here")) {
                    // Only a non-empty "changes" string is returned; every other case falls
                    // through to "".
                    return changes;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public byte[] getRequest(String url) throws IOException {
        Request.Builder rd = new Request.Builder();
        rd.cacheControl(cacheControl);
        // cloudUrl may swap the host before the request is built.
        rd.url(cloudUrl(url));
        Request rq = rd.build();

        Response response = okHttpClient.newCall(rq).execute();
        // A non-2xx status closes the response and throws, with the code in the message.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        // Reads the whole body into memory; bytes() also closes the response.
        byte[] result= response.body().bytes();
        return result;
    }

    /** The cloud.base.url setting, when set, points the request at the machine that serves the cloud. */
    private static String cloudUrl(String url) {
        String base = System.getProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY);
        // With the property set, the scheme and the host up to the first slash after it are
        // removed and the rest is appended to base, so a path fw/a.zip follows base directly and
        // base needs its own trailing slash; a URL with no slash after the host is appended whole.
        return base == null ? url : base + url.replaceFirst("^https?://[^/]+/", "");
    }

    public byte[] getRequestShortTimeout(String url) throws IOException {
        Request.Builder rd = new Request.Builder();
        rd.cacheControl(cacheControl);
        rd.url(cloudUrl(url));
        Request rq = rd.build();

        // Same request as getRequest but on the short-timeout client, so an unreachable host fails
        // after about 1.8 s.
        byte[] result = okHttpClientshortTimeout.newCall(rq).execute().body().bytes();
        return result;
    }

    public String getNewFwReleaseNotes(Context context) {

        // Preferences file named after the package with "prefs" appended, private to the app.
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "prefs"
                , Context.MODE_PRIVATE);

        // Null until setNewFwReleaseNotes has stored a value.
        return pref.getString(KEY_NEW_RELEASE_NOTES, null);
    }

    public void setNewFwReleaseNotes(Context context, String val) {

        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "prefs"
                , Context.MODE_PRIVATE);

        // apply writes to disk in the background, and the new value can be read at once through
        // the same preferences.
        pref.edit().putString(KEY_NEW_RELEASE_NOTES, val).apply();
    }

    public void setListener(UpdateListener cb){
        // Only one listener is held; each call replaces the previous one, and null clears it.
        listener=cb;
    }

    public String[] getMultiFirmwareVersions(Context context)
    {
        // Returns null unless overridden.
        return null;
    }

    public void dispose() {

    }

    /**
     * Callbacks raised to the UpdateListener during an update; onReconRequest returns a boolean to
     * the caller.
     */
    public interface UpdateListener{
        void onTotalProgress(float progress);
        boolean onReconRequest();
        void onFailedToRecon();
        void onSuccess();
        void onError(Exception e);
        void onSignalLow();
        void onBatteryLow(int left, int right);
        void onCorrupted();
        void showStartTransfer();
    }
}
