/*
 * Describes one true-wireless earbud model: the constructor sets its identity, BLE service and
 * characteristic UUIDs, firmware location and the option lists the app may offer, and the other
 * methods build raw command bytes and read settings back through a RazerBleAdapter.
 * updateFromDevice runs a full refresh by calling the read methods in a fixed order, and it stops
 * at the first required read that fails. Results are cached in inherited fields such as
 * chromaBrightness, bandValues, battery and quickConnectHostHistory. initTouchMappingValues also
 * rewrites static tables in TouchFunction, and every instance shares those tables.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseIntArray;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareUpdateAmeliaT3;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.model.TapEvent;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.model.TouchFunction;
import com.daltanor.audiocompanion.quickconnect.ShortcutHelper;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HammerheadT3Base extends HammerheadT2Base {

    /**
     * Calls the parent constructor first, so every field assigned below overrides the
     * HammerheadT2Base default; fields not assigned here keep the parent's values.
     */
    public HammerheadT3Base() {

        super();
        productType = 7;
        modelId = 5;
        editionId = 0;
        tutorial = "com.daltanor.audiocompanion.ui.tutorial.hammerhead.HammerheadT3Tutorial";

        device_id = 9000060;
        name = "Hammerhead True Wireless";
        scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        maxMtu = 240;

        device_key = "hammerhead_tws_t3_black";
        deviceNameResource = R.string.device_name_hammerhead_t3_base;
        deviceNameHeaderResource = R.string.device_name_hammerhead_t3_base_header;
        deviceNameListResource = R.string.device_name_hammerhead_t3_base_list;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceImageLeftResource = -1;
        deviceImageRightResource = -1;
        deviceImageLeftBackResource = -1;
        deviceImageRightBackResource = -1;
        editionCirclesResource = 0;
        deviceImageDeviceInfoResource = -1;
        deviceEditionResource = -1;

        firmwarePath = "hammerhead_t3";
        // Created after firmwarePath is set because the path is passed in; swapping the two lines
        // would give the adapter the parent's path.
        firmwareUpdateAdapter = new FirmwareUpdateAmeliaT3(firmwarePath, ".zip");

        scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";

        writeUuid = "416d0000-2d52-617a-6572-424c4501f40a";

        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";

        family = "Hammerhead";

        supportedEQ = Arrays.asList(
                EQSettings.AMELIA_T3_DEFAULT,
                EQSettings.AMELIA_T3_AMPLIFIED,
                EQSettings.AMELIA_T3_VOCAL,
                EQSettings.AMELIA_T3_ENHANCED_BASS,
                EQSettings.AMELIA_T3_ENHANCED_CLARITY,
                EQSettings.CUSTOM
        );

        // Set to null, replacing whatever lists the parent constructor assigned.
        supportedRangeBoosterSettings = null;
        supportedGamingModeSettings = null;

        supportedQuickSettings = Arrays.asList(
                QUICKSettings.OFF,
                QUICKSettings.GAMING_MODE_ON_QC_OFF,
                QUICKSettings.QC_ON_GAMING_MODE_OFF
        );

        this.supportedLanguage = Arrays.asList(
                LanguageSettings.GERMAN,
                LanguageSettings.ENGLISH,
                LanguageSettings.SPANISH,
                LanguageSettings.FRENCH,
                LanguageSettings.JAPANESE,
                LanguageSettings.CHINESE,
                LanguageSettings.KOREAN
        );

        this.features = Arrays.asList(
                Features.TUTORIAL,
                Features.EQ_SETTINGS,
                Features.FIRMWARE_UPDATE,
                Features.TOUCH_MAPPING,
                Features.LANGUAGE_CHANGE,
                Features.LIGHTING_SETTINGS,
                Features.TIMEOUT_SETTINGS,
                Features.SMART_LINK
        );
        supportedTimeout = Arrays.asList(
                TimeoutSettings.HAMMERHEADT3_NEVER,
                TimeoutSettings.HAMMERHEADT3_5MIN,
                TimeoutSettings.HAMMERHEADT3_15MIN,
                TimeoutSettings.HAMMERHEADT3_30MIN,
                TimeoutSettings.HAMMERHEADT3_45MIN,
                TimeoutSettings.HAMMERHEADT3_60MIN
        );

        supportedChromaSettings = Arrays.asList(
                ChromaSettings.T3_CHROMA_OFF,
                ChromaSettings.T3_CHROMA_BREATHING,
                ChromaSettings.T3_CHROMA_STATIC
        );
        name = "Hammerhead True Wireless";
        supportedRangeBoosterSettings = null;
        this.deviceNameResource = com.daltanor.audiocompanion.R.string.device_name_hammerhead_t3_base;
        this.device_key = "hammerhead_tws_t3_black";
        this.isNewQuickSetting = true;
    }

    /**
     * Delegates entirely to the parent, so the field assignments in the no-argument constructor do
     * not run when an instance is unparcelled.
     */
    public HammerheadT3Base(Parcel in) {
        super(in);
    }

    /**
     * Required by Android's Parcelable contract, so that a parcel is rebuilt as this subclass
     * rather than as its parent.
     */
    public static final Parcelable.Creator<HammerheadT3Base> CREATOR = new Parcelable.Creator<HammerheadT3Base>() {
        @Override
        public HammerheadT3Base createFromParcel(Parcel in) {
            return new HammerheadT3Base(in);
        }

        @Override
        public HammerheadT3Base[] newArray(int size) {
            return new HammerheadT3Base[size];
        }
    };

    @Override
    public void initTouchMappingValues() {

        // Gesture and function lists are replaced with fresh ArrayLists on each call, so repeated
        // calls do not duplicate entries.
        supportedTouchGestures = new ArrayList<>();
        supportedTouchGestures.addAll(Arrays.asList(
                TapEvent.SINGLETAP,
                TapEvent.DOUBLETAP,
                TapEvent.TRIPLETAP,
                TapEvent.HOLD2SEC,
                TapEvent.DOUBLEHOLD,
                TapEvent.TRIPLEHOLD));


        supportedStreamMappingFunctions = new ArrayList<>();
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.MUSIC_STOP);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT);
        supportedStreamMappingFunctions.add(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE);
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

        // TouchFunction's defaults and value maps are static, so these writes affect every reader
        // of them, not just this instance.
        TouchFunction.defaultTouchFunctionsLeft = TouchFunction.getDefaultSettingsT3Left();
        TouchFunction.defaultTouchFunctionsRight = TouchFunction.getDefaultSettingsT3Right();

        // The call map is updated in place, so entries put there earlier stay; ANSWER and END_CALL
        // share index 0, and DISABLE and NOT_AVAILABLE share index 3.
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.END_CALL.value, 0);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.ANSWER_AND_SWITCH_TO_NEW_CALL.value, 1);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.REJECT.value, 2);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 3);
        TouchFunction.callValueToIndexMap.put(TouchFunction.CallFunction.NOT_AVAILABLE.value, 3);

        // Unlike the call map, the stream map is replaced with a new SparseIntArray, which drops
        // earlier entries; VOLUME_UP and VOLUME_DOWN are absent here and appear only in the
        // double-tap-hold map below.
        TouchFunction.streamValueToIndexMap = new SparseIntArray();
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PLAY_PAUSE.value, 0);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_NEXT_TRACK.value, 1);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_PREVIOUS_TRACK.value, 2);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.MUSIC_STOP.value, 3);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_VOICE_ASSISTANT.value, 4);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.ENABLE_DISABLE_GAMING_MODE.value, 5);
        TouchFunction.streamValueToIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 6);

        // Separate value-to-index tables for the volume functions, each counting from 0 with
        // DISABLE last at 2.
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_UP.value, 0);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.VOLUME_DOWN.value, 1);
        TouchFunction.callDoubleTapHoldValueIndexMap.put(TouchFunction.CallFunction.DISABLE.value, 2);

        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_UP.value, 0);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.VOLUME_DOWN.value, 1);
        TouchFunction.streamDoubleTapHoldValueIndexMap.put(TouchFunction.StreamFunction.DISABLE.value, 2);

        // Runs last, once every list and map above is filled.
        initGestureList();
    }

    /**
     * Returns an instance in the default-constructed state, without this object's address or
     * cached readings.
     */
    @Override
    public AudioDevice createInstance() {

        return new HammerheadT3Base();
    }

    /**
     * Delegates unchanged to the parent's quick-settings read command.
     */
    @Override
    public byte[] createGetQuickSettings() {
        return super.createGetQuickSettings();
    }

    //      set brightness: 0xc2, 0x00, 0x01, <level>
    public byte[] createSetBrightnessCommand(int brightness) {
        // Layout is opcode, 0x00, then the count of bytes that follow (1 here). Masking keeps only
        // the low 8 bits, so level 3 is sent as 0x03 and 258 would become 0x02.
        return new byte[]{
                (byte) 0xc2,
                (byte) 0x00,
                (byte) 0x01,
                (byte) (brightness & 0xff)
        };
    }

    /*
    *     get brightness: 0x42, 0x00, 0x00
    * */
    @Override
    public byte[] createGetBrightnessCommand() {
        // The read opcode 0x42 is the set opcode 0xc2 with its top bit clear, and the trailing
        // 0x00 says no payload follows.
        return new byte[]{
                (byte) 0x42,
                (byte) 0x00,
                (byte) 0x00
        };
    }

    /*
    set auto power off: 0xac, 0x00, 0x01, <timeout value>
    */
    @Override
    public byte[] createSetTimeoutCommand(TimeoutSettings value) {
        // Sends the TimeoutSettings value truncated to its low byte; this set opcode 0xac and the
        // read opcode 0x2c below again differ only in the top bit.
        return new byte[]{
                (byte) 0xac,
                (byte) 0x00,
                (byte) 0x01,
                (byte) value.value
        };
    }

    @Override
    public byte[] createGetTimeoutCommand() {
        return new byte[]{
                (byte) 0x2c,
                (byte) 0x00,
                (byte) 0x00
        };
    }

    @Override
    public boolean setBrightness(RazerBleAdapter adapter, float chromaBrightness) {
        // Scales a 0–100 percentage to a 0–5 level by truncation: 60 gives 3.0 → 3, 50 gives 2.5 →
        // 2, and 100 gives 5.
        byte[] command = createSetBrightnessCommand((int) (chromaBrightness / 100.0f * 5.0f));
        try {
            // If the send throws, the stack trace is printed, the cached percentage keeps its old
            // value and false is returned.
            adapter.sendSchronizedCommandByAddress(address, command, 300l, 2, "set Chroma brightness");
            // Caches the requested percentage, not the truncated level, so a request of 50 stays
            // 50 even though level 2 (40%) was sent.
            this.chromaBrightness = chromaBrightness;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updateCurrentBrightness(RazerBleAdapter adapter) {
        byte[] command = createGetBrightnessCommand();
        try {
            byte[] value = adapter.sendSchronizedCommandByAddress(address, command, 300l, 2, "get Chroma brightness");
            // The level sits at index 3, the first byte after the length byte; masking reads it as
            // 0–255.
            int brightmode = (((int) value[3]) & 0xff);
            // Levels above 5 become 8 and level 0 becomes 1, so the result always lands in
            // 20–100%: raw 0 or 1 gives 20, 3 gives 60, 5 gives 100, and 7 becomes 8 → 160, which
            // is clamped to 100 below.
            if (brightmode > 5) {
                brightmode = 8;
            }
            brightmode = brightmode > 0 ? brightmode : 1;
            chromaBrightness = (brightmode / 5.0f * 100.0f);
            if (chromaBrightness > 0 && chromaBrightness < 20) {
                chromaBrightness = 20;
            }
            if (chromaBrightness > 100) {
                chromaBrightness = 100;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updateEqBandValues(RazerBleAdapter adapter) {
        try {
            // In the response, index 2 holds the band count and the band bytes start at index 3.
            byte[] result = adapter.sendSchronizedCommandByAddress(address, getEqBands(), 200L, 2);
            // payload length is at index 2, band values follow from index 3
            byte[] bands = new byte[result[2]];
            int index = 0;
            for (int i = 3; i < result.length; i++) {
                bands[index] = result[i];
                index++;
            }
            // bandValues is replaced only after the whole copy succeeds.
            bandValues = bands;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        // Each required read that fails ends the refresh with false; a failed quick connect
        // history read is only logged.
        boolean success = true;

        // The firmware version is read only on the primary earbud, while checkFirmware then runs
        // for both.
        if (this.isPrimary()) {
            success &= updateFirmwareVersion(adapter);
            if (!success) {
                Log.e("audio", "failed to device settings:" + this.getClass().getSimpleName());
                return false;
            }
        }
        try {
            // Any exception here is rethrown as a RuntimeException rather than turned into false,
            // so a firmware file problem reaches the caller as a thrown error.
            checkFirmware(context);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("firmware file format issue:" + e);
        }

        success &= updateTouchFunction(adapter);
        if (!success) {
            Log.e("audio", "failed to update touch mapping");
            return false;
        }
        // Rebuilds the gesture lists and the static TouchFunction tables once the touch functions
        // have been read.
        initTouchMappingValues();

        // From here success is assigned rather than combined, which gives the same result because
        // every earlier failure has already returned.
        success = updateGRSFunction(adapter);
        if (!success) {
            Log.e("audio", "failed to device settings:" + this.getClass().getSimpleName());
            return false;
        }

        success = updateTimeout(adapter);
        if (!success) {
            Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading auto power off");
            return false;
        }

        if (this.isPrimary()) {
            // updateQuickSettings signals failure with null rather than false, and only the
            // primary is queried.
            if (this.updateQuickSettings(adapter) == null) {
                Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick settings");
                return false;
            }
        }

        if (isPrimary()) {
            // A failed history read is only logged, and the method still returns true.
            success = updateQuickConnectHostHistory(context, adapter);
            if (!success) {
                Log.e(this.getClass().getSimpleName(), "[updateFromDevice] READ FEATURE: Failed reading quick connect history");
            }
        }

        return true;
    }//end updateFromDevice()

    @Override
    public boolean updateBatteries(RazerBleAdapter adapter) {
        try {
            // The response carries one battery byte per side: index 4 for the left earbud and
            // index 3 for the right.
            byte[] result = this.getBatteries(adapter);
            try {
                battery = (result[this.isLeft ? 4 : 3] & 0xff);
                // A byte of 255 on this side falls back to the other side's byte; for example, a
                // left earbud with index 4 = 255 and index 3 = 80 reports 80.
                if (battery >= 255) {
                    battery = (result[this.isLeft ? 3 : 4] & 0xff);
                }
            } catch (Exception exp) {

            }
            // Exceptions from the inner read are swallowed; if battery still holds -1 afterwards,
            // 100 is reported instead and the method returns true.
            if (battery == -1) {
                battery = 100;
            }
            Log.e("c", "isLEft " + this.isLeft + ", " + ByteArrayhelper.toString(result) + " using:" + battery);
            System.out.println();
            return true;
        } catch (Exception e) {
        }
        // Reached only when getBatteries or the logging after it throws.
        return false;
    }

    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter adapter) {
        if (!isPrimary()) {
            return true; //no need to do it for secondary
        }
        boolean success = false;
        try {
            byte[] wholeCommand = createGetQuickConnectHostHistoryCommand();
            int timeout = 500;
            byte[] result = adapter.sendSchronizedCommandByAddress(address, wholeCommand, timeout, 2, "getconnected host history");

            // Synchronized because the same list becomes quickConnectHostHistory and is also read
            // by the shortcut thread started below.
            List<QuickConnectHost> quickConnectHosts = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
            Box boxQuickConnectHost = ObjectBox.get().boxFor(QuickConnectHost.class);
            List<QuickConnectHost> list = boxQuickConnectHost.getAll();
            // Copies the stored hosts before removeAll, so their shortcuts can still be removed
            // afterwards.
            List<QuickConnectHost> localQuickConnectHost = new ArrayList<QuickConnectHost>();

            localQuickConnectHost.addAll(list);
            boxQuickConnectHost.removeAll(); //clear the stored hosts before saving the new ones
            //Remove the Old Shortcut from Shortcut Manger
            ShortcutHelper.removeAllTiles(context);
            // Stored hosts and shortcuts are cleared before the response is checked, so an empty
            // or unparsable response leaves none behind.
            ShortcutHelper.removeShortCut(context, localQuickConnectHost);
            // A length byte of 0 means no hosts: the history becomes an empty list, nothing is
            // stored and no shortcuts are created.
            if (result[2] == 0) {
                quickConnectHostHistory = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
                return true;
            }

            List<Byte> macByte = null;
            int stringLength = 0;
            boolean connected = false;
            int LENGTHPOSITION = 2; //index of the payload length byte; host entries follow it
            List<Byte> nameByte = null;
            try {
                // Each entry is an entry length L, a connected flag, 6 MAC bytes, then L − 7 name
                // bytes, so L counts everything after itself. Example: L = 12, flag 1, six MAC
                // bytes and five name bytes give a connected host with a 5-byte name, and the next
                // entry's length byte follows directly.
                for (int i = LENGTHPOSITION + 1; i < result.length; i++) {
                    // macByte == null marks the start of an entry; i is advanced past the flag
                    // here, so the loop's own increment lands on the first MAC byte.
                    if (macByte == null) {
                        stringLength = result[i] - 6 - 1; //entry length minus the 6 mac bytes and the connection state byte
                        //initialize all list
                        macByte = new ArrayList<Byte>();
                        nameByte = new ArrayList<Byte>(stringLength);
                        i++; //jump 1 byte
                        connected = (result[i] > 0);
                    } else if (macByte.size() < 6) {
                        macByte.add(result[i]);// mac bytes.

                    } else // start of the name bytes.
                    {
                        nameByte.add(result[i]);
                        // An entry ends once stringLength name bytes are collected; clearing both
                        // lists makes the next byte be read as a new entry's length.
                        if (nameByte.size() == stringLength) {
                            byte[] mac = new byte[]{macByte.get(0), macByte.get(1), macByte.get(2), macByte.get(3), macByte.get(4), macByte.get(5)};
                            byte[] name = new byte[stringLength];
                            for (int x = 0; x < name.length; x++) {
                                name[x] = nameByte.get(x);
                            }
                            // The name bytes are decoded as UTF-8.
                            QuickConnectHost tempHost = new QuickConnectHost(new String(name, "UTF-8"), mac, this);
                            if (connected) {
                                tempHost.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED;
                            } else {
                                tempHost.connectionState = QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE;
                            }
                            quickConnectHosts.add(tempHost);
                            //reinitialize the status
                            macByte = null;
                            nameByte = null;
                        }
                    }
                }
            } catch (Exception exp) {
                // A parse error keeps the hosts completed so far, and the read still counts as a
                // success.
                exp.printStackTrace();
            }

            quickConnectHostHistory = quickConnectHosts;
            success = true;

            try {
                // store the fetched hosts in local storage
                boxQuickConnectHost.put(quickConnectHosts);
                // Shortcuts are created on a separate thread after a 100 ms pause, so this method
                // returns without waiting for them.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ShortcutHelper.createHostShortcut(context, quickConnectHosts);
                    }
                }.start();

            } catch (Exception exp) {
                exp.printStackTrace();
                // The outer handler catches this exception, so a storage failure ends with success
                // false and a null history.
                throw new RuntimeException("quinn fix");
            }

        } catch (Exception exp) {
            // Any failure while sending, clearing or storing sets the history to null, unlike the
            // empty list used for a zero-length response.
            success = false;
            quickConnectHostHistory = null;
            exp.printStackTrace();
        }
        return success;
    }


}
