/*
 * Loads the Kitty firmware file set for one language from assetPath, reads release notes from a
 * JSON file in the matching cache folder, and flashes the first device with a KittyFlasher,
 * passing its progress and outcome on to the listener. switchLanguageAndLoad is the loading entry
 * point, and loadToMemory delegates to it; it reloads only when the language actually changes or
 * nothing is loaded yet. The shared static IFirmwareUpdateAdapter.isBusy flag is raised when
 * flashing starts and lowered by each terminal flasher callback. The version queries read whatever
 * file set was last loaded.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.Firmware;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.List;

public class FirmwareUpdateKittyAdapter extends FirmwareUpdateAmeliaT2Adapter {

    /**
     * Per instance, so each adapter keeps its own language and file set; a language switch on one
     * instance changes only that instance.
     */
    private String language;
    /**
     * Filled by loadBaseFirmwareFiles and read by startFlash and both version methods; it stays
     * null if the first load throws.
     */
    private FirmwareFile[] firmwareFiles;

    public FirmwareUpdateKittyAdapter(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    /**
     * Production and staging addresses come from string resources, so subclasses such as
     * FirmwareUpdateKittyV2BT change only these two methods.
     */
    @Override
    public String getProdUrl(Context context) {
        return context.getString(R.string.firmware_update_prod_kitty_base_url);
    }

    @Override
    public String getStagingUrl(Context context) {
        return context.getString(R.string.firmware_update_staging_kitty_base_url);
    }


    @Override
    public void loadToMemory(Context context, String lang) {
        switchLanguageAndLoad(context, lang);
    }

    @Override
    public void loadBaseFirmwareFiles(Context context) {
        try {
            // A thrown exception is printed and swallowed, leaving firmwareFiles at its previous
            // value (null on a first load); the release-note read below still runs.
            firmwareFiles = FirmwareFile.getFirmwareFilesOneSide(context, language, assetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache folder uses the same assetPath as the asset files, so notes and firmware for
        // one device stay paired.
        File comparingFolder = new File(context.getCacheDir(), assetPath);

        // listFiles returns null when the cache folder is missing, and then there is nothing to read.
        File[] files = comparingFolder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // The match is a case-insensitive substring test, so "Notes.JSON" also counts; each
            // match overwrites cachedReleaseNotes, so with several files the last one listed wins.
            if (f.getName().toLowerCase().contains(".json")) {
                // the json file in the cache folder holds the release notes
                try (InputStream stream = new FileInputStream(f)) {
                    Reader reader = new InputStreamReader(stream, Charset.forName("UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    // Reads in 8192-character chunks and appends only the count actually read, so
                    // a short final chunk carries no leftover characters from the previous pass.
                    char[] buffer = new char[8192];
                    int read;
                    while ((read = reader.read(buffer)) != -1) {
                        builder.append(buffer, 0, read);
                    }
                    String readFile = builder.toString();
                    cachedReleaseNotes = readFile;
                    System.out.println("");
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure leaves the notes empty rather than partly filled.
                    cachedReleaseNotes = "";
                }
            }
        }
    }


    @Override
    public void startFlash(Context context, RazerBleAdapter bleAdapter, List<AudioDevice> devices, boolean flash18mode) {
        // Raised before the flasher is built; onSuccess, onBatteryLow, onSignalLow,
        // onFailedToRecon and onError lower it, while progress and reconnect requests leave it
        // set.
        IFirmwareUpdateAdapter.isBusy = true;
        // Only the first device in the list is flashed.
        AudioDevice device = devices.get(0);
        KittyFlasher.TotalProgress totalProgress = new KittyFlasher.TotalProgress() {
            @Override
            public void onTotalProgress(float percent) {
                if (listener != null) {
                    listener.onTotalProgress(percent);
                }
            }

            @Override
            public void onSuccess() {
                IFirmwareUpdateAdapter.isBusy = false;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onBatteryLow(int level, int needed) {
                IFirmwareUpdateAdapter.isBusy = false;
                if (listener != null) {
                    listener.onBatteryLow(level, needed);
                }
            }

            @Override
            public void onSignalLow() {
                IFirmwareUpdateAdapter.isBusy = false;
                if (listener != null) {
                    listener.onSignalLow();
                }
            }

            @Override
            public void onFailedToRecon() {
                IFirmwareUpdateAdapter.isBusy = false;
                if (listener != null) {
                    listener.onFailedToRecon();
                }
            }

            @Override
            public void onError(Exception e) {
                IFirmwareUpdateAdapter.isBusy = false;
                if (listener != null) {
                    listener.onError(e);
                }
            }

            // With no listener attached, the reconnect is allowed by returning true.
            @Override
            public boolean reconRequest() {
                if (listener != null) {
                    return listener.onReconRequest();
                }

                return true;
            }
        };
        new KittyFlasher(bleAdapter, firmwareFiles, device, totalProgress).startUpdate(flash18mode);
    }

    @Override
    public void switchLanguageAndLoad(Context context, String lang) {
        // An empty language with files already loaded keeps the current set; an empty language
        // with nothing loaded falls through and loads anyway.
        if (TextUtils.isEmpty(lang) && firmwareFiles != null) {
            System.out.println();
            return;
        }

        // The comparison ignores case, so "EN" after "en" with files loaded skips the reload.
        if (language != null && language.equalsIgnoreCase(lang) && firmwareFiles != null) {
            // not changing
            System.out.println();
            return;
        }
        // Must be assigned before loadBaseFirmwareFiles, which reads this field to pick the files.
        language = lang;
        loadBaseFirmwareFiles(context);
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getLoadedVersion(Context context) {
        String largest = "00.00.00.00";
        for (FirmwareFile firmwareFile : firmwareFiles) {
            if (!firmwareFile.getType().equals(Firmware.TYPE.AD)) {
                    if (firmwareFile.getVersion().compareTo(largest) > 0) {
                        largest = firmwareFile.getVersion();
                    }
            }
        }
        return largest;
    }

    @Override
    public String[] getMultiFirmwareVersions(Context context) {
        // If nothing is loaded, a load is attempted, and a second attempt follows if the first
        // still leaves the field null.
        if (firmwareFiles == null)
            loadBaseFirmwareFiles(context);
        if (firmwareFiles == null)
            loadBaseFirmwareFiles(context);

        // Sized to the number of Firmware.TYPE values and filled in file order, so any slots
        // beyond the file count stay null.
        String[] versions = new String[Firmware.TYPE.values().length];
        int index=0;
        for (FirmwareFile firmwareFile: firmwareFiles) {
            versions[index] = firmwareFile.getVersion();
            index++;
        }
        return versions;
    }
}
