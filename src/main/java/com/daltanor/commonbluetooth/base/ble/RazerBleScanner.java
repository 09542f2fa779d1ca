/*
 * Scans for BLE devices through Android's default adapter, either as a blocking scan or as async
 * scans that report to a caller's ScanCallback. getSynchronizedResult resets the cancel flag,
 * stores the model filter, builds filters from the service UUIDs and any extra filters, and starts
 * a scan with the internal scanCallback. It then blocks on a fresh ScanResultsCallbackLatch. The
 * callback filters each result by bytes of its manufacturer data, adds it to that latch, and
 * releases the wait early when a SmartScan match is found, the scan fails or
 * cancelPendingOperations runs. The scanning thread and the callback share the latch and the
 * filter values through volatile fields. The blocking call returns the collected results sorted by
 * address, or an empty list if it was cancelled.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;


public class RazerBleScanner {
    /**
     * Created in init with the no-argument Handler constructor, so it is bound to the looper of
     * the thread that built the scanner; it only schedules the log flush.
     */
    private Handler handler;
    /**
     * Replaced at the start of each blocking scan, so results from an earlier scan never carry
     * over.
     */
    private volatile ScanResultsCallbackLatch resultsCallbackLatch;
    /**
     * When true, only the low four bits of the model byte are compared with optionalDeviceId.
     */
    private volatile boolean scanForLowBitsOnly;
    private BluetoothLeScanner scanner;
    private volatile boolean cancelPendingScan = false;
    /**
     * -1 turns off model filtering; otherwise it is set from the DeviceModelFilter on each
     * blocking scan.
     */
    private volatile int optionalDeviceId = -1;
    /**
     * -1 skips the product byte check.
     */
    private volatile int optionalProductId = -1;
    /**
     * Writes everything buffered so far as one debug log entry and then starts a new empty buffer.
     */
    private Runnable sendLogsRunnable = new Runnable() {
        @Override
        public void run() {
            String msg = RazerBleScanner.this.bufferedLogs.toString();
            Log.d("scanned device", msg);
            RazerBleScanner.this.bufferedLogs = new StringBuffer();
        }
    };
    StringBuffer bufferedLogs = new StringBuffer();

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> list) {
            super.onBatchScanResults(list);
        }

        // Releases the blocked getSynchronizedResult at once, so a failed scan does not wait out
        // the full timeout.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            RazerBleScanner.this.resultsCallbackLatch.forceReturn();
        }

        @Override
        @SuppressLint({"MissingPermission"})
        public void onScanResult(int callbackType, ScanResult scanResult) {
            super.onScanResult(callbackType, scanResult);
            // Logging only: each result pushes the flush back by 200 ms, so buffered lines are
            // written once results stop arriving for 200 ms. A result with no scan record or
            // manufacturer data throws here and is caught, so the filtering below still runs.
            try {
                // Only the first manufacturer entry in the record is looked at.
                int manufacturerId = scanResult.getScanRecord().getManufacturerSpecificData().keyAt(0);
                byte[] manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData().get(manufacturerId);
                RazerBleScanner.this.bufferedLogs.append("Nexora manufacturer data:" + ByteArrayhelper.toStringFlat(manufacturerData) + "|");
                getHandler(RazerBleScanner.this).removeCallbacks(getSendLogsRunnable(RazerBleScanner.this));
                getHandler(RazerBleScanner.this).postDelayed(getSendLogsRunnable(RazerBleScanner.this), 200L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Model filter branch: byte 0 of the manufacturer data is treated as the product byte
            // and byte 1 as the model byte. Data shorter than two bytes throws and the result is
            // dropped by the catch.
            if (getOptionalDeviceId(RazerBleScanner.this) > -1) {
                try {
                    int manufacturerId = scanResult.getScanRecord().getManufacturerSpecificData().keyAt(0);
                    byte[] manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData().get(manufacturerId);
                    Log.e("bitShift", ",mac:" + scanResult.getDevice().getAddress());
                    Log.e("bitshift", "manufacturer data" + ByteArrayhelper.toStringFlat(manufacturerData));
                    byte productByte = manufacturerData[0];
                    byte modelByte = manufacturerData[1];
                    if (isScanForLowBitsOnly(RazerBleScanner.this)) {
                        Log.e("bitShift", "actualModel:" + ByteArrayhelper.toString(modelByte));
                        // clear bits 4 to 7
                        byte strippedModel = (byte) (modelByte & (-17) & (-33) & (-65) & (-129));
                        Log.e("bitShift", "stripped 4-7bits:" + ByteArrayhelper.toString(strippedModel));
                        Log.e("bitShift", " ");
                        Log.e("bitShift", " ");
                        Log.e("bitShift", " \n\n\n");
                        modelByte = strippedModel;
                    }
                    // Compares the unsigned byte value with the int id.
                    if ((modelByte & 0xFF) == getOptionalDeviceId(RazerBleScanner.this)) {
                        Log.e("razer_scan", "deviceIdMatch:" + ByteArrayhelper.toString(manufacturerData) + " vs " + getOptionalDeviceId(RazerBleScanner.this));
                        // A product id, when set, must match as well, so both bytes have to agree
                        // before the result is added.
                        if (getOptionalProductId(RazerBleScanner.this) > -1) {
                            Log.e("razer_scan", "productIdMatch:" + ByteArrayhelper.toString(manufacturerData) + " vs " + getOptionalProductId(RazerBleScanner.this));
                            if ((productByte & 0xFF) == getOptionalProductId(RazerBleScanner.this)) {
                                getResultsCallbackLatch(RazerBleScanner.this).addResult(scanResult);
                            }
                        } else {
                            getResultsCallbackLatch(RazerBleScanner.this).addResult(scanResult);
                        }
                    } else {
                        Log.e("razer_scan", "deviceIdNOTMatch:" + ByteArrayhelper.toString(manufacturerData) + " vs " + getOptionalDeviceId(RazerBleScanner.this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getOptionalProductId(RazerBleScanner.this) > -1) {
                try {
                    int manufacturerId = scanResult.getScanRecord().getManufacturerSpecificData().keyAt(0);
                    byte[] manufacturerData = scanResult.getScanRecord().getManufacturerSpecificData().get(manufacturerId);
                    Log.e("razer_scan", "productIdMatch:" + ByteArrayhelper.toString(manufacturerData) + " vs " + getOptionalProductId(RazerBleScanner.this));
                    if ((manufacturerData[0] & 0xFF) == getOptionalProductId(RazerBleScanner.this)) {
                        getResultsCallbackLatch(RazerBleScanner.this).addResult(scanResult);
                    }
                } catch (Exception e) {
                }
            } else {
                // With neither id set, every reported result is kept.
                getResultsCallbackLatch(RazerBleScanner.this).addResult(scanResult);
            }
            Log.e("razer_scan", "found:" + scanResult.getDevice().getAddress() + " name:" + scanResult.getDevice().getName());
            // Runs after every result, including ones the filters rejected, so a cancellation or a
            // SmartScan match still ends the wait.
            boolean possibeFoundMatch = getResultsCallbackLatch(RazerBleScanner.this).possibeFoundMatch();
            Log.e("razer_scan", "possibleMatch found:" + possibeFoundMatch);
            if (possibeFoundMatch || isCancelPendingScan(RazerBleScanner.this)) {
                getResultsCallbackLatch(RazerBleScanner.this).forceReturn();
            }
        }
    };
    private Context mcontext;
    private List<ScanFilter> mFilters;
    private List<UUID> uuids;
    private SmartScan smartScan;

    @SuppressLint("MissingPermission")
    public boolean startAsyncScanner(ScanCallback scanCallback, Integer manufacturerId, int scanMode) {
        BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return false;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(scanMode);
        ArrayList scanFilters = new ArrayList();
        if (manufacturerId != null && manufacturerId.intValue() != 0) {
            for (int length = 8; length < 11; length++) {
                byte[] mask = new byte[length];
                scanFilters.add(new ScanFilter.Builder().setManufacturerData(manufacturerId.intValue(), mask, mask).build());
            }
        }
        bluetoothLeScanner.startScan(scanFilters, builder.build(), scanCallback);
        return true;
    }

    @SuppressLint("MissingPermission")
    public boolean startAsyncScanner(ScanCallback scanCallback, Integer manufacturerId) {
        BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return false;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        ArrayList scanFilters = new ArrayList();
        if (manufacturerId != null && manufacturerId.intValue() != 0) {
            for (int length = 8; length < 11; length++) {
                byte[] mask = new byte[length];
                scanFilters.add(new ScanFilter.Builder().setManufacturerData(manufacturerId.intValue(), mask, mask).build());
            }
        }
        bluetoothLeScanner.startScan(scanFilters, builder.build(), scanCallback);
        return true;
    }

    /**
     * Constructors keep only the application context and call init, so they must run on a thread
     * that has a Looper.
     */
    public RazerBleScanner(Context context, List<UUID> uuids) {
        this.mcontext = context.getApplicationContext();
        this.uuids = uuids;
        init();
    }

    public RazerBleScanner(Context context, ArrayList<ScanFilter> filters) {
        this.mcontext = context.getApplicationContext();
        this.mFilters = filters;
        init();
    }

    public RazerBleScanner(Context context) {
        this.mcontext = context.getApplicationContext();
        this.mFilters = null;
        init();
    }

    /**
     * The delegated constructor has already called init, so the second call replaces the handler
     * with a new one on the same thread. The SmartScan is passed to a new latch on each blocking
     * scan.
     */
    public RazerBleScanner(Context context, List<UUID> list, SmartScan smartScan) {
        this(context, list);
        this.smartScan = smartScan;
        init();
    }

    /**
     * These static accessors are how the anonymous scanCallback reads the scanner's volatile
     * state.
     */
    public static boolean isCancelPendingScan(RazerBleScanner scanner) {
        return scanner.cancelPendingScan;
    }

    public static Handler getHandler(RazerBleScanner scanner) {
        return scanner.handler;
    }

    public static int getOptionalDeviceId(RazerBleScanner scanner) {
        return scanner.optionalDeviceId;
    }

    /**
     * Used only by the blocking scan: low latency, a report for every match, and aggressive
     * matching.
     */
    private ScanSettings createScanSettings() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).build();
    }

    public static int getOptionalProductId(RazerBleScanner scanner) {
        return scanner.optionalProductId;
    }

    public static ScanResultsCallbackLatch getResultsCallbackLatch(RazerBleScanner scanner) {
        return scanner.resultsCallbackLatch;
    }

    public static boolean isScanForLowBitsOnly(RazerBleScanner scanner) {
        return scanner.scanForLowBitsOnly;
    }

    public static Runnable getSendLogsRunnable(RazerBleScanner scanner) {
        return scanner.sendLogsRunnable;
    }

    private void init() {
        this.handler = new Handler();
    }

    @SuppressLint({"MissingPermission"})
    public boolean cancelBatchedAsyncScanner(ScanCallback scanCallback) {
        BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
            return true;
        }
        return true;
    }

    @SuppressLint({"MissingPermission"})
    public void cancelPendingOperations() {
        this.cancelPendingScan = true;
        if (this.scanCallback != null) {
            BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            this.scanner = bluetoothLeScanner;
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(this.scanCallback);
            }
            ScanResultsCallbackLatch scanResultsCallbackLatch = this.resultsCallbackLatch;
            if (scanResultsCallbackLatch != null) {
                scanResultsCallbackLatch.forceReturn();
            }
        }
    }

    @SuppressLint({"MissingPermission"})
    public synchronized List<ScanResult> getSynchronizedResult(long timeoutMillis, DeviceModelFilter deviceModelFilter) throws BleNotEnabledException, BleNotSupportedException {
        this.cancelPendingScan = false;
        this.optionalDeviceId = deviceModelFilter.getModelId();
        this.scanForLowBitsOnly = deviceModelFilter.isUseLowBits();
        // The wait below blocks, so it is refused on the main thread.
        if (Looper.getMainLooper().getThread().equals(Thread.currentThread())) {
            throw new RuntimeException("don't run on main thread.");
        }
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            throw new BleNotSupportedException();
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            throw new BleNotEnabledException();
        }
        // A SmartScan-backed latch loads the bonded device addresses when it is created, which
        // lets matches end the scan early; without a SmartScan, only the timeout, a failure or a
        // cancellation ends it.
        SmartScan smartScan = this.smartScan;
        if (smartScan != null) {
            this.resultsCallbackLatch = new ScanResultsCallbackLatch(smartScan);
        } else {
            this.resultsCallbackLatch = new ScanResultsCallbackLatch();
        }
        ArrayList scanFilters = new ArrayList();
        List<UUID> list = this.uuids;
        // One service UUID filter per entry. With no UUIDs and no extra filters the list stays
        // empty and every advertisement is reported.
        if (list != null && !list.isEmpty()) {
            for (UUID uuid : this.uuids) {
                scanFilters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid.toString())).build());
            }
        }
        List<ScanFilter> filters = this.mFilters;
        if (filters != null && !filters.isEmpty()) {
            scanFilters.addAll(this.mFilters);
        }
        // If starting or waiting fails, the error is printed and the method goes on to stop the
        // scan and return whatever was collected.
        try {
            BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            this.scanner = bluetoothLeScanner;
            bluetoothLeScanner.startScan(scanFilters, createScanSettings(), this.scanCallback);
            this.resultsCallbackLatch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.scanner.stopScan(this.scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the flag so the next scan starts normal, and drops any results gathered before
        // the cancellation.
        if (this.cancelPendingScan) {
            this.cancelPendingScan = false;
            return new ArrayList();
        }
        Iterator<ScanResult> it = this.resultsCallbackLatch.getResults().iterator();
        while (it.hasNext()) {
            ScanResult next = it.next();
            Log.e("razer_scan", "sorted:" + next.getDevice().getAddress());
        }
        // Builds a new list, sorted by address, on each call.
        return this.resultsCallbackLatch.getResults();
    }

    @SuppressLint({"MissingPermission"})
    public boolean startBatchedAsyncScanner(ScanCallback scanCallback, int reportDelayMillis, Integer manufacturerId) {
        BluetoothLeScanner bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return false;
        }
        ScanSettings.Builder reportDelay = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(reportDelayMillis);
        ArrayList scanFilters = new ArrayList();
        if (manufacturerId != null) {
            for (int length = 8; length < 11; length++) {
                byte[] mask = new byte[length];
                scanFilters.add(new ScanFilter.Builder().setManufacturerData(manufacturerId.intValue(), mask, mask).build());
            }
        }
        bluetoothLeScanner.startScan(scanFilters, reportDelay.build(), scanCallback);
        return true;
    }
}
