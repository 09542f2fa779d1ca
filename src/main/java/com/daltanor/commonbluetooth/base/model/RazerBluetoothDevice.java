/*
 * Holds one Bluetooth LE device's identity and raw advertisement bytes, and converts them between
 * a ScanResult, the string user data of an AccountManager account, and a Bundle. Byte arrays
 * travel as Base64 text and numbers as decimal strings. Most reads sit in separate try blocks, so
 * a missing or malformed value affects only its own fields.
 */
package com.daltanor.commonbluetooth.base.model;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.bluetooth.le.ScanResult;
import android.os.Bundle;
import android.util.Base64;

public class RazerBluetoothDevice {

    public String deviceName;
    public String address;
    public int type, model; //type is the first part of manufacturing data. model is the second part
    public String serviceUUID = "";
    public String scanUUID = "";
    public long lastConnected = 0;
    public int manufacturer;
    public byte[] rawManufacturerData;
    public byte[] rawAdvertisementData;
    public String inUse = ""; // contains list of apps using it. Use appPackage as the identifier
    public int editionId;

    public RazerBluetoothDevice(android.bluetooth.le.ScanResult result) {
        initByScanResult(result);
    }

    public RazerBluetoothDevice() {
    }

    /**
     * Address, type and model share one try block, so a missing or unparsable type also leaves
     * model at 0. The last three strings are assigned outside any try, and an absent key sets them
     * to null rather than the empty default.
     */
    public RazerBluetoothDevice(AccountManager am, Account acc) {
        try {
            address = am.getUserData(acc, "address");
            type = Integer.parseInt(am.getUserData(acc, "type"));
            model = Integer.parseInt(am.getUserData(acc, "model"));
        } catch (Exception e) {
        }
        try {
            String rawScanData = am.getUserData(acc, "rawManufacturerData");
            rawManufacturerData = Base64.decode(rawScanData, Base64.DEFAULT);
            // Edition is the third manufacturer byte, sign-extended, so a stored 0x81 becomes
            // -127; fewer than three bytes throws, and the exception is only logged.
            editionId = rawManufacturerData[2];
            System.out.println();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String rawAdvertisementData1 = am.getUserData(acc, "rawAdvertisementData");
            rawAdvertisementData = Base64.decode(rawAdvertisementData1, Base64.DEFAULT);
            System.out.println("");
        } catch (Exception e) {

        }
        try {
            lastConnected = Long.parseLong(am.getUserData(acc, "lastConnected"));
        } catch (Exception e) {
        }
        scanUUID = am.getUserData(acc, "scanUUID");
        serviceUUID = am.getUserData(acc, "serviceUUID");
        inUse = am.getUserData(acc, "inUse");
    }

    /**
     * Writes every field under the keys the AccountManager constructor reads. A null raw array
     * makes encoding throw; that is caught, so the later keys are still written while the
     * previously stored value for that key stays.
     */
    public static void updateAcountManager(AccountManager am, Account acc, RazerBluetoothDevice device) {
        am.setUserData(acc, "address", device.address);
        am.setUserData(acc, "type", String.valueOf(device.type));
        am.setUserData(acc, "model", String.valueOf(device.model));
        try {
            am.setUserData(acc, "rawManufacturerData", Base64.encodeToString(device.rawManufacturerData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            am.setUserData(acc, "rawAdvertisementData", Base64.encodeToString(device.rawAdvertisementData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        am.setUserData(acc, "serviceUUID", device.serviceUUID);
        am.setUserData(acc, "scanUUID", device.scanUUID);
        am.setUserData(acc, "lastConnected", String.valueOf(device.lastConnected));
        am.setUserData(acc, "inUse", device.inUse);
    }

    /**
     * Manufacturer data comes from the first entry of the manufacturer-specific map, and its id
     * key is used only for that lookup. Type and model are bytes 0 and 1, sign-extended, so 0xF0
     * gives -16. Each part has its own try, so a missing record, an empty map or no service UUIDs
     * keeps the earlier values.
     */
    @SuppressLint("MissingPermission")
    public void initByScanResult(ScanResult result) {
        address = result.getDevice().getAddress();
        deviceName = result.getDevice().getName();
        try {
            int key = result.getScanRecord().getManufacturerSpecificData().keyAt(0);
            rawManufacturerData = result.getScanRecord().getManufacturerSpecificData().get(key);
            type = rawManufacturerData[0];
            model = rawManufacturerData[1];
        } catch (Exception e) {

        }
        try {
            rawAdvertisementData = result.getScanRecord().getBytes();
        } catch (Exception e) {

        }
        try {
            scanUUID = result.getScanRecord().getServiceUuids().get(0).getUuid().toString();
        } catch (Exception e) {

        }
    }

    /**
     * Scalars are stored as strings, for example type 3 becomes "3", and null arrays are left out.
     * Advertisement bytes go under rawScanData, not the key the AccountManager constructor reads.
     */
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("address", address);
        b.putString("type", type + "");
        b.putString("model", model + "");
        b.putString("serviceUUID", serviceUUID);
        b.putString("scanUUID", scanUUID);
        b.putString("lastConnected", String.valueOf(lastConnected));
        b.putString("inUse", inUse);
        if (rawAdvertisementData != null) {
            b.putString("rawScanData", Base64.encodeToString(rawAdvertisementData, Base64.DEFAULT));
        }
        if (rawManufacturerData != null) {
            b.putString("rawManufacturerData", Base64.encodeToString(rawManufacturerData, Base64.DEFAULT));
        }
        return b;
    }
}
