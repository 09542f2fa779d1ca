/*
 * Defines a BLE headset model whose default constructor fills the connection UUIDs, capability
 * lists and chroma layout that subclasses start from, while the command builders produce raw byte
 * frames for timeout and auto-pause reads and writes. updateFromDevice refreshes state from a
 * connected adapter in a fixed order and stops at the first step that fails. Subclasses get these
 * defaults through the implicit super() call and then overwrite only the fields that differ.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateKittyAdapter;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.MicSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.Arrays;
import java.util.Collections;

public class Kitty extends AudioChroma {

    public static final Parcelable.Creator<Kitty> CREATOR = new Parcelable.Creator<Kitty>() {
        @Override
        public Kitty createFromParcel(Parcel in) {
            return new Kitty(in);
        }

        @Override
        public Kitty[] newArray(int size) {
            return new Kitty[size];
        }
    };

    /**
     * Only passes the parcel up to AudioChroma; none of the default-constructor assignments below
     * run for an object rebuilt from a parcel.
     */
    public Kitty(Parcel in) {
        super(in);
    }

    /**
     * Arrays.asList lists are fixed-size and Collections.singletonList is immutable, so code that
     * needs different entries must assign a new list rather than add to these.
     */
    public Kitty() {
        this.name = "Kitty";
        this.device_key = "kraken_kitty";
        this.family = "Kraken";
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameResource = R.string.device_name_kitty;
        this.deviceEditionResource = R.string.device_edition_kitty;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceNameHeaderResource = R.string.device_name_kitty_header;
        this.deviceNameListResource = R.string.device_name_kitty_list;
        this.deviceImageDeviceInfoResource = -1;
        this.scanningService = "0000FE2C-0000-1000-8000-00805f9b34fb";
        this.serviceUUID = "416d656c-2d52-617a-6572-424c4501f40a";
        this.writeUuid = "416D0000-2D52-617A-6572-424C4501F40A";
        this.readUuid = "416D0001-2D52-617A-6572-424C4501F40A";
        this.productType = 8;
        this.autoSystemPairMinus1 = true;
        this.modelId = 1;
        this.editionId = 0;
        this.device_id = 9000009;
        this.masterGuide = null;
        this.maxMtu = 240;
        this.autoSystemPair = true;
        this.firmwarePath = "kitty2";
        // Built from firmwarePath, so the path must be assigned first; the shown subclasses that
        // change the path also build a new adapter.
        this.firmwareUpdateAdapter = new FirmwareUpdateKittyAdapter(firmwarePath, ".zip");
        this.connectionTimeout = 10000;
        this.disconnectOnBackground = false;

        this.supportedLanguage = Arrays.asList(
                LanguageSettings.GERMAN,
                LanguageSettings.ENGLISH,
                LanguageSettings.SPANISH,
                LanguageSettings.FRENCH,
                LanguageSettings.JAPANESE,
                LanguageSettings.CHINESE,
                LanguageSettings.KOREAN
        );

        this.supportedChromaSettings = Arrays.asList(
                ChromaSettings.CHROMA_OFF,
                ChromaSettings.CHROMA_STATIC,
                ChromaSettings.CHROMA_BREATHING,
                ChromaSettings.CHROMA_SPECTRUM,
                ChromaSettings.CHROMA_AUDIO_REACTIVE,
                ChromaSettings.CHROMA_STREAM);

        this.supportedEQ = Arrays.asList(
                EQSettings.CUSTOM,
                EQSettings.KITTY_DEFAULT,
                EQSettings.KITTY_AMPLIFIED,
                EQSettings.KITTY_VOCAL,
                EQSettings.KITTY_ENHANCED_BASS,
                EQSettings.KITTY_ENHANCED_CLARITY
        );

        this.supportedTimeout = Arrays.asList(
                TimeoutSettings.KITTY_NEVER,
                TimeoutSettings.KITTY_5MIN,
                TimeoutSettings.KITTY_15MIN,
                TimeoutSettings.KITTY_30MIN,
                TimeoutSettings.KITTY_45MIN,
                TimeoutSettings.KITTY_60MIN
        );

        this.supportedGamingModeSettings = Arrays.asList(
                GamingModeSettings.ON,
                GamingModeSettings.OFF
        );

        this.supportedMicSettings = Arrays.asList(
                MicSettings.BOOST,
                MicSettings.NOISE_REDUCTION,
                MicSettings.DCR
        );

        this.features = Arrays.asList(
                Features.EQ_SETTINGS,
                Features.LANGUAGE_CHANGE,
                Features.CHROMA_SETTINGS,
                Features.TIMEOUT_SETTINGS,
                Features.FIRMWARE_UPDATE,
                Features.GAMING_MODE
        );

        minimum_chroma_versionResource = 100000154;
        this.lateMtuChange = true;
        this.editionCirclesResource = 0;
        // Each per-zone list here holds exactly one entry, matching the single zone id 0;
        // chromaSupportedEffects is a list of lists whose one inner list gives that zone's
        // effects.
        this.chromaZoneIds = Collections.singletonList(0);
        this.chromaZoneNameResourceIds = Collections.singletonList(R.string.profile_primary);
        this.chromaSupportedEffects = Collections.singletonList(Arrays.asList(
                ChromaEffectType.Static,
                ChromaEffectType.BreathingWithFirmare,
                ChromaEffectType.Spectrum,
                ChromaEffectType.AudioReactiveFirmware,
                ChromaEffectType.GameReactive));
        this.chromaZones = Arrays.asList(
                ChromaEffectFactory.createStaticEffect(Color.WHITE));
        this.chromaSupportedProperties = Arrays.asList();
        // 256 - 1 = 255, the largest value an unsigned byte can hold.
        this.chromaZoneBrightness = Collections.singletonList(256 - 1);
        // Must follow the chromaZones assignment, since it indexes element 0 of that list; the
        // static effect gets a one-element intensity array set to 127.
        this.chromaZones.get(0).intensities = new int[1];
        this.chromaZones.get(0).intensities[0] = 127;
        // A grid of one row by two columns, set the same for the wave and the plain chroma fields.
        this.chromaWaveRows = 1;
        this.chromaRows = 1;
        this.chromaWaveColumns = 2;
        this.chromaColumns = 2;
    }

    /**
     * Read frame: opcode 0x27 then two zero bytes; the third byte is 0 here and 1 in the matching
     * write frame, equal to the count of payload bytes that follow.
     */
    @Override
    public byte[] createGetTimeoutCommand() {
        byte[] result = new byte[3];
        result[0] = 0x27;
        result[1] = 0x0;
        result[2] = 0x0;
        return result;
    }

    /**
     * The write opcode is the read opcode with the top bit set: 0x27 | 0x80 = 0xA7. The cast keeps
     * only the low 8 bits of value.value, so 300 would go out as 44.
     */
    @Override
    public byte[] createSetTimeoutCommand(TimeoutSettings value) {
        byte[] result = new byte[4];
        result[0] = (byte) 0xA7;
        result[1] = 0x0;
        result[2] = 0x1;
        result[3] = (byte) value.value;
        return result;
    }

    /**
     * Same layout as the timeout read with opcode 0x22; its write counterpart is 0x22 | 0x80 =
     * 0xA2.
     */
    @Override
    public byte[] createGetAutoPauseCommand() {
        byte[] result = new byte[3];
        result[0] = 0x22;
        result[1] = 0x0;
        result[2] = 0x0;
        return result;
    }

    /**
     * true becomes payload byte 0x01 and false 0x00.
     */
    @Override
    public byte[] createSetAutoPauseCommand(final boolean isSigned) {
        byte[] result = new byte[4];
        result[0] = (byte) 0xA2;
        result[1] = 0x0;
        result[2] = 0x1;
        result[3] = (byte) (isSigned ? 0x01 : 0x00);
        return result;
    }

    /**
     * Returns a fresh default-configured Kitty; each subclass overrides this so the new object has
     * the subclass type and its field overrides.
     */
    @Override
    public AudioDevice createInstance() {
        return new Kitty();
    }

    /**
     * Runs the base refresh, then EQ bands, gaming mode, timeout and chroma state, in that order;
     * any failure returns false at once and skips every later step, so true means all five
     * succeeded.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        if (!super.updateFromDevice(context, adapter))
            return false;

        if (!updateEqBandValues(adapter))
            return false;

        if (!updateGamingMode(adapter))
            return false;

        if (!updateTimeout(adapter))
            return false;

        if (!updateCurrentChromaV2(adapter))
            return false;

        return true;
    }



}
