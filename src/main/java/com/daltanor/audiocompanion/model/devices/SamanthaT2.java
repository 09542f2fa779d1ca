/*
 * Defines the SamanthaT2 profile as a subclass of Samantha. The constructor lets Samantha and Opus
 * fill their defaults, then overwrites the identity, service UUID, option lists for language,
 * timeout, EQ, gaming mode and ANC, and the firmware adapter. updateFromDevice replaces Samantha's
 * refresh chain with its own fixed sequence of reads, which stops at the first failure. The
 * create* methods supply the request bytes, some with opcodes that differ from Samantha's. The
 * colour edition classes extend this one and change only identity fields.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateOpusSamanthat2;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class SamanthaT2 extends Samantha {

    public SamanthaT2() {
        super();
        name = "SamanthaT2";
        device_key = "samantha_t2_black";

        deviceNameResource = R.string.device_name_opus_t2;
        deviceEditionResource = R.string.device_edition_samantha_t2_black;

        deviceImageResource = -1;
        deviceImageListResource = -1;
        // Edition 0 is this base edition; the Quartz, Mercury, Green and Lining subclasses use 1,
        // 2, 3 and 128.
        editionId = 0;

        // This chained assignment gives both the list field and the header field the same T2
        // header string.
        deviceNameListResource = deviceNameHeaderResource  = R.string.device_name_opus_t2_header;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;

        deviceImageDeviceInfoResource = -1;

        initialScanTimeMS = 1500;
        maxMtu = 512;
        modelId = 4;
        device_id = 9000070;
        supportedLanguage = Arrays.asList(LanguageSettings.SAMANTHA_T2_GERMAN, LanguageSettings.NOA_T1_ENGLISH, LanguageSettings.SAMANTHA_T2_FRENCH, LanguageSettings.SAMANTHA_T2_JAPANESE, LanguageSettings.NOA_T1_CHINESE, LanguageSettings.SAMANTHA_T2_KOREAN);
        supportedTimeout = Arrays.asList(TimeoutSettings.SAMANTHA_T2_NEVER, TimeoutSettings.SAMANTHA_T2_5MIN, TimeoutSettings.SAMANTHA_T2_15MIN, TimeoutSettings.SAMANTHA_T2_30MIN, TimeoutSettings.SAMANTHA_T2_45MIN, TimeoutSettings.SAMANTHA_T2_60MIN);
        features = Arrays.asList(Features.EQ_SETTINGS, Features.GAMING_MODE, Features.TIMEOUT_SETTINGS, Features.FIRMWARE_UPDATE, Features.ANC_SETTINGS, Features.GAMING_MODE);
        scanningService = "416d656c-2d52-617a-6572-424c4501f40a";
        // Unlike Samantha, the service UUID here differs from the scanning UUID; the read and
        // write characteristics keep Samantha's values.
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        writeUuid = "416d0000-2d52-617a-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        supportedEQ = Arrays.asList(EQSettings.SAMANTHA_T2_DEFAULT, EQSettings.SAMANTHA_T2_AMPLIFIED, EQSettings.SAMANTHA_T2_VOCAL, EQSettings.SAMANTHA_T2_ENHANCED_BASS, EQSettings.SAMANTHA_T2_ENHANCED_CLARITY);
        // Auto pause is dropped from the features and its option list is cleared. Samantha's ANC
        // voice prompt options (ON, OFF) stay, because they are not reassigned here.
        supportedAutoPauseSettings = null;
        supportedGamingModeSettings = Arrays.asList(GamingModeSettings.OFF, GamingModeSettings.ON);
        supportedAncSettings = Arrays.asList(AncSettings.SAMANTHA_ANC_OFF, AncSettings.SAMANTHA_ANC_ON, AncSettings.SAMANTHA_ANC_AMBIENT);
        ancVoicePromptSupportedFwVersion = "01.04.01.00";
        firmwarePath = "samantha_t2";
        firmwareUpdateAdapter = new FirmwareUpdateOpusSamanthat2(firmwarePath, ".bin");

        autoSystemPair = true;

        editionCirclesResource = R.drawable.ic_green_quartz_mercury_editions;
    }


    public SamanthaT2(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SamanthaT2> CREATOR = new Parcelable.Creator<SamanthaT2>() {
        @Override
        public SamanthaT2 createFromParcel(Parcel in) {
            return new SamanthaT2(in);
        }

        @Override
        public SamanthaT2[] newArray(int size) {
            return new SamanthaT2[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new SamanthaT2();
    }

    /**
     * Always reports success whatever the parent read returned, so this first step of
     * updateFromDevice never stops the sequence.
     */
    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter bleAdapter) {
        super.updateFirmwareVersion(bleAdapter);
        return true;
    }

    @Override
    public boolean hasLanguageSwitch() {
        return true;
    }

    /**
     * Returns success without reading the device; updateFromDevice here does not call it.
     */
    @Override
    public boolean updateAudioStatus(RazerBleAdapter bleAdapter) {
        return true;
    }

    /**
     * No band values are read for this model.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        return true;
    }

    @Override
    public boolean updateGamingMode(RazerBleAdapter bleAdapter) {
        return super.updateGamingMode(bleAdapter);
    }

    /**
     * Does not call Samantha.updateFromDevice. It runs its own order: firmware version, batteries,
     * gaming mode, timeout, EQ, classic MAC and ANC, then a firmware file check, classic MAC
     * again, voice prompt language and ANC voice prompt. The first false return ends the sequence
     * with false.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        boolean is_success;
        try {
            // Short pause before the first request; if it is interrupted, the interruption is
            // logged and the reads go ahead.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        is_success = updateFirmwareVersion(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateBatteries(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateGamingMode(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateTimeout(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateEq(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateClassicMac(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateAnc(bleAdapter);
        if (!is_success)
            return false;

        try {
            // A failure while checking the firmware file is not turned into false. It is rethrown
            // as a RuntimeException carrying the cause's message, so callers must expect an
            // unchecked exception.
            checkFirmware(context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("firmware file format issue:" + e.getMessage());
        }

        is_success = updateClassicMac(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateVpLanguage(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateAncVoicePrompt(bleAdapter);
        if (!is_success)
            return false;

        return true;
    }

    @Override
    public byte[] createGetClassicMacAddress() {
        return new byte[]{46, 0, 0};
    }

    @Override
    public byte[] createGetEqCommand() {
        return new byte[]{19, 0, 0};
    }

    @Override
    public byte[] createSetEqCommand(EQSettings setting) {
        return new byte[]{-109, 0, 1, (byte) setting.value};
    }

    /**
     * Timeout uses opcode -84 (0xAC), which is the get opcode 44 (0x2C) with the top bit set,
     * instead of Samantha's 39 and -89 pair.
     */
    @Override
    public byte[] createSetTimeoutCommand(TimeoutSettings timeout) {
        return new byte[]{-84,0,1, (byte) timeout.value};
    }

    @Override
    public byte[] createSetAncsettings(AncSettings setting) {
        return new byte[]{-110, 0, 1, (byte) setting.value};
    }

    @Override
    public byte[] createGetAncCommand() {
        return new byte[]{18, 0, 0};
    }

    @Override
    public byte[] createGetGamingMode() {
        return new byte[]{20, 0, 0};
    }

    @Override
    public byte[] createSetGamingMode(GamingModeSettings setting) {
        return new byte[]{-108, 0, 1, (byte) setting.value};
    }

    @Override
    public byte[] createGetAutoPauseCommand() {
        return new byte[]{34, 0, 0};
    }

    @Override
    public byte[] createSetAutoPauseCommand(boolean enable) {
        return new byte[]{-84,0,1,enable ? (byte)1 : 0};
    }

    @Override
    public byte[] createGetBatteryCommand() {
        return new byte[]{33, 0, 0};
    }

    @Override
    public byte[] createGetTimeoutCommand() {
        return new byte[]{44, 0, 0};
    }

    /**
     * Uses the same opcode, 18, as createGetAncCommand.
     */
    @Override
    public byte[] createGetAncStatus() {
        return new byte[]{18, 0, 0};
    }
}
