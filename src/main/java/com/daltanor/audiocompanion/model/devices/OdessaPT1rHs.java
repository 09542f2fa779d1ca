/*
 * Models a headset as a SimoneT2 device that is driven over BLE by building short byte commands
 * and sending them through the adapter. Each command is an opcode, a zero byte, a payload length
 * and the payload; read requests have length 0, and each set opcode is its read opcode plus 128,
 * so -99 (0x9D) sets what 29 reads. Set methods send and then update a cached field, while read
 * methods store byte 3 of the reply. updateFromDevice runs the reads in a fixed order and stops at
 * the first failure.
 */
package com.daltanor.audiocompanion.model.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.model.EQSettings;
import com.daltanor.audiocompanion.model.Features;
import com.daltanor.audiocompanion.model.MicEqSettings;
import com.daltanor.audiocompanion.model.TimeoutSettings;
import com.daltanor.commonbluetooth.base.ble.BleDeviceTimeoutException;
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import bytes.ByteChunker;

/**
 * `Odessa_pt1r_hs` device implementation
 */
public class OdessaPT1rHs extends SimoneT2 {
    public static Parcelable.Creator<OdessaPT1rHs> CREATOR = new Parcelable.Creator<OdessaPT1rHs>() {
        @Override
        public OdessaPT1rHs createFromParcel(Parcel parcel) {
            return new OdessaPT1rHs(parcel);
        }

        @Override
        public OdessaPT1rHs[] newArray(int size) {
            return new OdessaPT1rHs[size];
        }
    };

    public OdessaPT1rHs(Parcel parcel) {
        super(parcel);
    }

    public OdessaPT1rHs() {
        // Only identity, BLE and capability fields are set here; anything else keeps what the
        // SimoneT2 constructor assigns.
        this.device_id = 9000206;
        this.name = "Odessa";
        this.family = "Blackshark";
        this.device_key = "odessa_pt1r_hs";
        this.deviceNameResource = -1;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceNameListImageResource = -1;
        this.deviceNameHeaderResource = -1;
        this.deviceNameListResource = -1;
        this.deviceEditionResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.variantColor = "#000000";
        this.scanningService = "0000fD65-0000-1000-8000-00805f9b34fb";
        this.serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        this.writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        this.readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        this.productType = 21;
        this.modelId = 16;
        this.editionId = 0;
        this.isCfuUpdateSupported = true;
        // These lists fix the choices for this model: six timeouts, seven EQ presets and five mic
        // EQ presets. The colour edition subclass inherits them unchanged.
        this.supportedTimeout = Arrays.asList(new TimeoutSettings[]{
                TimeoutSettings.ODESSA_NEVER, TimeoutSettings.ODESSA_5MIN,
                TimeoutSettings.ODESSA_15MIN, TimeoutSettings.ODESSA_30MIN,
                TimeoutSettings.ODESSA_45MIN, TimeoutSettings.ODESSA_60MIN
        });

        this.supportedEQ = Arrays.asList(new EQSettings[]{
                EQSettings.ODESSA_PT1R_GAME, EQSettings.ODESSA_PT1R_MOVIE,
                EQSettings.ODESSA_PT1R_MUSIC, EQSettings.ODESSA_PT1R_CUSTOM,
                EQSettings.ODESSA_PT1R_ES_APEX_LEGENDS, EQSettings.ODESSA_PT1R_ES_FORTNITE,
                EQSettings.ODESSA_PT1R_ES_CALL_OF_DUTY

        });
        this.supportedMicEq = Arrays.asList(new MicEqSettings[]{
                MicEqSettings.ODESSA_PT1R_DEFAULT, MicEqSettings.ODESSA_PT1R_BOOST,
                MicEqSettings.ODESSA_PT1R_BROADCAST, MicEqSettings.ODESSA_PT1R_CONFERENCE,
                MicEqSettings.ODESSA_PT1R_CUSTOM
        });
        this.features = Arrays.asList(new Features[]{
                Features.TIMEOUT_SETTINGS, Features.SMART_SWITCH, Features.GAMING_MODE,
                Features.EQ_SETTINGS, Features.MIC_EQUALIZER, Features.MIC_SIDE_TONE
        });
        this.isCollab = true;
    }

    @Override
    public AudioDevice createInstance() {
        return new OdessaPT1rHs();
    }

    /**
     * Builds the set-mic-EQ-bands request: opcode -105 (0x97, read opcode 23 plus 128), a zero
     * byte, the band count, then each band truncated to a byte. For bands {3, -2, 5} the list is
     * [-105, 0, 3, 3, -2, 5] before ByteChunker.chunk turns it into the returned array. The count
     * is cast to a byte too, so 128 bands would be written as -128.
     */
    public static byte[] createSetMicEqBands(int[] bands) {
        ArrayList<Byte> bytes = new ArrayList<>();
        int count = bands.length;
        bytes.add(Byte.valueOf((byte) -105));
        bytes.add((byte) 0);
        bytes.add((byte) count);

        for (int i = 0; i < bands.length; i++) {
            bytes.add(Byte.valueOf((byte) bands[i]));
        }
        return ByteChunker.chunk(bytes).data;
    }

