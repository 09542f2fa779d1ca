/*
 * Describes one headset model for the app: the constructor fixes its identifiers, service and
 * characteristic UUIDs, resources and supported feature lists, and the parcel constructor and
 * CREATOR rebuild it from a Parcel through the base class. updateFromDevice is the sync path: it
 * reads state from the device step by step through base-class helpers and stops at the first
 * failure. Once the firmware version is known, initTouchMappingValues builds the gesture and
 * function lists and fills the static lookup maps in TouchFunction, which every device instance
 * shares. Gestures and functions that need newer firmware are gated on MIN_VOLUME_CONTROL_VERSION.
 */
package com.daltanor.audiocompanion.model.devices;


import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT1;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.TouchFunction.CallFunction;
import com.daltanor.audiocompanion.model.TouchFunction.StreamFunction;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HammerheadT1 extends HammerheadT2Base {
    private static final String MIN_VOLUME_CONTROL_VERSION = "01.02.02.00";


    /**
     * Sets every identity and capability field at construction, so createInstance yields a fully
     * described but unconnected device; firmwarePath is handed to the firmware update adapter
     * together with the ".zip" extension.
     */
    public HammerheadT1() {
        device_id = 9000020;
        name = "Hammerhead True Wireless Pro";
        device_key = "hammerhead_tws_pro_1";
        deviceNameResource = R.string.device_name_hammerhead_t1_base;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t1_base_header;
        deviceNameListResource = R.string.device_name_hammerhead_t1_base_list;
        deviceEditionResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageDeviceInfoResource = -1;
        scanningService = "0000fd65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "416d656c-2d52-617a-6572-424c4501f40a";
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT1Tutorial";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        productType = 7;
        connectionTimeout = 10000;
        retries = 3;
        modelId = 3;
        // Arrays.asList gives fixed-size lists, so these capability lists cannot be added to or
        // shortened later.
        supportedLanguage = Arrays.asList(LanguageSettings.GERMAN, LanguageSettings.ENGLISH, LanguageSettings.SPANISH, LanguageSettings.FRENCH, LanguageSettings.JAPANESE, LanguageSettings.CHINESE, LanguageSettings.KOREAN);
        features = Arrays.asList(Features.TUTORIAL, Features.EQ_SETTINGS, Features.FIRMWARE_UPDATE, Features.AUTO_PAUSE_SETTINGS, Features.TOUCH_MAPPING, Features.LANGUAGE_CHANGE, Features.ANC_SETTINGS, Features.GAMING_MODE, Features.FIT_TEST, Features.QUICK_SETTINGS);
        supportedEQ = Arrays.asList(EQSettings.CUSTOM, EQSettings.AMELIA_T1_DEFAULT_THX, EQSettings.AMELIA_T1_AMPLIFIED, EQSettings.AMELIA_T1_VOCAL, EQSettings.AMELIA_T1_ENHANCED_BASS, EQSettings.AMELIA_T1_ENHANCED_CLARITY);
        supportedAncSettings = Arrays.asList(AncSettings.AMELIA_ANC_0FF, AncSettings.AMELIA_ANC_0N, AncSettings.AMELIA_ANC_AMBIENT);
        supportedAutoPauseSettings = Arrays.asList(AutoPauseSettings.OFF, AutoPauseSettings.ON);
        supportedRangeBoosterSettings = null;
        supportedGamingModeSettings = null;
        firmwareUpdateAdapter = null;
        firmwarePath = "hammer_t1";
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT1(firmwarePath, ".zip");
        supportedQuickSettings = Arrays.asList(QUICKSettings.OFF, QUICKSettings.GAMING_MODE_ON_QC_OFF, QUICKSettings.QC_ON_GAMING_MODE_OFF);
        minVolumeControlFWVersion = MIN_VOLUME_CONTROL_VERSION;
        editionCirclesResource = -1;
        uiListNameImageLines = 2;

    }

    /**
     * Reading is left entirely to the base-class constructor; the defaults set in the no-argument
     * constructor do not run on this path.
     */
    public HammerheadT1(Parcel in) {
        super(in);
    }

    /**
     * Returns a new default-configured instance, not a copy of this one's state.
     */
    @Override
    public AudioDevice createInstance() {
        return new HammerheadT1();
    }

    /**
     * Sends the battery command synchronously to this device's address and returns the raw
     * response bytes; any exception is printed and becomes null, so callers must handle a null
     * result.
     */
    @Override
    public byte[] getBatteries(RazerBleAdapter adapter) {
        try {
            return adapter.sendSchronizedCommandByAddress(address, createGetBatteryCommand(), 200L, 3, "getBatteryCommand");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fit test is offered without any firmware version check.
     */
    @Override
    public boolean hasFitTest() {
        return true;
    }

    /**
     * Rebuilds the gesture and function lists from scratch on each call, then rewrites the static
     * TouchFunction defaults and maps, so the outcome depends on the firmware version already
     * stored; it must run only after that version has been read, as updateFromDevice does. The
     * repeated version checks all apply the same test.
     */
    @Override
    public void initTouchMappingValues() {
        // Initialize available functions
        supportedTouchGestures = new ArrayList<>();
        supportedTouchGestures.addAll(Arrays.asList(TapEvent.SINGLETAP,
                TapEvent.DOUBLETAP, TapEvent.TRIPLETAP, TapEvent.HOLD2SEC, TapEvent.TRIPLEHOLD));

        String firmwareVersion = this.getFirmwareVersionPadded();
        if (firmwareVersion.compareTo(MIN_VOLUME_CONTROL_VERSION) >= 0) {
            // Index 4 puts DOUBLEHOLD between HOLD2SEC and TRIPLEHOLD, giving SINGLETAP,
            // DOUBLETAP, TRIPLETAP, HOLD2SEC, DOUBLEHOLD, TRIPLEHOLD.
            this.supportedTouchGestures.add(4, TapEvent.DOUBLEHOLD);
        }

        // Init Streaming Function
        supportedStreamMappingFunctions = new ArrayList<>();
        supportedStreamMappingFunctions.add(StreamFunction.MUSIC_PLAY_PAUSE);
        supportedStreamMappingFunctions.add(StreamFunction.MUSIC_NEXT_TRACK);
        supportedStreamMappingFunctions.add(StreamFunction.MUSIC_PREVIOUS_TRACK);
        supportedStreamMappingFunctions.add(StreamFunction.MUSIC_STOP);
        supportedStreamMappingFunctions.add(StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT);
        supportedStreamMappingFunctions.add(StreamFunction.ENABLE_DISABLE_GAMING_MODE);
        supportedStreamMappingFunctions.add(StreamFunction.ANC_ON_OFF_TRANSPARENCY);
        if (firmwareVersion.compareTo(MIN_VOLUME_CONTROL_VERSION) >= 0) {
            supportedStreamMappingFunctions.add(StreamFunction.VOLUME_UP);
            supportedStreamMappingFunctions.add(StreamFunction.VOLUME_DOWN);
        }
        // DISABLE is added after the optional volume entries so it stays last whether or not they
        // are present; the call list below follows the same order.
        supportedStreamMappingFunctions.add(StreamFunction.DISABLE);

        supportedCallMappingFunctions = new ArrayList<>();
        supportedCallMappingFunctions.add(CallFunction.ANSWER);
        supportedCallMappingFunctions.add(CallFunction.END_CALL);
        supportedCallMappingFunctions.add(CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL);
        supportedCallMappingFunctions.add(CallFunction.SWITCH_CALL);
        supportedCallMappingFunctions.add(CallFunction.REJECT);
        if (getFirmwareVersionPadded().compareTo(MIN_VOLUME_CONTROL_VERSION) >= 0) {
            supportedCallMappingFunctions.add(CallFunction.VOLUME_UP);
            supportedCallMappingFunctions.add(CallFunction.VOLUME_DOWN);
        }
        supportedCallMappingFunctions.add(CallFunction.DISABLE);

        // Default values
        if (getFirmwareVersionPadded().compareTo(MIN_VOLUME_CONTROL_VERSION) >= 0) {
            // support v3
            TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV3Left();
            TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV3Right();
            // These maps are static and shared by every device instance; put overwrites an
            // existing key but nothing is removed, so entries written by an earlier call stay
            // unless replaced.
            TouchFunction.callValueToIndexMap.put(CallFunction.ANSWER.value, 0);
            TouchFunction.callValueToIndexMap.put(CallFunction.END_CALL.value, 0); //end call is mapped to same index as answer
            TouchFunction.callValueToIndexMap.put(CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
            TouchFunction.callValueToIndexMap.put(CallFunction.REJECT.value, 2);
            TouchFunction.callValueToIndexMap.put(CallFunction.DISABLE.value, 3);
            // NOT_AVAILABLE shares index 3 with DISABLE, so both show as the same choice.
            TouchFunction.callValueToIndexMap.put(CallFunction.NOT_AVAILABLE.value, 3);

            // VOLUME_UP and VOLUME_DOWN get no entry in this map; they are indexed only in the
            // double-tap-hold maps below, where DISABLE takes index 2 instead of 7.
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_NEXT_TRACK.value, 1);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_STOP.value, 3);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ANC_ON_OFF_TRANSPARENCY.value, 6);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.DISABLE.value, 7);

            // double-tap-hold call and streaming
            TouchFunction.callDoubleTapHoldValueIndexMap.put(CallFunction.VOLUME_UP.value, 0);
            TouchFunction.callDoubleTapHoldValueIndexMap.put(CallFunction.VOLUME_DOWN.value, 1);
            TouchFunction.callDoubleTapHoldValueIndexMap.put(CallFunction.DISABLE.value, 2);
            TouchFunction.streamDoubleTapHoldValueIndexMap.put(StreamFunction.VOLUME_UP.value, 0);
            TouchFunction.streamDoubleTapHoldValueIndexMap.put(StreamFunction.VOLUME_DOWN.value, 1);
            TouchFunction.streamDoubleTapHoldValueIndexMap.put(StreamFunction.DISABLE.value, 2);

        } else {
            // Older firmware uses one default set for both sides and fills only the call and
            // stream maps; the double-tap-hold maps are left as they were.
            TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV2();
            TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV2();
            TouchFunction.callValueToIndexMap.put(CallFunction.ANSWER.value, 0);
            TouchFunction.callValueToIndexMap.put(CallFunction.END_CALL.value, 0); //end call is mapped to same index as answer
            TouchFunction.callValueToIndexMap.put(CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
            TouchFunction.callValueToIndexMap.put(CallFunction.REJECT.value, 2);
            TouchFunction.callValueToIndexMap.put(CallFunction.DISABLE.value, 3);
            TouchFunction.callValueToIndexMap.put(CallFunction.NOT_AVAILABLE.value, 3);


            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_NEXT_TRACK.value, 1);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.MUSIC_STOP.value, 3);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.ANC_ON_OFF_TRANSPARENCY.value, 6);
            TouchFunction.streamValueToIndexMap.put(StreamFunction.DISABLE.value, 7);
        }

        // Build the gesture list
        initGestureList();
    }

    /**
     * Byte 2 of the response gives the payload length and the payload starts at byte 3. Example: a
     * 9-byte response with byte 2 = 6 copies bytes 3..8 into a 6-byte bandValues. A null response,
     * a negative length byte (the byte is signed) or more trailing bytes than the length raises an
     * exception, which is printed and turns into false; fewer trailing bytes leave the end of the
     * buffer zero.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter adapter) {
        try {
            byte[] eqBandsResponse = adapter.sendSchronizedCommandByAddress(address, getEqBands(), 200L, 2);
            byte[] buffer = new byte[eqBandsResponse[2]];
            //response will have 3 bytes preceding data for any notification. so skip first 3 and fill in the buffer
            int pos = 0;
            for (int i = 3; i < eqBandsResponse.length; i++) {

                buffer[pos] = eqBandsResponse[i];
                pos++;
            }
            bandValues = buffer;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs the reads in a fixed order and returns false at the first one that fails, skipping the
     * rest; gaming mode, EQ, quick settings and ANC are read only when isPrimary() is true. The
     * firmware version is read before initTouchMappingValues because that method compares it, and
     * touch functions are read before the mapping lists are rebuilt.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        if (!updateGRSFunction(adapter)) {
            Log.e("adapter", "Failed to update grs");
            return false;
        }
        if (isPrimary() && !updateGamingMode(adapter)) {
            Log.e("adapter", "Failed to update gaming mode");
            return false;
        }
        if (!updateFirmwareVersion(adapter)) {
            Log.e("adapter", "Failed to update firmwareversion");
            return false;
        }
        try {
            checkFirmware(context);
        } catch (Exception e) {
            e.printStackTrace();
            // A checkFirmware failure does not become false: it is rethrown unchecked with the
            // cause's text, so it reaches the caller instead of the logged-failure path.
            throw new RuntimeException(new StringBuilder("firmware file format issue:").append(e).toString());
        }
        if (!updateTouchFunction(adapter)) {
            Log.e("adapter", "Failed to update touch function");
            return false;
        }
        initTouchMappingValues();
        if (!updateBatteries(adapter)) {
            Log.e("adapter", "Failed to updat batteries");
            return false;
        }

        if (isPrimary() && !updateEq(adapter)) {
            Log.e("adapter", "Failed to update eq");
            return false;
        }

        // Quick settings report failure as a null result rather than a boolean.
        if (isPrimary() && updateQuickSettings(adapter) == null) {
            Log.e("audio", "failed to update quickk settings.disconnecting");
            return false;
        }

        if (isPrimary() && !updateAnc(adapter)) {
            Log.e("audio", "failed to update anc");
            return false;
        }
        if (!updateAutoPause(adapter)) {
            Log.e("adapter", "Failed to update auto pause");
            return false;
        }

        return true;
    }

    /**
     * Parcelable factory that Android uses to recreate instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<HammerheadT1> CREATOR = new Parcelable.Creator<HammerheadT1>() {
        @Override
        public HammerheadT1 createFromParcel(Parcel in) {
            return new HammerheadT1(in);
        }

        @Override
        public HammerheadT1[] newArray(int size) {
            return new HammerheadT1[size];
        }
    };

    /**
     * Reports success without contacting the device, so for this model the sync step never fails.
     */
    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter adapter) {
        return true;

    }

}
