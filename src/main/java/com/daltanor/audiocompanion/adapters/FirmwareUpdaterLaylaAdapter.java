/*
 * Keeps a firmware package and its release notes in a cache folder named by assetPath, and uses
 * that package to flash the primary device over DFU. assetsToCache fills the folder from bundled
 * assets when the folder is missing, holds no package, or its package name sorts below the bundled
 * one. checkForFirmwareUpdateFromWeb compares the loaded version with a server JSON. When the
 * server version is newer, it downloads, unzips and swaps in that package on a background thread.
 * loadBaseFirmwareFiles records the package path and reads the notes. startFlash hands the path to
 * the update service and registers a listener that reports throttled progress, errors and the
 * reconnect result.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.AudioApplication;
import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.manager.RazerDeviceManager;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import kotlin.io.FilesKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.TextStreamsKt;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.json.JSONObject;

import androidx.preference.PreferenceManager;

public class FirmwareUpdaterLaylaAdapter extends IFirmwareUpdateAdapter {

    /**
     * Substring that marks the package file in asset and cache listings; the constructor always
     * overwrites this default.
     */
    protected String packageSuffix = ".zip";

    /**
     * Set by startFlash and used by the progress listener to unregister itself on completion, so
     * startFlash must run before a completion event arrives.
     */
    Context lastContext;


    /**
     * A single listener instance shared by every flash; it is registered in startFlash and removed
     * in onDfuCompleted.
     */
    private DfuProgressListenerAdapter progressListenerAdapter = new DfuProgressListenerAdapter() {
        // Time of the last progress value forwarded to listener, used to throttle reports to
        // roughly one per second.
        long lastUpdate = 0;
        int lastPercentage = 0;
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            super.onDeviceConnecting(deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            super.onDeviceDisconnected(deviceAddress);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            super.onDfuCompleted(deviceAddress);
            // Unregisters with the context saved by startFlash, then runs the reconnect on a new
            // single-thread executor so that onReconRequest runs off the DFU callback thread.
            DfuServiceListenerHelper.unregisterProgressListener(lastContext, this);
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The onReconRequest result chooses between reporting success and reporting a
                    // failed reconnect.
                    if (listener.onReconRequest()) {
                        listener.onSuccess();
                    } else {
                        listener.onFailedToRecon();
                    }
                }
            });
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            super.onError(deviceAddress, error, errorType, message);
            // Only the DFU message text is wrapped and forwarded; the error code and error type
            // are dropped.
            if (listener != null) {
                listener.onError(new Exception(message));
            }
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            // Converts the percentage to a fraction, e.g. 45 becomes 0.45.
            float prog = percent / 100.0f;
            lastPercentage = percent;
            if (listener != null) {
                // Sends a value only when more than 1000 ms have passed since the last one, so
                // after a report at time t a call at t+400 is skipped and one at t+1200 is sent. A
                // value of 100 always passes, so the final value is never dropped.
                if (System.currentTimeMillis() - lastUpdate > 1000 || percent == 100) {
                    lastUpdate = System.currentTimeMillis();
                    listener.onTotalProgress(prog);
                }
            } else System.out.println("");
        }
    };

    /**
     * assetPath names both the bundled asset folder and the cache subfolder; packageSuffix
     * identifies the package file inside them.
     */
    public FirmwareUpdaterLaylaAdapter(String assetPath, String packageSuffix) {
        this.assetPath = assetPath;
        this.packageSuffix = packageSuffix;
    }

    private static String language;

    /**
     * Zero-pads values below 10 to two digits, e.g. 7 becomes "07" and 12 stays "12", so padded
     * versions compare correctly as strings.
     */
    public static String paddInt(short val) {
        if (val < 10) {
            return "0" + val;
        }
        return "" + val;
    }

    @Override
    public void assetsToCache(Context context) {
        // With no asset folder configured there is nothing to fill the cache from.
        if (TextUtils.isEmpty(assetPath)) return;

        String baseZipFileName = "";
        String releaseNotesFileName = "";

        try {
            // Takes the first asset whose lowercased name contains the suffix; a listing failure
            // here is rethrown as a RuntimeException.
            String[] assets = context.getApplicationContext().getAssets().list(assetPath);
            for (String assetFileName : assets) {
                if (assetFileName.toLowerCase().contains(packageSuffix)) {
                    baseZipFileName = assetFileName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(new StringBuilder("ask morgan to fix this.").append(e).toString());
        }

        // Lists the folder again to find the first JSON asset for release notes; a failure here is
        // only logged and leaves the name empty, so the notes are skipped.
        try {
            String[] assets = context.getApplicationContext().getAssets().list(assetPath);
            for (String assetFileName : assets) {
                if (assetFileName.toLowerCase().contains(".json")) {
                    releaseNotesFileName = assetFileName;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no bundled package there is nothing to compare or copy, so the cache is left as it
        // is.
        if (TextUtils.isEmpty(baseZipFileName))
            return;
        String basePath = assetPath + "/" + baseZipFileName;

        boolean copyFromAsset = false;
        File cacheBaseFile = new File(context.getCacheDir(), assetPath);
        // A missing cache folder forces a copy; otherwise the cached package is compared with the
        // bundled one below.
        copyFromAsset = !cacheBaseFile.exists();

        //check assets to cache
        if (!copyFromAsset) {
            File cachedBaseZipFile = null;
            // Takes the first cached file whose name contains the suffix; unlike the asset scan,
            // this match is case-sensitive.
            for (File file : cacheBaseFile.listFiles()) {
                if (file.getName().contains(packageSuffix)) {
                    cachedBaseZipFile = file;
                    break;
                }
            }


            //open the bundled zip and read its available size
            AssetManager assetManager2 = context.getApplicationContext().getAssets();
            try {
                final InputStream file = assetManager2.open(basePath);
                long size = file.available();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // An existing folder with no package in it also forces a copy.
            if (cachedBaseZipFile == null) copyFromAsset = true;

            if (!copyFromAsset) { //if cached version later than apk cached version ,dont copy.
                if (cachedBaseZipFile.getName().replace(".zip", "").compareTo(baseZipFileName.replace(".zip", "")) < 0)
                    copyFromAsset = true;
                System.out.println("");
            }
        }


        final AssetManager assetManager3 = context.getApplicationContext().getAssets();

        if (copyFromAsset) {
            new File(new File(context.getCacheDir(), assetPath), baseZipFileName);
            try {
                File baseFolder = new File(context.getCacheDir(), assetPath);
                // Clears the whole folder before copying, because the later name scans take the
                // first match and an older package left beside the new one could be picked.
                FilesKt.deleteRecursively(baseFolder);
                baseFolder.mkdir();
                File fileToWriteTo = new File(baseFolder, baseZipFileName);
                copyToFile(fileToWriteTo, assetManager3.open(basePath));

                System.out.println();
            } catch (Exception e) {
                // A copy failure is rethrown as a RuntimeException that carries the original
                // exception text.
                throw new RuntimeException(new StringBuilder("ask morgan to fix this.").append(e).toString());
            }
        }


        //copy release notes to cache.
        //load from asset.
        try {
            final InputStream file;
            // The release notes are copied on every call, whether or not the package was replaced.
            if (!TextUtils.isEmpty(releaseNotesFileName)) {
                file = assetManager3.open(assetPath + "/" + releaseNotesFileName);
                copyToFile(new File(new File(context.getCacheDir(), assetPath), releaseNotesFileName), file);
                System.out.println("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean isBlocking() {
        return true;
    }


    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_layla_t3);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_layla_t3);
    }

    @Override
    public void checkForFirmwareUpdateFromWeb(final Context context) {
        // Loads the cached package and notes first, so firmwarePath is set even when the method
        // returns early on the minimum-build check.
        loadBaseFirmwareFiles(context);

        String localversion = getLoadedVersion(context);
        // The build stays 1 if package info cannot be read.
        int build_version = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            build_version = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "staging" preference selects the staging URL; its default comes from
        // C.isStagingDefault.
        boolean isStaging = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault);
        String url = "";

        try {
            if (isStaging) {
                url = getStagingUrl(context);
            } else {
                url = getProdUrl(context);
            }
            Log.e("firmware", "checking with server for updates" + url);
            // The response is decoded with the platform default charset and parsed as JSON; any
            // fetch or parse failure goes to the outer catch, which only reloads the cache.
            byte[] results = getRequestShortTimeout(url);
            final JSONObject jsonObject = new JSONObject(new String(results));
            Log.e("firmware", "serverUpdate:" + jsonObject.toString());

            // A missing key means 1, which every build passes; an app build below the server
            // minimum returns without downloading.
            int min_build = 1;
            if (jsonObject.has("min_android_build_version"))
                min_build = jsonObject.getInt("min_android_build_version");

            if (build_version < min_build) {
                //not satisfy min app version
                return;
            }


            try {
                // The optional show_mapping flag is saved under "base_map" with a synchronous
                // commit; if the key is absent, the exception is only logged.
                boolean show_mapping  = jsonObject.getBoolean("show_mapping");
                PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("base_map", show_mapping).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                setNewFwReleaseNotes(context, jsonObject.getString("changes"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Padding the server version makes the string comparison below consistent with
            // getLoadedVersion; a missing firmware_version throws to the outer catch.
            final String version = FirmwareFile.paddVersionString(jsonObject.getString("firmware_version"));
            Log.e("firmware", "server version:" + version + " vs local" + localversion);
            if (localversion.compareTo(version) < 0) {
                // The download and swap run on a new thread, so this method returns before the new
                // package is in place; the thread calls loadBaseFirmwareFiles again when it
                // finishes.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Log.e("firmware", "server version higher. need update.");
                            String url = jsonObject.getString("url");
                            byte[] results = getRequest(url);
                            Log.e("firmware", "server Url:" + url);
                            // The download is written at the cache root under its version name,
                            // and any earlier file with that name is deleted first.
                            File cachedFile = new File(context.getCacheDir(), version + ".zip");
                            cachedFile.delete();
                            copyToFile(cachedFile, new ByteArrayInputStream(results));
                            Log.e("firmware", "copied to local" + cachedFile.getAbsolutePath());

                            // The zip is unpacked into a temp folder, and the server JSON is saved
                            // there as firmware_update.json, which the ".json" scan in
                            // loadBaseFirmwareFiles can then read as release notes.
                            File tempFolderPath = new File(context.getCacheDir(), "firmware-temp-base");
                            tempFolderPath.mkdir();
                            unzip(cachedFile, tempFolderPath);
                            FilesKt.writeText(new File(tempFolderPath, "firmware_update.json"),
                                    Objects.toString(jsonObject.toString(), null), Charset.forName("UTF-8"));
                            Log.e("firmware", "uzipped to local" + tempFolderPath.getAbsolutePath());

                            // Removes the old cache folder and any assetPath.zip at the cache
                            // root, so the temp folder can take the folder's name.
                            File folderToDelete = new File(context.getCacheDir(), assetPath);
                            FilesKt.deleteRecursively(folderToDelete);
                            Log.e("firmware", "deleting" + folderToDelete.getAbsolutePath());


                            File oldCache = new File(context.getCacheDir(), assetPath + ".zip");
                            oldCache.delete();
                            Log.e("firmware", "deleting" + oldCache.getAbsolutePath());

                            File saveLoc = new File(context.getCacheDir(), assetPath);
                            // After these renames, the cached package is named with the padded
                            // server version, and assetsToCache's string comparison keeps it over
                            // an older bundled package.
                            tempFolderPath.renameTo(saveLoc);
                            cachedFile.renameTo(new File(saveLoc, version + ".zip"));
                            System.out.println();
                            Log.e("firmware", "success");
                            loadBaseFirmwareFiles(context);
                        } catch (Exception e) {
                            // A failure on this thread is only logged, and the final
                            // loadBaseFirmwareFiles call is skipped.
                            e.printStackTrace();
                        }
                    }
                }.start();

            } else {
                Log.e("firmware", "update from server not required.");
                loadBaseFirmwareFiles(context);
            }
        } catch (Exception e) {
            Log.e("firmware", "error" + e.getMessage());
            e.printStackTrace();
            loadBaseFirmwareFiles(context);
        }
    }


    public int[] extractFirmwareVersion(Context context) {
        // Takes the last cached file containing the suffix, strips the suffix and parses four
        // dot-separated integers, e.g. "01.02.03.04.zip" gives {1,2,3,4}. A missing folder, no
        // package, or fewer than four parts throws, and getLoadedVersion catches it.
        File[] files = new File(context.getCacheDir(), assetPath).listFiles();
        String filename = "";
        for (File f : files) {

            if (f.getName().contains(packageSuffix)) {
                filename = f.getName();
                System.out.println();
            }
        }

        String mapped = filename.replace(this.packageSuffix, "");
        String[] versionTokens = mapped.split("\\.");
        int[] versionInts = new int[4];

        versionInts[0] = Integer.parseInt(versionTokens[0]);
        versionInts[1] = Integer.parseInt(versionTokens[1]);
        versionInts[2] = Integer.parseInt(versionTokens[2]);
        versionInts[3] = Integer.parseInt(versionTokens[3]);

        return versionInts;
    }


    /**
     * Absolute path of the cached package, set by loadBaseFirmwareFiles; it stays null until a
     * package is found, and startFlash passes it to the update service.
     */
    public String firmwarePath;


    public String getFilePath() {
        return firmwarePath;
    }


    @Override
    public String getLoadedVersion(Context context) {
        try {
            int version[] = extractFirmwareVersion(context);
            return paddInt((short) version[0])
                    + "." + paddInt((short) version[1])
                    + "." + paddInt((short) version[2])
                    + "." + paddInt((short) version[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "00.00.00.00";
    }

    @Override
    public void loadToMemory(Context context, String fileIdentifier) {
        loadBaseFirmwareFiles(context);
    }

    @Override
    public String[] getMultiFirmwareVersions(Context context) {
        return null;
    }



    public void loadBaseFirmwareFiles(Context context) {
        // If the cache folder is absent, firmwarePath and the notes keep their earlier values.
        File files = new File(context.getCacheDir(), assetPath);
        if (!files.exists())
            return; //files dont exists.

        // The loop stops at the first package file, so a JSON listed after it is not read; a read
        // failure sets the notes to empty.
        for (File file : files.listFiles()) {
            if (file.getName().contains(packageSuffix)) {
                this.firmwarePath = file.getAbsolutePath();
                break;
            } else if (file.getName().toLowerCase().contains(".json")) {
                try {
                    Charset charset = Charset.forName("UTF-8");
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        cachedReleaseNotes = TextStreamsKt.readText(new java.io.InputStreamReader(inputStream, charset));
                        System.out.println("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    cachedReleaseNotes = "";
                }
            }
        }

        // Runs even when no JSON file was read in this pass.
        loadReleaseNotesCache(context);
    }


    @Override
    public void startFlash(Context context, RazerBleAdapter adapter, List<AudioDevice> interruptedDevices, boolean startLoop) {
        // Loads the cached package if none is recorded yet; if none is found, firmwarePath stays
        // null.
        if (firmwarePath == null) {
            loadBaseFirmwareFiles(context);
        }

        lastContext = context;
        // Registered with the saved context before the update starts, so that early progress
        // events reach the listener.
        DfuServiceListenerHelper.registerProgressListener(context, progressListenerAdapter);

        //get entry in bootloader mode.
        RazerDeviceManager.getInstance().getPrimary().startBootloaderMode(adapter);

        isBusy = true;

        AudioDevice dev = RazerDeviceManager.getInstance().getPrimary();
        // Starts the update with dev.macPlusOne() and the cached package path.
        AudioApplication.Companion.startFirmwareUpdate(context, dev.macPlusOne(), firmwarePath);
    }

    @Override
    public boolean hasInterruptedTransfer(Context context, RazerBleAdapter adapter, List<AudioDevice> interruptedDevices) {
        // No interrupted transfer is tracked here, so this always reports false, as does
        // startTransfer.
        return false;
    }

    @Override
    public boolean startTransfer(Context context, RazerBleAdapter adapter, List<AudioDevice> interruptedDevices) {
        return false;
    }
}
