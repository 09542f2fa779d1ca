/*
 * Describes one headset model to the app: the constructor fills in its identity, BLE service and
 * characteristic UUIDs and the lists of supported settings, and the overrides talk to the device
 * through the adapter's synchronized send, which hands back the response as a byte array. Most
 * readers take a value from a fixed response offset, usually index 3, and store it in inherited
 * fields. updateFromDevice drives a full refresh: it waits two seconds, then reads firmware, quick
 * settings, quick-connect host history, EQ, band values, timeout, battery and auto-switch in that
 * order. It stops at the first failing step after the firmware check. The host history step also
 * rewrites the ObjectBox host store and the host shortcuts through ShortcutHelper.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareupdateSimoneAdapter;
import com.daltanor.audiocompanion.model.AutoSwitchSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.ObjectBox;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.QuickConnectHost;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.audiocompanion.quickconnect.ShortcutHelper;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Simone T2
 */
public class SimoneT2 extends NoaT2 {
    /**
     * Fixed identity and capability values. Subclasses reach this through an implicit super() and
     * then overwrite only the fields they set, so every value assigned here is the default for
     * each variant in this package.
     */
    public SimoneT2() {
        device_id = 9000100;
        name = "Kaira";
        family = "Kaira";

        device_key = "simone_t2";

        deviceNameResource = R.string.device_name_simone_t2;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceNameHeaderResource = deviceNameListResource = R.string.device_name_simone_t2_header;
        deviceImageDeviceInfoResource = -1;
        deviceEditionResource = -1;
        supportedAudioInputSource = null;

        scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";

        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";

        productType = 71;
        maxMtu = 240;
        modelId = 5;
        requirePair=false;
        supportedTimeout = Arrays.asList(TimeoutSettings.SIMONE_NEVER, TimeoutSettings.SIMONE_5MIN, TimeoutSettings.SIMONE_15MIN, TimeoutSettings.SIMONE_30MIN, TimeoutSettings.SIMONE_45MIN, TimeoutSettings.SIMONE_60MIN);
        supportedEQ = Arrays.asList(EQSettings.SIMONE_T2_DEFAULT, EQSettings.SIMONE_T2_AMPLIFIED, EQSettings.SIMONE_T2_ENHANCED_BASS, EQSettings.SIMONE_T2_ENHANCED_FOOTSTEPS, EQSettings.SIMONE_T2_CUSTOM);
        features = Arrays.asList(Features.EQ_SETTINGS, Features.FIRMWARE_UPDATE, Features.LANGUAGE_CHANGE, Features.GAMING_MODE, Features.TIMEOUT_SETTINGS, Features.SMART_SWITCH);
        supportedAutoSwitchSettings = Arrays.asList(AutoSwitchSettings.ON, AutoSwitchSettings.OFF);
        firmwarePath = "simone_t2";
        supportedLanguage = Arrays.asList(LanguageSettings.ENGLISH);
        // The firmware adapter is built from firmwarePath, so that field must be assigned before
        // this line.
        firmwareUpdateAdapter = new FirmwareupdateSimoneAdapter(firmwarePath, ".zip");


        supportedRangeBoosterSettings = null;
        editionCirclesResource = -1;
        minimum_chroma_versionResource = 100002001;

        lateMtuChange = true;

        tutorial = null;

        supportedQuickSettings = Arrays.asList(QUICKSettings.OFF, QUICKSettings.GAMING_MODE_ON_QC_OFF, QUICKSettings.QC_ON_GAMING_MODE_OFF);
        isScaleUp = false;
        isNewQuickSetting = true;

        isEarbudsProduct = false;
        isGlassesProduct = false;
        isSpeakerProduct = false;

        isCfuUpdateSupported = true; //include Cfu update for Simone

    }

    /**
     * Restores state entirely through the parent's Parcel constructor, because this class declares
     * no instance fields of its own.
     */
    public SimoneT2(Parcel in) {
        super(in);
    }


    /**
     * Rebuilds instances through the Parcel constructor above, so the order in which fields are
     * read back is defined by the parent.
     */
    public static Parcelable.Creator<SimoneT2> CREATOR = new Parcelable.Creator<SimoneT2>() {
        @Override
        public SimoneT2 createFromParcel(Parcel in) {
            return new SimoneT2(in);
        }

        @Override
        public SimoneT2[] newArray(int size) {
            return new SimoneT2[size];
        }
    };

    @Override
    public AudioDevice createInstance() {
        System.out.println();
        return new SimoneT2();
    }

