/*
 * Handles devices whose only over-the-air content is voice-prompt language files. It loads that
 * file set for a language and clears the release notes, then flashes the first device with an
 * AdOnlyFlasher, relaying callbacks to the listener. Language and file set are static, so every
 * instance, including subclasses such as FirmwareUpdateMabelT1T2T3, shares one loaded set.
 * switchLanguageAndLoad, which loadToMemory calls, reloads only on a real language change or an
 * empty set. isBusy is raised at flash start and lowered by each terminal callback.
 */
package com.daltanor.audiocompanion.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.Firmware;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.List;

//for device such as Mabel t1/t2/t3 only the language is firmware are OTA
public class FirmwareUpdateLanguageOnlyAdapter extends FirmwareUpdateAmeliaT2Adapter {
    /**
     * Static, so a language switch through any instance changes what every other instance reports
     * and flashes.
     */
    private static String language;
    private static FirmwareFile[] firmwareFiles;
    /**
     * Holds the flasher from the most recent startFlash; each call replaces it.
     */
    AdOnlyFlasher flasher;

    public FirmwareUpdateLanguageOnlyAdapter(String deviceName, String packageName) {
        super(deviceName, packageName);
    }

    @Override
    public String getProdUrl(Context context) {
        // Empty here; subclasses such as FirmwareUpdateMabelT1T2T3 supply resource addresses.
        return "";
    }

    @Override
    public String getStagingUrl(Context context) {
        return "";
    }


    @Override
    public void loadToMemory(Context context, String lang) {
        switchLanguageAndLoad(context, lang);
    }

    @Override
    public void loadBaseFirmwareFiles(Context context) {
        try {
            // Loads the voice-prompt files for the current language; on an exception the
            // previously loaded set remains.
            firmwareFiles = FirmwareFile.getFirmwareUpdateVoicePrompt(context, language, assetPath);
            System.out.println("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No release notes are read for language-only updates, so they are always empty after a
        // load.
        cachedReleaseNotes = "";
    }


    @Override
    public void startFlash(Context context, RazerBleAdapter bleAdapter, List<AudioDevice> devices, boolean flash18mode) {
        // Raised before flashing; the terminal callbacks below lower it, while progress and
        // reconnect requests do not.
        IFirmwareUpdateAdapter.isBusy = true;
        // Only the first device in the list is flashed.
        AudioDevice device = devices.get(0);
        AdOnlyFlasher.TotalProgress totalProgress = new AdOnlyFlasher.TotalProgress() {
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

            @Override
            public boolean reconRequest() {
                // Without a listener, a reconnect is allowed by returning true.
                if (listener != null) {
                    return listener.onReconRequest();
                }

                return true;
            }
        };
        flasher = new AdOnlyFlasher(bleAdapter, firmwareFiles, device, totalProgress);
        // The flasher is always started with true, whatever flash18mode was passed in.
        flasher.startUpdate(true);
    }

    @Override
    public void switchLanguageAndLoad(Context context, String lang) {
        // An empty language keeps an already loaded set; with nothing loaded it falls through and
        // loads.
        if (TextUtils.isEmpty(lang) && firmwareFiles != null) {
            System.out.println();
            return;
        }

        // The case-insensitive match skips the reload, e.g. "DE" after "de" with files present.
        if (language != null && language.equalsIgnoreCase(lang) && firmwareFiles != null) {
            // not changing
            System.out.println();
            return;
        }
        // Assigned before loading because loadBaseFirmwareFiles reads it.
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
        if (firmwareFiles == null)
            loadBaseFirmwareFiles(context);
        if (firmwareFiles == null)
            loadBaseFirmwareFiles(context);

        // One slot per Firmware.TYPE value, filled in file order; any slots without a file stay
        // null.
        String[] versions = new String[Firmware.TYPE.values().length];
        int index=0;
        for (FirmwareFile firmwareFile: firmwareFiles) {
            versions[index] = firmwareFile.getVersion();
            index++;
        }
        return versions;
    }
}
