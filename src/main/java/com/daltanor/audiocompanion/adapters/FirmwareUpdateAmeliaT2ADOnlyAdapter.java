/*
 * Prepares firmware packages for one device family and flashes them onto the devices.
 * assetsToCache copies a bundled package, and any JSON manifest, from assets into
 * cacheDir/assetPath when the cached copy is missing or older, or falls back to fromWeb when no
 * package is bundled. checkForFirmwareUpdateFromWeb and fromWeb ask a server manifest for a newer
 * version and, on a background thread, replace that cache folder with the download.
 * loadBaseFirmwareFiles reads the cache into firmwareFiles for the static language, and
 * getLoadedVersion, getMultiFirmwareVersions and startFlash all read that field; startFlash hands
 * it to AmeliaFlashAdOnly and relays progress to listener.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.Firmware;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import kotlin.io.FilesKt;
import androidx.preference.PreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class FirmwareUpdateAmeliaT2ADOnlyAdapter extends IFirmwareUpdateAdapter {

    /**
     * Shared by every instance because it is static: the last language accepted by
     * switchLanguageAndLoad and used by loadBaseFirmwareFiles; null until the first non-empty
     * language arrives.
     */
    private static String language;
    /**
     * Rows of firmware files, each read only through its first entry for the version; null until
     * loadBaseFirmwareFiles succeeds, and replaced wholesale on each successful load.
     */
    private FirmwareFile[][] firmwareFiles = null;
    /**
     * Substring that picks the package file: it is matched against lower-cased asset names, so it
     * only matches there when written in lower case, and against cached names as they are. If it
     * contains ".zip", the copied package is also unzipped.
     */
    protected String packageSuffix;

    /**
     * Stores the asset folder into the inherited assetPath, which is also the cache subfolder
     * name, along with the package substring; nothing is loaded until assetsToCache or
     * loadToMemory runs.
     */
    public FirmwareUpdateAmeliaT2ADOnlyAdapter(String path, String pkg) {
        assetPath = path;
        packageSuffix = pkg;
    }

    /**
     * Resuming an interrupted transfer is not offered here. Both this and startTransfer report
     * false, and flashing goes through startFlash instead.
     */
    @Override
    public boolean hasInterruptedTransfer(Context context, RazerBleAdapter commAdapter, List<AudioDevice> devices) {
        return false;
    }

    @Override
    public boolean startTransfer(Context context, RazerBleAdapter commAdapter, List<AudioDevice> devices) {
        return false;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    /**
     * Loading goes through the language check, so calling this again with the same language
     * (compared case-insensitively) or with an empty one leaves firmwareFiles untouched.
     */
    @Override
    public void loadToMemory(Context context, String language) {
        switchLanguageAndLoad(context, language);
    }

    @Override
    public void assetsToCache(Context context) {
        String assetPackageName = "";

        // Without an asset folder there is nothing to look up or cache, so the method ends before
        // touching assets or the network.
        if (TextUtils.isEmpty(assetPath)) {
            return;
        }

        try {
            // Takes the first asset in the folder whose lower-cased name contains packageSuffix; a
            // listing failure is fatal and is rethrown as a RuntimeException.
            String[] paths1 = context.getApplicationContext().getAssets().list(assetPath);
            for (String p : paths1) {
                if (p.toLowerCase().contains(packageSuffix)) {
                    assetPackageName = p;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(new StringBuilder("ask morgan to fix this.").append(e).toString());
        }
        //check for jsons
        String assetPackageJson = "";
        // The folder is listed again to find the first .json manifest; unlike the package search,
        // a failure here is only logged and leaves no manifest to copy.
        try {
            String[] paths1 = context.getApplicationContext().getAssets().list(assetPath);
            for (String p : paths1) {
                if (p.toLowerCase().contains(".json")) {
                    assetPackageJson = p;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //copy package to cache if needed
        boolean overwrite = false;

        // With no bundled package, the server manifest decides what is cached, and the early
        // return also skips the JSON copy below.
        if(TextUtils.isEmpty(assetPackageName)) {//firmware zip is not present in assets, load firmware from web
            fromWeb(context);
            return;
        }
        String assetPackagePath = assetPath + "/" +  assetPackageName;

        String cachedPackageName = "";

        // The cached copy lives in cacheDir/assetPath; a missing directory forces a fresh copy.
        File dir = new File(context.getCacheDir(), assetPath);
        if (!dir.exists()) {
            overwrite = true;
        } else {
            // Finds the first cached file whose name contains packageSuffix, case-sensitively; if
            // none is found, a copy is forced as well.
            for (File f : dir.listFiles()) {
                if (f.getName().contains(packageSuffix)) {
                    cachedPackageName = f.getName();
                    break;
                }
            }

            AssetManager am = context.getApplicationContext().getAssets();
            try {
                long assetFileSize = am.open(assetPackagePath).available();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(cachedPackageName)) {
                overwrite = true;
            }
            if (!overwrite) {
                // File names without .zip are compared lexicographically. For a cached
                // "fw_01.02.zip" against an asset "fw_01.03.zip", "fw_01.02".compareTo("fw_01.03")
                // < 0, so the asset is copied; a cached name that is equal or sorts later is kept.
                overwrite = !(cachedPackageName.replace(".zip", "").compareTo(assetPackageName.replace(".zip", "")) >= 0);
                System.out.println("");
            }
        }

        AssetManager am = context.getApplicationContext().getAssets();
        if (overwrite) {
            File cachePackage = new File(new File(context.getCacheDir(), assetPath), assetPackageName);
            try {
                File assetsFileExtracted = new File(context.getCacheDir(), assetPath);
                // The whole cache folder is deleted and recreated before copying, so extracted
                // files from an older package never mix with the new one.
                FilesKt.deleteRecursively(assetsFileExtracted);
                assetsFileExtracted.mkdir();
                InputStream is = am.open(assetPackagePath);
                // The package is copied into the folder first and extracted beside it only when
                // packageSuffix names a zip; any failure here is rethrown as a RuntimeException.
                copyToFile(cachePackage, is);
                if (packageSuffix.contains(".zip")) {
                    unzip(cachePackage, assetsFileExtracted);
                }
                System.out.println();
            } catch (Exception e) {
                throw new RuntimeException(new StringBuilder("ask morgan to fix this.").append(e).toString());
            }
        }

        //copy json to cache
        try {
            // The manifest is copied after the package step so the folder wipe above cannot remove
            // it; copy errors are only logged.
            if (!TextUtils.isEmpty(assetPackageJson)) {
                InputStream is = am.open(assetPath + "/" + assetPackageJson);
                File f = new File(new File(context.getCacheDir(), assetPath), assetPackageJson);
                copyToFile(f, is);
                System.out.println("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkForFirmwareUpdateFromWeb(Context context) {

        // Loads whatever is cached first, so getLoadedVersion below compares against it and
        // firmwareFiles is filled even if the server step returns early.
        loadBaseFirmwareFiles(context);

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Builds whose versionName contains "downgrader" never check the server and keep the
            // cached firmware.
            if (pInfo.versionName.contains("downgrader")) {
                System.out.println("");
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String version = getLoadedVersion(context);

        int buildVersionApp = 1;

        try {
            // If the package lookup fails, the app build stays at 1, which still meets the default
            // minimum of 1.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            buildVersionApp = pInfo.versionCode;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final int buildVersionAppC = buildVersionApp;

        // The "staging" preference, defaulting to C.isStagingDefault, chooses between the staging
        // and production manifest URLs that subclasses supply.
        boolean _sandbox = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault);
        try {
            String firmwareUpdateURL = "";
            if (_sandbox) {
                firmwareUpdateURL = getStagingUrl(context);
            } else {
                firmwareUpdateURL = getProdUrl(context);
            }
            Log.e("firmware", "checking with server for updates" + firmwareUpdateURL);

            // The manifest is fetched synchronously on the calling thread with the short-timeout
            // request; a network or JSON failure jumps to the outer catch, which reloads the
            // cached files.
            byte[] json = getRequestShortTimeout(firmwareUpdateURL);
            final JSONObject jsonObject = new JSONObject(new String(json));

            Log.e("firmware", "serverUpdate:" + jsonObject.toString());

            int updateBuildVersionMinimum = 1;

            // The manifest may raise the required app build. When versionCode is below
            // min_android_build_version, the whole update step is skipped, including mapping and
            // release notes.
            if (jsonObject.has("min_android_build_version")) {
                //not required.
                updateBuildVersionMinimum = jsonObject.getInt("min_android_build_version");
            }

            if (buildVersionAppC >= updateBuildVersionMinimum) {
                //CAN UPDATE IF NEEDED

                //SET MAPPING BOOLEAN
                try {
                    // show_mapping is stored as the "base_map" preference with commit, which
                    // writes before returning; a missing key is only logged and does not stop the
                    // check.
                    boolean shouldMap = jsonObject.getBoolean("show_mapping");
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("base_map", shouldMap).commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                //SET RELEASE NOTES
                try {
                    // Release notes come from "changes" and are set before the version comparison,
                    // so they are stored even when no download follows.
                    setNewFwReleaseNotes(context, jsonObject.getString("changes"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                //CHECK IF UPDATE IS REQUIRED

                String serverVersion = FirmwareFile.paddVersionString(jsonObject.getString("firmware_version"));
                Log.e("firmware", "server version:" + serverVersion + " vs local" + version);
                if (version.compareTo(serverVersion) < 0) {
                    //server version higher. need update
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Log.e("firmware", "server version higher. need update.");
                                // This runs on a new thread so the download and file work do not
                                // block the caller. The method returns before the thread finishes,
                                // and errors are only logged, so the cache stays in whatever state
                                // the thread reached.
                                String url = jsonObject.getString("url");
                                byte[] zipBytes = getRequest(url);
                                Log.e("firmware", "server Url:" + url);


                                // The downloaded bytes are written to firmware-temp.zip and also
                                // extracted from memory into firmware-temp-base, which then
                                // receives the manifest as firmware_update.json.
                                File out = new File(context.getCacheDir(), "firmware-temp.zip");
                                copyToFile(out, new ByteArrayInputStream(zipBytes));

                                Log.e("firmware", "copied to local" + out.getAbsolutePath());

                                File tempDir = new File(context.getCacheDir(), "firmware-temp-base");
                                tempDir.mkdir();

                                unzip(zipBytes, tempDir);

                                File json = new File(tempDir, "firmware_update.json");
                                FilesKt.writeText(json, Objects.toString(jsonObject.toString(), null) , Charset.forName("UTF-8"));

                                Log.e("firmware", "uzipped to local" + tempDir.getAbsolutePath());

                                File assetsPathDir = new File(context.getCacheDir(), assetPath);
                                // The old cache folder and any assetPath.zip are deleted first, so
                                // the staging folder can be renamed into the assetPath slot
                                // without an existing target.
                                FilesKt.deleteRecursively(assetsPathDir);
                                Log.e("firmware", "deleting" + assetsPathDir.getAbsolutePath());
                                File assetsPathZip = new File(context.getCacheDir(), assetPath+".zip");
                                assetsPathZip.delete();
                                Log.e("firmware", "deleting" + assetsPathZip.getAbsolutePath());

                                assetsPathDir = new File(context.getCacheDir(), assetPath);

                                tempDir.renameTo(assetsPathDir);
                                // The raw zip is moved into the new folder under the padded server
                                // version's name, and then firmwareFiles is reloaded from it.
                                out.renameTo(new File(assetsPathDir, serverVersion + ".zip"));

                                System.out.println();

                                Log.e("firmware", "success");
                                loadBaseFirmwareFiles(context);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }.start();
                } else {
                    Log.e("firmware", "update from server not required.");
                    // The cache is already current, so only the cached files are reloaded.
                    loadBaseFirmwareFiles(context);
                }
            }
        } catch (Exception e) {
            Log.e("firmware", "error" + e.getMessage());
            e.printStackTrace();
            // Any failure in the fetch, parse or comparison falls back to reloading what is
            // cached.
            loadBaseFirmwareFiles(context);
        }
    }


        /**
         * Fallback used by assetsToCache when no package is bundled. It runs the same manifest
         * check and background download as checkForFirmwareUpdateFromWeb, but it does not load the
         * cache first, skips the downgrader check and stores no release notes; a show_mapping
         * failure is ignored silently.
         */
        private void fromWeb(Context context)
        {
            String version = getLoadedVersion(context);

            int buildVersionApp = 1;

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                buildVersionApp = pInfo.versionCode;

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            final int buildVersionAppC = buildVersionApp;

            boolean _sandbox = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault);
            try {
                String firmwareUpdateURL = "";
                if (_sandbox) {
                    firmwareUpdateURL = getStagingUrl(context);
                } else {
                    firmwareUpdateURL = getProdUrl(context);
                }
                Log.e("firmware", "checking with server for updates" + firmwareUpdateURL);

                byte[] json = getRequestShortTimeout(firmwareUpdateURL);
                final JSONObject jsonObject = new JSONObject(new String(json));

                Log.e("firmware", "serverUpdate:" + jsonObject.toString());

                int updateBuildVersionMinimum = 1;
                
                if (jsonObject.has("min_android_build_version")) {
                    //not required.
                    updateBuildVersionMinimum = jsonObject.getInt("min_android_build_version");
                }

                if (buildVersionAppC >= updateBuildVersionMinimum) {
                    //CAN UPDATE IF NEEDED

                    //SET MAPPING BOOLEAN
                    try {
                        boolean shouldMap = jsonObject.getBoolean("show_mapping");
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("base_map", shouldMap).commit();
                    } catch (Exception ex) {
                    }

                    //CHECK IF UPDATE IS REQUIRED

                    String serverVersion = FirmwareFile.paddVersionString(jsonObject.getString("firmware_version"));
                    Log.e("firmware", "server version:" + serverVersion + " vs local" + version);
                    // Uses the same string comparison as checkForFirmwareUpdateFromWeb; the thread
                    // below repeats its download, unzip, delete and rename steps into
                    // cacheDir/assetPath.
                    if (version.compareTo(serverVersion) < 0) {
                        //server version higher. need update
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Log.e("firmware", "server version higher. need update.");
                                    String url = jsonObject.getString("url");
                                    byte[] zipBytes = getRequest(url);
                                    Log.e("firmware", "server Url:" + url);


                                    File out = new File(context.getCacheDir(), "firmware-temp.zip");
                                    copyToFile(out, new ByteArrayInputStream(zipBytes));

                                    Log.e("firmware", "copied to local" + out.getAbsolutePath());

                                    File tempDir = new File(context.getCacheDir(), "firmware-temp-base");
                                    tempDir.mkdir();

                                    unzip(zipBytes, tempDir);

                                    File json = new File(tempDir, "firmware_update.json");
                                    FilesKt.writeText(json, Objects.toString(jsonObject.toString(), null) , Charset.forName("UTF-8"));

                                    Log.e("firmware", "uzipped to local" + tempDir.getAbsolutePath());

                                    File assetsPathDir = new File(context.getCacheDir(), assetPath);
                                    FilesKt.deleteRecursively(assetsPathDir);
                                    Log.e("firmware", "deleting" + assetsPathDir.getAbsolutePath());
                                    File assetsPathZip = new File(context.getCacheDir(), assetPath+".zip");
                                    assetsPathZip.delete();
                                    Log.e("firmware", "deleting" + assetsPathZip.getAbsolutePath());

                                    assetsPathDir = new File(context.getCacheDir(), assetPath);

                                    tempDir.renameTo(assetsPathDir);
                                    out.renameTo(new File(assetsPathDir, serverVersion + ".zip"));

                                    System.out.println();

                                    Log.e("firmware", "success");
                                    loadBaseFirmwareFiles(context);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        Log.e("firmware", "update from server not required.");
                        loadBaseFirmwareFiles(context);
                    }
                }
            } catch (Exception e) {
                Log.e("firmware", "error" + e.getMessage());
                e.printStackTrace();
                // Fetch or parse failures fall back to loading whatever the cache holds.
                loadBaseFirmwareFiles(context);
            }
        }

    /**
     * Base URLs are empty here; subclasses override both getters to point the manifest check at
     * their own server entries.
     */
    @Override
    public String getProdUrl(Context context) {
        return "";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "";
    }

    public void loadBaseFirmwareFiles(Context context){
        try {
            // Reads the cache for the static language and assetPath. On success it also clears the
            // inherited cachedReleaseNotes; a failure is only logged and keeps the previous
            // firmwareFiles.
            firmwareFiles = FirmwareFile.getFirmwareFilesADsOnly(context, language, assetPath);
            System.out.println();
            cachedReleaseNotes = "";
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the live array, not a copy, and returns null before the first successful load.
     */
    public FirmwareFile[][] getFirmwareFiles() {
        return firmwareFiles;
    }

    @Override
    public String getLoadedVersion(Context context) {
        String ver = "00.00.00.00";
        try{
            for(FirmwareFile[] files:firmwareFiles){
                if(files[0].getVersion().compareTo(ver) > 0){
                    ver = files[0].getVersion();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return ver;
    }

    @Override
    public String[] getMultiFirmwareVersions(Context context) {
        // Loads lazily on first use. Each row's first-entry version fills the next slot of an
        // array sized to Firmware.TYPE, so with two types and one row the second slot stays null.
        if(firmwareFiles == null){
            loadBaseFirmwareFiles(context);
        }
        String[] versions = new String[Firmware.TYPE.values().length];
        int j = 0;
        for (FirmwareFile[] files : firmwareFiles) {
            versions[j] = files[0].getVersion();
            j++;
        }
        return versions;
    }

    @Override
    public void startFlash(Context context, RazerBleAdapter commAdapter, List<AudioDevice> devices, boolean forceUpdate) {
        // isBusy stays true until a terminal callback clears it: failure to reconnect, low
        // battery, success, error or low signal. Progress updates leave it set.
        isBusy = true;
        AudioDevice primaryDevice = null;
        AudioDevice secondaryDevice = null;
        // Devices reporting isPrimary become the primary and every other device the secondary;
        // with several of either kind the last one in the list wins, and either may remain null.
        for (AudioDevice device : devices) {
            if (device.isPrimary()) {
                primaryDevice = device;
            } else {
                secondaryDevice = device;
            }
        }

        AmeliaFlashAdOnly.TotalProgress progressCallback = new AmeliaFlashAdOnly.TotalProgress() {
            @Override
            public void onFailedToRecon() {
                isBusy = false;
                if(listener != null) {
                    listener.onFailedToRecon();
                }
            }

            @Override
            public void onTotalProgress(float progress) {
                if(listener != null) {
                    listener.onTotalProgress(progress);
                }
            }

            @Override
            public void onBatteryLow(int level, int threshold) {
                isBusy = false;
                if(listener != null) {
                    listener.onBatteryLow(level, threshold);
                }
            }

            @Override
            public void onSuccess() {
                isBusy = false;
                if(listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public boolean reconRequest() {
                if(listener != null) {
                    return listener.onReconRequest();
                }
                return true;
            }

            @Override
            public void onError(Exception ex) {
                isBusy = false;
                if(listener != null) {
                    listener.onError(ex);
                }
            }

            @Override
            public void onSignalLow() {
                isBusy = false;
                if(listener != null) {
                    listener.onSignalLow();
                }
            }
        };

        // Files are loaded lazily if nothing has been loaded yet, so flashing can start without a
        // prior loadToMemory.
        if(firmwareFiles == null){
            loadBaseFirmwareFiles(context);
        }

        try {
            // startUpdate is called with true. If construction or start throws, the listener gets
            // a new Exception with an empty message instead of the original one.
            AmeliaFlashAdOnly flash = new AmeliaFlashAdOnly(commAdapter, firmwareFiles, primaryDevice, secondaryDevice, progressCallback);
            flash.startUpdate(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                listener.onError(new Exception(""));
            }
        }
    }

    /**
     * Ignores an empty language, and one equal case-insensitively to the static language last set
     * by any instance; otherwise it stores the language and reloads. So switching from "en" to
     * "de" reloads, but "EN" after "en" does not.
     */
    public void switchLanguageAndLoad(Context context, String lang) {
        if (TextUtils.isEmpty(lang)) {
            System.out.println();
            return;
        }
        if (language != null && language.equalsIgnoreCase(lang)) {
            System.out.println();
            return;
        }
        language = lang;
        loadBaseFirmwareFiles(context);
    }
}
