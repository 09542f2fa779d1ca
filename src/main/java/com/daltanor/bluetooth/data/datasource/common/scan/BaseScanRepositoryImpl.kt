package com.daltanor.bluetooth.data.datasource.common.scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.daltanor.common.utils.BleAnalyticsLogger
import timber.log.Timber

/**
 * Common constants used across scan repository implementations
 */
private const val ERROR_BLUETOOTH_ADAPTER_NOT_AVAILABLE = "Bluetooth adapter not available"
private const val ERROR_BLUETOOTH_LE_SCANNER_NOT_AVAILABLE = "Bluetooth LE scanner not available"

/**
 * Base repository implementation providing common BLE scanning patterns.
 * 
 * This abstract class holds the common BLE scanning logic while allowing
 * subclasses to customize specific behaviors like scan filters and result processing.
 * 
 * Key Features:
 * - Common BLE scanner operations (start/stop scan)
 * - Standardized scan settings and error handling
 * - Manufacturer data extraction utilities
 * - Logging and analytics integration
 * 
 * Subclasses must implement:
 * - createScanCallback(): Handle device-specific scan results
 * 
 * Subclasses may override:
 * - createScanFilters(): Define device-specific scan filters
 */
abstract class BaseScanRepositoryImpl(
    val context: Context
) {

    companion object {
        private const val RAZER_MANUFACTURER_ID = 0x068E
    }

    /**
     * Must be assigned before any scan starts or any callback fires; an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bleAnalyticsLogger: BleAnalyticsLogger

    /**
     * Standard BLE scan settings optimized for device discovery.
     * Uses high-frequency scanning mode for faster device detection.
     */
    val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        .build()

    /**
     * List to collect scan results during active scanning.
     * It is cleared under its own lock when a new scan starts.
     */
    val scanResults = mutableListOf<ScanResult>()

    /**
     * Flag indicating whether a scan is currently in progress.
     * Prevents multiple concurrent scan operations.
     */
    @Volatile
    var isScanning = false
        private set

    /**
     * Timestamp when the current scan was started.
     * Used for calculating scan duration in analytics.
     */
    private var scanStartTime = 0L

    /**
     * BluetoothManager instance for accessing Bluetooth functionality.
     * Lazily initialized from the context.
     */
    val bluetoothManager by lazy {
        // Resolved on first use, so the context must be able to supply the Bluetooth service by
        // the time a scan is started or stopped.
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    /**
     * Defines the scan filters; subclasses may override it with device-specific criteria.
     * By default it filters on the Razer manufacturer ID with zeroed manufacturer data
     * of length 8 to 10.
     * 
     * @return List of ScanFilter objects to apply during scanning
     */
    open fun createScanFilters(): List<ScanFilter> =
        (8..10).map { manufacturerDataLength ->
            val manufacturerData = ByteArray(manufacturerDataLength) // All zeros
            // Three filters, one each for data lengths 8, 9 and 10; a zero mask matches any
            // content, so the filter keys only on the manufacturer ID and the data length.
            ScanFilter.Builder()
                .setManufacturerData(
                    RAZER_MANUFACTURER_ID,
                    manufacturerData,
                    manufacturerData // same as data for no mask
                )
                .build()
        }


    /**
     * Abstract method for implementations to define their scan callbacks.
     * This allows subclasses to handle scan results in device-specific ways.
     * 
     * @return ScanCallback implementation for processing scan results
     */
    abstract fun createScanCallback(): ScanCallback

    /**
     * Creates a base scan callback with common error handling and logging.
     * Subclasses can use this as a foundation and extend with specific logic.
     * 
     * @param onScanResult Callback function to handle individual scan results
     * @return ScanCallback with standard error handling and logging
     */
    fun createBaseScanCallback(
        onScanResult: (ScanResult) -> Unit
    ): ScanCallback {
        return object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                bleAnalyticsLogger.logScanFailed(errorCode)
                Timber.e("BLE Scan failed with error code: $errorCode")
                // The platform stops delivering results after a failure, so the flag is cleared
                // here to let the next startBleScan proceed instead of being ignored as a
                // duplicate.
                isScanning = false
            }

            override fun onScanResult(callbackType: Int, result: ScanResult) {
                super.onScanResult(callbackType, result)
                try {
                    bleAnalyticsLogger.logDeviceFound(result)
                    onScanResult(result)
                } catch (e: Exception) {
                    // Exceptions from analytics or the subclass handler are caught so one bad
                    // result is logged and skipped rather than propagating into the Bluetooth
                    // callback thread.
                    Timber.e(e, "Error processing scan result from ${result.device?.address}")
                }
            }
        }
    }

    /**
     * Extracts manufacturer-specific data from a scan result.
     * Provides null-safe access to manufacturer data with proper error handling.
     * 
     * @param scanResult The scan result to extract manufacturer data from
     * @return Manufacturer data as byte array, or null if not available
     */
    fun getManufacturerData(scanResult: ScanResult): ByteArray? {
        return try {
            val record = scanResult.scanRecord ?: return null
            val manufacturerDataSparseArray = record.manufacturerSpecificData ?: return null

            if (manufacturerDataSparseArray.size() == 0) {
                return null
            }

            // Only the first manufacturer entry is returned; a record carrying several
            // manufacturer IDs yields the one at index 0, which need not be the Razer ID.
            manufacturerDataSparseArray.get(manufacturerDataSparseArray.keyAt(0))
        } catch (e: Exception) {
            Timber.e(e, "Error getting manufacturer data from ${scanResult.device?.address}")
            null
        }
    }

    /**
     * Starts BLE scanning with the provided callback.
     * Handles all the common setup, error checking, and logging.
     * 
     * @param scanCallback The callback to use for scan results
     * @throws SecurityException if Bluetooth permissions are missing
     * @throws Exception for other Bluetooth-related errors
     */
    @SuppressLint("MissingPermission")
    suspend fun startBleScan(scanCallback: ScanCallback) {
        // The check and the later assignment are not atomic, so two concurrent callers can both
        // pass this guard; the volatile flag only makes the value visible across threads.
        if (isScanning) {
            Timber.w("Scan already in progress, ignoring start request")
            return
        }

        try {
            val bluetoothAdapter = bluetoothManager.adapter
            if (bluetoothAdapter == null) {
                Timber.e(ERROR_BLUETOOTH_ADAPTER_NOT_AVAILABLE)
                return
            }

            // A disabled adapter returns without raising isScanning, so callers see no exception
            // and must check isScanning to learn the scan did not start.
            if (!bluetoothAdapter.isEnabled) {
                Timber.e("Bluetooth adapter is not enabled")
                return
            }

            val scanner = bluetoothAdapter.bluetoothLeScanner
            if (scanner == null) {
                Timber.e(ERROR_BLUETOOTH_LE_SCANNER_NOT_AVAILABLE)
                return
            }

            // Clear existing results and start new scan
            synchronized(scanResults) {
                scanResults.clear()
            }
            val filters = createScanFilters()
            // The flag is raised before startScan so a second caller sees it at once; every catch
            // below lowers it again because startScan may throw after this point.
            isScanning = true
            scanner.startScan(filters, scanSettings, scanCallback)
            // The start time is taken only after startScan returns, so a failed start never leaves
            // a timestamp behind.
            scanStartTime = System.currentTimeMillis()
            bleAnalyticsLogger.logScanStarted()
            Timber.d("BLE scan started successfully")

        } catch (e: SecurityException) {
            Timber.e(e, "Missing Bluetooth permissions")
            isScanning = false
            throw e
        } catch (e: IllegalStateException) {
            Timber.e(e, "Bluetooth is in an invalid state - adapter may be disabled or app not in foreground")
            isScanning = false
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Error starting BLE scan")
            isScanning = false
            throw e
        }
    }

    /**
     * Stops BLE scanning with the provided callback.
     * Handles cleanup, logging, and state management.
     * 
     * @param scanCallback The callback that was used for scanning
     */
    @SuppressLint("MissingPermission")
    suspend fun stopBleScan(scanCallback: ScanCallback) {
        // Stopping without a recorded scan is a no-op; stopScan is not called, so a callback
        // registered elsewhere is not stopped here.
        if (!isScanning) {
            Timber.w("No scan in progress, ignoring stop request")
            return
        }

        try {
            val bluetoothAdapter = bluetoothManager.adapter
            if (bluetoothAdapter == null) {
                Timber.e(ERROR_BLUETOOTH_ADAPTER_NOT_AVAILABLE)
                return
            }

            val scanner = bluetoothAdapter.bluetoothLeScanner
            if (scanner == null) {
                Timber.e(ERROR_BLUETOOTH_LE_SCANNER_NOT_AVAILABLE)
                return
            }

            scanner.stopScan(scanCallback)
            // scanStartTime stays 0 when no start has recorded it, so the duration is reported as
            // -1 rather than the full epoch time.
            val scanDuration = if (scanStartTime > 0) {
                System.currentTimeMillis() - scanStartTime
            } else {
                -1L
            }
            bleAnalyticsLogger.logScanStopped(scanDuration)
            Timber.d("BLE scan stopped successfully")

        } catch (e: SecurityException) {
            Timber.e(e, "Missing Bluetooth permissions")
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Error stopping BLE scan")
            // Don't throw exception for stop operations - best effort cleanup
        } finally {
            // The flag is cleared in finally, so even an early return for a missing adapter or
            // scanner, or a thrown SecurityException, leaves the repository ready to start again.
            isScanning = false
            // scanResults are kept after stopping
        }
    }
}
