/*
 * Describes one model of true-wireless earbuds: the identifiers, BLE service and characteristic
 * UUIDs, supported features and option lists, and a one-zone lighting default that the shared
 * audio-device code reads. It also builds the raw byte commands and parses the replies over the
 * BLE adapter. updateFromDevice is the main entry: it first rebuilds the touch-gesture tables,
 * then reads each setting in a fixed order and stops at the first failed read. Most reads run only
 * on the primary bud. The touch tables it rebuilds are static in TouchFunction, so they are shared
 * with every other device instance.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT1v2HS;
import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.AutoPauseSettings;
import com.daltanor.audiocompanion.model.AutoSwitchSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.FitTest;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectData;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelper;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelperHammerheadT2v2;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.audiocompanion.quickconnect.ShortcutHelper;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HammerheadT1V2 extends AudioTws {
    /**
     * Firmware version from which volume control is offered; it is copied into
     * minVolumeControlFWVersion by the no-argument constructor.
     */
    private static final String MIN_VOLUME_CONTROL_VERSION = "01.02.02.00";
    /**
     * Restores an instance from a parcel; the whole state is read by the superclass, and nothing
     * model-specific is added here.
     */
    public HammerheadT1V2(Parcel parcel) {
        super(parcel);
    }

    /**
     * Default constructor that fills every model-specific field; createInstance and the UI rely on
     * these values rather than on anything read from the device.
     */
    public HammerheadT1V2() {
        productType = 8;
        modelId = 21;
        editionId = 0;
        firmwarePath = "hammer_t1v2";
        device_key = "hammerhead_tws_t1v2";
        name = "Hammerhead Pro HyperSpeed";
        device_id = 9000021;
        family = "Hammerhead";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        scanningService = serviceUUID;
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageResource = -1;
        deviceNameResource = -1;
        deviceEditionResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        deviceImageTutorialResource = -1;
        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT1v2Tutorial";
        minVolumeControlFWVersion = MIN_VOLUME_CONTROL_VERSION;
        // The adapter's connect step can use these as its connection timeout and its number of
        // attempts.
        connectionTimeout = 12000;
        retries = 3;
        features = Arrays.asList(Features.TUTORIAL, Features.EQ_SETTINGS, Features.AUTO_PAUSE_SETTINGS, Features.LANGUAGE_CHANGE, Features.TOUCH_MAPPING, Features.ANC_SETTINGS, Features.GAMING_MODE, Features.FIT_TEST, Features.NEW_QUICK_CONNECT, Features.DND, Features.CHROMA_SETTINGS);
        supportedEQ = Arrays.asList(EQSettings.AMELIA_T1_V2_DEFAULT_THX, EQSettings.AMELIA_T1_V2_AMPLIFIED, EQSettings.AMELIA_T1_V2_VOCAL, EQSettings.AMELIA_T1_V2_ENHANCED_BASS, EQSettings.AMELIA_T1_V2_ENHANCED_CLARITY, EQSettings.AMELIA_T1_V2_CUSTOM);
        supportedQuickSettings = Arrays.asList(QUICKSettings.OFF, QUICKSettings.GAMING_MODE_ON_QC_OFF, QUICKSettings.QC_ON_GAMING_MODE_OFF);
        supportedAncSettings = Arrays.asList(AncSettings.AMELIA_ANC_0N, AncSettings.AMELIA_ANC_0FF, AncSettings.AMELIA_ANC_AMBIENT_FF);
        supportedAutoSwitchSettings = Arrays.asList(AutoSwitchSettings.ON, AutoSwitchSettings.OFF);
        supportedAutoPauseSettings = Arrays.asList(AutoPauseSettings.OFF, AutoPauseSettings.ON);
        supportedLanguage = Arrays.asList(LanguageSettings.GERMAN, LanguageSettings.ENGLISH, LanguageSettings.FRENCH, LanguageSettings.JAPANESE, LanguageSettings.CHINESE, LanguageSettings.KOREAN, LanguageSettings.SPANISH);
        // Flags checked by the shared UI to pick the newer quick-settings and ANC dialog flows and
        // the alternate ambient-value handling.
        isNewQuickSetting = true;
        newAncDialog = true;
        firmwareUpdateAdapter = null;
        supportedRangeBoosterSettings = null;
        supportedGamingModeSettings = null;
        isDifferentAmbientValue = true;
        isEarbudsProduct = true;
        // Firmware packages are looked up under firmwarePath with a ".zip" extension;
        // checkFirmware is a no-op when this adapter is null.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT1v2HS(firmwarePath, ".zip");

        // Lighting is modeled as a single zone (id 0). Each list below holds one entry per zone,
        // so they must all stay the same length, one.
        chromaZoneIds = Collections.singletonList(0);
        chromaZoneNameResourceIds = Collections.singletonList(R.string.profile_primary);
        // The inner list gives the four effect types that zone 0 accepts; the outer singleton list
        // is indexed by zone.
        chromaSupportedEffects = Collections.singletonList(Arrays.asList(ChromaEffectType.Static, ChromaEffectType.BreathingWithFirmare, ChromaEffectType.Spectrum, ChromaEffectType.AudioReactiveFirmware));
        // Starts with a static white effect. Its one-element intensity array is set to 127 just
        // below, while the zone brightness is set to 255.
        chromaZones = Arrays.asList(ChromaEffectFactory.createStaticEffect(Color.WHITE));
        chromaSupportedProperties = Arrays.asList();
        chromaZoneBrightness = Collections.singletonList(255);
        chromaZones.get(0).intensities = new int[1];
        chromaZones.get(0).intensities[0] = 127;
        // The lighting grid is 1 row by 2 columns, for both the wave layout and the plain layout.
        chromaWaveRows = 1;
        chromaRows = 1;
        chromaWaveColumns = 2;
        chromaColumns = 2;
        uiListNameImageLines = 2;
    }

    /**
     * Parcelable factory that Android calls to rebuild instances through the parcel constructor.
     */
    public static final Parcelable.Creator<HammerheadT1V2> CREATOR = new Parcelable.Creator<HammerheadT1V2>() {

        @Override
        public HammerheadT1V2 createFromParcel(Parcel parcel) {
            return new HammerheadT1V2(parcel);
        }

        @Override
        public HammerheadT1V2[] newArray(int i) {
            return new HammerheadT1V2[i];
        }
    };

    @Override
    public AudioDevice createInstance() {
        return new HammerheadT1V2();
    }

    @Override
    public boolean hasLowerHSPowerMode() {
        String firmwareVersion = getFirmwareVersionPadded();
        if (firmwareVersion == null) {
            return false;
        }

        return firmwareVersion.compareTo("01.04.04.03") >= 0;
    }

    @Override
    public boolean hasLowerPowerDefault() {
        return false;
    }

    @Override
    public byte[] createGetWearStatusCommand() {
        return new byte[]{0x50, 0x00, 0x00};
    }

    @Override
    public byte[] createGetFitStatusCommand() {
        return new byte[]{0x51, 0x00, 0x00};
    }

    @Override
    public byte[] createStartFiTestCommand() {
        return new byte[]{(byte) 0xd0, 0x00, 0x00};
    }

    @Override
    public byte[] createCancelFitTestCommand() {
        return new byte[]{(byte) 0xd1, 0x00, 0x00};
    }

    @Override
    public boolean hasFitTest() {
        return true;
    }

    @Override
    public byte[] createSetTimeoutCommand(TimeoutSettings timeoutSettings) {
        // The cast keeps only the low 8 bits of timeoutSettings.value.
        return new byte[]{(byte) 0xac, 0x00, 0x01, (byte) timeoutSettings.value};
    }

    @Override
    public byte[] createGetTimeoutCommand() {
        return new byte[]{(byte) 0x2c, 0x00, 0x00};
    }

    @Override
    public byte[] createSetGamingMode(GamingModeSettings gamingModeSettings) {
        return new byte[]{(byte) 0x94, (byte) 0x00, (byte) 0x01, (byte) gamingModeSettings.value};
    }

    @Override
    public FitTest getFitStatus(@NonNull RazerBleAdapter ble) throws BleDeviceTimeoutException, InterruptedException {
        FitTest result = new FitTest();
        result.setWearData(ble.sendSchronizedCommandByAddress(address, createGetWearStatusCommand(), 500, 2, "get wear status command"));
        result.setFitData(ble.sendSchronizedCommandByAddress(address, createGetFitStatusCommand(), 500, 2, "get fit status command"));
        return result;
    }

    @Override
    public FitTest getWearStatus(@NonNull RazerBleAdapter ble) throws BleDeviceTimeoutException, InterruptedException {
        FitTest result = new FitTest();
        byte[] data = ble.sendSchronizedCommandByAddress(address, createGetWearStatusCommand(), 500, 2, "get wear status command");
        try{
            result.setWearData(data);
        } catch(Exception e) { throw new RuntimeException(e); }
        return result;
    }

    @Override
    public boolean startFitTest(@NonNull RazerBleAdapter ble) throws BleDeviceTimeoutException, InterruptedException {
        return ble.sendSchronizedCommandByAddress(address, createStartFiTestCommand(), 1000, 2, "start fit test command")[3] > 0;
    }

    @Override
    public boolean cancelFitTest(@NonNull RazerBleAdapter ble) throws BleDeviceTimeoutException, InterruptedException {
        return ble.sendSchronizedCommandByAddress(address, createCancelFitTestCommand(), 1000, 2, "cancel fit test command")[3] > 0;
    }

    @Override
    public byte[] getBatteries(RazerBleAdapter ble) {
        try {
            return ble.sendSchronizedCommandByAddress(address, createGetBatteryCommand(), 500, 3, "getBatteryCommand");
        } catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean getIsMuted(RazerBleAdapter ble) { return true; }

    @Override
    public void checkFirmware(Context context) {
        if(firmwareUpdateAdapter != null) {
            try {
                if(isPrimary) {
                    firmwareUpdateAdapter.assetsToCache(context);
                    firmwareUpdateAdapter.loadToMemory(context, LanguageSettings.getByIntValue(languageValue).languageCode);
                    firmwareUpdateAdapter.checkForFirmwareUpdateFromWeb(context);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter ble) {
        if(!isPrimary()) {
            return true;  // only the primary bud tracks the quick connect history
        }
        try {
            byte[] updateQCCommand = createGetQuickConnectHostHistoryCommand();
            // Reply layout: byte 2 is zero when there are no hosts. Otherwise the entries start at
            // byte 3, each being a length byte, a connected flag, a 6-byte address and the name.
            byte[] response = ble.sendSchronizedCommandByAddress(address, updateQCCommand, 500, 2, "getconnected host history");
            List<QuickConnectHost> quickConnectHostList = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
            Box cache =  ObjectBox.get().boxFor(QuickConnectHost.class);
            List<QuickConnectHost> oldHosts = new ArrayList<>();
            // The old hosts are copied out before removeAll so that their shortcuts can still be
            // removed below.
            oldHosts.addAll(cache.getAll());

            //remove current shortcuts
            cache.removeAll();// clear the cached history first
            ShortcutHelper.removeAllTiles(context);
            ShortcutHelper.removeShortCut(context, oldHosts);
            // An empty history is stored as an empty list, not null, and counts as success.
            if(response[2] == 0x00) {
                quickConnectHostHistory = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
                return true;
            }
            // Parser state for one entry. currentAddress == null means the next byte starts a new
            // entry.
            List<Byte> currentAddress = null;
            List<Byte> currentName = null;
            boolean currentIsConnected = false;
            int nameLength = 0;
            try{
                for (int i = 3; i < response.length; i++) {
                    if (currentAddress == null) { // read the entry length and the connection flag
                        byte lenNameValue = response[i];
                        // The length byte counts the 6 address bytes plus the flag byte as well as
                        // the name. For example, a length byte of 12 gives a 5-byte name, so the
                        // entry is 12, flag, 6 address bytes, then 5 name bytes.
                        nameLength = lenNameValue - 7;
                        currentAddress = new ArrayList<>();
                        currentName = new ArrayList<>(nameLength);
                        // Steps past the length byte so that the flag is read in the same pass;
                        // the loop's own increment then lands on the first address byte.
                        i++;
                        currentIsConnected = response[i] > 0x00;
                    } else {
                        if (currentAddress.size() < 6) {
                            currentAddress.add(response[i]);
                        } else {
                            currentName.add(response[i]);
                            // An entry is emitted only once its name is complete; a trailing
                            // partial entry is dropped.
                            if (currentName.size() == nameLength) {  // the whole name has been read
                                byte[] macAddress = new byte[]{currentAddress.get(0), currentAddress.get(1), currentAddress.get(2), currentAddress.get(3), currentAddress.get(4), currentAddress.get(5)};
                                byte[] nameBytes = new byte[nameLength];
                                for (int nameIndex = 0; nameIndex < nameLength; nameIndex++) {
                                    nameBytes[nameIndex] = currentName.get(nameIndex);
                                }
                                // Names are decoded as UTF-8 from the collected bytes.
                                String name = new String(nameBytes, "UTF-8");
                                QuickConnectHost quickConnectHost = new QuickConnectHost(name, macAddress, this);
                                if (currentIsConnected)
                                    quickConnectHost.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED;
                                else
                                    quickConnectHost.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE;
                                quickConnectHostList.add(quickConnectHost);
                                currentAddress = null;
                                currentName = null;
                            }
                        }
                    }
                }
            }catch(Exception e) {
                e.printStackTrace();
            }


            // The parsed list becomes the in-memory history before caching; the same list object
            // is later handed to the shortcut thread.
            quickConnectHostHistory = quickConnectHostList;
            try {
                // If caching fails, the RuntimeException thrown below is caught by the outer
                // handler, which sets the history to null and returns false.
                cache.put(quickConnectHostList); // caching the QC history
                // Shortcuts are created on a separate thread after a 100 ms pause. The method
                // returns true without waiting for them.
                Thread cacheWaitingThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ShortcutHelper.createHostShortcut(context, quickConnectHostList);
                    }
                };
                cacheWaitingThread.start();
            } catch ( Exception e ) {
                e.printStackTrace();
                throw new RuntimeException("robin fix");
            }
            return true;
        } catch ( Exception e ) {
            // Any failure, including a timeout or a short reply, leaves the history null, not
            // empty.
            quickConnectHostHistory = null;
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isGestureEnabled(TapEvent gesture) {
        if(gesture == null){
            return false;
        }
        return !TapEvent.TRIPLETAP.equals(gesture);
    }

    @Override
    public boolean needsUpdate(int[] rangVersion) { return false; }

    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter ble) {
        // The touch tables are rebuilt before any read, since updateTouchFunction presumably maps
        // the device values through them.
        initTouchMappingValues();
        try {
            if(isPrimary()) {
                checkFirmware(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A firmware-check failure is fatal, so it is turned into an unchecked exception
            // instead of a false return. checkFirmware itself swallows its own exceptions.
            throw new RuntimeException("firmware file format issue:" + e.getMessage());
        }

        if(!updateGRSFunction(ble)){
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading GRS");
            return false;
        }
        // Quick settings report failure as a null result rather than false.
        if(isPrimary() && updateQuickSettings(ble) == null) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick settings");
            return false;
        }
        if (isPrimary() && !updateAnc(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading ANC");
            return false;
        }
        if (isPrimary() && !updateAutoPause(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading Auto Pause");
            return false;
        }
        if(!updateTouchFunction(ble)){
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading touch function");
            return false;
        }
        if(isPrimary() && !updateFirmwareVersion(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading firmware version");
            return false;
        }
        if (isPrimary() && !updateBatteries(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading batteries");
            return false;
        }
        if (isPrimary() && !updateEq(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading EQ");
            return false;
        }
        // Failing to read the quick-connect history is only logged; unlike the other reads, it
        // does not abort the update.
        if(isPrimary() && !updateQuickConnectHostHistory(context, ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick connect history");
        }
        if(isPrimary() && !updateTimeout(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading auto power off");
            return false;
        }
        if(isPrimary() && !updateAutoSwitch(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed auto switch");
            return false;
        }
        // Lighting is read last, and its brightness is read only if the effect read succeeds; see
        // updateCurrentChromaV2.
        if (isPrimary() && !updateCurrentChromaV2(ble)) {
            Log.e(getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading chroma effect and brightness");
            return false;
        }
        return true;
    }

    @Override
    public boolean setEqBandValues(RazerBleAdapter bleAdapter, int[] bandValues) throws BleDeviceTimeoutException, InterruptedException {
        byte[] response = bleAdapter.sendSchronizedCommandByAddress(address, AudioDevice.createSetEqBands(bandValues), 300, 3);
        return (response[3] == 0x00);
    }

    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        try {
            byte[] src = bleAdapter.sendSchronizedCommandByAddress(address, getEqBands(), 200, 2);
            byte[] dest = new byte[src[2]];
            int cnt = 0;
            for(int i = 3; i < src.length; i++) {
                dest[cnt] = src[i];
                cnt++;
            }
            bandValues = dest;
           return true;
        } catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setEqValue(RazerBleAdapter bleAdapter, EQSettings newEQ) {
        byte[] command = createSetEqCommand(newEQ);

        try {
            bleAdapter.sendSchronizedCommandByAddress(address, command, 150, 2, "setEQCommand");
            eqValue = (byte)newEQ.value;
        } catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean setANCValue(RazerBleAdapter ble, AncSettings ancSettings) {
        byte[] command = createSetAncsettings(ancSettings);
        try {
            ble.sendSchronizedCommandByAddress(address, command, 300, 3, "setanccommand");
            ancValue = (byte)ancSettings.value;
        } catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean forceEnableAncSwitching() {
        boolean isFbVersion = getFirmwareVersionPadded().compareTo("01.02.00.00") >= 0;
        return autoPauseValue == 0 && isFbVersion;
    }

    @Override
    public void setScanData(byte[] scanResponse) {
        super.setScanData(scanResponse);
        setGrs(scanResponse[scanResponse.length - 1]);
    }

    @Override
    public boolean setChromaEffectOn(RazerBleAdapter ble) {
        ChromaEffectData expectedEffect = new ChromaEffectData();

        return ChromaEffectHelper.INSTANCE.setChromaEffectOn(ble, address, expectedEffect).isSuccess();
    }

    @Override
    public void initTouchMappingValues() {
        Log.e(getClass().getSimpleName(), "[initTouchMappingValues] TOUCH MAPPING: Initialization");

        supportedTouchGestures = new ArrayList<>();
        supportedTouchGestures.addAll(Arrays.asList(TapEvent.SINGLETAP, TapEvent.DOUBLETAP, TapEvent.HOLD2SEC,
                TapEvent.DOUBLEHOLD, TapEvent.TRIPLETAP, TapEvent.TRIPLEHOLD));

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

        // Both default mappings are stripped of triple-tap functions, in line with
        // isGestureEnabled.
        TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsV3Left();  //Default touch functions
        TouchFunction.defaultTouchFunctionsLeft.disable3Tap();

        TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsV3Right(); //Default touch functions
        TouchFunction.defaultTouchFunctionsRight.disable3Tap();

        // Call index table: ANSWER and END_CALL share index 0, and NOT_AVAILABLE shares index 3
        // with DISABLE. SWITCH_CALL and the volume functions are not entered here.
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.END_CALL.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.REJECT.value, 2);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 3);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3); // not available shares the disabled index

        // Only the stream map is replaced with a new instance; the other maps receive puts, so
        // keys that this method does not set keep whatever an earlier call stored.
        TouchFunction.streamValueToIndexMap = new SparseIntArray();
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value, 1);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_STOP.value, 3);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ANC_ON_OFF_TRANSPARENCY.value, 6);
        // The volume functions are in the supported stream list but not in this map; they are
        // indexed only in the double-tap-hold map below.
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 7);

        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_UP.value, 0);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_DOWN.value, 1);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 2);

        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_UP.value, 0);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_DOWN.value, 1);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 2);
        // Runs last, so the gesture list is built after the supported lists and maps above are in
        // place.
        initGestureList();
    }

    @Override
    public boolean updateChroma(RazerBleAdapter ble) {
        return updateCurrentChromaEffect(ble);
    }

    @Override
    public boolean updateCurrentChromaEffectV2(RazerBleAdapter ble) {
        ChromaEffectData expectedEffect = new ChromaEffectData();
        // The current values are passed as the expected effect. The helper receives them with the
        // request, and they may come back unchanged if the read fails.
        expectedEffect.setBrightness(Math.round(chromaBrightness));
        expectedEffect.setZoneBrightness(chromaZoneBrightness);
        expectedEffect.setValue(chromaValue);

        final ChromaEffectData currentEffect = ChromaEffectHelperHammerheadT2v2.INSTANCE.getCurrentEffect(ble, address, expectedEffect);
        chromaBrightness = currentEffect.getBrightness();
        chromaZoneBrightness = new ArrayList(currentEffect.getZoneBrightness());

        if (currentEffect.isSuccess() || chromaValue == 0 || chromaZones == null) {
            chromaValue = currentEffect.getValue();
            chromaZones = new ArrayList(currentEffect.getZoneEffects());
        }

        return currentEffect.isSuccess();
    }

    @Override
    public boolean updateCurrentChromaV2(RazerBleAdapter ble) {
        return updateCurrentChromaEffectV2(ble) && updateCurrentChromaBrightnessV2(ble);
    }

    @Override
    public boolean setChromaEffectV2(RazerBleAdapter ble, ChromaEffect chromaEffect) {
        return ChromaEffectHelperHammerheadT2v2.INSTANCE.setChromaEffect(ble, address, chromaEffect);
    }
}