    /**
     * Read requests carry no payload, only the opcode, a zero byte and a length of 0. Opcodes 21,
     * 29, 22, 23, 24 and 25 pair with set opcodes 128 higher where this class builds one; 85 has
     * no setter here.
     */
    @Override
    public byte[] createGetEqBands() {
        return new byte[]{21, 0, 0};
    }

    @Override
    public byte[] createGetEqGroup() {
        return new byte[]{29, 0, 0};
    }

    @Override
    public byte[] createGetMicEq() {
        return new byte[]{22, 0, 0};
    }

    @Override
    public byte[] createGetMicEqBands() {
        return new byte[]{23, 0, 0};
    }

    @Override
    public byte[] createGetMicSideToneState() {
        return new byte[]{24, 0, 0};
    }

    @Override
    public byte[] createGetMicSideToneVolume() {
        return new byte[]{25, 0, 0};
    }

    @Override
    public byte[] createGetMicState() {
        return new byte[]{85, 0, 0};
    }

    /**
     * One-byte set requests use length 1 and put the value in byte 3; an int outside the byte
     * range keeps only its low 8 bits, so 300 becomes 44.
     */
    @Override
    public byte[] createSetEqGroup(int group) {
        return new byte[]{-99, 0, 1, (byte) group};
    }

    @Override
    public byte[] createSetMicEq(MicEqSettings settings) {
        return new byte[]{-106, 0, 1, (byte) settings.value};
    }

    @Override
    public byte[] createSetMicSideToneState(boolean enabled) {
        return new byte[]{-104, 0, 1, (byte) (enabled ? 1 : 0)};
    }

    @Override
    public byte[] createSetMicSideToneVolume(int volume) {
        return new byte[]{-103, 0, 1, (byte) volume};
    }

