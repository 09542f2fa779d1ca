package com.daltanor.audio.datasource

import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.domain.repository.ScanRepository
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.domain.repository.AppDispatcher
import com.daltanor.common.utils.PairingHelper
import com.daltanor.data.util.ImageDownloader
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.PairedDeviceRepository
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class PairedDeviceRepositoryImpl(
    private val appDispatcher: AppDispatcher,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val cloudUnsupportedDeviceListDiskCache: CloudUnsupportedDeviceListDiskCache,
    private val pairingHelper: PairingHelper,
    private val scanRepository: ScanRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val imageDownloader: ImageDownloader
) : PairedDeviceRepository {

    // Flag to prevent processing from running multiple times
    @Volatile
    private var ctkdProcessingExecuted: Boolean = false

    private var _unsupportedDevices: Set<String> = emptySet()
    override fun getUnsupportedDevices(): Set<String> = _unsupportedDevices

    /**
     * With extraBufferCapacity 1 and no replay, tryEmit never suspends. A value emitted with no
     * collector is lost, so late collectors should read getUnsupportedDevices for the current set.
     */
    private var _unsupportedDevicesFlow: MutableSharedFlow<Set<String>> = MutableSharedFlow(extraBufferCapacity = 1)
    override val unsupportedDevices: Flow<Set<String>>
        get() = _unsupportedDevicesFlow.asSharedFlow()

    // Mutex to prevent race conditions when multiple threads try to process supported devices concurrently
    private val ctkdProcessingMutex = Mutex()
    // Mutex to prevent race conditions when multiple threads try to process unsupported devices concurrently
    private val unsupportedProcessingMutex = Mutex()

    /**
     * Check if we should skip CTKD processing because there are no bonded devices
     * or all bonded devices are already stored
     */
    private fun shouldSkipCTKDProcessing(): Boolean {
        val allBondedDevices = pairingHelper.getBondedDevices()

        if (allBondedDevices.isEmpty()) {
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> No bonded devices found"
            )
            return true
        }

        // A null cache counts as empty, so every bonded device counts as not stored.
        val knownDevicesCache = knownDevicesDiskCache.getCache() ?: emptySet()
        val storedDeviceAddresses = knownDevicesCache.map { it.classicMacAddress }.toSet()

        // Check if ALL bonded devices are already in known devices
        val allDevicesAlreadyStored = allBondedDevices.all { bondedDevice ->
            storedDeviceAddresses.contains(bondedDevice.address)
        }

        if (allDevicesAlreadyStored) {
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> All bonded devices are already stored in known devices, skipping."
            )
            return true
        }

        return false
    }

    override suspend fun processCTKDSupportedDevices() {
        withContext(appDispatcher.io) {
            ctkdProcessingMutex.withLock {
                // Early return if processing has already been executed
                if (ctkdProcessingExecuted) {
                    Timber.d(
                        "[processCTKDSupportedDevices] CTKD -> supported devices processing already executed - skipping"
                    )
                    // The return is inside withLock, so the mutex is released before the function
                    // leaves. The flag is checked under the lock, so a caller that waited on the
                    // mutex sees the result of the run that finished before it.
                    return@withContext
                }

                // Check if we should skip processing
                if (shouldSkipCTKDProcessing()) {
                    // This return skips markCTKDProcessingComplete. With no bonded devices, or
                    // with all of them already known, the next call checks again instead of being
                    // blocked for good.
                    return@withContext
                }

                Timber.d(
                    "[processCTKDSupportedDevices] CTKD -> Starting supported devices processing"
                )

                // Step 1: Get CTKD supported devices from cloud
                val ctkdSupportedDevices = getCTKDSupportedDevicesFromCloud()
                if (ctkdSupportedDevices.isEmpty()) {
                    // An empty result at any step still marks the work done. A step that found
                    // nothing, including a scan that found nothing, is not retried for the life of
                    // this instance.
                    markCTKDProcessingComplete()
                    return@withContext
                }
                // Step 2: Get paired devices that match CTKD device list
                val pairedDevices = getPairedCTKDDevices(ctkdSupportedDevices)
                if (pairedDevices.isEmpty()) {
                    markCTKDProcessingComplete()
                    return@withContext
                }

                // Step 3: Filter out devices that already exist in known devices
                val newDevicesToProcess = filterOutKnownDevices(pairedDevices)
                if (newDevicesToProcess.isEmpty()) {
                    markCTKDProcessingComplete()
                    return@withContext
                }

                // Step 4: Scan for new devices (only for devices not already known)
                val scannedDevices = scanForNewDevices(ctkdSupportedDevices, newDevicesToProcess)
                if (scannedDevices.isEmpty()) {
                    markCTKDProcessingComplete()
                    return@withContext
                }


                // Step 5: Match scanned devices with paired devices and save them
                matchAndSaveDevices(scannedDevices, pairedDevices)

                // The flag is set only on normal completion. An exception thrown before this line
                // leaves it false, so a later call runs the whole process again.
                markCTKDProcessingComplete()
                Timber.d(
                    "[processCTKDSupportedDevices] CTKD -> supported devices processing completed - will not run again"
                )
            }
        }
    }

    private fun markCTKDProcessingComplete() {
        ctkdProcessingExecuted = true
    }

    private fun getCTKDSupportedDevicesFromCloud(): List<CloudDevice> {
        val cloudDevices: List<CloudDevice> = cloudDeviceDiskCache.deviceList

        // Filter to only CTKD supported devices
        val ctkdSupportedDevices = cloudDevices.filter { it.isCTKDSupported }

        if (ctkdSupportedDevices.isEmpty()) {
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> No supported devices found"
            )
            return emptyList()
        }

        for (device in ctkdSupportedDevices) {
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> Supported CTKD device key: ${device.deviceKey} | bt name: ${device.bluetoothName}"
            )
        }

        return ctkdSupportedDevices
    }

    private fun getPairedCTKDDevices(ctkdSupportedDevices: List<CloudDevice>): Set<BluetoothDevice> {
        val ctkdSupportedNamesSet: Set<String> = ctkdSupportedDevices.map { it.bluetoothName }.toSet()

        val pairedDevices = pairingHelper.getBondedRazerAudioDevices(ctkdSupportedNamesSet.toList())
        if (pairedDevices.isEmpty()) {
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> No paired devices found"
            )
            return pairedDevices
        }

        val pairedNames = pairedDevices.map { it.name }
        Timber.d(
            "[processCTKDSupportedDevices] CTKD -> paired devices: $pairedNames"
        )
        return pairedDevices
    }

    private fun filterOutKnownDevices(
        pairedDevices: Set<BluetoothDevice>
    ): List<BluetoothDevice> {
        // Each bonded device takes its own cache lookup by classic MAC.
        val newDevicesToProcess = pairedDevices.filter { pairedDevice ->
            val isKnown = knownDevicesDiskCache.getKnownDeviceByClassicMac(pairedDevice.address)
            if (isKnown != null) {
                Timber.d(
                    "[processCTKDSupportedDevices] CTKD -> device ${pairedDevice.name} already exists in known devices"
                )
                false
            } else {
                true
            }
        }

        if (newDevicesToProcess.isEmpty()) {
            Timber.d(
                "CTKD -> All devices already exist in known devices"
            )
            return newDevicesToProcess
        }

        val newDeviceNames = newDevicesToProcess.map { it.name }
        Timber.d(
            "[processCTKDSupportedDevices] CTKD -> New devices to process: $newDeviceNames"
        )
        return newDevicesToProcess
    }

    private suspend fun scanForNewDevices(
        ctkdSupportedDevices: List<CloudDevice>,
        newDevicesToProcess: List<BluetoothDevice>
    ): List<RazerDevice> {
        val scanParams = buildScanParams(ctkdSupportedDevices, newDevicesToProcess)

        return try {
            // The first pass scans for 5000 ms. Only when it finds nothing does a second pass run
            // for 7000 ms, so one call can wait about 12 seconds in total.
            scanRepository.startScan(scanParams)
            delay(5000) // Initial scan duration
            scanRepository.stopScan()

            val scannedDeviceList = scanRepository.deviceList
            if (scannedDeviceList.isEmpty()) {
                Timber.d(
                    "[processCTKDSupportedDevices] CTKD -> No new devices found during initial scan, trying extended scan"
                )

                // Try more extensive scan with longer duration
                scanRepository.startScan(scanParams)
                delay(7000) // Extended scan duration
                scanRepository.stopScan()

                val extendedScannedDeviceList = scanRepository.deviceList
                if (extendedScannedDeviceList.isEmpty()) {
                    Timber.d(
                        "[processCTKDSupportedDevices] CTKD -> No new devices found after extended scan"
                    )
                }

                extendedScannedDeviceList
            } else {
                scannedDeviceList
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.e(
                e, "[processCTKDSupportedDevices] CTKD -> Error during scanning, stopping scan"
            )
            emptyList()
        } finally {
            try {
                scanRepository.stopScan()
            } catch (e: Exception) {
                Timber.e(
                    e,
                    "[processCTKDSupportedDevices] CTKD -> Error stopping scan"
                )
            }
        }
    }

    private fun buildScanParams(
        ctkdSupportedDevices: List<CloudDevice>,
        newDevicesToProcess: List<BluetoothDevice>
    ): List<ScanParam> {
        // Convert new devices to process to a Set for fast lookup
        val newDeviceBluetoothNames = newDevicesToProcess.mapNotNull { it.name }.toSet()

        // Filter CTKD supported devices to only those that are in our new devices list
        val filteredCtkdSupportedDevices = ctkdSupportedDevices.filter { ctkdDevice ->
            val bluetoothName = ctkdDevice.bluetoothName

            // Handle special cases for devices with multiple Bluetooth names
            when {
                //special case for RZR HHV3 TWS, needs manual check
                bluetoothName.startsWith("RZR HHV3", ignoreCase = true) ||

                        //special case for RZR HHV3X, needs manual check
                        bluetoothName.startsWith("RZR HHV3X", ignoreCase = true) ||
                        //special case for HHV3X-XBX, needs manual check
                        bluetoothName.startsWith("HHV3X XBX", ignoreCase = true) ||
                        //special case for HHV3X-PS, needs manual check
                        bluetoothName.startsWith("HHV3X PS", ignoreCase = true) ||

                        //special case for RazerHHT
                        bluetoothName.startsWith("RazerHHT", ignoreCase = true) -> {
                    // For these prefixed names the cloud entry holds a prefix, so a bonded device
                    // passes if its name starts with that prefix. For example, a cloud name
                    // "RazerHHT" lets a bonded "RazerHHT Pro" through. An exact contains check
                    // would drop it.
                    newDeviceBluetoothNames.any { newName ->
                        newName.startsWith(bluetoothName, ignoreCase = true)
                    }
                }

                else -> {
                    // All other devices: use regular contains check
                    newDeviceBluetoothNames.contains(bluetoothName)
                }
            }
        }

        // Build scan parameters from filtered devices
        return filteredCtkdSupportedDevices.flatMap { it.scanParams }
    }

    private suspend fun matchAndSaveDevices(
        scannedDevices: List<RazerDevice>,
        pairedDevices: Set<BluetoothDevice>
    ) {
        scannedDevices.forEach { scannedDevice ->
            val scannedDeviceClassicAddress = scannedDevice.classicMacAddress
            Timber.d(
                "[processCTKDSupportedDevices] CTKD -> processing CTKD device: $scannedDevice | address: $scannedDeviceClassicAddress"
            )

            // Find matching paired device
            // For TWS devices match by the primary earbud's address, for others use the classic Bluetooth name
            val isTWSDevice = scannedDevice.classicBluetoothName
                        ?.startsWith("RZR HHV3", ignoreCase = false) == true ||
                            scannedDevice.classicBluetoothName?.startsWith("RZR HHV3X", false) == true ||
                            scannedDevice.classicBluetoothName?.startsWith("HHV3X XBX", false) == true ||
                            scannedDevice.classicBluetoothName?.startsWith("HHV3X PS", false) == true
            val matchedPairedDevice = if (isTWSDevice) {
                // This cast assumes any device whose classic name starts with one of the TWS
                // prefixes was built as a TWSDevice. A SingleDevice with such a name makes the
                // cast throw, and the exception leaves processCTKDSupportedDevices without marking
                // completion.
                val twsDevice = scannedDevice as RazerDevice.TWSDevice
                // This path matches on the primary earbud's address, not by name.
                pairedDevices.firstOrNull { pairedDevice ->
                    val primaryEarbudAddress = twsDevice.primaryDevice.address

                    pairedDevice.address == primaryEarbudAddress
                }
            } else {
                // Non-TWS devices match the first bonded device whose name equals the scanned
                // classic name, ignoring case. With several bonded devices of the same name, only
                // the first one is used.
                pairedDevices.firstOrNull { pairedDevice ->
                    pairedDevice.name?.equals(
                        scannedDevice.classicBluetoothName, ignoreCase = true
                    ) == true
                }
            }

            // Skip this scanned device if no matching paired device is found
            if (matchedPairedDevice == null) {
                Timber.w(
                    "[processCTKDSupportedDevices] CTKD -> No matching paired device found for ${scannedDevice.classicBluetoothName}, skipping device"
                )
                return@forEach // Skip to next device
            }

            val matchedDeviceClassicMacAddress = matchedPairedDevice.address
            // Get cloud device to download image
            val cloudDevice = cloudDeviceDiskCache.getDevice(scannedDevice.deviceKey)

            // Download and cache image
            try {
                imageDownloader.saveImageToCache(cloudDevice)
            } catch (e: Exception) {
                Timber.w(
                    e,
                    "[processCTKDSupportedDevices] CTKD -> Failed to download image for device ${scannedDevice.deviceKey}, continuing with device caching"
                )
            }

            //make final known device, with the found classic address
            val finalDevice = when (scannedDevice) {
                is RazerDevice.TWSDevice -> scannedDevice.copy(
                    classicMacAddress = matchedDeviceClassicMacAddress
                )

                is RazerDevice.SingleDevice -> scannedDevice.copy(
                    classicMacAddress = matchedDeviceClassicMacAddress
                )
            }
            // Add to known devices cache
            knownDevicesDiskCache.addDevice(
                finalDevice
            )
        }
    }

    override fun updateUnsupportedDevices(unsupportedDevices: Set<String>) {
        this._unsupportedDevices = unsupportedDevices

        // The field is set before the emit, so a collector that then reads getUnsupportedDevices
        // sees at least this value. If the buffer is full, tryEmit drops the value and the result
        // is ignored.
        this._unsupportedDevicesFlow.tryEmit(unsupportedDevices)
    }

    override suspend fun processUnsupportedDevices() {
        // Unlike the CTKD path, this work runs on the caller's dispatcher and has no run-once
        // flag, so every call repeats it.
        unsupportedProcessingMutex.withLock {
            Timber.d("Starting unsupported devices processing")

            // Get unsupported device names from cache
            val cachedUnsupportedDevices = cloudUnsupportedDeviceListDiskCache.getCache()
            // A null bluetoothName becomes "", and a null cache or list gives an empty name list.
            val unsupportedDeviceNames = cachedUnsupportedDevices?.realmUnsupportedDeviceListEntity?.map { it.bluetoothName ?: "" } ?: emptyList()

            // Get bonded Razer audio devices for the unsupported device names
            val audioDevices = pairingHelper.getBondedRazerAudioDevices(unsupportedDeviceNames)
            // Names can be null, and duplicates collapse when converted to a set below.
            val audioDeviceNames = audioDevices.map { it.name }

            Timber.d("Audio devices: $audioDeviceNames")

            // Update unsupported devices set (this method sends the update internally)
            updateUnsupportedDevices(audioDeviceNames.toSet())

            Timber.d("Unsupported devices processing completed")
        }
    }
}
