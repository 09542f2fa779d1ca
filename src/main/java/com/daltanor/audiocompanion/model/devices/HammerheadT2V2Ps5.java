/*
 * Describes one true wireless earbud model for the companion app on top of HammerheadT1V2: its
 * identifiers, BLE service and characteristic UUIDs, supported EQ, ANC, timeout, language and
 * feature lists, and its touch-gesture tables. updateFromDevice runs a full read through the BLE
 * adapter; a few reads run for every instance, and most run only when isPrimary() is true. When
 * the whole sequence succeeds, it stores the finish time in lastSuccessFulConnection. Every
 * per-feature read override except updateCurrentChromaEffectV2 checks isDataRecent first, and
 * within two seconds of that time it returns cached state without talking to the device.
 * initTouchMappingValues writes static tables in TouchFunction, so its effect is shared across all
 * instances.
 */
package com.daltanor.audiocompanion.model.devices;


import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2v2HSPs5;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectData;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelperHammerheadT2v2;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only the configuration for this model and the overrides below live here; any read or write step
 * not overridden is inherited from HammerheadT1V2.
 */
public class HammerheadT2V2Ps5 extends HammerheadT1V2 {
    /**
     * Android uses this to rebuild instances from a Parcel; both methods delegate to the
     * constructors below.
     */
    public static final Parcelable.Creator<HammerheadT2V2Ps5> CREATOR = new Parcelable.Creator<HammerheadT2V2Ps5>() {
        @Override
        public HammerheadT2V2Ps5 createFromParcel(Parcel in) {
            return new HammerheadT2V2Ps5(in);
        }

        @Override
        public HammerheadT2V2Ps5[] newArray(int size) {
            return new HammerheadT2V2Ps5[size];
        }
    };

    /**
     * Fills in every model-specific default, and createInstance relies on it for fresh objects.
     */
    public HammerheadT2V2Ps5() {
        name = "PS5 True Wireless";
        device_key = "hammerhead_tws_t2v2_ps5";
        device_id = 9000022;
        productType = 0x0F;
        modelId = 0x10;
        editionId = 0x00;
        isCfuUpdateSupported = true;

        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT2v2Ps5Tutorial";

        // The same UUID is used both as the service to talk to and as the filter when scanning.
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb"; //amelia v2
        scanningService = "0000fd65-0000-1000-8000-00805f9b34fb"; //amelia v2
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        autoSystemPair = true;
        autoSystemPairMinus1 = true;
        deviceNameImageResource = -1;
        deviceImageResource = -1;
        deviceNameResource = -1;
        deviceEditionResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        editionCirclesResource = -1;

        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;

        supportedEQ = Arrays.asList(EQSettings.AMELIA_T2V2_PS5_DEFAULT, EQSettings.AMELIA_T2V2_PS5_AMPLIFIED, EQSettings.AMELIA_T2V2_PS5_ENHANCED_BASS, EQSettings.AMELIA_T2V2_PS5_ENHANCED_FOOTSTEPS, EQSettings.AMELIA_T2V2_PS5_CUSTOM);
        supportedAncSettings = Arrays.asList(AncSettings.AMELIA_ANC_0FF, AncSettings.AMELIA_ANC_0N, AncSettings.AMELIA_ANC_AMBIENT_FF);
        supportedTimeout = Arrays.asList(TimeoutSettings.HAMMERHEAD_T2V2_HS_NEVER, TimeoutSettings.HAMMERHEAD_T2V2_HS_5MIN, TimeoutSettings.HAMMERHEAD_T2V2_HS_15MIN, TimeoutSettings.HAMMERHEAD_T2V2_HS_30MIN, TimeoutSettings.HAMMERHEAD_T2V2_HS_45MIN, TimeoutSettings.HAMMERHEAD_T2V2_HS_60MIN);
        features = Arrays.asList(
                Features.TUTORIAL,
                Features.EQ_SETTINGS,
                Features.FIRMWARE_UPDATE,
                Features.TOUCH_MAPPING,
                Features.LANGUAGE_CHANGE,
                Features.GAMING_MODE,
                Features.QUICK_SETTINGS,
                Features.CHROMA_SETTINGS,
                Features.TIMEOUT_SETTINGS
        );
        supportedAutoPauseSettings = null;
        newAncDialog = false;
        supportedLanguage = Arrays.asList(LanguageSettings.GERMAN, LanguageSettings.ENGLISH, LanguageSettings.FRENCH, LanguageSettings.JAPANESE, LanguageSettings.CHINESE, LanguageSettings.KOREAN, LanguageSettings.SPANISH);
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2v2HSPs5("t2v2_hs_ps5", ".zip");
    }

    /**
     * Only super(in) runs here, so none of the defaults set in the no-argument constructor are
     * applied, and fields hold whatever the superclass restores from the Parcel.
     */
    public HammerheadT2V2Ps5(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2V2Ps5();
    }

