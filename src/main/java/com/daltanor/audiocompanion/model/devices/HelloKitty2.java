/*
 * Configures a Kitty subclass. Its constructor replaces the parent's identity, resource and
 * firmware fields. initFromScanResult takes the address and signal strength from a BLE scan result
 * and accepts the result only when its manufacturer data names this model. HelloKitty reuses both
 * and changes only its model and edition ids.
 */
package com.daltanor.audiocompanion.model.devices;

import android.bluetooth.le.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.daltanor.audiocompanion.R;
import com.daltanor.audiocompanion.adapters.FirmwareupdateKittyHelloAdapter;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;

public class HelloKitty2 extends Kitty {

    public HelloKitty2(){
        device_key = "hello_kitty2";
        deviceNameResource = R.string.device_name_hello_kitty;
        deviceEditionResource = R.string.device_edition_hello_kitty;
        modelId = 2;
        editionId = 0;
        device_id = 9000041;
        deviceImageResource = -1;
        deviceImageListResource = -1;
        deviceNameImageResource = -1;
        deviceNameListImageResource = -1;
        deviceNameHeaderResource = -1;
        deviceNameListResource = -1;
        deviceImageDeviceInfoResource = -1;
        firmwarePath = "hello_kitty";
        // Created after firmwarePath is set, since that path is passed in.
        firmwareUpdateAdapter = new FirmwareupdateKittyHelloAdapter(firmwarePath, ".zip");
        minimum_chroma_versionResource = 100000154;
        lateMtuChange = true;
        device_key = "hello_kitty2";
    }

    public HelloKitty2(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HelloKitty2> CREATOR = new Parcelable.Creator<HelloKitty2>() {
        @Override
        public HelloKitty2 createFromParcel(Parcel in) {
            return new HelloKitty2(in);
        }

        @Override
        public HelloKitty2[] newArray(int size) {
            return new HelloKitty2[size];
        }
    };

    @Override
    public AudioDevice createInstance(){

        return new HelloKitty2();
    }

    @Override
    public void initFromScanResult(ScanResult tempScanResult) {

        try {
            // address and lastRssi are set before the checks, so they change even when the scan
            // result is rejected.
            address = tempScanResult.getDevice().getAddress();
            lastRssi = tempScanResult.getRssi();

            // Only the first manufacturer-specific entry is read; a record with none throws, and
            // the catch below turns that into the same RuntimeException.
            int companyId = tempScanResult.getScanRecord().getManufacturerSpecificData().keyAt(0);
            byte[] data = tempScanResult.getScanRecord().getManufacturerSpecificData().get(companyId);

            Log.e("bleadvertisement", "manufacturer data:" + ByteArrayhelper.toStringFlat(data));

            // Bytes 0–2 must equal this object's productType, modelId and editionId; these locals
            // shadow the fields of the same name.
            byte productType = (byte) (data[0]&0xff);
            byte modelId = (byte) (data[1]&0xff);
            int boxEditionId = data[2]&0xff;
            if(productType != this.productType || modelId != this.modelId || boxEditionId != this.editionId) {

                // hh t1 special handling, its BLE advertisement data is 10 bytes long

                if(this.getClass().getName().equals(HammerheadT1.class.getName()) && productType == 7 && modelId == 1 &&  data.length == 10){
                    System.out.println();
                }else {
                    throw new RuntimeException("advertisement product type or model id doesn't match" +
                            "prodType:" + productType + "vs" + this.productType +
                            " modelId:" + modelId + " 0" + "vs " + this.modelId);
                }
            }
            // The scan data and the ScanResult are kept only after the checks pass.
            setScanData(data);
            this.tempScanResult = tempScanResult;
        }
        catch(Exception e) {
            // Every failure, including the mismatch above, is rethrown wrapped in one
            // RuntimeException.
            e.printStackTrace();
            throw new RuntimeException("Unexpected advertisement data:" + e);
        }
    }
}