    /**
     * Sends the group with a 500 ms timeout and records it in eqGroup only when the send returns.
     * Any exception is printed and yields false, leaving the cached group unchanged.
     */
    @Override
    public boolean setEqGroup(RazerBleAdapter adapter, int group) {
        try {
            adapter.sendSchronizedCommandByAddress(address, createSetEqGroup(group), 500L, 2, "setEqGroup");
            eqGroup = (byte) group;
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the command with the inherited createSetEqCommand and caches settings.value,
     * truncated to a byte, only after the send succeeds.
     */
    @Override
    public boolean setEqValue(RazerBleAdapter adapter, EQSettings settings) {
        try {
            adapter.sendSchronizedCommandByAddress(address, createSetEqCommand(settings), 500L, 3, "setEqValue");
            eqValue = (byte) settings.value;
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other setters, adapter errors propagate to the caller. Byte 3 of the reply is the
     * status, and 0 means accepted; only then are the bands copied into micEqBands. If bands is
     * longer than micEqBands, the copy stops with a printed exception, yet the method still
     * returns true because the status was 0, leaving the earlier entries updated.
     */
    @Override
    public boolean setMicEqBand(RazerBleAdapter adapter, int[] bands) throws BleDeviceTimeoutException, InterruptedException {
        boolean accepted;
        byte[] response = adapter.sendSchronizedCommandByAddress(this.address, createSetMicEqBands(bands), 300L, 3);

        // A reply shorter than four bytes throws ArrayIndexOutOfBoundsException out of this
        // method, since this read sits outside any try.
        byte status = response[3];
        boolean result = false;
        if (status == 0) {
            accepted = true;
        } else {
            accepted = false;
        }
        if (accepted) {
            try {
                for (int i = 0; i < bands.length; i++) {
                    this.micEqBands[i] = (byte) bands[i];
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (response[3] == 0) {
            result = true;
        }
        return result;
    }

    /**
     * After the send, the mic EQ is read back from the device into micEq. That read's result is
     * not checked, so true means only that the set command went through.
     */
    @Override
    public boolean setMicEqValue(RazerBleAdapter adapter, MicEqSettings settings) {
        try {
            adapter.sendSchronizedCommandByAddress(address, createSetMicEq(settings), 2000L, 2, "setMicEqValue");
            updateMicEq(adapter);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Errors are swallowed without printing here; the cached state is stored as 1 or 0, matching
     * the byte placed in the command.
     */
    @Override
    public boolean setMicSideToneState(RazerBleAdapter adapter, boolean enabled) {
        try {
            adapter.sendSchronizedCommandByAddress(address, createSetMicSideToneState(enabled), 300L, 3, "setMicSideToneState");
            micSideToneState = (byte) (enabled ? 1 : 0);
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Caches the int exactly as given, while the command carries only its low 8 bits;
     * updateMicSideToneVolume later reads the value back in the range 0 to 255.
     */
    @Override
    public boolean setMicSideToneVolume(RazerBleAdapter adapter, int volume) {
        try {
            adapter.sendSchronizedCommandByAddress(address, createSetMicSideToneVolume(volume), 300L, 3, "setMicSideToneVolume");
            micSideToneVolume = volume;
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Reads the active group from byte 3 of the reply; the blank println does not affect the
     * result.
     */
    @Override
    public boolean updateEqGroup(RazerBleAdapter adapter) {
        try {
            this.eqGroup = adapter.sendSchronizedCommandByAddress(address, createGetEqGroup(), 500L, 2, "updateEqGroup")[3];
            System.out.println();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Waits 2 s before querying; an interrupt is printed, and the refresh continues without
     * restoring the interrupt flag. The firmware version and firmware check outcomes are not
     * checked, but every step from quick settings on must succeed. The first failure logs which
     * step failed and returns false, so later fields keep their previous values. The EQ group is
     * read before the EQ and its bands, and the mic state before side tone and mic EQ.
     */
    @Override
    public boolean updateFromDevice(Context context, RazerBleAdapter adapter) {
        try {
            TimeUnit.MILLISECONDS.sleep(2000L);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        updateFirmwareVersion(adapter);
        try { checkFirmware(context); } catch (Exception e) { e.printStackTrace(); }
        // updateQuickSettings signals failure with null instead of false.
        if (updateQuickSettings(adapter) == null) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update quick settings: " + getClass().getSimpleName());
            return false;
        }
        if (!updateQuickConnectHostHistory(context, adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update quick settings history: " + getClass().getSimpleName());
            return false;
        }
        if (!updateEqGroup(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update EQ group: " + getClass().getSimpleName());
            return false;
        }
        if (!updateEq(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update EQ: " + getClass().getSimpleName());
            return false;
        }
        if (!updateEqBandValues(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update band values: " + getClass().getSimpleName());
            return false;
        }
        if (!updateTimeout(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update timeout: " + getClass().getSimpleName());
            return false;
        }
        if (!updateBatteries(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update batteries: " + getClass().getSimpleName());
            return false;
        }
        if (!updateAutoSwitch(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update auto switch: " + getClass().getSimpleName());
            return false;
        }
        if (!updateMicState(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update mic state: " + getClass().getSimpleName());
            return false;
        }
        if (!updateMicSideToneState(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update mic side tone state: " + getClass().getSimpleName());
            return false;
        }
        if (!updateMicSideToneVolume(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update mic side tone volume: " + getClass().getSimpleName());
            return false;
        }
        if (!updateMicEq(adapter)) {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update mic eq: " + getClass().getSimpleName());
            return false;
        }
        if (!updateMicEqBands(adapter))
        {
            Log.e("OdessaPT1RHs", "[updateFromDevice] Failed to update mic eq bands: " + getClass().getSimpleName());
            return false;
        }
        return true;
    }

    /**
     * Stores byte 3 of the reply as a signed byte in micEq; setMicEqValue reuses this method to
     * refresh after a change.
     */
    @Override
    public boolean updateMicEq(RazerBleAdapter adapter) {
        try {
            this.micEq = adapter.sendSchronizedCommandByAddress(address, createGetMicEq(), 500L, 2, "updateMicEq")[3];
            System.out.println();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println();
            return false;
        }
    }

    /**
     * Sizes the result from the reply's count byte and copies everything after the header, so
     * reply [23, 0, 2, 5, -3] yields {5, -3}. More trailing bytes than the count, or a negative
     * count, throws inside the try and returns false, while fewer leaves zeros at the end. This
     * read uses a 200 ms timeout and no label, unlike the others.
     */
    @Override
    public boolean updateMicEqBands(RazerBleAdapter adapter) {
        try {
            byte[] response = adapter.sendSchronizedCommandByAddress(address, createGetMicEqBands(), 200L, 2);
            // byte 2 holds the band count, band values start at byte 3
            byte[] bandValues = new byte[response[2]];
            int i = 0;
            for (int offset = 3; offset < response.length; offset++) {
                bandValues[i] = response[offset];
                i++;
            }
            this.micEqBands = bandValues;
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean updateMicSideToneState(RazerBleAdapter adapter) {
        try {
            this.micSideToneState = adapter.sendSchronizedCommandByAddress(address, createGetMicSideToneState(), 300L, 2, "updateMicSideToneState")[3];
            System.out.println();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println();
            return false;
        }
    }

    /**
     * Masks with 0xFF so the byte is read unsigned, turning a raw -56 into 200.
     */
    @Override
    public boolean updateMicSideToneVolume(RazerBleAdapter adapter) {
        try {
            this.micSideToneVolume = 0xFF & adapter.sendSchronizedCommandByAddress(address, createGetMicSideToneVolume(), 300L, 2, "updateMicSideToneVolume")[3];
            System.out.println();
            return true;
        } catch (Exception exception) {

            exception.printStackTrace();
            System.out.println();
            return false;
        }
    }

    @Override
    public boolean updateMicState(RazerBleAdapter adapter) {
        try {
            this.micState = adapter.sendSchronizedCommandByAddress(address, createGetMicState(), 300L, 2, "updateMicState")[3];
            System.out.println();
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println();
            return false;
        }
    }

    @Override
    public boolean useEqDefaultSort() {
        return false;
    }
}