    @Override
    public byte[] createGetAncCommand() {
        return new byte[]{(byte) 0x12, (byte) 0x00, (byte) 0x00};
    }
    @Override
    public byte[] getBatteries(RazerBleAdapter bleAdapter) {
        try {
            return bleAdapter.sendSchronizedCommandByAddress(address, createGetBatteryCommand(), 4000, 2, "getBatteryCommand");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean needFirmwareUpdate(Context context) {
        return false;
    }
    @Override
    public boolean needsUpdate(int[] updated_firmware_version) {
        return false;
    }

    @Override
    public boolean setEqBandValues(RazerBleAdapter bleAdapter, int[] values) throws BleDeviceTimeoutException, InterruptedException {
        int perchance = 3;
        int timeout = 300;
        byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, AudioDevice.createSetEqBands(values), timeout, perchance);
        return map[3] == 0x00;
    }

    @Override
    public void setScanData(byte[] scanData) {
        isPrimary = true;
        isLeft = true;
    }
    @Override
    public boolean updateBatteries(RazerBleAdapter bleAdapter) {
        try {
            byte[] batteryResponse = getBatteries(bleAdapter);
            Log.e("c", "isLEft" + isLeft + ", " + ByteArrayhelper.toString(batteryResponse));
            try {
                battery = (int) batteryResponse[isLeft ? 3 : 4] & 0xff;
                // Example: with isLeft set and bytes 3 and 4 equal to 0xFF and 0x50, the first
                // read gives 255, so battery becomes 0x50, which is 80.
                if (battery >= 0xff) {
                    battery = (int) batteryResponse[!isLeft ? 3 : 4] & 0xff;
                }
            } catch (Exception e) {
                battery = (int) batteryResponse[3] & 0xff;
            }
            if (battery == -1) {
                battery = 100;
            }
            System.out.println();
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean updateEq(RazerBleAdapter bleAdapter) {

        byte[] command = createGetEqCommand();
        try {
            byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, command, 4000, 2, "getEQcommand");
            eqValue = (byte) ((int) map[3] & 0xff);
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {

        try {
            byte[] command = getEqBands();
            byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, command, 2000, 3);
            byte[] returnBytes = new byte[map[2]];
            int j = 0;
            for (int index = 3; index < map.length; index++) {
                returnBytes[j] = map[index];
                j++;
            }
            bandValues = returnBytes;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter bleAdapter) {
        try {
            System.out.println();
            byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, createGetFirmwareVersion(), 4000, 2, "getFirmwareversionCommand");
            device_firmware_version = new int[map.length - 3];
            languageValue = map[map.length - 1];
            int j = 0;
            for (int index = 3; index < 7; index++) {
                device_firmware_version[j] = (int) map[index];
                j++;
            }
            System.out.println();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter bleAdapter) {
        try {
            TimeUnit.MILLISECONDS.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        updateFirmwareVersion(bleAdapter);
        try {
            checkFirmware(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        QUICKSettings quickSettings = updateQuickSettings(bleAdapter);

        if (quickSettings == null) {
            Log.e("audio", "FAILED to update quick settings:" + this.getClass().getSimpleName());
            return false;
        }

        boolean isQuickConnectHostHistoryUpdated=updateQuickConnectHostHistory(context,bleAdapter);

        if (!isQuickConnectHostHistoryUpdated) {
            Log.e("audio", "FAILED to update quick settings history:" + this.getClass().getSimpleName());
            return false;
        }
        if (!updateEq(bleAdapter)) {
            return false;
        }
        if (!updateEqBandValues(bleAdapter)) {
            Log.e("audio", "FAILED to update band values:" + this.getClass().getSimpleName());
            return false;
        }

        if (!updateTimeout(bleAdapter)) {
            Log.e("audio", "FAILED to update timeout:" + this.getClass().getSimpleName());
            return false;
        }
        if (!updateBatteries(bleAdapter)) {
            Log.e("audio", "FAILED to update batteries:" + this.getClass().getSimpleName());
            return false;
        }

        if(!updateAutoSwitch(bleAdapter)){
            Log.e("audio", "FAILED to update autoswitch"+ this.getClass().getSimpleName());
            return false;

        }
        return true;
    }

    @Override
    public QUICKSettings updateQuickSettings(RazerBleAdapter bleAdapter) {
        try {
            byte[] command = createGetQuickSettings();
            quickSettingsValue = bleAdapter.sendSchronizedCommandByAddress(address, command, 4000, 2, "setQuickSettings")[3];
            for (QUICKSettings c : QUICKSettings.values()) {
                if (c.value == quickSettingsValue) {
                    return c;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return QUICKSettings.OFF;

    }

    @Override
    public boolean updateQuickConnectHostHistory(Context context, RazerBleAdapter bleAdapter) {
        if(!isPrimary()){
            return true;
        }
        try {
            byte[] command = createGetQuickConnectHostHistoryCommand();
            final byte[] map = bleAdapter.sendSchronizedCommandByAddress(address, command, 500, 2,"getconnected host history");

            final List<QuickConnectHost> quickConnectHosts = Collections.synchronizedList(new ArrayList<QuickConnectHost>());
            Box qcBox = ObjectBox.get().boxFor(QuickConnectHost.class);
            final ArrayList<QuickConnectHost> allHost = new ArrayList<QuickConnectHost>(qcBox.getAll());
            final ArrayList<QuickConnectHost> hostTobeRemoved = new ArrayList<QuickConnectHost>();
            hostTobeRemoved.addAll(allHost);
            qcBox.removeAll();

            //delete all host shortcut
            ShortcutHelper.removeAllTiles(context);
            ShortcutHelper.removeShortCut(context,hostTobeRemoved);

            // Byte 2 is checked only for zero. With a nonzero count, parsing runs to the end of
            // the response instead of stopping after that many hosts.
            byte hostCount = map[2];
            if(hostCount == 0){
                quickConnectHostHistory= Collections.synchronizedList(new ArrayList<QuickConnectHost>());
                return true;
            }
            int startFrom=3;
            List<Byte> idBytes=null;
            ArrayList<Byte> nameBytes=null;
            int nameLength=0;
            boolean connected=false;
            try {
                // each entry: length byte, connection flag, 6 byte id, then the host name
                for (int i = startFrom; i < map.length; i++) {
                    if (idBytes == null) {
                        final byte size = map[i];
                        idBytes = new ArrayList<Byte>();
                        // Example: a length byte of 12 gives nameLength 5, so the entry spans 1 +
                        // 1 + 6 + 5 = 13 bytes: length, flag, id and name.
                        nameLength = size - 7;
                        nameBytes = new ArrayList<Byte>(nameLength);
                        i++;
                        // The flag is read as a signed byte, so only 1 to 127 mark the host
                        // connected, while 0 and 0x80 to 0xFF give idle.
                        if ((int)map[i] > 0) {
                            connected = true;
                        } else {
                            connected = false;
                        }
                    } else if (idBytes.size() < 6) {
                        idBytes.add(map[i]);
                    } else {
                        nameBytes.add(map[i]);
                        // A host is built only once its name is complete, so a truncated final
                        // entry is dropped. Resetting idBytes to null makes the next byte a length
                        // byte again.
                        if (nameBytes.size() == nameLength) {
                            byte[] validId = {idBytes.get(0), idBytes.get(1), idBytes.get(2),
                                    idBytes.get(3), idBytes.get(4), idBytes.get(5)};
                            byte[] validRemoteDeviceName = new byte[nameLength];
                            for (int j = 0; j < nameLength; j++) {
                                validRemoteDeviceName[j] = nameBytes.get(j);
                            }

                            QuickConnectHost quickConnectHost = new QuickConnectHost(new String(validRemoteDeviceName, "UTF-8"), validId, this);
                            if (connected) {
                                quickConnectHost.connectionState= QuickConnectHost.CONNECTION_STATE.CONNECTION_CONNECTED;
                            } else {
                                quickConnectHost.connectionState= QuickConnectHost.CONNECTION_STATE.CONNECTION_IDLE;
                            }
                            quickConnectHosts.add(quickConnectHost);

                            idBytes = null;
                            nameBytes = null;
                        }
                    }

                }
            }  catch (Exception e) {
                // A malformed entry stops parsing but keeps the hosts already built, so the
                // history may be partial.
                e.printStackTrace();
            }


            // The list is published before it is stored, so readers see it even if storing fails
            // just below.
            quickConnectHostHistory = quickConnectHosts;

            try {
                qcBox.put(quickConnectHosts);

                // Shortcut creation runs on a new thread after a 100 ms pause, so this method
                // returns before the shortcuts exist, and errors on that thread are not reported
                // back.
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
            }catch (Exception e){
                // The exception thrown here is caught by the outer handler, which sets the history
                // to null and returns false.
                e.printStackTrace();
                throw new RuntimeException("sam fix");
            }

            return true;
        } catch (Exception e) {
            quickConnectHostHistory = null;
            e.printStackTrace();
            return false;
        }
    }
}
