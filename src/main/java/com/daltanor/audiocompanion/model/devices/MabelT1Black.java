/*
 * Defines a headset model on top of SimoneT1: the constructor overwrites the inherited identity,
 * UUIDs and capability lists, adds ANC, AI mic and quick-connect settings, and sets
 * isCfuUpdateSupported with its own firmware adapter. It replaces the gaming-mode read frame, ties
 * language changes to a minimum firmware version and extends updateFromDevice with quick-setting,
 * host-history, AI and ANC reads.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateMabelT1T2T3;
import com.daltanor.audiocompanion.model.AIMicSettings;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;

public class MabelT1Black extends SimoneT1 {
    public static Parcelable.Creator<MabelT1Black> CREATOR = new Parcelable.Creator<MabelT1Black>() {
        @Override
        public MabelT1Black createFromParcel(Parcel source) {
            return new MabelT1Black(source);
        }

        @Override
        public MabelT1Black[] newArray(int size) {
            return new MabelT1Black[size];
        }
    };

    public MabelT1Black(Parcel in) {
        super(in);
    }

    /**
     * Runs after the SimoneT1 constructor, so each field here replaces that parent's value;
     * supportedRangeBoosterSettings is set to null instead of keeping the inherited list.
     */
    public MabelT1Black() {
        this.device_id = 9000102;
        this.name = "MabelT1Black";
        this.device_key = "mabel_t1_black";
        this.family = "Barracuda";
        this.editionId = 0;
        this.deviceNameResource = R.string.device_name_mabel_t1_black;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceNameHeaderResource = R.string.device_name_mabel_t1_black_header;
        this.deviceNameListResource = R.string.device_name_mabel_t1_black_list;
        this.deviceImageDeviceInfoResource = -1;
        this.scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
        this.serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        this.writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        this.readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        this.productType = (byte) 0x40;
        this.maxMtu = 240;
        this.modelId = 5;
        this.newAncDialog = true;
        this.requirePair = false;
        this.isNewQuickSetting = true;
        this.supportedRangeBoosterSettings = null;

        this.features = Arrays.asList(

                Features.AI_MIC_SETTINGS,
                Features.ANC_SETTINGS,
                Features.DND,
                Features.EQ_SETTINGS,
                Features.GAMING_MODE,
                Features.NEW_QUICK_CONNECT,
                Features.TIMEOUT_SETTINGS

        );

        this.supportedAiMicSettings = Arrays.asList(AIMicSettings.OFF,
                AIMicSettings.LOW,
                AIMicSettings.HIGH
        );

        this.supportedLanguage = Arrays.asList(
                LanguageSettings.MABEL_ENGLISH,
                LanguageSettings.MABEL_CHINESE,
                LanguageSettings.MABEL_FRENCH,
                LanguageSettings.MABEL_GERMAN,
                LanguageSettings.MABEL_JAPANESE,
                LanguageSettings.MABEL_KOREAN,
                LanguageSettings.MABEL_SPANISH
        );

        this.supportedQuickSettings = Arrays.asList(
                QUICKSettings.OFF,
                QUICKSettings.GAMING_MODE_ON_QC_OFF,
                QUICKSettings.QC_ON_GAMING_MODE_OFF
        );

        this.supportedGamingModeSettings = Arrays.asList(
                GamingModeSettings.OFF,
                GamingModeSettings.ON
        );

        this.supportedAncSettings = Arrays.asList(
                AncSettings.MABEL_ANC_OFF,
                AncSettings.MABEL_ANC_ON,
                AncSettings.MABEL_ANC_AMBIENT
        );

        this.supportedEQ = Arrays.asList(
                EQSettings.MABEL_T2_DEFAULT,
                EQSettings.MABEL_T2_GAME,
                EQSettings.MABEL_T2_MUSIC,
                EQSettings.MABEL_T2_MOVIE,
                EQSettings.CUSTOM
                );

        // The default timeout starts from the SIMONE_15MIN entry; the cast keeps only the low 8
        // bits of its value.
        this.timeoutSettingsValue = (byte) TimeoutSettings.SIMONE_15MIN.value;
        this.lateMtuChange = true;
        this.isDifferentAmbientValue = true;
        device_key = "mabel_t1_black";
        // The adapter uses the literal "mabel_T1" with a .zip suffix; firmwarePath is not assigned
        // in this constructor, so that field keeps its inherited value.
        this.firmwareUpdateAdapter = new FirmwareUpdateMabelT1T2T3("mabel_T1", ".zip");
        this.isCfuUpdateSupported = true;
    }

    /**
     * Read frame for gaming mode: opcode 0x2b and two zero bytes, the same three-byte shape as the
     * read frames in Kitty.
     */
    @Override
    public byte[] createGetGamingMode() {
        byte[] result = new byte[3];
        result[0] = 0x2b;
        result[1] = 0x0;
        result[2] = 0x0;
        return result;
    }

    /**
     * Returns a fresh default-configured instance so new objects keep this subclass type.
     */
    @Override
    public AudioDevice createInstance() {
        System.out.println();
        return new MabelT1Black();
    }

    @Override
    public boolean hasLanguageChangeSupport() {
        return super.hasLanguageChangeSupport() && getFirmwareVersionPadded().compareTo("01.02.07.00") >= 0;
    }

    /**
     * The base refresh, quick settings and quick-connect host history run first, and their
     * outcomes do not affect the result. AI version, AI mic mode and ANC are then read in that
     * order; the first that fails returns false and skips the rest, so true means all three
     * succeeded.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        super.updateFromDevice(context, adapter);
        updateQuickSettings(adapter);
        updateQuickConnectHostHistory(context, adapter);
        if (!updateAiVersion(adapter)) return false;
        if (!updateAiMicMode(adapter)) return false;
        if (!updateAnc(adapter)) return false;

        return true;
    }
}