    @Override
    public boolean hasFitTest() {
        return false;
    }

    @Override
    public boolean hasLanguageChangeSupport(){
        return super.hasLanguageChangeSupport() && getFirmwareVersionPadded()
                .compareTo("01.00.06.00") >= 0;
    }

    /**
     * Rebuilds the instance's supported gesture and function lists, then overwrites static
     * defaults and index maps in TouchFunction. Whichever device calls this last decides the
     * shared tables. updateFromDevice calls it on every refresh.
     */
    @Override
    public void initTouchMappingValues() {
        supportedTouchGestures = new ArrayList<>();

        supportedTouchGestures.addAll(Arrays.asList(TapEvent.SINGLETAP, TapEvent.DOUBLETAP, TapEvent.HOLD2SEC, TapEvent.DOUBLEHOLD, TapEvent.TRIPLETAP, TapEvent.TRIPLEHOLD));

        supportedStreamMappingFunctions = new ArrayList<>();
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_STOP);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.VOLUME_UP);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.VOLUME_DOWN);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.DISABLE);

        supportedCallMappingFunctions = new ArrayList<>();
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.ANSWER);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.END_CALL);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.SWITCH_CALL);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.REJECT);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.VOLUME_UP);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.VOLUME_DOWN);
        supportedCallMappingFunctions.add(TouchFunction.CallFunction.DISABLE);
        // Fresh left and right default sets are fetched and then have disable3Tap applied before
        // other code reads them through the static fields.
        TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV3Left();
        TouchFunction.defaultTouchFunctionsLeft.disable3Tap();
        TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV3Right();
        TouchFunction.defaultTouchFunctionsRight.disable3Tap();
        // The index is shared by more than one value: ANSWER and END_CALL both map to 0, and
        // DISABLE and NOT_AVAILABLE both map to 3. Reverse lookup from index to value is therefore
        // ambiguous for those slots.
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.END_CALL.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.REJECT.value, 2);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 3);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3);

        // VOLUME_UP and VOLUME_DOWN are in supportedStreamMappingFunctions but not in this map;
        // their indices live in the double-tap-hold maps below, which restart at 0. For example,
        // VOLUME_DOWN is index 1 there.
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value, 1);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_STOP.value, 3);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value, 6);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 7);

        //Volume Mapping
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_UP.value, 0);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_DOWN.value, 1);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 2);

        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_UP.value, 0);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_DOWN.value, 1);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 2);

        initGestureList();
    }

    @Override
    public boolean isNewAncDialog() {
        return true;
    }

    /**
     * Returning true while data is recent tells the caller the read succeeded, but the cached ANC
     * state is left untouched and nothing is sent over BLE. The other guarded update methods below
     * follow the same rule.
     */
    @Override
    public boolean updateAnc(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateAnc(adapter);
    }

    @Override
    public boolean updateTouchFunction(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateTouchFunction(adapter);
    }

    /**
     * The recent-data shortcut returns the QUICKSettings constant whose value equals the cached
     * quickSettingsValue.
     */
    @Override
    public QUICKSettings updateQuickSettings(RazerBleAdapter adapter){
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            // This is a linear search over all enum constants, and the first match wins.
            for (QUICKSettings setting : QUICKSettings.values()) {
                if (setting.value == this.quickSettingsValue) {
                    return setting;
                }
            }
        }
        // This is reached when data is stale, and also when no constant matches the cached value,
        // so an unknown cached value still triggers a real device read.
        return super.updateQuickSettings(adapter);
    }

    @Override
    public boolean updateEq(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateEq(adapter);
    }

    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateFirmwareVersion(adapter);
    }

    @Override
    public boolean updateTimeout(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateTimeout(adapter);
    }


    @Override
    public boolean showANCLevel() {
        return false;
    }

    /**
     * This write has no recent-data guard and always sends the command.
     */
    @Override
    public boolean setEqValue(RazerBleAdapter adapter, EQSettings newEQ) {
        byte[] command = createSetEqCommand(newEQ);
        try {
            adapter.sendSchronizedCommandByAddress(address, command, 150, 2, "setEQCommand");
            // The cached eqValue changes only after the send returns without throwing. On an
            // exception the method returns false and the old value stays.
            eqValue = (byte) newEQ.value;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each read returns false on failure, and that aborts the remaining steps. The exceptions are
     * quick connect history and auto switch, which only log. Called again within two seconds of a
     * full success, the guarded reads return true from cache, while updateGRSFunction,
     * checkFirmware and getPid, which are not overridden here, still run.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        // This counter grows on every call and sets a staggered extra delay below.
        connectionCount++;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            //do nothing
        }
        // The touch tables are rebuilt before any reads, so updateTouchFunction runs against this
        // model's mappings, even if another device overwrote the static tables.
        initTouchMappingValues();
        try {
            // The extra delay is connectionCount × 100 ms: the third call waits 300 ms, and the
            // twenty-first waits 2100 ms and then resets the counter to 0, so the next call waits
            // 100 ms. An interrupt during the earlier 500 ms sleep is swallowed, but an interrupt
            // here becomes a RuntimeException.
            Thread.sleep((long) connectionCount * 100);
            if(connectionCount > 20){
                connectionCount = 0;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // The GRS read runs for every instance and comes first; if it fails, nothing else is read.
        if (!updateGRSFunction(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading GRS");
            return false;
        }
        if(isPrimary()) {
            try {
                // Any exception from the firmware file check is rethrown unchecked, so a bad file
                // stops updateFromDevice by an exception rather than a false return.
                checkFirmware(context);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(new StringBuilder("firmware file format issue:").append(e).toString());
            }
        }
        if(isPrimary()) {
            getPid(adapter);
        }
        // A null result counts as a failure; within the recent window, null comes back only if no
        // constant matched and the fallback read also returns null.
        if(isPrimary() && updateQuickSettings(adapter) == null) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick settings");
            return false;
        }
        if (isPrimary() && !updateAnc(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading ANC");
            return false;
        }
        if (!updateTouchFunction(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading touch function");
            return false;
        }
        if(isPrimary() && !updateFirmwareVersion(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading firmware version");
            return false;
        }
        if (!updateBatteries(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading batteries");
            return false;
        }
        if (isPrimary() && !updateEq(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading EQ");
            return false;
        }
        // A failure here is logged but does not stop the remaining reads.
        if (isPrimary() && !updateQuickConnectHostHistory(context, adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick connect history");
        }
        if (isPrimary() && !updateTimeout(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading auto power off");
            return false;
        }
        // Auto switch is also non-fatal; only the log records the failure.
        if (isPrimary() && !updateAutoSwitch(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed auto switch");
        }
        if(isPrimary() && !updateCurrentChromaV2(adapter)) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading chroma effect and brightness");
            return false;
        }
        // The timestamp is set only after every required read passed, and it opens the two-second
        // window that isDataRecent checks.
        lastSuccessFulConnection = System.currentTimeMillis();
        return true;
    }

    /**
     * A non-primary instance also reads batteries, so this guard applies to every instance.
     */
    @Override
    public boolean updateBatteries(RazerBleAdapter adapter) {
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateBatteries(adapter);
    }

    // True when the last full read from the device finished less than two seconds ago
    @Override
    public boolean isDataRecent(){
        // If the stored time is ahead of the current clock, for example after a clock change, the
        // elapsed value is negative and the data counts as recent.
        long elapsedMilliseconds = System.currentTimeMillis() - this.lastSuccessFulConnection;
        return elapsedMilliseconds < 2 * 1000;
    }

    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter adapter){
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return super.updateQuickConnectHostHistory(context,adapter);
    }

    /**
     * Builds a request from the cached brightness, zone brightness and effect value, and asks the
     * helper singleton for the current effect. It bypasses the recent-data guard, which lives in
     * updateCurrentChromaV2.
     */
    @Override
    public boolean updateCurrentChromaEffectV2(RazerBleAdapter adapter) {
        ChromaEffectData chromaEffectData = new ChromaEffectData();
        chromaEffectData.setBrightness(Math.round(chromaBrightness));
        chromaEffectData.setZoneBrightness(chromaZoneBrightness);
        chromaEffectData.setValue(chromaValue);

        ChromaEffectHelperHammerheadT2v2 chromaEffectHelper = ChromaEffectHelperHammerheadT2v2.INSTANCE;
        ChromaEffectData res = chromaEffectHelper.getCurrentEffect(adapter, this.address, chromaEffectData);
        // A failed read is retried exactly once, and the second result is used whatever its
        // outcome.
        if(!res.isSuccess()) {
            res = chromaEffectHelper.getCurrentEffect(adapter, this.address, chromaEffectData);
        }
        // Brightness and zone brightness are taken from the result even when it reports failure,
        // and the zone list is copied into a new ArrayList.
        this.chromaBrightness = res.getBrightness();
        this.chromaZoneBrightness = new ArrayList<>(res.getZoneBrightness());
        // The effect value and zones are replaced on success. On failure they are replaced only
        // when there is no usable cached effect, meaning the value is 0 or the zones are null, so
        // a good cached effect survives a failed read.
        if(res.isSuccess() || this.chromaValue == 0 || this.chromaZones == null){
            this.chromaValue = res.getValue();
            this.chromaZones = new ArrayList<>(res.getZoneEffects());
        }
        return res.isSuccess();
    }

    /**
     * This is the entry point used by updateFromDevice; it adds the two-second guard in front of
     * the actual chroma read.
     */
    @Override
    public boolean updateCurrentChromaV2(RazerBleAdapter adapter){
        if(isDataRecent()){
            Log.e("recent","recent Data skipping");
            return true;
        }
        return updateCurrentChromaEffectV2(adapter);
    }
}
