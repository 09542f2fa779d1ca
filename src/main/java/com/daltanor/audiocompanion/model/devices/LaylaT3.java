/*
 * Describes a control pod built on AudioController rather than Kitty, and decides whether a bonded
 * device or a BLE scan result belongs to it. Both init methods reject a device by throwing a
 * RuntimeException and store its address only after every check passes. No firmware update adapter
 * is set, while isCfuUpdateSupported is true and the feature list is empty.
 */
package com.daltanor.audiocompanion.model.devices;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.SparseArray;

import com.daltanor.audiocompanion.adapters.interfaces.IFirmwareUpdateAdapter;
import com.daltanor.audiocompanion.model.Features;

import java.util.Arrays;

public class LaylaT3 extends AudioController {

    public static final Parcelable.Creator<LaylaT3> CREATOR = new Parcelable.Creator<LaylaT3>() {
        @Override
        public LaylaT3 createFromParcel(Parcel in) {
            return new LaylaT3(in);
        }

        @Override
        public LaylaT3[] newArray(int size) {
            return new LaylaT3[size];
        }
    };

    public LaylaT3(Parcel in) {
        super(in);
    }

    /**
     * features is an empty fixed-size list, and battery starts at 100 before any reading from the
     * device.
     */
    public LaylaT3() {
        this.retries = 2;
        this.connectionTimeout = 15000;
        this.modelId = 0;
        this.productType = 0x00;
        this.device_id = 10000000;
        this.editionId = 0;
        this.deviceImageResource = -1;
        this.deviceImageListResource = -1;
        this.deviceNameImageResource = -1;
        this.deviceImageDeviceInfoResource = -1;
        this.device_key = "layla_t3";
        this.serviceUUID = "0000fd65-0000-1000-8000-00805f9b34fb";
        this.scanningService = "0000fd65-0000-1000-8000-00805f9b34fb";
        this.writeUuid = "416d0000-2d52-617A-6572-424c4501f40a";
        this.readUuid = "416d0001-2d52-617a-6572-424c4501f40a";
        this.requirePair = false;
        this.family = "Wireless Control Pod";
        this.firmwareUpdateAdapter = null;
        this.battery = 100;
        this.maxMtu = 195;
        this.lateMtuChange = true;
        this.features = Arrays.asList();
        this.isCfuUpdateSupported = true;
    }

    @Override
    public AudioDevice createInstance() {
        return new LaylaT3();
    }

    /**
     * Accepts a bonded device only if its lower-cased name contains one of five substrings and one
     * of its service UUIDs contains "1812"; otherwise throws. For example "Wireless Control Pod"
     * becomes "wireless control pod" and matches "wireless control".
     */
    @Override
    @SuppressLint("MissingPermission")
    public void initFromBonded(BluetoothDevice device) {

        if (device.getName() == null) throw new RuntimeException("Not Layla");
        String name = device.getName().toLowerCase();
        if (!name.contains("layla_t3")
                && !name.contains("razer wireless con")
                && !name.contains("wireless control")
                && !name.contains("wireless pod")
                && !name.contains("smart control")) {

            throw new RuntimeException("Not Layla");
        }

        // Checked before the loop because getUuids() can return null, which the for-each would
        // fail on.
        if(device.getUuids() == null)throw new RuntimeException("Not Layla");

        // Only accept bonded devices exposing a HID (0x1812) service
        boolean matches = false;
        for(ParcelUuid uuids: device.getUuids()){
            if(uuids.getUuid().toString().contains("1812")) {
                matches = true;
                break;
            }
        }

        if (!matches) {
            throw new RuntimeException("Not Layla");
        }

        this.address = device.getAddress();
        // Marks this object as built from a bond; initFromScanResult does not set this flag.
        this.isFromBond = true;

    }

    /**
     * A name containing "layla_t3" in any case is accepted without reading manufacturer data. Any
     * other name needs the first manufacturer-specific data entry to start with the bytes 0x05 and
     * 0x66 in either order, so [0x66, 0x05, ...] passes through match2.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void initFromScanResult(ScanResult res) {
        if(res.getDevice().getName() == null)throw new RuntimeException("Not Layla");
        if(!res.getDevice().getName().toLowerCase().contains("layla_t3")) {
            // Any exception while reading the scan record is swallowed, and the scanData null
            // check below then decides.
            try {
                SparseArray<byte[]> result = res.getScanRecord().getManufacturerSpecificData();
                scanData = result.valueAt(0);
            }catch (Exception exception) {
                // Do not handle error. fall through
            }
            if (scanData == null)
                throw new RuntimeException("Not Layla");

            boolean match1 = (scanData[0] & 0xFF) == 0x05 && (scanData[1] & 0xFF) == 0x66;
            boolean match2 = (scanData[1] & 0xFF) == 0x05 && (scanData[0] & 0xFF) == 0x66;

            if (!match1 && !match2) {
                throw new RuntimeException("Not layla");
            }
        }
        // Reached only after every check passes, so a rejected result leaves lastRssi and address
        // untouched.
        this.lastRssi = res.getRssi();
        this.address = res.getDevice().getAddress();
    }


    /**
     * Returns the field, which this class's constructor sets to null.
     */
    @Override
    public IFirmwareUpdateAdapter getFirmwareUpdateAdapter() {
        return this.firmwareUpdateAdapter;
    }

    @Override
    public boolean needFirmwareUpdate(Context context) {
        return super.needFirmwareUpdate(context);
    }
}
