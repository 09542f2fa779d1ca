/*
 * Decides whether the scan results seen so far match a bonded device, which lets a blocking scan
 * stop early. initialize copies bonded addresses into bondedSet, optionally only those whose names
 * match the device-name check, and it must run before matchesFound. matchesFound groups the
 * scanned addresses by a key made from the first three and the last two octets. Once a group
 * reaches requiredMatches entries, it compares that key with the bonded keys, and if none match,
 * it compares only the first three octets. An empty bondedSet makes every check return false.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SmartScan {
    boolean matchWithRazerDeviceName = false;
    /**
     * Number of scanned addresses that must share one key before bonded devices are compared.
     */
    int requiredMatches = 1;
    boolean matchWithBondedDevice = false;
    HashSet<String> bondedSet = new HashSet<>();

    /**
     * The int argument is ignored; the Builder uses this constructor only to reach the private
     * one.
     */
    public SmartScan(int value) {
        this();
    }

    private SmartScan() {
    }

    public static class Builder {
        boolean matchWithRazerDeviceName = false;
        int requiredMatches = 1;
        boolean matchWithBondedDevice = false;

        public SmartScan build() {
            SmartScan scan = new SmartScan(0);
            boolean bondedDeviceName = this.matchWithRazerDeviceName;
            scan.requiredMatches = this.requiredMatches;
            scan.matchWithBondedDevice = this.matchWithBondedDevice;
            scan.matchWithRazerDeviceName = bondedDeviceName;
            return scan;
        }

        /**
         * The name check only applies when bonded matching is enabled, because initialize skips
         * everything otherwise.
         */
        public Builder setMatchWithBondedDevices(boolean matchWithBondedDevice, boolean matchWithRazerDeviceName) {
            this.matchWithBondedDevice = matchWithBondedDevice;
            this.matchWithRazerDeviceName = matchWithRazerDeviceName;
            return this;
        }

        public Builder setRequiredMatches(int requiredMatches) {
            this.requiredMatches = requiredMatches;
            return this;
        }
    }

    public static String extractKeyFromAddress(String address) {
        // First eight characters plus underscore plus last five: AA:BB:CC:DD:EE:FF becomes
        // AA:BB:CC_EE:FF. Throws on strings shorter than eight characters.
        return address.substring(0, 8) + "_" + address.substring(address.length() - 5);
    }

    public static String extractShortKeyFromAddress(String address) {
        // First three octets only: AA:BB:CC:DD:EE:FF becomes AA:BB:CC.
        return address.substring(0, 8);
    }

    @SuppressLint({"MissingPermission"})
    public void initialize() {
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        // With bonded matching off, bondedSet stays empty, so matchesFound returns false for every
        // result.
        if (this.matchWithBondedDevice) {
            this.bondedSet = new HashSet<>();
            for (BluetoothDevice bluetoothDevice : bondedDevices) {
                Log.e("scanner", "bonded:" + bluetoothDevice.getAddress());
                if (bluetoothDevice.getName() != null) {
                    Log.e("scanner", "bonded:" + bluetoothDevice.getName());
                }
                if (this.matchWithRazerDeviceName) {
                    // The name must contain razer in any case, or contain the given non-Latin
                    // text; bonded devices without a name are skipped.
                    if (bluetoothDevice.getName() != null && (bluetoothDevice.getName().toLowerCase().contains("razer") || bluetoothDevice.getName().contains("\u96f7\u86c7"))) {
                        this.bondedSet.add(bluetoothDevice.getAddress());
                    }
                } else {
                    this.bondedSet.add(bluetoothDevice.getAddress());
                }
            }
            System.out.println("");
        }
    }

    /**
     * Runs after each scan result against the latch's whole map, so the counts are rebuilt from
     * scratch on every call.
     */
    public synchronized boolean matchesFound(Map<String, ScanResult> map) {
        if (this.bondedSet.size() == 0) {
            return false;
        }
        Log.e("razer_scan_storage", "current addresses: " + map.keySet().toString());
        Log.e("razer_scan_storage", "bonded device: " + this.bondedSet.toString());
        HashMap occurrences = new HashMap();
        // Map keys are distinct addresses, so each count is the number of different addresses that
        // share a key. With requiredMatches 2, AA:BB:CC:11:EE:FF and AA:BB:CC:22:EE:FF both give
        // AA:BB:CC_EE:FF, and the second one reaches the threshold.
        for (String address : map.keySet()) {
            String key = extractKeyFromAddress(address);
            String shortKey = extractShortKeyFromAddress(address);
            if (!occurrences.containsKey(key)) {
                occurrences.put(key, 0);
            }
            int count = ((Integer) occurrences.get(key)).intValue() + 1;
            occurrences.put(key, Integer.valueOf(count));
            Log.e("razer_scan_storage", "key: " + key + " occurence:" + count);
            Log.e("razer_scan", "keyCreated:" + key + " occurence:" + count);
            // The bonded comparison runs for the address that reaches the threshold and for every
            // later address with that key.
            if (((Integer) occurrences.get(key)).intValue() >= this.requiredMatches) {
                Iterator<String> it = this.bondedSet.iterator();
                while (it.hasNext()) {
                    String bondedKey = extractKeyFromAddress(it.next());
                    Log.e("razer_scan", "bonded key: " + bondedKey);
                    boolean keyMatch = bondedKey.equalsIgnoreCase(key);
                    Log.e("razer_scan", "occurenceKey: " + key + " vs bondedkey: " + bondedKey + " match:" + keyMatch);
                    if (keyMatch) {
                        return true;
                    }
                }
                // Fallback: any bonded address with the same first three octets counts as a match,
                // ignoring case.
                Log.e("razer_scan", "doing less aggressive comparison");
                Iterator<String> bondedIterator = this.bondedSet.iterator();
                while (bondedIterator.hasNext()) {
                    String next = bondedIterator.next();
                    String bondedKey = extractKeyFromAddress(next);
                    String bondedShortKey = extractShortKeyFromAddress(next);
                    Log.e("razer_scan", "bonded key: " + bondedKey);
                    boolean shortKeyMatch = bondedShortKey.equalsIgnoreCase(shortKey);
                    Log.e("razer_scan", "occurenceKey: " + key + " vs bondedkey: " + bondedKey + " match:" + shortKeyMatch);
                    if (shortKeyMatch) {
                        return true;
                    }
                }
                // No bonded device matched this key, so the loop moves on to the next scanned
                // address.
                continue;
            }
        }
        return false;
    }
}
