/*
 * Builds BLE scanning around the device list from C.getSupportedDevices().
 * createFilterForSupportedDevices turns that list into scan filters, and scanDevice runs a
 * blocking, filtered scan through RazerBleScanner. createAudioDeviceByScanResult turns a single
 * ScanResult back into a device instance. isBluetoothReady gates scanDevice, which returns an
 * empty list instead of scanning when the adapter is off or has no LE scanner. All members are
 * static, and scanDevice is synchronized on the class, so only one scan runs at a time.
 */
package com.daltanor.audiocompanion.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;
import android.util.SparseArray;

import com.daltanor.audiocompanion.model.devices.AudioDevice;
import com.daltanor.audiocompanion.utils.C;
import com.daltanor.commonbluetooth.base.ble.BleNotEnabledException;
import com.daltanor.commonbluetooth.base.ble.BleNotSupportedException;
import com.daltanor.commonbluetooth.base.ble.ByteArrayhelper;
import com.daltanor.commonbluetooth.base.ble.DeviceModelFilter;
import com.daltanor.commonbluetooth.base.ble.RazerBleScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RazerBluetoothScanner {
    private static RazerBleScanner bleScanner;
    private static CountDownLatch scanLatch;

    /**
     * Returns a fresh instance of the first supported device, in C.getSupportedDevices() order,
     * that matches an advertised service UUID or the manufacturer key test below. Returns null
     * when nothing matches or when every matching instance fails to initialise.
     */
    public static AudioDevice createAudioDeviceByScanResult(ScanResult scanResult) {

        for (AudioDevice device : C.getSupportedDevices()) {
            // getServiceUuids() returns null when the advertisement lists no UUIDs; such a result
            // matches no device here.
            List<ParcelUuid> serviceUuids = scanResult.getScanRecord().getServiceUuids();
            if (serviceUuids == null) {
                continue;
            }
            for (ParcelUuid uuid : serviceUuids) {
                try {


                    SparseArray<byte[]> rbArray;
                    // Stays 0 when reading the manufacturer data below fails, so in that case only
                    // the two UUID comparisons can match.
                    short manufactureId = 0;
                    try {
                        // Only the first manufacturer key is read, and the cast to short keeps its
                        // low 16 bits, so a key of 0x8000 becomes -32768.
                        manufactureId = (short) scanResult.getScanRecord().getManufacturerSpecificData().keyAt(0);
                        rbArray = scanResult.getScanRecord().getManufacturerSpecificData();
                        int key = rbArray.keyAt(0);
                        Log.d("RazerBluetoothScanner", "[createAudioDeviceByScanResult] Scan -> device created manufacture: " + ByteArrayhelper.toStringFlat(scanResult.getScanRecord().getManufacturerSpecificData().get(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The first two tests compare against this device's service UUID and its
                    // scanningService. The key test ignores the device, so a result whose first
                    // manufacturer key is 1678 goes to the first supported device whose instance
                    // initialises.
                    if (device.getServiceUUID().equalsIgnoreCase(uuid.toString()) || uuid.toString().equalsIgnoreCase(device.scanningService) || manufactureId == 1678) {
                        try {
                            AudioDevice audioDevice = device.createInstance();
                            audioDevice.initFromScanResult(scanResult);
                            Log.d("RazerBluetoothScanner", "[createAudioDeviceByScanResult] Scan -> device created: " + audioDevice.getClass().getName());
                            return audioDevice;
                        } catch (Exception e) {
                            // A failed createInstance or initFromScanResult is only printed, and
                            // the loops go on to the next UUID and then the next supported device.
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    // Any other failure for this UUID is logged, and the search moves on to the
                    // next UUID.
                    Log.e("scanning", "error:" + e.getMessage());
                    e.printStackTrace();
                    continue;
                }
            }

        }
        return null;
    }

    /**
     * Builds one filter per supported device and leaves out devices whose createScanFilter returns
     * null, so the list may be empty.
     */
    public static ArrayList<ScanFilter> createFilterForSupportedDevices() {
        ArrayList<ScanFilter> filters = new ArrayList<>();
        for (AudioDevice device : C.getSupportedDevices()) {
            ScanFilter scanFilter = device.createScanFilter();
            if (scanFilter != null)
                filters.add(scanFilter);
        }

        return filters;
    }

    /**
     * True only when the system has a Bluetooth adapter and it is switched on; neither permissions
     * nor BLE support are checked here.
     */
    public static boolean isBluetoothReady(Context context) {
        boolean x = false;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager.getAdapter() != null && bluetoothManager.getAdapter().isEnabled()) {
            x = true;
        }
        return x;
    }

    /**
     * Blocks the calling thread until RazerBleScanner returns and hands back its results, narrowed
     * by the given device's productType and modelId. A null device builds the model filter with
     * neither field set.
     */
    public static synchronized List<ScanResult> scanDevice(Context _context, AudioDevice device) throws BleNotEnabledException, BleNotSupportedException {
        // prepare
        RazerBleScanner razerScanner = new RazerBleScanner(_context, RazerBluetoothScanner.createFilterForSupportedDevices());

        // step 1, check bluetooth enable
        if (!RazerBluetoothScanner.isBluetoothReady(_context)) {
            // A disabled or absent adapter gives an empty list rather than an exception.
            return new ArrayList<>();
        }

        // step 2, check BLE scanner exists
        BluetoothAdapter bleAdapter = ((BluetoothManager) _context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = bleAdapter.getBluetoothLeScanner();
        // A null LE scanner also yields an empty list, so the scan is never started in that case.
        if (scanner == null) {
            return new ArrayList<>();
        }

        DeviceModelFilter.Builder filterBuilder = new DeviceModelFilter.Builder();
        if (device != null) {
            filterBuilder.setProducType(device.productType);
            filterBuilder.setModelId(device.modelId);
        }

        return razerScanner.getSynchronizedResult(6000, filterBuilder.build());
    }

    /**
     * Counts down the shared scanLatch to release any thread waiting on it and returns true
     * whenever a latch is set, even one already at zero, where countDown has no effect. Returns
     * false when no latch is set.
     */
    public static boolean stopScanImmedately() {
        if (scanLatch != null) {
            try {
                scanLatch.countDown();
            } catch (Exception ex) {
            }
            return true;
        }
        return false;
    }

}
