/*
 * Describes one wireless earbud model. The no-argument constructor fills inherited fields: names
 * and string resources, BLE service and characteristic UUIDs, product and model ids, and the EQ
 * presets, features, languages and range-booster states the app offers. Unparcelling takes a
 * different path, through the Parcel constructor and CREATOR, and leaves field restoration to the
 * superclass. initTouchMappingValues builds the gesture and touch-function lists and writes the
 * index maps shared on TouchFunction. Some device queries answer true locally without using the
 * adapter, and subclasses reassign constructor fields to describe colour and glasses variants.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2Adapter;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HammerheadT2Base extends AudioTws {

    /**
     * Subclass constructors run after this one, so any field they assign replaces the value set
     * here, and any field they skip keeps these defaults.
     */
    public HammerheadT2Base() {

        device_id = 9000001;
        name = "Hammerhead True Wireless";
        device_key = "hammerhead_tws_t2_black";
        family = "Hammerhead";

        deviceNameResource = R.string.device_name_hammerhead_t2_base;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t2_base_header;
        deviceNameListResource = R.string.device_name_hammerhead_t2_base_list;
        deviceEditionResource = R.string.device_edition_hammerhead_t2_base;
        deviceImageResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageListResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceImageDeviceInfoResource = -1;
        serviceUUID = "416d656c-2d52-617a-6572-424c4501f40a";
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";

        productType = 0x07;
        maxMtu = 240;
        modelId = 1;

        // Each list from Arrays.asList is fixed-size, so a subclass changes the set by assigning a
        // new list, as the glasses class does, not by adding to it.
        supportedEQ = Arrays.asList(EQSettings.AMELIA_T2_DEFAULT, EQSettings.AMELIA_T2_BASS_BOOST, EQSettings.AMELIA_T2_TREBLE_B00ST);
        features = Arrays.asList(Features.TUTORIAL, Features.EQ_SETTINGS, Features.FIRMWARE_UPDATE,
                Features.TOUCH_MAPPING, Features.LANGUAGE_CHANGE, Features.RANGE_BOOSTER, Features.GAMING_MODE);
        firmwarePath = "hammer_t2";
        supportedLanguage = Arrays.asList(LanguageSettings.GERMAN, LanguageSettings.ENGLISH,
                LanguageSettings.FRENCH, LanguageSettings.JAPANESE, LanguageSettings.CHINESE, LanguageSettings.KOREAN);
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT2Tutorial";

        // The adapter receives the firmwarePath string at this point, so it must be built after
        // firmwarePath is set; reassigning firmwarePath alone later does not reach the adapter.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2Adapter(firmwarePath, ".zip");
        supportedRangeBoosterSettings = Arrays.asList(new RangeBoosterSettings[]{RangeBoosterSettings.OFF, RangeBoosterSettings.ON});

        editionCirclesResource = R.drawable.ic_black_quartz_mercury_editions;

        isEarbudsProduct = true;
        isGlassesProduct = false;
        isSpeakerProduct = false;
        variantColor = "#000000";
    }

    /**
     * Used when unparcelling: only the superclass reads fields back from the parcel, so none of
     * the defaults in the no-argument constructor are applied.
     */
    public HammerheadT2Base(Parcel in) {
        super(in);
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel; each subclass
     * declares its own so the restored object keeps its concrete type.
     */
    public static Creator<HammerheadT2Base> CREATOR = new Parcelable.Creator<HammerheadT2Base>() {
        public HammerheadT2Base createFromParcel(Parcel paramParcel) {
            return new HammerheadT2Base(paramParcel);
        }

        public HammerheadT2Base[] newArray(int paramInt) {
            return new HammerheadT2Base[paramInt];
        }
    };

    /**
     * Returns a new instance carrying only constructor defaults, none of this object's state.
     */
    @Override
    public AudioDevice createInstance() {

        System.out.println();
        return new HammerheadT2Base();
    }

    /**
     * Reports muted without querying the adapter.
     */
    @Override
    public boolean getIsMuted(RazerBleAdapter adapter) {
        return true;
    }

    /**
     * Runs the inherited setup first, then assigns new gesture and function lists, so anything the
     * superclass put in those fields is replaced.
     */
    @Override
    public void initTouchMappingValues() {
        super.initTouchMappingValues();

        supportedTouchGestures = new ArrayList<>();
        supportedTouchGestures.addAll(Arrays.asList(TapEvent.SINGLETAP, TapEvent.DOUBLETAP, TapEvent.TRIPLETAP, TapEvent.HOLD2SEC, TapEvent.TRIPLEHOLD));


        // The order here matches the stream indices below: play/pause is 0 and disable is 6.
        supportedStreamMappingFunctions = new ArrayList<>();
        TouchFunction.StreamFunction musicPlayPause = TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE;
        supportedStreamMappingFunctions.add(musicPlayPause);
        TouchFunction.StreamFunction musicNextTrack = TouchFunction.StreamFunction.MUSIC_NEXT_TRACK;
        supportedStreamMappingFunctions.add(musicNextTrack);
        TouchFunction.StreamFunction musicPreviousTrack = TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK;
        supportedStreamMappingFunctions.add(musicPreviousTrack);
        TouchFunction.StreamFunction streamMusicStop = TouchFunction.StreamFunction.MUSIC_STOP;
        supportedStreamMappingFunctions.add(streamMusicStop);
        TouchFunction.StreamFunction streamEnableDisableVoiceAssistant = TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT;
        supportedStreamMappingFunctions.add(streamEnableDisableVoiceAssistant);
        TouchFunction.StreamFunction streamEnableDisableGamingMode = TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        supportedStreamMappingFunctions.add(streamEnableDisableGamingMode);
        TouchFunction.StreamFunction streamDisable = TouchFunction.StreamFunction.DISABLE;
        supportedStreamMappingFunctions.add(streamDisable);

        supportedCallMappingFunctions = new ArrayList<>();
        TouchFunction.CallFunction callAnswerCall = TouchFunction.CallFunction.ANSWER;
        supportedCallMappingFunctions.add(callAnswerCall);
        TouchFunction.CallFunction callEndcall = TouchFunction.CallFunction.END_CALL;
        supportedCallMappingFunctions.add(callEndcall);
        TouchFunction.CallFunction callAnswerAndSwitchToNewCall = TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        supportedCallMappingFunctions.add(callAnswerAndSwitchToNewCall);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.SWITCH_CALL);
        TouchFunction.CallFunction callRejectIncomingCall = TouchFunction.CallFunction.REJECT;
        supportedCallMappingFunctions.add(callRejectIncomingCall);
        TouchFunction.CallFunction callDisable = TouchFunction.CallFunction.DISABLE;
        supportedCallMappingFunctions.add(callDisable);


        // These are static fields on TouchFunction, so the assignment applies to every reader of
        // them, not only to this device.
        TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV1();
        TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV1();

        // put overwrites the keys listed and leaves any other existing keys in these static maps
        // as they were; for example the gaming-mode value maps to 5, its position in
        // supportedStreamMappingFunctions.
        TouchFunction.streamValueToIndexMap.put(musicPlayPause.value, 0);
        TouchFunction.streamValueToIndexMap.put(musicNextTrack.value, 1);
        TouchFunction.streamValueToIndexMap.put(musicPreviousTrack.value, 2);
        TouchFunction.streamValueToIndexMap.put(streamMusicStop.value, 3);
        TouchFunction.streamValueToIndexMap.put(streamEnableDisableVoiceAssistant.value, 4);
        TouchFunction.streamValueToIndexMap.put(streamEnableDisableGamingMode.value, 5);
        TouchFunction.streamValueToIndexMap.put(streamDisable.value, 6);
        // Answer and end call share index 0, and disable and NOT_AVAILABLE share index 3, so a
        // lookup of either member of a pair gives the same index.
        TouchFunction.callValueToIndexMap.put(callAnswerCall.value, 0);
        TouchFunction.callValueToIndexMap.put(callEndcall.value, 0);
        TouchFunction.callValueToIndexMap.put(callAnswerAndSwitchToNewCall.value, 1);
        TouchFunction.callValueToIndexMap.put(callRejectIncomingCall.value, 2);
        TouchFunction.callValueToIndexMap.put(callDisable.value, 3);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3);

        // Unlike the two maps above, this one is replaced with a fresh SparseIntArray, so earlier
        // entries are dropped before the seven stream values are added with the same indices as
        // streamValueToIndexMap.
        TouchFunction.streamDoubleTapValueIndexMap = new SparseIntArray();
        TouchFunction.streamDoubleTapValueIndexMap.put(musicPlayPause.value, 0);
        TouchFunction.streamDoubleTapValueIndexMap.put(musicNextTrack.value, 1);
        TouchFunction.streamDoubleTapValueIndexMap.put(musicPreviousTrack.value, 2);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamMusicStop.value, 3);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamEnableDisableVoiceAssistant.value, 4);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamEnableDisableGamingMode.value, 5);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamDisable.value, 6);

        initGestureList();
    }

    /**
     * Passes the whole scan record up, then hands its last byte to setGrs; the array must hold at
     * least one byte, as an empty one throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setScanData(byte[] scanData) {
        super.setScanData(scanData);
        setGrs(scanData[scanData.length - 1]);
    }

    /**
     * This method and updateEqBandValues return true at once and send nothing through the adapter.
     */
    @Override
    public boolean updateAudioSourceInput(RazerBleAdapter adapter) {
        return true;
    }

    @Override
    public boolean updateEqBandValues(RazerBleAdapter adapter) {
        return true;
    }

    /**
     * Adds nothing to the inherited update and returns the superclass result.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        return super.updateFromDevice(context, adapter);
    }

}
