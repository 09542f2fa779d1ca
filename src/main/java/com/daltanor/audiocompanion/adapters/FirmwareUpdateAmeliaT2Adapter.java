/*
 * Manages one device family's firmware package. It copies the bundled package and its JSON
 * descriptor from the assets folder named by assetPath into a folder of the same name under the
 * cache directory. It loads a per-type firmware table into firmwareFiles and passes that table to
 * an AmeliaFlasher, which flashes the primary and secondary devices. checkForFirmwareUpdateFromWeb
 * compares the loaded version with a server descriptor and, when the server version is newer,
 * replaces that cache folder with a downloaded package. The instance field firmwareFiles is filled
 * lazily by loadBaseFirmwareFiles. The static field language is shared by every instance.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.Firmware;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import kotlin.io.FilesKt;
import androidx.preference.PreferenceManager;

public class FirmwareUpdateAmeliaT2Adapter extends IFirmwareUpdateAdapter {

    /**
     * Substring that picks the firmware package out of the asset and cache file names. Asset names
     * are lowercased before matching, but cached names are not. When the suffix contains ".zip",
     * the copied package is also unzipped.
     */
    protected String packageSuffix = "";

    /**
     * Null until loadBaseFirmwareFiles runs. Each row is one firmware group, and only element [0]
     * of a row is read for its type and version.
     */
    private FirmwareFile[][] firmwareFiles = null;
    /**
     * Static, so the code is shared across instances. A second instance asked for the code already
     * stored returns early and does not load its own table.
     */
    private static String language = null;

    /**
     * The same folder name is used both as the asset subfolder and as the cache subfolder.
     */
    public FirmwareUpdateAmeliaT2Adapter(String assetFolder, String packageSuffix){
        this.assetPath = assetFolder;
        this.packageSuffix = packageSuffix;
    }

    @Override
    public void assetsToCache(Context context){
        if (TextUtils.isEmpty(assetPath)) {
            return;
        }



        boolean needToExtract = false;
        String firmwareZipFile = "";
        String jsonFile = "";
        try {
            // The first asset name containing the suffix wins, in the order AssetManager lists
            // them.
            String[] filePaths = context.getApplicationContext().getAssets().list(assetPath);
            for (String filePath : filePaths) {
                if (filePath.toLowerCase().contains(packageSuffix)) {
                    firmwareZipFile = filePath;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("ask alex to fix this." + e.getMessage());
        }

        try {
            String[] filePaths = context.getApplicationContext().getAssets().list(assetPath);
            for (String filePath : filePaths) {
                if (filePath.toLowerCase().contains(".json")) {
                    jsonFile = filePath;
                    break;
                }
            }
        } catch (Exception e) {
            // A failed JSON lookup is only logged; jsonFile stays empty and the JSON copy below is
            // skipped.
            e.printStackTrace();

        }

        // With no package in assets, the method returns before touching the cache, so the JSON is
        // not copied either.
        if (TextUtils.isEmpty(firmwareZipFile)) {
            return;
        }

        String fromPath = assetPath + "/" + firmwareZipFile;
        String toRelativePath = assetPath;

        File toFile = new File(context.getCacheDir(), toRelativePath);
        if (!toFile.exists()) {
            needToExtract = true;
        } else {
            // Takes the first cached file whose name contains the suffix. This match is
            // case-sensitive, unlike the asset match.
            File[] cachedFiles = toFile.listFiles();
            File toCompareFile = null;
            for (File cachedFile : cachedFiles) {
                if (cachedFile.getName().contains(packageSuffix)) {
                    toCompareFile = cachedFile;
                    break;
                }
            }

            AssetManager am = context.getApplicationContext().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = am.open(fromPath);
                inputStream.available();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (toCompareFile == null){
                needToExtract = true;
            }

            if (!needToExtract) {//check version
                String toCompare = toCompareFile.getName().replace(".zip", "");
                String compare = firmwareZipFile.replace(".zip", "");
                int compareInt = toCompare.compareTo(compare);
                if (compareInt < 0) {
                    needToExtract = true;
                }
                System.out.println("");
            }
        }

        InputStream inputStream;
        AssetManager am = context.getApplicationContext().getAssets();
        if (needToExtract) {
            File fileToExctract = new File(new File(context.getCacheDir(), assetPath), firmwareZipFile);
            try {
                // The whole folder is wiped and recreated so nothing from an earlier package or
                // unzip remains next to the new copy.
                File toZipFile = new File(context.getCacheDir(), toRelativePath);
                FilesKt.deleteRecursively(toZipFile);
                toZipFile.mkdir();
                copyToFile(fileToExctract, am.open(fromPath));
                if (packageSuffix.contains(".zip")) {
                    IFirmwareUpdateAdapter.unzip(fileToExctract, toZipFile);
                }
                System.out.println();
            } catch (Exception e) {
                // Any copy or unzip failure is rethrown unchecked, and the exception message is
                // kept.
                throw new RuntimeException("ask alex to fix this." + e.getMessage());
            }
        }

        // The JSON is copied on every call, not only after extraction, so it is restored after the
        // wipe above.
        try {
            if (!TextUtils.isEmpty(jsonFile)) {
                inputStream = am.open(assetPath + "/" + jsonFile);
                File fileJson = new File(new File(context.getCacheDir(), assetPath), jsonFile);
                copyToFile(fileJson, inputStream);
                System.out.println("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not implemented; it always reports that no transfer started.
     */
    @Override
    public boolean startTransfer(Context context, RazerBleAdapter commander, List<AudioDevice> connectedDevices) {
        //not impl
        return false;
    }

    /**
     * Always false, so callers never see a transfer to resume.
     */
    @Override
    public boolean hasInterruptedTransfer(Context context, RazerBleAdapter commander, List<AudioDevice> connectedDevices) {
        return false;
    }

    /**
     * Rebuilds the table for the current static language from assetPath, then refreshes the cached
     * release notes.
     */
    public void loadBaseFirmwareFiles(Context context) {
        firmwareFiles = FirmwareFile.getFirmwareFiles(context, language, this.assetPath);

        System.out.println();
        loadReleaseNotesCache(context);
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    /**
     * An empty code is ignored, and a code equal to the stored one ignoring case is skipped. For
     * example, stored "en" and code "EN" returns without reloading. Any other code is stored and
     * the table is reloaded.
     */
    public void switchLanguageAndLoad(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            System.out.println();
            return;
        }
        if (language != null) {
            if (language.equalsIgnoreCase(code)) {
                System.out.println();
                return;
            }
        }

        language = code;

        loadBaseFirmwareFiles(context);
    }

    /**
     * The parameter shadows the static language field; it reaches the field only through
     * switchLanguageAndLoad.
     */
    @Override
    public void loadToMemory(Context context, String language){
        switchLanguageAndLoad(context, language);
    }

    /**
     * Marks the adapter busy, then sorts the connected devices. A primary device becomes device1
     * and any other non-null device becomes device2; if there are several of either kind, the last
     * one seen is kept. Either slot may stay null.
     */
    @Override
    public void startFlash(Context context, RazerBleAdapter commander, List<AudioDevice> connectedDevices, boolean forceFlash) {
        this.isBusy = true;
        AudioDevice device1 = null;
        AudioDevice device2 = null;

        for (AudioDevice device : connectedDevices) {
            if (device == null) {
                continue;
            }

            if (device.isPrimary()){
                device1 = device;
            } else {
                device2 = device;
            }
        }

        // Every terminal callback clears isBusy before forwarding to the listener; progress and
        // reconnect requests leave it set.
        AmeliaFlasher.TotalProgress progressCallback = new AmeliaFlasher.TotalProgress() {
            @Override
            public void onTotalProgress(float total) {
                if (listener!= null) {
                    listener.onTotalProgress(total);
                }
            }

            @Override
            public void onSuccess() {
                isBusy = false;

                if (listener!= null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onSignalLow() {
                isBusy = false;
                if (listener!= null) {
                    listener.onSignalLow();
                }
            }

            @Override
            public void onBatteryLow(int deviceId, int threshBold) {
                isBusy = false;
                if (listener!= null) {
                    listener.onBatteryLow(deviceId,threshBold);
                }
            }

            @Override
            public void onError(Exception e) {
                isBusy = false;
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public boolean reconRequest() {
                // Answers true when no listener is set.
                return listener != null ? listener.onReconRequest() : true;
            }

            @Override
            public void onFailedToRecon(){
                isBusy = false;
                if (listener != null) {
                    listener.onFailedToRecon();
                }
            }
        };

        // Loads the table on demand when flashing starts before any load.
        if (firmwareFiles == null) {
            loadBaseFirmwareFiles(context);
        }
        AmeliaFlasher ameliaFlasher;
        try {
            ameliaFlasher = new AmeliaFlasher(commander, firmwareFiles, device1, device2, progressCallback);
            ameliaFlasher.startUpdate(forceFlash);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(new Exception(""));
            }
        }
    }

    public FirmwareFile[][] getFirmwareFiles() {
        return firmwareFiles;
    }

    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_base_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_base_url);
    }

    @Override
    public String getLoadedVersion(Context context){
        String version = "00.00.00.00";
        for (FirmwareFile[] ff: firmwareFiles) {
            if (ff[0].getType().equals(Firmware.TYPE.AD)){
                continue;
            }
            if (ff[0].getVersion().compareTo(version) > 0){
                version = ff[0].getVersion();
            }
        }

        return version;
    }

    /**
     * One slot exists per Firmware.TYPE value, filled in table order with each group's first
     * version; slots beyond the row count stay null.
     */
    @Override
    public String[] getMultiFirmwareVersions(Context context) {
        if (firmwareFiles == null) {
            loadBaseFirmwareFiles(context);
        }

        if (firmwareFiles == null) {
            loadBaseFirmwareFiles(context);
        }

        String[] versions = new String[Firmware.TYPE.values().length];
        int i = 0;

        for (FirmwareFile[] ffs: firmwareFiles) {
            versions[i++] = ffs[0].getVersion();
        }

        return versions;
    }

    /**
     * Loads the local table first, so the method returns with a table even when the check stops
     * early. Apps whose versionName contains "downgrader" skip the server check.
     */
    @Override
    public void checkForFirmwareUpdateFromWeb(final Context context){
        loadBaseFirmwareFiles(context);
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName.contains("downgrader")){
                System.out.println("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String currentVersion = getLoadedVersion(context);

        // Used as the minimum build when the server JSON lacks min_android_build_version. The
        // app's own build falls back to 1 if it cannot be read.
        int myminBuild = 1;
        int currentBuildVersion;
        try {
            currentBuildVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e){
            currentBuildVersion = 1;
            e.printStackTrace();
        }
        // The "staging" preference, defaulting to C.isStagingDefault, chooses between the staging
        // and production descriptor URLs.
        boolean useStaging = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault);
        String baseUrl = null;

        try {
            if (useStaging) {
                baseUrl = getStagingUrl(context);
            } else {
                baseUrl = getProdUrl(context);
            }

            Log.e("firmware", "checking with server for updates" + baseUrl);
            byte[] result = getRequestShortTimeout(baseUrl);

            JSONObject serverUpdato = new JSONObject(new String(result));
            Log.e("firmware", "serverUpdate:" + serverUpdato.toString());

            int workingMinBuild = serverUpdato.has("min_android_build_version") ? serverUpdato.getInt("min_android_build_version") : myminBuild;
            // If the app build is below the server minimum, nothing further happens; the table
            // loaded at the start stays in place.
            if (currentBuildVersion >= workingMinBuild) {
                try {
                    // A missing show_mapping key is only logged, and the stored "base_map" value
                    // is left unchanged.
                    boolean isShowMapping = serverUpdato.getBoolean("show_mapping");
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("base_map", isShowMapping).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    setNewFwReleaseNotes(context, serverUpdato.getString("changes"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // firmware_version is required; if it is missing, the exception goes to the outer
                // catch, which reloads the local table.
                String serverVersion = serverUpdato.getString("firmware_version");

                serverVersion = FirmwareFile.paddVersionString(serverVersion);

                Log.e("firmware", "server version:" + serverVersion + " vs local" + currentVersion);
                if (currentVersion.compareTo(serverVersion) < 0) {
                    final String finalServerVersion = serverVersion;
                    final JSONObject finalServerUpdato = serverUpdato;
                    // Download and file replacement run on a new thread, so the caller returns at
                    // once; firmwareFiles is later reassigned from that thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Log.e("firmware", "server version higher. need update.");
                                String zipUrl = null;
                                zipUrl = finalServerUpdato.getString("url");
                                byte[] zipFile = getRequest(zipUrl);
                                Log.e("firmware", "server Url:" + zipUrl);


                                // The download is written to firmware-temp.zip and unzipped from
                                // memory into firmware-temp-base, which becomes the new cache
                                // folder.
                                File developerFile = new File(context.getCacheDir(), "firmware-temp.zip");

                                copyToFile(developerFile, new ByteArrayInputStream(zipFile));
                                Log.e("firmware", "copied to local" + developerFile.getAbsolutePath());

                                File toZipFile = new File(context.getCacheDir(), "firmware-temp-base");
                                toZipFile.mkdir();
                                IFirmwareUpdateAdapter.unzip(zipFile, toZipFile);

                                //writing new json file
                                File mappingFile =  new File(toZipFile, "firmware_update.json");
                                // The server descriptor is stored as firmware_update.json inside
                                // the new folder.
                                FilesKt.writeText(mappingFile, Objects.toString(finalServerUpdato.toString(), null), Charset.forName("UTF-8"));

                                Log.e("firmware", "uzipped to local" + toZipFile.getAbsolutePath());

                                //override base file

                                File assetBaseFolder = new File(context.getCacheDir(), assetPath);
                                // Removes the old cache folder and a sibling assetPath + ".zip"
                                // file, then renames the temp folder into place.
                                FilesKt.deleteRecursively(assetBaseFolder);
                                Log.e("firmware", "deleting" + assetBaseFolder.getAbsolutePath());

                                File oldBaseFolder = new File(context.getCacheDir(), assetPath + ".zip");
                                oldBaseFolder.delete();
                                Log.e("firmware", "deleting" + oldBaseFolder.getAbsolutePath());

                                File newAssetBaseFolder = new File(context.getCacheDir(), assetPath);
                                toZipFile.renameTo(newAssetBaseFolder);

                                // Naming the zip after the padded server version lets the version
                                // check in assetsToCache compare it with the bundled asset name.
                                // An older asset then sorts lower and does not overwrite the
                                // download.
                                File newFirmwareFile = new File(newAssetBaseFolder, finalServerVersion + ".zip");
                                developerFile.renameTo(newFirmwareFile);

                                System.out.println();
                                Log.e("firmware", "success");

                                // Reloads the table from the replaced folder.
                                loadBaseFirmwareFiles(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    // The server is not newer, so the table is loaded again.
                    Log.e("firmware", "update from server not required.");
                    loadBaseFirmwareFiles(context);
                }
            }
        }catch (Exception e){
            // Any failure in the check itself falls back to reloading the local table.
            Log.e("firmware" , "error" + e.getMessage());
            e.printStackTrace();
            loadBaseFirmwareFiles(context);
        }
    }
}
