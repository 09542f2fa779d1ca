/*
 * Describes one wireless headset model, extending the PS5 variant with its own identity values,
 * firmware-gated touch mappings, an EQ write and a staged device read. updateFromDevice sleeps
 * with a growing backoff, then reads features over BLE in a fixed order; most reads run only on
 * the primary device. Many failures end the read with false, while a few are only logged.
 * initTouchMappingValues writes static TouchFunction tables, so its results are shared by every
 * user of those tables. In updateFromDevice it runs before updateFirmwareVersion, so its version
 * checks use whatever version this object already holds.
 */
package com.daltanor.audiocompanion.model.devices;


import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT2v2HSXbox;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HammerheadT2V2Xbox extends HammerheadT2V2Ps5 {
    /**
     * Parcelable factory used by Android to rebuild this exact subclass from a Parcel, so the
     * restored object keeps this class's overrides.
     */
    public static final Parcelable.Creator<HammerheadT2V2Xbox> CREATOR = new Parcelable.Creator<HammerheadT2V2Xbox>() {
        @Override
        public HammerheadT2V2Xbox createFromParcel(Parcel in) {
            return new HammerheadT2V2Xbox(in);
        }

        @Override
        public HammerheadT2V2Xbox[] newArray(int size) {
            // Array factory that Android needs when it unparcels arrays of this type.
            return new HammerheadT2V2Xbox[size];
        }
    };

    /**
     * Sets the identity values for this model; the firmware adapter is created with a package tag
     * and the ".zip" extension it will look for.
     */
    public HammerheadT2V2Xbox() {
        this.name = "Xbox True Wireless";
        this.device_key = "hammerhead_tws_t2v2_xbox";
        this.device_id = 9000023;
        this.productType = 51;
        this.modelId = 10;
        this.editionId = 0;
        this.isCfuUpdateSupported = true;
        this.tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT2v2Ps5Tutorial";
        this.firmwareUpdateAdapter = new FirmwareUpdateAmeliaT2v2HSXbox("t2v2_hs_xbox", ".zip");
    }

    /**
     * Restores state through the parent's parcel constructor; the defaults set by the no-argument
     * constructor are not applied on this path.
     */
    public HammerheadT2V2Xbox(Parcel in) {
        super(in);
    }

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT2V2Xbox();
    }

    @Override
    public boolean hasLowerHSPowerMode() {
        String version = getFirmwareVersionPadded();
        if (version == null) {
            return false;
        }
        return version.compareTo("01.00.14.06") >= 0;
    }

    @Override
    public boolean hasLowerPowerDefault() {
        String version = getFirmwareVersionPadded();
        if (version == null) {
            return false;
        }
        return version.compareTo("01.01.06.00") > 0;
    }

    @Override
    public void initTouchMappingValues() {
        this.supportedTouchGestures = new ArrayList();
        this.supportedTouchGestures.addAll(Arrays.asList(TapEvent.SINGLETAP, TapEvent.DOUBLETAP, TapEvent.HOLD2SEC, TapEvent.DOUBLEHOLD, TapEvent.TRIPLETAP, TapEvent.TRIPLEHOLD));
        this.supportedStreamMappingFunctions = new ArrayList();
        TouchFunction.StreamFunction streamFunction = TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE;
        this.supportedStreamMappingFunctions.add(streamFunction);
        TouchFunction.StreamFunction streamFunction2 = TouchFunction.StreamFunction.MUSIC_NEXT_TRACK;
        this.supportedStreamMappingFunctions.add(streamFunction2);
        TouchFunction.StreamFunction streamFunction3 = TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK;
        this.supportedStreamMappingFunctions.add(streamFunction3);
        TouchFunction.StreamFunction streamFunction4 = TouchFunction.StreamFunction.MUSIC_STOP;
        this.supportedStreamMappingFunctions.add(streamFunction4);
        TouchFunction.StreamFunction streamFunction5 = TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT;
        this.supportedStreamMappingFunctions.add(streamFunction5);
        TouchFunction.StreamFunction streamFunction6 = TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE;
        this.supportedStreamMappingFunctions.add(streamFunction6);
        // LOW_POWER is offered only on firmware that passes hasLowerHSPowerMode, and it sits
        // before ANC in the list.
        if (hasLowerHSPowerMode()) {
            this.supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.LOW_POWER);
        }
        TouchFunction.StreamFunction streamFunction7 = TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY;
        this.supportedStreamMappingFunctions.add(streamFunction7);
        TouchFunction.StreamFunction streamFunction8 = TouchFunction.StreamFunction.VOLUME_UP;
        this.supportedStreamMappingFunctions.add(streamFunction8);
        TouchFunction.StreamFunction streamFunction9 = TouchFunction.StreamFunction.VOLUME_DOWN;
        this.supportedStreamMappingFunctions.add(streamFunction9);
        TouchFunction.StreamFunction streamFunction10 = TouchFunction.StreamFunction.DISABLE;
        this.supportedStreamMappingFunctions.add(streamFunction10);
        this.supportedCallMappingFunctions = new ArrayList();
        TouchFunction.CallFunction callFunction = TouchFunction.CallFunction.ANSWER;
        this.supportedCallMappingFunctions.add(callFunction);
        TouchFunction.CallFunction callFunction2 = TouchFunction.CallFunction.END_CALL;
        this.supportedCallMappingFunctions.add(callFunction2);
        TouchFunction.CallFunction callFunction3 = TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL;
        this.supportedCallMappingFunctions.add(callFunction3);
        this.supportedCallMappingFunctions.add(TouchFunction.CallFunction.SWITCH_CALL);
        TouchFunction.CallFunction callFunction4 = TouchFunction.CallFunction.REJECT;
        this.supportedCallMappingFunctions.add(callFunction4);
        TouchFunction.CallFunction callFunction5 = TouchFunction.CallFunction.VOLUME_UP;
        this.supportedCallMappingFunctions.add(callFunction5);
        TouchFunction.CallFunction callFunction6 = TouchFunction.CallFunction.VOLUME_DOWN;
        this.supportedCallMappingFunctions.add(callFunction6);
        TouchFunction.CallFunction callFunction7 = TouchFunction.CallFunction.DISABLE;
        this.supportedCallMappingFunctions.add(callFunction7);
        // The default left and right layouts depend on a separate, later firmware threshold than
        // the one that makes LOW_POWER selectable.
        if (hasLowerPowerDefault()) {
            TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV3LeftWithLowPower();
            TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV3RightWithLowPower();
        } else {
            TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV3Left();
            TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV3Right();
        }
        // Triple tap is disabled in both default layouts, whichever set was chosen above.
        TouchFunction.defaultTouchFunctionsLeft.disable3Tap();
        TouchFunction.defaultTouchFunctionsRight.disable3Tap();
        // ANSWER and END_CALL share index 0. NOT_AVAILABLE shares index 3 with DISABLE, and
        // SWITCH_CALL and the volume functions are left out of this map.
        TouchFunction.callValueToIndexMap.put(callFunction.value, 0);
        TouchFunction.callValueToIndexMap.put(callFunction2.value, 0);
        TouchFunction.callValueToIndexMap.put(callFunction3.value, 1);
        TouchFunction.callValueToIndexMap.put(callFunction4.value, 2);
        TouchFunction.callValueToIndexMap.put(callFunction7.value, 3);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3);
        TouchFunction.streamValueToIndexMap.put(streamFunction.value, 0);
        TouchFunction.streamValueToIndexMap.put(streamFunction2.value, 1);
        TouchFunction.streamValueToIndexMap.put(streamFunction3.value, 2);
        TouchFunction.streamValueToIndexMap.put(streamFunction4.value, 3);
        TouchFunction.streamValueToIndexMap.put(streamFunction5.value, 4);
        TouchFunction.streamValueToIndexMap.put(streamFunction6.value, 5);
        // When LOW_POWER takes index 6, ANC moves to 7 and DISABLE to 8; without it, ANC is 6 and
        // DISABLE is 7. Volume up and down are not in this map.
        if (hasLowerHSPowerMode()) {
            TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.LOW_POWER.value, 6);
            TouchFunction.streamValueToIndexMap.put(streamFunction7.value, 7);
            TouchFunction.streamValueToIndexMap.put(streamFunction10.value, 8);
        } else {
            TouchFunction.streamValueToIndexMap.put(streamFunction7.value, 6);
            TouchFunction.streamValueToIndexMap.put(streamFunction10.value, 7);
        }
        // Unlike the map above, the double-tap map keeps ANC at 6 and DISABLE at 7 no matter the
        // firmware, because LOW_POWER is never added here.
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction.value, 0);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction2.value, 1);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction3.value, 2);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction4.value, 3);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction5.value, 4);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction6.value, 5);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction7.value, 6);
        TouchFunction.streamDoubleTapValueIndexMap.put(streamFunction10.value, 7);
        // The hold maps list only volume up, volume down and disable, at indexes 0, 1 and 2.
        TouchFunction.callDoubleTapHoldValueIndexMap.put(callFunction5.value, 0);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(callFunction6.value, 1);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(callFunction7.value, 2);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(streamFunction8.value, 0);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(streamFunction9.value, 1);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(streamFunction10.value, 2);
        initGestureList();
    }

    @Override
    public boolean setEqValue(RazerBleAdapter bleAdapter, EQSettings eqSettings) {
        boolean success = true;
        byte[] data = createSetEqCommand(eqSettings);
        try {
            bleAdapter.sendSchronizedCommandByAddress(this.address, data, 150L, 2, "setEQCommand");
            this.eqValue = (byte) eqSettings.value;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        connectionCount++;
        try {
            // An interrupt during this first fixed wait is ignored, but one during the second wait
            // below is rethrown as a RuntimeException.
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        try {
            // Wait longer with each connection attempt; the counter wraps after 20
            Thread.sleep((long) (connectionCount * 100));
            // The reset happens after the sleep: the 21st call still waits 500 + 2100 ms, and the
            // next call starts again at 1 (600 ms total).
            if (connectionCount > 20) {
                connectionCount = 0;
            }
            // GRS is read on every device; a failure stops the update before any firmware or touch
            // mapping work happens.
            if (!updateGRSFunction(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading GRS");
                return false;
            } else if (isPrimary()) {
                try {
                    // A firmware check failure is turned into an unchecked exception, so it leaves
                    // this method instead of returning false.
                    checkFirmware(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(new StringBuilder("firmware file format issue:").append(e).toString());
                }
                // Runs before updateFirmwareVersion below, so the LOW_POWER checks use the version
                // already stored on this object.
                initTouchMappingValues();
            }
            if (isPrimary()) {
                getPid(bleAdapter);
            }
            if (isPrimary()) {
                // Quick settings reports failure by returning null, unlike the boolean reads; ANC
                // is read only after it succeeds.
                if (updateQuickSettings(bleAdapter) == null) {
                    Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick settings");
                    return false;
                } else if (!updateAnc(bleAdapter)) {
                    Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading ANC");
                    return false;
                }
            }
            // A secondary device skips the firmware, EQ, history, timeout, auto switch and chroma
            // reads, so for it GRS, touch function and batteries are the required reads.
            if (!updateTouchFunction(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading touch function");
                return false;
            } else if (isPrimary() && !updateFirmwareVersion(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading firmware version");
                return false;
            } else if (!updateBatteries(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading batteries");
                return false;
            } else if (isPrimary() && !updateEq(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading EQ");
                return false;
            } else if (isPrimary() && !updateQuickConnectHostHistory(context, bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick connect history");
            }
            if (isPrimary() && !updateTimeout(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading auto power off");
                return false;
            } else if (isPrimary() && !updateAutoSwitch(bleAdapter)) {
                Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed auto switch");
            }
            // A secondary device reaches success here without a chroma read; a primary device
            // succeeds only if the chroma effect and brightness read works.
            if (!isPrimary() || updateCurrentChromaV2(bleAdapter)) {
                this.lastSuccessFulConnection = System.currentTimeMillis();
                return true;
            }
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading chroma effect and brightness");
            return false;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
