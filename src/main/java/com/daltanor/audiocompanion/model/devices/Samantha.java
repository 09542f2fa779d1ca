/*
 * Configures the Samantha headset profile on top of Opus and supplies the byte commands and update
 * steps used to talk to it through the BLE adapter. The constructor fixes the identity, the
 * service and characteristic UUIDs, the selectable EQ, timeout and ANC voice prompt options, and
 * the firmware adapter. updateFromDevice chains the parent refresh with the classic MAC, ANC voice
 * prompt and audio status reads. Get requests take the form {opcode, 0, 0} and set requests
 * {opcode, 0, 1, value}. Each set opcode is the matching get opcode with bit 0x80 set.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateOpusSamantha;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.AncVoicePromptSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class Samantha extends Opus {

    public Samantha() {
        super();
        name = "Samantha";
        device_key = "samantha_pro";

        deviceNameResource = R.string.device_name_opus;

        deviceImageResource = -1;
        deviceImageListResource = -1;

        deviceEditionResource = R.string.device_edition_samantha;

        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageDeviceInfoResource = -1;

        maxMtu = 512;

        modelId = 3;
        device_id = 9000013;
        // Only these six timeout choices are offered for this model; the value of the chosen entry
        // becomes the last byte of createSetTimeoutCommand.
        supportedTimeout = Arrays.asList(TimeoutSettings.KITTY_NEVER, TimeoutSettings.KITTY_5MIN, TimeoutSettings.KITTY_15MIN, TimeoutSettings.KITTY_30MIN, TimeoutSettings.KITTY_45MIN, TimeoutSettings.KITTY_60MIN);
        features = Arrays.asList(Features.EQ_SETTINGS, Features.GAMING_MODE, Features.TIMEOUT_SETTINGS, Features.AUTO_PAUSE_SETTINGS, Features.FIRMWARE_UPDATE, Features.ANC_SETTINGS, Features.GAMING_MODE);
        // Scanning and the service share one UUID here; writeUuid and readUuid name two different
        // characteristics under it.
        scanningService = "416d656c-2d52-617a-6572-424c4501f40a";
        serviceUUID = "416d656c-2d52-617a-6572-424c4501f40a";
        writeUuid = "416d0000-2d52-617a-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        supportedEQ = Arrays.asList(EQSettings.SAMANTHA_DEFAULT_THX, EQSettings.SAMANTHA_AMPLIFIED, EQSettings.SAMANTHA_VOCAL, EQSettings.SAMANTHA_ENHANCED_BASS, EQSettings.SAMANTHA_ENHANCED_CLARITY);
        masterGuide = null;
        supportedGamingModeSettings = null;
        supportedAncSettings = null;
        supportedAncVoicePromptSettings = Arrays.asList(AncVoicePromptSettings.ON, AncVoicePromptSettings.OFF);

        firmwarePath = "samantha";
        firmwareUpdateAdapter = new FirmwareUpdateOpusSamantha(firmwarePath, ".bin");

        autoSystemPair = true;
        device_key = "samantha_pro";
        // updateAncVoicePrompt queries the device only from this firmware version on; SamanthaT2
        // raises it to 01.04.01.00.
        ancVoicePromptSupportedFwVersion = "01.03.01.00";
    }

    /**
     * Only super(in) runs, so none of the constructor assignments above apply to a restored
     * instance.
     */
    public Samantha(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Samantha> CREATOR = new Parcelable.Creator<Samantha>() {
        @Override
        public Samantha createFromParcel(Parcel in) {
            return new Samantha(in);
        }

        @Override
        public Samantha[] newArray(int size) {
            return new Samantha[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new Samantha();
    }

    /**
     * The parent's result is ignored, so callers always see success even when the parent read
     * failed.
     */
    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter bleAdapter) {
        super.updateFirmwareVersion(bleAdapter);
        return true;
    }

    @Override
    public boolean updateGamingMode(RazerBleAdapter bleAdapter) {
        return super.updateGamingMode(bleAdapter);
    }

    /**
     * Returns success without sending anything, so no band values are read for this model.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        return true;
    }

    /**
     * The parent's result is discarded and true returned, so this last step of updateFromDevice
     * cannot make it fail.
     */
    @Override
    public boolean updateAudioStatus(RazerBleAdapter bleAdapter) {
        super.updateAudioStatus(bleAdapter);
        return true;
    }

    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        // Any failing step, including the parent update, makes this return false. The classic
        // MAC is optional, so its read result is ignored.
        boolean is_success;
        is_success = super.updateFromDevice(context, bleAdapter);
        if (!is_success)
            return false;

        updateClassicMac(bleAdapter);

        is_success = updateAncVoicePrompt(bleAdapter);
        if (!is_success)
            return false;

        is_success = updateAudioStatus(bleAdapter);
        if (!is_success)
            return false;

        return true;
    }

    @Override
    public boolean updateAncVoicePrompt(RazerBleAdapter bleAdapter) {
        // Firmware older than the supported version has no voice prompt query
        if (getFirmwareVersionPadded().compareTo(ancVoicePromptSupportedFwVersion) < 0) {
            return true;
        }
        byte[] command = createGetAncVoicePromptCommand();
        try {
            // The fourth byte of the response is stored as the voice prompt value. Any exception
            // from the send, including one from a response shorter than four bytes, is logged and
            // returned as false, which stops updateFromDevice.
            ancVoicePromptValue = bleAdapter.sendSchronizedCommandByAddress(address, command, 500L, 2, "getAncVoicePrompt")[3];
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public byte[] createGetEqCommand() {
        return new byte[]{19, 0, 0};
    }

    /**
     * For example, an EQ setting whose value is 2 gives {-109, 0, 1, 2}; -109 is 0x93, which is
     * the get opcode 19 (0x13) with the top bit set.
     */
    @Override
    public byte[] createSetEqCommand( EQSettings setting) {
        return new byte[]{-109, 0, 1, (byte) setting.value};
    }

    /**
     * The payload byte is 1 to enable and 0 to disable.
     */
    @Override
    public byte[] createSetAncVoicePromptCommand(boolean enable) {
        return new byte[] {-27,0,1,enable ? (byte)1 : 0};
    }

    @Override
    public byte[] createSetTimeoutCommand(TimeoutSettings timeout) {
        return new byte[] {-89,0,1, (byte)timeout.value};
    }

    @Override
    public byte[] createSetAncsettings(AncSettings setting) {
        return new byte[] {-110,0,1, (byte)setting.value};
    }

    @Override
    public byte[] createGetAncCommand() {
        return new byte[] {18,0,0};
    }

    @Override
    public byte[] createGetAncVoicePromptCommand() {
        return new byte[] {101,0,0};
    }


    @Override
    public byte[] createGetGamingMode() {
        return new byte[] {20,0,0};
    }

    @Override
    public byte[] createSetGamingMode(GamingModeSettings setting) {
        return new byte[] {-108,0,1, (byte)setting.value};
    }

    @Override
    public byte[] createGetBatteryCommand() {
        return new byte[] {33,0,0};
    }

    @Override
    public byte[] createGetTimeoutCommand() {
        return new byte[] {39,0,0};
    }

    @Override
    public byte[] createSetAutoPauseCommand(boolean enable) {
        return new byte[] {-94,0,1,enable ? (byte)1 : 0};
    }

    @Override
    public byte[] createGetAutoPauseCommand() {
        return new byte[] {34,0,0};
    }

    /**
     * Uses the same opcode, 18, as createGetAncCommand.
     */
    @Override
    public byte[] createGetAncStatus() {
        return new byte[] {18,0,0};
    }
}
