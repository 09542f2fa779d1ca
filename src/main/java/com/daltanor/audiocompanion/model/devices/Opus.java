/*
 * Configures a headset on top of AudioV1 with its BLE UUIDs and its supported EQ, timeout and
 * auto-pause choices. It also builds a firmware update adapter from the firmware path and the .dfu
 * suffix. Gaming mode has no command here: both builders return empty arrays and the feature list
 * omits it. updateFromDevice waits, runs the AudioV1 refresh and then requires the timeout and
 * auto-pause reads to succeed.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareupdateOpusBase;
import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

/**
 * `Opus` device implementation
 */

public class Opus extends AudioV1 {
    public static final Parcelable.Creator<Opus> CREATOR = new Parcelable.Creator<Opus>() {
        @Override
        public Opus createFromParcel(Parcel parcel) {
            return new Opus(parcel);
        }

        @Override
        public Opus[] newArray(int size) {
            return new Opus[size];
        }
    };

    /**
     * Sets identity, BLE and capability fields; autoSystemPair is enabled and masterGuide is left
     * null for this model.
     */
    public Opus()
    {
        this.name = "Opus";
        this.family = "Opus";
        this.device_key = "opus_blue";
        this.deviceNameResource = R.string.device_name_opus;
        this.deviceEditionResource = R.string.device_edition_opus;
        this.serviceUUID = "5052404d-2dab-0341-6972-6f6861424c45";
        this.readUuid = "50524000-2dab-0341-6972-6f6861424c45";
        // Reads and writes use the same characteristic UUID.
        this.writeUuid = "50524000-2dab-0341-6972-6f6861424c45";
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.deviceNameHeaderResource =  R.string.device_name_opus_header;
        this.deviceNameListResource =  R.string.device_name_opus_list;
        this.maxMtu = 103;
        this.productType = 5;
        this.modelId = 1;
        this.autoSystemPair = true;
        this.device_id = 9000010;
        this.supportedEQ = Arrays.asList(new EQSettings[]{
                EQSettings.OPUS_VOCAL, EQSettings.OPUS_ENHANCED_BASS,
                EQSettings.OPUS_AMPLIFIED, EQSettings.OPUS_ENHANCED_CLARITY,
                EQSettings.OPUS_DEFAULT_THX
        });
        this.supportedTimeout = Arrays.asList(new TimeoutSettings[]{
                TimeoutSettings.OPUS_NEVER, TimeoutSettings.OPUS_5MIN,
                TimeoutSettings.OPUS_15MIN, TimeoutSettings.OPUS_30MIN,
                TimeoutSettings.OPUS_45MIN, TimeoutSettings.OPUS_60MIN
        });
        this.supportedAutoPauseSettings = Arrays.asList(new AutoPauseSettings[]{
                AutoPauseSettings.OFF, AutoPauseSettings.ON });

        this.features = Arrays.asList(new Features[]{
                Features.EQ_SETTINGS,
                Features.TIMEOUT_SETTINGS,
                Features.AUTO_PAUSE_SETTINGS,
                Features.FIRMWARE_UPDATE
        });
        // firmwarePath must be assigned before the adapter is built, since the adapter receives
        // its value on the next line.
        this.firmwarePath = "opus_blue";
        this.firmwareUpdateAdapter = new FirmwareupdateOpusBase(firmwarePath, ".dfu");
        this.masterGuide = null;
        this.editionCirclesResource = R.drawable.ic_opus_black_blue_editions;

        // device_key is assigned again with the same value as above, so the final key is
        // unchanged.
        this.device_key = "opus_blue";
        this.variantColor = "#42515A";
    }

    public Opus(Parcel in)
    {
        super(in);
    }

    /**
     * Returns an empty array, as createSetGamingMode does for any setting it receives; GAMING_MODE
     * is absent from features.
     */
    @Override
    public byte[] createGetGamingMode() {
        return new byte[0];
    }

    @Override
    public AudioDevice createInstance() {
        return new Opus();
    }

    @Override
    public byte[] createSetGamingMode(GamingModeSettings v1DefaultSetting) {
        return new byte[0];
    }

    /**
     * Reports success without contacting the device, so band values are never refreshed for this
     * model.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter razerBleAdapter) {
        return true;
    }

    /**
     * Sleeps 1 s first; an interrupt is printed and the refresh goes on regardless. If the AudioV1
     * refresh fails, timeout, auto pause and ANC are never queried.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter razerBleAdapter)
    {
        try {
            Thread.sleep(1000);
        }
        catch(InterruptedException ex)
        {
            ex.printStackTrace();
        }

        // After the base update, timeout and auto pause must also succeed; the ANC result is ignored
        if(super.updateFromDevice(context, razerBleAdapter)) {
            if (!updateTimeout(razerBleAdapter)) {
                return false;
            }
            if (!updateAutoPause(razerBleAdapter)) {
                return false;
            }

            updateAnc(razerBleAdapter);
            return true;
        }
        return false;
    }
}
