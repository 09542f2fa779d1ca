/*
 * Builds the short byte packets used to read and change headset settings over BLE (noise
 * cancelling, auto-pause, battery, gaming mode, EQ, range booster, chroma lighting). It also sends
 * the chroma packets and keeps the device's lighting state in the inherited fields
 * chromaBrightness, chromaValue, chromaZoneBrightness and chromaZones. Each packet puts the
 * command id in byte 0, then length and checksum slots, then an optional one-byte payload in byte
 * 3. The V2 chroma methods instead pass a ChromaEffectData snapshot of those fields to
 * ChromaEffectHelper and copy its result back. The firmware check adds a four-part version
 * comparison after the base class check.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.daltanor.audiocompanion.model.AncSettings;
import com.daltanor.audiocompanion.model.ChromaSettings;
import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.FirmwareFile;
import com.daltanor.audiocompanion.model.GamingModeSettings;
import com.daltanor.audiocompanion.model.RangeBoosterSettings;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectData;
import com.daltanor.audiocompanion.model.chroma.ChromaEffectHelper;
import com.daltanor.audiocompanion.model.chroma.effects.ChromaEffect;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class AudioV2 extends AudioDevice {

    public FirmwareFile[] firmwareFiles;

    public AudioV2() {
        super();
    }

    /**
     * Restores the device from a Parcel by forwarding to AudioDevice, which reads the parcelled
     * fields.
     */
    @SuppressWarnings("unused")
    public AudioV2(Parcel in) {
        super(in);
    }

    /**
     * Read requests are three bytes with zero length and checksum bytes and no payload; only the
     * id in byte 0 differs between getters, and this one produces the same bytes as
     * createGetAncCommand.
     */
    @Override
    public byte[] createGetAncStatus() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x12;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    @Override
    public byte[] createGetAutoPauseCommand() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x22;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    @Override
    public byte[] createGetBatteryCommand() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x21;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    @Override
    public byte[] createGetGamingMode() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x14;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    public byte[] createGetBrightnessCommand() {
        byte[] command = new byte[3];
        //command id
        command[0] = (byte) 0x41;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }


    @Override
    public byte[] createGetEqCommand() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x13;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    @Override
    public byte[] createGetRangeBooster() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x26;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    public byte[] createGetCurrentChromaEffectCommand() {
        System.out.println();
        byte[] command = new byte[3];
        //command id
        command[0] = 0x40;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    @Override
    public byte[] createGetAncCommand() {
        byte[] command = new byte[3];
        //command id
        command[0] = 0x12;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;
        return command;
    }

    /**
     * Each set id in this class is its get id plus 0x80, e.g. auto-pause read 0x22 becomes write
     * 0xA2 and EQ read 0x13 becomes write 0x93.
     */
    @Override
    public byte[] createSetAutoPauseCommand(boolean on) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0xA2;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0;

        // The payload byte is 0x01 for on and 0x00 for off.
        command[3] = (byte) (on ? 0x01 : 0x00);
        return command;
    }


    public byte[] createSetBrightnessCommand(float value) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0xC1;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        // The float is truncated to int and only the low byte kept, e.g. 200.9f becomes 200
        // (0xC8), while 256f becomes 0 and -1f becomes 0xFF.
        command[3] = (byte) ((int) value & 0xFF);
        return command;
    }


    public byte[] createSetChromaCommand(ChromaSettings settings) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0xC0;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        // The int value is narrowed to a byte, so 200 becomes -56 in Java but is still 0xC8 on the
        // wire.
        command[3] = (byte) settings.value;
        return command;
    }

    /**
     * Like the other setters it sends only the low eight bits of value.value in byte 3.
     */
    @Override
    public byte[] createRangeBooster(RangeBoosterSettings value) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0xA6;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        command[3] = (byte) value.value;
        return command;
    }

    @Override
    public byte[] createSetGamingMode(GamingModeSettings bassboostenabled) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0x94;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        command[3] = (byte) bassboostenabled.value;
        return command;
    }


    @Override
    public byte[] createSetEqCommand(EQSettings eq) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0x93;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        command[3] = (byte) eq.value;
        return command;
    }

    @Override
    public byte[] createSetAncsettings(AncSettings anc) {
        byte[] command = new byte[4];
        //command id
        command[0] = (byte) 0x92;
        //data len
        command[1] = 0;
        //cksum
        command[2] = 0x1;

        command[3] = (byte) anc.value;
        return command;

    }

    @Override
    public boolean needFirmwareUpdate(Context context) {
        // If the base class already reports an update, the four-part comparison is skipped.
        boolean superUpdate = super.needFirmwareUpdate(context);
        if (superUpdate) {
            return true;
        }

        // compare the four firmware versions, an update is needed if any available one is greater

        try {
            String[] firmwareVersions = paddedCompleteFirmwares();
            String[] deviceVersion = firmwareUpdateAdapter.getMultiFirmwareVersions(context);

            // If either array is null, control falls through to the final return false.
            if (firmwareVersions != null && deviceVersion != null) {

                Log.e("update", "comparing available" + Arrays.toString(deviceVersion));
                Log.e("update", "comparing available" + Arrays.toString(firmwareVersions));
                boolean versionUpdate = false;
                // Only indexes 0 to 3 are read, so both arrays need at least four entries, and the
                // loop stops at the first index that triggers an update.
                for (int i = 0; i < 4; i++) {
                    // String.compareTo compares character by character, so "10" sorts before "9"
                    // because '1' is less than '9'.
                    if (deviceVersion[i].compareTo(firmwareVersions[i]) > 0) {
                        versionUpdate = true;
                        Log.e("update", i + " require update" + firmwareVersions[i] + " vs " + deviceVersion[i]);

                        break;
                    } else {
                        Log.e("update", i + " no need update" + firmwareVersions[i] + " vs " + deviceVersion[i]);
                    }
                }

                return versionUpdate;
            }
        } catch (Exception e) {
            // Any exception here, such as a short array or a null entry, means no update instead
            // of an error.
            return false;
        }
        return false;
    }

    public boolean setBrightness(RazerBleAdapter ble, float brightness) {
        byte[] command = createSetBrightnessCommand(brightness);
        try {
            String addr = this.address;
            ble.sendSchronizedCommandByAddress(addr, command, 300L, 2, "set Chroma brightness");
            // The cache is only updated after the send returns without throwing, and it stores the
            // same low byte that was sent.
            this.chromaBrightness = (int) brightness & 0xFF;
        } catch (Exception e) {

            e.printStackTrace();
            // On failure the cached brightness keeps its previous value.
            return false;
        }

        return true;
    }

    public boolean setChromaBrightnessV2(RazerBleAdapter ble, int deviceId, int sub_id) {
        // Builds a snapshot of the current brightness state for the helper, then copies the
        // helper's result back into the fields.
        ChromaEffectData chromaEffectData = new ChromaEffectData();
        chromaEffectData.setBrightness(Math.round(this.chromaBrightness));
        chromaEffectData.setZoneBrightness(chromaZoneBrightness);

        ChromaEffectData effectData = ChromaEffectHelper.INSTANCE.setChromaBrightness(ble, address, deviceId, sub_id, chromaEffectData, false);
        this.chromaBrightness = effectData.getBrightness();
        // Copying into a new ArrayList keeps the field from sharing the list held by the returned
        // ChromaEffectData.
        this.chromaZoneBrightness = new ArrayList<>(effectData.getZoneBrightness());

        return effectData.isSuccess();
    }

    public boolean setChromaEffect(RazerBleAdapter ble, ChromaSettings value) {
        byte[] command = createSetChromaCommand(value);
        try {
            String addr = this.address;
            // This waits with 2000L, longer than the 300L used for brightness commands.
            ble.sendSchronizedCommandByAddress(addr, command, 2000L, 2, "set current ChromaEffect");
            // chromaValue changes only if the send did not throw.
            this.chromaValue = (byte) value.value;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean setChromaEffectOff(RazerBleAdapter ble) {

        ChromaEffectData chromaEffectData = new ChromaEffectData();
        chromaEffectData.setBrightness(Math.round(this.chromaBrightness));
        chromaEffectData.setZoneBrightness(this.chromaZoneBrightness);
        chromaEffectData.setValue(this.chromaValue);

        ChromaEffectData effectData = ChromaEffectHelper.INSTANCE.setChromaEffectOff(ble, address, chromaEffectData);

        // The helper is called up to four times in total, and later calls run only while the
        // previous result reports failure.
        if (!effectData.isSuccess()) {
            effectData = ChromaEffectHelper.INSTANCE.setChromaEffectOff(ble, address, chromaEffectData);
        }
        if (!effectData.isSuccess()) {
            effectData = ChromaEffectHelper.INSTANCE.setChromaEffectOff(ble, address, chromaEffectData);
        }
        if (!effectData.isSuccess()) {
            effectData = ChromaEffectHelper.INSTANCE.setChromaEffectOff(ble, address, chromaEffectData);
        }

        // The fields are overwritten from the last result whether or not it succeeded.
        this.chromaBrightness = effectData.getBrightness();
        this.chromaZoneBrightness = new ArrayList<>(effectData.getZoneBrightness());
        this.chromaValue = effectData.getValue();
        this.chromaZones = new ArrayList<>(effectData.getZoneEffects());

        return effectData.isSuccess();
    }

    public boolean setChromaEffectOn(RazerBleAdapter ble) {
        ChromaEffectData chromaEffectData = new ChromaEffectData();

        // The request carries a fresh ChromaEffectData with none of the cached brightness or
        // effect values, and no field is updated from the result.
        ChromaEffectData effectData = ChromaEffectHelper.INSTANCE.setChromaEffectOn(ble, address, chromaEffectData);

        return effectData.isSuccess();

    }


    public boolean setChromaEffectV2WithoutFilter(RazerBleAdapter ble, ChromaEffect chromaEffect) {
        return false;
    }

    public boolean setChromaEffectV2(RazerBleAdapter ble, ChromaEffect chromaEffect) {
        // The helper receives both the current primary effect and the requested one.
        return ChromaEffectHelper.INSTANCE.setChromaEffect(ble, address, getChromaPrimaryEffect(), chromaEffect);
    }

    public boolean setChromaFrame(RazerBleAdapter ble, int[][] zones, int zone) {
        return ChromaEffectHelper.INSTANCE.setChromaFrame(ble, address, zones, zone);
    }

    public boolean updateChroma(RazerBleAdapter ble) {
        boolean res = updateCurrentChromaEffect(ble);
        // Because of short-circuit &&, brightness is only read if reading the effect succeeded.
        res = res && updateCurrentBrightness(ble);
        return res;
    }

    public boolean updateCurrentBrightness(RazerBleAdapter ble) {
        byte[] command = createGetBrightnessCommand();
        try {
            String addr = this.address;
            byte[] res = ble.sendSchronizedCommandByAddress(addr, command, 300L, 2, "get Chroma brightness");
            // The payload byte is read as unsigned, so 0xC8 gives 200; a reply shorter than four
            // bytes throws, is caught and leaves the field unchanged.
            this.chromaBrightness = res[3] & 0xFF;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public boolean updateCurrentChromaBrightnessV2(RazerBleAdapter ble) {

        ChromaEffectData chromaEffectData = new ChromaEffectData();
        chromaEffectData.setBrightness(Math.round(this.chromaBrightness));
        chromaEffectData.setZoneBrightness(this.chromaZoneBrightness);

        ChromaEffectData effectData = ChromaEffectHelper.INSTANCE.getCurrentBrightness(ble, address, chromaEffectData);

        // Brightness and zone brightness are replaced from the helper result even when it reports
        // failure.
        this.chromaBrightness = effectData.getBrightness();
        this.chromaZoneBrightness = new ArrayList<>(effectData.getZoneBrightness());

        return effectData.isSuccess();
    }

    public boolean updateCurrentChromaEffect(RazerBleAdapter ble) {
        byte[] command = createGetCurrentChromaEffectCommand();
        try {
            String addr = this.address;
            byte[] res = ble.sendSchronizedCommandByAddress(addr, command, 500L, 3, "get current ChromaEffect");
            // Masking and casting back to byte keeps the same eight bits as res[3].
            this.chromaValue = (byte) (res[3] & 0xFF);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean updateCurrentChromaEffectV2(RazerBleAdapter ble) {

        ChromaEffectData chromaEffectData = new ChromaEffectData();
        chromaEffectData.setBrightness(Math.round(this.chromaBrightness));
        chromaEffectData.setZoneBrightness(this.chromaZoneBrightness);
        chromaEffectData.setValue(this.chromaValue);

        ChromaEffectData effectData = ChromaEffectHelper.INSTANCE.getCurrentEffect(ble, address, chromaEffectData);

        this.chromaBrightness = effectData.getBrightness();
        this.chromaZoneBrightness = new ArrayList<>(effectData.getZoneBrightness());
        // The effect value is replaced on success, or when the cached value is 0, in which case
        // even a failed read's value is taken.
        if (effectData.isSuccess() || this.chromaValue == 0) { //for chroma off
            this.chromaValue = effectData.getValue();
        }
        // Zone effects are always replaced with a copy of the helper's list.
        this.chromaZones = new ArrayList<>(effectData.getZoneEffects());

        return effectData.isSuccess();
    }

    public boolean updateCurrentChromaV2(RazerBleAdapter ble) {
        Log.e("AudioV2","[updateCurrentChromaV2] Chroma Effect 1");
        boolean res = updateCurrentChromaEffectV2(ble);
        // Brightness is read only after the effect read succeeds.
        res = res && updateCurrentChromaBrightnessV2(ble);
        return res;
    }
}
