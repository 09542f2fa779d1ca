/*
 * Configures a single-zone headset model on top of SimoneT2 and reads its state from the device
 * over BLE. The no-argument constructor fills the inherited identity, BLE, EQ, language, firmware
 * and chroma fields. The Parcel constructor and CREATOR rebuild an instance through the parent
 * instead. updateFromDevice runs a full refresh in a fixed order and returns true only when every
 * required read succeeds. Each read sends a command with sendSchronizedCommandByAddress, and the
 * parsers here take the payload from reply index 3 onward.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareupdateSimoneT1Adapter;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.LanguageSettings;
import com.daltanor.audiocompanion.model.QUICKSettings;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectData;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelper;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelperHammerheadT2v2;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectFactory;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffectType;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SimoneT1 extends SimoneT2{
    /**
     * Android uses this to rebuild a SimoneT1 from a Parcel; all field restoration goes through
     * the Parcel constructor, which hands straight to SimoneT2.
     */
    public static Parcelable.Creator<SimoneT1> CREATOR = new Parcelable.Creator<SimoneT1>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * Parcelable#writeToParcel Parcelable.writeToParcel().
         *
         * @param source The Parcel to read the object's data from.
         * @return Return a new instance of the Parcelable class.
         */
        @Override
        public SimoneT1 createFromParcel(Parcel source) {
            return new SimoneT1(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public SimoneT1[] newArray(int size) {
            return new SimoneT1[size];
        }
    };

    /**
     * Calls super() first so the SimoneT2 defaults exist, then overwrites only the values that
     * differ for this model; several name and image resource fields get -1 instead of an R id.
     */
    public SimoneT1(){
        super();
        device_id = 9000101;
        name = "Simone";
        device_key = "simone_t1";
        deviceNameResource = R.string.device_name_simone_t1;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceNameListResource = R.string.device_name_simone_t1_header;
        deviceNameHeaderResource = R.string.device_name_simone_t1_header;
        deviceEditionResource = -1;
        deviceImageDeviceInfoResource=-1;

        //ble
        scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
        serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        productType = 0x45;
        modelId = 0x05;
        maxMtu = 240;
        requirePair = false;

        supportedEQ = Arrays.asList(
                EQSettings.SIMONE_T2_DEFAULT,
                EQSettings.SIMONE_T2_AMPLIFIED,
                EQSettings.SIMONE_T2_ENHANCED_BASS,
                EQSettings.SIMONE_T2_ENHANCED_FOOTSTEPS,
                EQSettings.SIMONE_T2_CUSTOM
                );


        features = Arrays.asList(
                Features.EQ_SETTINGS,
                Features.FIRMWARE_UPDATE,
                Features.LANGUAGE_CHANGE,
                Features.GAMING_MODE,
                Features.TIMEOUT_SETTINGS,
                Features.CHROMA_SETTINGS
        );
        //firmware
        firmwarePath = "simone_t1";
        supportedLanguage = Arrays.asList(
                LanguageSettings.ENGLISH
        );
        // The adapter is built from firmwarePath with a ".zip" extension, so firmwarePath must
        // already be assigned when this line runs.
        firmwareUpdateAdapter = new FirmwareupdateSimoneT1Adapter(firmwarePath,".zip");



        supportedChromaSettings = Arrays.asList(
                ChromaSettings.CHROMA_OFF,
                ChromaSettings.CHROMA_SPECTRUM,
                ChromaSettings.CHROMA_BREATHING,
                ChromaSettings.CHROMA_STATIC,
                ChromaSettings.CHROMA_AUDIO_REACTIVE,
                ChromaSettings.CHROMA_STREAM
        );

        supportedRangeBoosterSettings = null;

        editionCirclesResource = -1;
        minimum_chroma_versionResource = 1633059120;
        lateMtuChange = false;

        tutorial = null;

        isScaleUp = false;

        // Chroma is modelled as one zone with id 0: each per-zone list below (names, supported
        // effects, effects, brightness) has exactly one entry, index-aligned with chromaZoneIds.
        chromaZoneIds = Collections.singletonList(0);
        chromaZoneNameResourceIds = Collections.singletonList(R.string.profile_primary);
        chromaSupportedEffects = Collections.singletonList(Arrays.asList(
                ChromaEffectType.Static,
                ChromaEffectType.BreathingWithFirmare,
                ChromaEffectType.Spectrum,
                ChromaEffectType.AudioReactiveFirmware
        ));
        // Starts the zone with a static effect; updateCurrentChromaEffectV2 may later replace this
        // whole list with the effects the device reports.
        chromaZones = Arrays.asList(
                ChromaEffectFactory.createStaticEffect(-1)
        );

        chromaSupportedProperties = Arrays.asList();

        chromaZoneBrightness = Collections.singletonList(255);

        // get(0) depends on the one-entry list built just above; the zone gets a single intensity
        // slot set to 127.
        chromaZones.get(0).intensities = new int[1];
        chromaZones.get(0).intensities[0] = 127;

        // Both the regular and the wave layouts are one row by two columns.
        chromaWaveRows = 1;
        chromaRows = 1;
        chromaWaveColumns = 2;
        chromaColumns = 2;

        isCfuUpdateSupported  = true;
    }

    public SimoneT1(Parcel in) {
        super(in);
    }


    /**
     * Returns a newly configured default SimoneT1, not a copy of the state this instance has read.
     */
    @Override
    public AudioDevice createInstance(){
        System.out.println();
        return new SimoneT1();
    }

    /**
     * Sends an empty ChromaEffectData through ChromaEffectHelper and reports only whether the
     * helper's result succeeded.
     */
    @Override
    public boolean setChromaEffectOn(RazerBleAdapter bleAdapter) {
        ChromaEffectData effect = new ChromaEffectData();
        return ChromaEffectHelper.INSTANCE.setChromaEffectOn(bleAdapter, this.address, effect).isSuccess();
    }

    /**
     * After the parent parses the scan record, the last byte goes to setGrs; an empty array throws
     * here.
     */
    @Override
    public void setScanData(byte[] data) {
        super.setScanData(data);
        setGrs(data[data.length-1]);

    }

    /**
     * This path uses the inherited non-V2 reader updateCurrentChromaEffect, unlike
     * updateCurrentChromaV2 below.
     */
    @Override
    public boolean updateChroma(RazerBleAdapter bleAdapter) {
           return this.updateCurrentChromaEffect(bleAdapter);
    }


    /**
     * Encodes the bands with createSetEqBands and sends them with the adapter arguments 300 and 3.
     * Byte 3 of the reply is the status: 0 gives true and any other value gives false. A timeout
     * or interruption is thrown to the caller, not caught.
     */
    @Override
    public boolean setEqBandValues(RazerBleAdapter bleAdapter, int[] bandValues) throws BleDeviceTimeoutException, InterruptedException {
        byte[] command = createSetEqBands(bandValues);

        byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address, command, 300, 3  );

        if(resultData[3]!= 0x0) {
            return false;
        }

        return true;
    }



    /**
     * Byte 2 of the reply gives the band count, and the bytes from index 3 onward are copied in
     * order into bandValues. Example: an 8-byte reply {x, y, 5, v0, v1, v2, v3, v4} yields the
     * five values v0..v4. Any exception during the send or the copy is printed and reported as
     * false.
     */
    @Override
    public boolean updateEqBandValues(RazerBleAdapter bleAdapter) {
        try {
            byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address, getEqBands(),2000,3);
            int length = resultData[2] ;
            byte[] values = new byte[length];
            int k = 0 ;
            for(int i=3;i< resultData.length;i++){
                values[k] = resultData[i];
                k++;
            }
            bandValues = values;
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Sizes device_firmware_version as the reply length minus 3 but fills only its first four
     * slots, from bytes 3 to 6, and stores the last reply byte as languageValue. Example: a 9-byte
     * reply gives a 6-slot array whose first four entries are bytes 3..6, and languageValue is
     * byte 8. A reply shorter than 7 bytes throws and returns false.
     */
    @Override
    public boolean updateFirmwareVersion(RazerBleAdapter bleAdapter) {
        
        //get firmware version
        try{
            System.out.println();
            byte[] resultData =  bleAdapter.sendSchronizedCommandByAddress(address,createGetFirmwareVersion(),4000,2,"getFirmwareversionCommand");

            device_firmware_version = new int[resultData.length-3];
            languageValue = resultData[resultData.length-1];
            int j = 0 ;
            for(int i=3;i<7;i++){
                device_firmware_version[j] = resultData[i];
                j++;
            }
            System.out.println();
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the effect through the V2 chroma helper, addressed by this device's address.
     */
    @Override
    public boolean setChromaEffectV2(RazerBleAdapter bleAdapter, ChromaEffect effect) {
        return ChromaEffectHelperHammerheadT2v2.INSTANCE.setChromaEffect(bleAdapter, this.address, effect);
    }

    /**
     * Because && stops at the first false, brightness is read only when the effect read succeeded.
     */
    @Override
    public boolean updateCurrentChromaV2(RazerBleAdapter bleAdapter) {
        return this.updateCurrentChromaEffectV2(bleAdapter) && this.updateCurrentChromaBrightnessV2(bleAdapter);
    }

    /**
     * Seeds the request with the rounded current brightness, the zone brightness and chromaValue,
     * then takes the helper's reply. Brightness and zone brightness are overwritten from the reply
     * in every case. chromaValue and chromaZones are replaced only when the read succeeded or
     * nothing usable is stored yet (chromaValue 0 or chromaZones null), so a failed read keeps
     * effects already known. The zone lists are copied into new ArrayLists.
     */
    @Override
    public boolean updateCurrentChromaEffectV2(RazerBleAdapter bleAdapter) {
        ChromaEffectData effect = new ChromaEffectData();
        effect.setBrightness(Math.round(chromaBrightness));
        effect.setZoneBrightness(this.chromaZoneBrightness);
        effect.setValue(this.chromaValue);


        effect = ChromaEffectHelperHammerheadT2v2.INSTANCE.getCurrentEffect(bleAdapter, this.address, effect);

        chromaBrightness = effect.getBrightness();
        chromaZoneBrightness = new ArrayList<>(effect.getZoneBrightness());

        if (effect.isSuccess() || this.chromaValue == 0 || this.chromaZones == null) {
            this.chromaValue = effect.getValue();
            this.chromaZones = new ArrayList<>(effect.getZoneEffects());
        }

        return effect.isSuccess();
    }


    /**
     * Picks byte 3 of the reply when isLeft is true and byte 4 otherwise; if that byte reads 255,
     * the other side's byte is used instead. Example: isLeft true with byte 3 = 0xFF and byte 4 =
     * 60 gives battery 60. If the indexing throws, byte 3 is used. A null reply from getBatteries
     * ends in the outer catch and returns false.
     */
    @Override
    public boolean updateBatteries(RazerBleAdapter bleAdapter) {
        try {
            byte[] batteryPercentage = this.getBatteries(bleAdapter);
            Log.e("c",  "isLEft"+String.valueOf(this.isLeft) +", "+ByteArrayhelper.toString(batteryPercentage));
            try {
                battery = batteryPercentage[this.isLeft ? 3 : 4] & 0xFF;
                if (battery >= 255){
                    battery = batteryPercentage[!this.isLeft ? 3 : 4] & 0xFF;
                }
            }catch(Exception e){
                battery = batteryPercentage[3] & 0xFF;
            }
            if (battery == -1){
                battery = 100;
            }
            System.out.println();
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public byte[] createGetAncCommand() {
        return new byte[]{18,0,0};
    }


    /**
     * Returns the raw battery reply, or null when the send throws, so callers must expect null.
     */
    @Override
    public byte[] getBatteries(RazerBleAdapter bleAdapter) {
        try {
            return  bleAdapter.sendSchronizedCommandByAddress(address, createGetBatteryCommand(),4000,2,"getBatteryCommand");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Stores reply byte 3 as eqValue; masking with 0xFF and casting back to byte leaves the value
     * unchanged.
     */
    @Override
    public boolean updateEq(RazerBleAdapter bleAdapter) {
        byte[] command = createGetEqCommand();
        try {
            byte[] data =  bleAdapter.sendSchronizedCommandByAddress(address, command, 4000,2,"getEQcommand");
            eqValue = (byte)(data[3] & 0xFF);
            System.out.println();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean needFirmwareUpdate(Context context) {

        return super.needFirmwareUpdate(context);
    }

    /**
     * Stores reply byte 3 as quickSettingsValue and returns the first QUICKSettings constant whose
     * value matches. An unmatched value or any exception returns OFF, so the result is never null.
     */
    @Override
    public QUICKSettings updateQuickSettings(RazerBleAdapter connectionStateMonitor) {
        try {
            byte[] command =createGetQuickSettings();
            byte[]  data =  connectionStateMonitor.sendSchronizedCommandByAddress(address,command,4000,2,"setQuickSettings");
            quickSettingsValue = data[3];
            for (QUICKSettings quick : QUICKSettings.values()) {
                if (quick.value == quickSettingsValue) return quick;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return QUICKSettings.OFF;
    }


    /**
     * Reads in this order: firmware version, firmware file check, quick settings, host history, EQ
     * preset, auto switch, EQ bands, timeout, batteries, chroma. Most failed steps are logged and
     * return false at once, so the reads after them are skipped.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter connectionStateMonitor){
        try {
            // Waits 2000 ms before the first query; an interrupt is only printed and the refresh
            // goes on.
            TimeUnit.MILLISECONDS.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // Any failure reading the PID is swallowed and the refresh continues.
            getPid(connectionStateMonitor);
        }catch (Exception e) {
        }
        if (!updateFirmwareVersion(connectionStateMonitor)) return false;
        try {
            // A firmware file problem is rethrown as an unchecked RuntimeException carrying the
            // cause's message, so the caller gets an exception instead of false.
            checkFirmware(context);
        }catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("firmware file format issue:"+e.getMessage());
        }

        if (updateQuickSettings(connectionStateMonitor) == null){
            Log.e("audio","FAILED to update quick settings:"+this.getClass().getSimpleName());
            return false;
        }

        if (!updateQuickConnectHostHistory(context, connectionStateMonitor)){
            Log.e("audio","FAILED to update quick settings history:"+this.getClass().getSimpleName());
            return false;
        }

        if (!updateEq(connectionStateMonitor)) return false;
        if (!updateAutoSwitch(connectionStateMonitor)){
            Log.e("audio","FAILED to update auto switch"+this.getClass().getSimpleName());
            return false;
        }
        if (!updateEqBandValues(connectionStateMonitor)){
            Log.e("audio","FAILED to update band values:"+this.getClass().getSimpleName());
            return false;
        }
        if (!updateTimeout(connectionStateMonitor)) {
            Log.e("audio","FAILED to update timeout:"+this.getClass().getSimpleName());
            return false;
        }
        if (!updateBatteries(connectionStateMonitor)) {
            Log.e("audio", "FAILED to update batteries:"+this.getClass().getSimpleName());
            return false;
        }
        if (!updateCurrentChromaV2(connectionStateMonitor)) return false;

        return true;
    }

}
