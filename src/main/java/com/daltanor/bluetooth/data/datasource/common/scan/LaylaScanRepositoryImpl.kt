/*
 * Scans for BLE devices whose first three manufacturer-data bytes match a supported product type,
 * model ID and edition ID taken from the manifest cache, and turns the matches into device objects
 * when the scan stops. startScan copies the manifest entries into _scanParams, clears the previous
 * device list, registers a new callback under callbackLock and passes it to startBleScan. The
 * callback checks each result against _scanParams and keeps the latest result per device address
 * in scanResults. stopScan stops that same callback, maps scanResults into _deviceList, then
 * clears both the results and the params. startScan is refused while a callback is registered or
 * isScanning is true.
 */
package com.daltanor.bluetooth.data.datasource.common.scan

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import com.daltanor.bluetooth.data.mapper.LaylaSupportedBleDeviceMapper
import com.daltanor.bluetooth.domain.repository.LaylaScanRepository
import com.daltanor.common.domain.model.LaylaScanParam
import com.daltanor.common.domain.model.LaylaSupportedBleDevice
import com.daltanor.common.utils.toHexString
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import timber.log.Timber

/**
 * Implementation for Layla scan repository
 * Handles scanning for Layla devices.
 */
class LaylaScanRepositoryImpl(
    context: Context,
    private val bleDeviceMapper: LaylaSupportedBleDeviceMapper,
    private val laylaManifestMemCache: LaylaManifestMemCache
) : BaseScanRepositoryImpl(context), LaylaScanRepository {

    companion object {
        /**
         * Index 0 holds the product type, 1 the model ID and 2 the edition ID; shorter payloads
         * are rejected first, so reading index 2 stays in range.
         */
        private const val MIN_MANUFACTURER_DATA_SIZE = 3 // productType, modelId, editionId
    }

    /**
     * Guarded by its own monitor: each scan result reads it, and startScan and stopScan replace or
     * clear it.
     */
    private val _scanParams = mutableListOf<LaylaScanParam>()

    /**
     * Always touched while synchronized on the list itself, so the deviceList getter never copies
     * it halfway through a clear or refill.
     */
    @Volatile
    private var _deviceList: MutableList<LaylaSupportedBleDevice> = mutableListOf()

    /**
     * Serializes the check-and-set of currentScanCallback between startScan, its failure path and
     * stopScan.
     */
    private val callbackLock = Any()

    /**
     * Non-null from a successful start until the finally block of stopScan, and startScan treats
     * it as a scan in progress.
     */
    @Volatile
    private var currentScanCallback: ScanCallback? = null

    override fun createScanCallback(): ScanCallback {
        return createBaseScanCallback { result ->
            val manufacturerData = getManufacturerData(result) ?: return@createBaseScanCallback

            // Check if manufacturer data has minimum required bytes
            if (manufacturerData.size < MIN_MANUFACTURER_DATA_SIZE) {
                Timber.d("Manufacturer data too short: ${manufacturerData.toHexString()} (size: ${manufacturerData.size})")
                return@createBaseScanCallback
            }

            // Check if device matches supported params
            val isSupportedDevice = synchronized(_scanParams) {
                // All three bytes must match and trailing bytes are ignored, so data 01 02 03 FF
                // matches a param of (1, 2, 3). An empty list gives false, so results that arrive
                // after stopScan cleared the params are rejected.
                _scanParams.any { scanParam ->
                    try {
                        scanParam.productType.toByte() == manufacturerData[0] &&
                                scanParam.modelID.toByte() == manufacturerData[1] &&
                                scanParam.editionID.toByte() == manufacturerData[2]
                    } catch (e: Exception) {
                        Timber.e(e, "Error comparing scan parameters for device ${result.device?.address}")
                        false
                    }
                }
            }

            if (isSupportedDevice) {
                Timber.i("Supported Layla device found: ${result.device?.address} - ${manufacturerData.toHexString()}")
                // removeIf followed by add keeps exactly one entry per address, the newest, now at
                // the end of the list.
                synchronized(scanResults) {
                    // Remove existing result for same device and add new one
                    scanResults.removeIf { it.device.address == result.device.address }
                    scanResults.add(result)
                }
            } else {
                Timber.d("Unsupported device: ${result.device?.address} - ${manufacturerData.toHexString()}")
            }
        }
    }

    override val deviceList: List<LaylaSupportedBleDevice> get() = synchronized(_deviceList) {
        _deviceList.toList()
    }

    override suspend fun startScan() {
        var ownCallback: ScanCallback? = null
        try {
            // Get supported Layla T3 devices from manifest
            val supportedDevices = laylaManifestMemCache.getCache()?.laylaT3Supported
            // A null cache or an empty list throws before any state changes; the catch below logs
            // the error and rethrows it.
            if (supportedDevices.isNullOrEmpty()) {
                Timber.w("No Layla T3 supported devices found in manifest")
                throw IllegalStateException("No supported devices configured")
            }

            // Convert to scan params
            val scanParams = supportedDevices.map { device ->
                LaylaScanParam(
                    productType = device.productType,
                    modelID = device.modelId,
                    editionID = device.editionId
                )
            }

            val scanCallback = synchronized(callbackLock) {
                // synchronized is inline, so this return leaves startScan itself: a duplicate
                // start is ignored without an exception.
                if (currentScanCallback != null || isScanning) {
                    Timber.w("[startScan] Scan already in progress, ignoring start request")
                    return
                }

                synchronized(_scanParams) {
                    _scanParams.clear()
                    _scanParams.addAll(scanParams)
                }

                synchronized(_deviceList) {
                    _deviceList.clear()
                }

                Timber.d("Starting Layla scan with ${scanParams.size} device types")

                val callback = createScanCallback()
                currentScanCallback = callback
                // Remembers which callback this call installed, so the catch clears
                // currentScanCallback only if it still holds this call's own callback.
                ownCallback = callback
                callback
            }

            // Runs outside the lock; if it throws, the catch frees currentScanCallback so a later
            // start can retry.
            startBleScan(scanCallback)

        } catch (e: Exception) {
            Timber.e(e, "Error starting Layla BLE scan")
            synchronized(callbackLock) {
                if (ownCallback != null && currentScanCallback === ownCallback) {
                    currentScanCallback = null
                }
            }
            throw e
        }
    }

    override suspend fun stopScan() {
        try {
            // Only the read happens under the lock; stopBleScan runs outside it.
            val callback = synchronized(callbackLock) {
                val cb = currentScanCallback
                if (cb == null) {
                    Timber.w("[stopScan] No scan callback to stop")
                }
                cb
            }

            callback?.let {
                stopBleScan(it)
            }

            // Convert scan results to Layla devices
            val devices = synchronized(scanResults) {
                // A mapping failure drops only that result. The manufacturer data is read here
                // just for logging.
                scanResults.mapNotNull { result ->
                    try {
                        getManufacturerData(result)?.let { manufacturerData ->
                            Timber.i("Processing Layla device: ${result.device?.address} - manufacturer data: ${manufacturerData.toHexString()}")
                        }

                        bleDeviceMapper.mapFromEntity(result)
                    } catch (e: Exception) {
                        Timber.e(e, "Error mapping device ${result.device?.address}")
                        null
                    }
                }.also {
                    // Cleared under the same lock as the mapping, so no result can be added and
                    // then discarded unmapped.
                    scanResults.clear()
                }
            }

            synchronized(_deviceList) {
                _deviceList.clear()
                _deviceList.addAll(devices)
            }

            // Clear scan parameters
            synchronized(_scanParams) {
                _scanParams.clear()
            }

            Timber.d("Layla scan completed: ${devices.size} devices found")

        } catch (e: Exception) {
            Timber.e(e, "Error stopping Layla BLE scan")
            throw e
        } finally {
            // Runs on success and on failure, so a stop that throws still allows a new startScan.
            synchronized(callbackLock) {
                currentScanCallback = null
            }
        }
    }
}
