/*
 * Runs a firmware update over BLE: it decides whether an update is needed, checks the link and the
 * OTA characteristics, then hands the firmware file to OtaManager and publishes progress through a
 * FirmwareUpdateState flow. OtaManager is built with this instance as its IBluzIO, so its outgoing
 * bytes reach write, which queues them in mOtaWriteBuffer; the queue's onStart callback starts
 * writeOtaCharacteristic and writeOtaPacket, which send each queued packet in chunkSize slices.
 * Device replies arrive as notifications whose first byte is 0x09, are copied into mReadBuffer by
 * setNotification and are read back through read. isOtaInProgress is shared by the connection
 * monitor, the notification filter and the OtaManager callbacks, and each failure branch and the
 * transferred branch clear it. sendAction resets the write queue's packet size and any leftover
 * packet before startFileTransfer runs.
 */
package com.daltanor.device.manager.impl.common.dfu

import android.content.Context
import com.daltanor.bluetooth.data.datasource.chipset.action.ActionTWSBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.FirmwareProvider
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.manager.impl.common.ReleaseNotesProviderImpl
import com.daltanor.device.manager.impl.common.firmware.BinaryFirmwareProvider
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DfuCallback
import unnamed.DfuPacketQueue
import unnamed.DfuReadBuffer
import unnamed.IBluzIO
import timber.log.Timber
import unnamed.OtaCallback
import unnamed.OtaManager
import unnamed.OtaState
import unnamed.RemoteStatus
import io.github.g00fy2.versioncompare.Version

/**
 * Firmware update provider that transfers firmware files to the device over BLE using OtaManager.
 */
class ActionDfuProviderImpl(
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val primaryRazerBleManager: BleProvider,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache:CloudDeviceDiskCache,
    private val firmwareManifestDiskCache:FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val context: Context,
    private val dfuSettings: FirmwareUpdateSettings? = null
) : DfuProvider, IBluzIO,
    FirmwareProvider by BinaryFirmwareProvider(dataRepository, cloudDevice, firmwareManifestDiskCache,firmwareManager, sharedPreferencesUtils, appEnvironmentDiskCache),
    ReleaseNotesProvider by ReleaseNotesProviderImpl(coroutineScopes,knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache) {

    /**
     * Holds the bytes of the latest OTA notification so that read, readInt and readShort can
     * return them.
     */
    private val mReadBuffer: DfuReadBuffer = DfuReadBuffer()
    /**
     * Set in startFileTransfer before the callbacks are installed. While it is true, a disconnect
     * counts as a failed update, and non-OTA notifications are logged as ignored.
     */
    private val isOtaInProgress = AtomicBoolean(false)
    /**
     * Nullable only because it is assigned inside init; every use goes through ?. and is skipped
     * while it is null.
     */
    private var mOtaWriteBuffer: DfuPacketQueue? = null

    // OTA Manager for firmware updates
    val otaManager: OtaManager = OtaManager(context, this)

    /**
     * otaManager is initialized above this block, so it already exists when the connection monitor
     * may need to stop it.
     */
    init {
        // Notification and connection collection start before mOtaWriteBuffer is assigned a few
        // steps later.
        setNotification()
        monitorConnection()

        // Each time the queue calls onStart, one slice is sent from the single-thread scope.
        // Sending the slices of one packet one after another depends on writeOtaPacket calling
        // back into writeOtaCharacteristic.
        mOtaWriteBuffer = DfuPacketQueue(object : DfuCallback {
            override fun onStart() {
                coroutineScopes.singleThread.launch { writeOtaCharacteristic() }
            }
        })
    }

    // Mutable state flow for firmware update state
    private val _firmwareUpdateState = MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.NotAvailable)

    /**
     * Monitors BLE connection state and handles disconnections during OTA
     */
    private fun monitorConnection() {
        // Each emitted state is checked. Only a non-Connected state seen while a transfer is
        // running triggers the cancellation below; outside a transfer, disconnects are only
        // logged.
        primaryRazerBleManager.connectionStateFlow
            .onEach { state ->
                Timber.d("[ActionDfu] Connection state: $state")

                // If disconnected during OTA, cancel the process
                if (state != ConnectionState.Connected && isOtaInProgress.get()) {
                    Timber.e("[ActionDfu] Device disconnected during OTA, cancelling...")
                    // The flag is cleared before cleanup, so a second non-Connected emission
                    // during the same transfer does not stop the manager or publish the failure
                    // again.
                    isOtaInProgress.set(false)

                    // Cancel OTA manager
                    try {
                        // stop runs before closeFile. An exception from either one is logged and
                        // swallowed, so UpdateFailed is still published.
                        otaManager.stop()
                        otaManager.closeFile()
                    } catch (e: Exception) {
                        Timber.e(e, "[ActionDfu] Error cancelling OTA")
                    }

                    // errorCode -1 marks this failure as coming from this class rather than an
                    // OtaManager error code, and the same value is used for every failure raised
                    // here.
                    _firmwareUpdateState.update {
                        FirmwareUpdateState.UpdateFailed(
                            errorCode = -1,
                            reason = "Device disconnected during firmware update"
                        )
                    }
                }
            }
            .launchIn(coroutineScopes.default)
    }
    /**
     * Feeds OTA notifications (command ID 0x09) into the read buffer.
     */
    private fun setNotification() {
        // Collection runs on the io scope for the lifetime of the scope, not just during an
        // update.
        primaryRazerBleManager
            .notifications
            .distinctUntilChangedBy { it.second.value }
            .onEach { (_, data) ->

                val bytes = data.value

                // Check if this is an OTA notification (command ID 0x09)
                if (bytes.isEmpty() || bytes[0] != 0x09.toByte()) {
                    // During OTA, ignore non-OTA notifications
                    if (isOtaInProgress.get()) {
                        // An empty notification also takes this branch, because its first byte
                        // cannot be checked.
                        Timber.v("[ActionDfu] Ignoring non-OTA notification during OTA: ${bytes.size} bytes")
                    }
                } else {
                    Timber.d("[ActionDfu] OTA notification received: ${bytes.size} bytes")
                    Timber.v("[ActionDfu] OTA data: ${bytes.joinToString(" ") { "%02X".format(it) }}")

                    // The buffer is reset to the size of this notification before the bytes are
                    // put in, so each OTA notification starts a fresh fill.
                    mReadBuffer.reset(bytes.size)
                    mReadBuffer.put(bytes)
                }
            }
            .launchIn(coroutineScopes.io)
    }

    // IBluzIO Implementation

    /**
     * Reads command data from the buffered notification data.
     */
    @Throws(InterruptedException::class)
    override fun read(buffer: ByteArray?, byteOffset: Int, byteCount: Int): Int {
        // The method reports byteCount, the amount requested, as the number of bytes read.
        // Exceptions from the buffer are logged and rethrown to OtaManager.
        return try {
            mReadBuffer.read(buffer, byteOffset, byteCount)
            Timber.v("[IBluzIO] Read $byteCount bytes (requested: $byteCount)")
            byteCount
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] Read exception")
            throw e
        }
    }

    /**
     * Reads a single byte/char
     */
    @Throws(InterruptedException::class)
    override fun read(): Int {
        // Reads through the three-argument read. The returned byte is masked to 0..255, so 0xFF
        // comes back as 255 and not -1.
        return try {
            val bytes = ByteArray(1)
            val result = read(bytes, 0, 1)

            if (result < 1) {
                Timber.e("[IBluzIO] read failed: no bytes read")
                // Because read reports the requested count, this check would only fail if that
                // count were below 1.
                throw Exception("Insufficient data for byte read")
            }

            val value = bytes[0].toInt() and 0xFF
            Timber.v("[IBluzIO] read: 0x${value.toString(16).padStart(2, '0').uppercase()}")
            value
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] read exception")
            throw e
        }
    }

    /**
     * Reads a 32-bit integer
     */
    @Throws(Exception::class)
    fun readInt(): Int {
        // The four bytes are decoded by ByteBuffer in its default big-endian order. For example,
        // 00 00 01 02 gives 258.
        return try {
            val bytes = ByteArray(4)
            val result = read(bytes, 0, 4)

            if (result < 4) {
                Timber.e("[IBluzIO] readInt failed: only read $result bytes")
                throw Exception("Insufficient data for int read")
            }

            val buffer = ByteBuffer.wrap(bytes)
            val value = buffer.int
            Timber.v("[IBluzIO] readInt: $value")
            value
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] readInt exception")
            throw e
        }
    }

    /**
     * Reads a 16-bit short
     */
    @Throws(Exception::class)
    fun readShort(): Short {
        // The two bytes are decoded big-endian into a signed Short. For example, 01 02 gives 258
        // and FF FE gives -2.
        return try {
            val bytes = ByteArray(2)
            val result = read(bytes, 0, 2)

            if (result < 2) {
                Timber.e("[IBluzIO] readShort failed: only read $result bytes")
                throw Exception("Insufficient data for short read")
            }

            val buffer = ByteBuffer.wrap(bytes)
            val value = buffer.short
            Timber.v("[IBluzIO] readShort: ${value.toInt()}")
            value
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] readShort exception")
            throw e
        }
    }

    /**
     * Writes command data out to the remote device.
     */
    override fun write(buffer: ByteArray): Int {
        // A null queue, a rejected enqueue and a thrown exception all return -1. An accepted
        // packet returns 0, not its length, and is sent later by the queue's onStart path.
        return try {
            if (mOtaWriteBuffer?.enqueue(buffer) == true) {
                // Return 0 for all bytes written (queued for transmission)
                0
            } else {
                // Buffer full, return -1
                Timber.e("[IBluzIO] OTA write buffer full, dropping packet")
                -1
            }
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] Write exception")
            -1
        }
    }

    /**
     * Flush the output stream.
     */
    override fun flush() {
        // Nothing is buffered on this side, so flushing only logs.
        try {
            Timber.v("[IBluzIO] Flush called")
        } catch (e: Exception) {
            Timber.e(e, "[IBluzIO] Flush exception")
        }
    }

    /**
     * Checks if a firmware update is required by comparing the device firmware version against available firmware.
     * Updates the firmware update state accordingly.
     */
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        // Only the first version in the array is checked, so an empty array throws
        // ArrayIndexOutOfBoundsException before any state changes.
        downloadFirmwareIfRequired(deviceFirmwareVersions = arrayOf(firmwareVersions[0]))

        // firmwareStatus is read after downloadFirmwareIfRequired returns. Both the "already
        // latest" status and the "not available" status hide the update.
        when (firmwareStatus) {
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE, FirmwareStatus.FIRMWARE_NOT_AVAILABLE -> {
                updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
            }
            FirmwareStatus.NEED_FIRMWARE_UPDATE-> {
                // When an update is needed, the state published here is TransferCompleted.
                updateFirmwareUpdateState(FirmwareUpdateState.TransferCompleted)
            }
        }
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        // A direct value assignment, used by the pre-flight checks and by
        // checkFirmwareUpdateRequired. The OTA callbacks write the same flow through update
        // instead.
        _firmwareUpdateState.value = firmwareUpdateState
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = dfuSettings

    /**
     * Each access returns a read-only view of the same MutableStateFlow, so collectors cannot push
     * states back into it.
     */
    override val firmwareUpdateState: StateFlow<FirmwareUpdateState>
        get() = _firmwareUpdateState.asStateFlow()

    /**
     * Handles DFU UI actions; installing runs pre-flight checks and starts the OTA transfer.
     */
    override fun sendAction(action: DfuUIAction) {
        when (action) {
            DfuUIAction.ViewReleaseNotes -> {
                // Forwards the request as a ReleaseNotesUIAction, to be handled by the delegated
                // release-notes side.
                sendAction(ReleaseNotesUIAction.ViewReleaseNotes)
            }
            DfuUIAction.DownloadFirmware -> {
                // Nothing to do for this action
            }
            DfuUIAction.InstallFirmware -> {
                // All pre-flight checks and the transfer start run on the single-thread scope, the
                // same scope the queue's onStart uses for writeOtaCharacteristic.
                coroutineScopes.singleThread.launch {

                    Timber.d("[ActionDfu] Firmware update required, performing pre-flight checks...")

                    // Pre-flight checks before starting OTA
                    // 1. Check BLE connection state
                    if (!primaryRazerBleManager.isDeviceConnected()) {
                        Timber.e("[ActionDfu] Pre-flight check failed: Device not connected")
                        // Each failed check publishes UpdateFailed with -1 and returns before the
                        // write queue or OtaManager is touched.
                        updateFirmwareUpdateState(
                            FirmwareUpdateState.UpdateFailed(
                                errorCode = -1,
                                reason = "Device not connected"
                            )
                        )
                        return@launch
                    }

                    // 2. Check BLE provider and characteristics
                    // Cast to TWS provider to access OTA-specific features
                    val twsProvider = primaryRazerBleManager as? ActionTWSBleProviderImpl
                    // The safe cast yields null for any other BleProvider type, so the later hard
                    // cast in writeOtaPacket is only reached after this check has passed.
                    if (twsProvider == null) {
                        Timber.e("[ActionDfu] Pre-flight check failed: BLE provider is not ActionTWSBleProviderImpl")
                        updateFirmwareUpdateState(
                            FirmwareUpdateState.UpdateFailed(
                                errorCode = -1,
                                reason = "Incompatible BLE provider"
                            )
                        )
                        return@launch
                    }

                    // writeOtaPacket sends every slice to this characteristic, so the update
                    // cannot start without it.
                    if (twsProvider.otaWriteCharacteristic == null) {
                        Timber.e("[ActionDfu] Pre-flight check failed: OTA write characteristic not available")
                        updateFirmwareUpdateState(
                            FirmwareUpdateState.UpdateFailed(
                                errorCode = -1,
                                reason = "Device does not support OTA"
                            )
                        )
                        return@launch
                    }

                    // Only otaNotifyCharacteristic1 is checked here. The notifications read by
                    // setNotification come from the provider's general notifications flow.
                    if (twsProvider.otaNotifyCharacteristic1 == null) {
                        Timber.e("[ActionDfu] Pre-flight check failed: OTA notify characteristic not available")
                        updateFirmwareUpdateState(
                            FirmwareUpdateState.UpdateFailed(
                                errorCode = -1,
                                reason = "Device does not support OTA notifications"
                            )
                        )
                        return@launch
                    }

                    Timber.d("[ActionDfu] All pre-flight checks passed, starting OTA transfer...")

                    // Set MTU size for OTA transfer
                    val negotiatedMtu = twsProvider.maxPacketSize
                    // Sizes above 247 lose 3 bytes and all others lose 5. For example, 512 gives
                    // 509, 247 gives 242 and 23 gives 18.
                    val effectiveMtu = if (negotiatedMtu > 247) {
                        twsProvider.maxPacketSize - 3
                    } else {
                        twsProvider.maxPacketSize - 5
                    }
                    Timber.d("effectiveMtu: $effectiveMtu")
                    // This is set before startFileTransfer, so every packet the OTA manager writes
                    // is sliced to this size. A packet left unsent by an earlier, failed transfer
                    // is dropped, so it does not hold back the first packet of this one.
                    mOtaWriteBuffer?.let {
                        // The hint flag and packet size are set on the queue before any packet is
                        // enqueued for this transfer.
                        it.isMtuHint = true
                        it.maxPacketSize = effectiveMtu
                        // currentPacket and the queue are cleared together, so nothing left over
                        // from an earlier transfer is sent ahead of the new one.
                        it.currentPacket = null
                        it.queue.clear()
                    }

                    // Start file transfer flow
                    startFileTransfer()
                }
            }
            else -> {
                // Any other DfuUIAction is only logged.
                Timber.d("Else block => $action")
            }
        }
    }

    /**
     * Starts firmware file transfer using OtaManager.
     * Locates the firmware file, initializes the OTA manager, and manages the transfer lifecycle (preparing, transferring, installing).
     */
    private suspend fun startFileTransfer() {
        Timber.d("[ActionDfu] Starting firmware transfer...")

        // Get firmware manifest
        val firmwareManifest = firmwareManifestDiskCache.get(cloudDevice.deviceKey)

        // A missing manifest and a manifest without a firmwareVersion both fail here. This return
        // comes before isOtaInProgress is set, so no cleanup is needed.
        if (firmwareManifest?.firmwareVersion == null) {
            Timber.e("[ActionDfu] Firmware manifest not found")
            _firmwareUpdateState.update {
                FirmwareUpdateState.UpdateFailed(
                    errorCode = -1,
                    reason = "Firmware manifest not available"
                )
            }
            return
        }

        // Get firmware file
        val firmwareFile = firmwareManager.getFirmwareFile(firmwareManifest.firmwareVersion!!)

        // getFirmwareFile may return null or a path with no file on disk, and both cases are
        // reported the same way.
        if (firmwareFile == null || !firmwareFile.exists()) {
            Timber.e("[ActionDfu] Firmware file not found at expected location")
            _firmwareUpdateState.update {
                FirmwareUpdateState.UpdateFailed(
                    errorCode = -1,
                    reason = "Firmware file not found"
                )
            }
            return
        }

        Timber.d("[ActionDfu] Firmware file found: ${firmwareFile.absolutePath}, size: ${firmwareFile.length()} bytes")

        // Setup callbacks for OTAManager
        isOtaInProgress.set(true)

        // isOtaInProgress is already true from here on. Every failure path below clears it, and
        // the success path clears it once the transfer completes.
        otaManager.transferCallback = object : OtaCallback {
            // Only logged. Audio data plays no part in the update.
            override fun onAudioDataReceived(psn: Int, len: Int, data: ByteArray?) {
                Timber.v("[ActionDfu] Audio data received: psn=$psn, len=$len")
            }

            override fun onError(errcode: Int, errmsg: String?) {
                Timber.e("[ActionDfu] OTA Error - Code: $errcode, Message: $errmsg")
                // Cleared first, so that the stop below and any disconnect it causes are not
                // treated as a second failure by monitorConnection.
                isOtaInProgress.set(false)

                // Error code 110000 gets a fixed message. Any other code uses errmsg, or a generic
                // message when errmsg is null.
                val errorMessage = when (errcode) {
                    110000 -> "Invalid firmware file"
                    else -> errmsg ?: "Unknown error occurred"
                }

                _firmwareUpdateState.update {
                    FirmwareUpdateState.UpdateFailed(
                        errorCode = errcode,
                        reason = errorMessage
                    )
                }
                // Clean up OTA manager
                try {
                    // Cleanup runs after the failure has been published, and an exception from it
                    // is only logged.
                    otaManager.stop()
                    otaManager.closeFile()
                } catch (e: Exception) {
                    Timber.e(e, "[ActionDfu] Error during error cleanup")
                }
            }

            override fun onProgress(progress: Int, total: Int) {
                // The percentage is truncated toward zero. For example, 512 of 2048 gives 25 and
                // 999 of 1000 gives 99, while a total of 0 gives 0 instead of dividing by zero.
                val percentage = if (total > 0) ((progress.toFloat() / total) * 100).toInt() else 0
                Timber.d("[ActionDfu] Progress: $percentage% ($progress/$total bytes)")

                // Every progress callback replaces the state, including the preparing or starting
                // text set in onStatus.
                _firmwareUpdateState.update {
                    FirmwareUpdateState.Transferring(
                        percentage,
                        displayText = "${percentage}%"
                    )
                }
            }

            override fun onRemoteStatusReceived(status: RemoteStatus?) {
                Timber.d("[ActionDfu] Remote status received: $status")

                status?.let {
                    Timber.d("[ActionDfu] Device info - Version: ${it.version}, Board: ${it.board}, HW: ${it.hardwareVersion}")
                    // Bit 0 of features is logged as CRC support. No field of the status changes
                    // the transfer.
                    Timber.d("[ActionDfu] Battery threshold: ${it.batteryThreshold}%, CRC support: ${(it.features and 0x01) == 1}")
                }
            }

            override fun onStatus(status: OtaState) {
                Timber.d("[ActionDfu] ====== OTA Status: $status ======")
                // Only PREPARING, PREPARED, TRANSFERRED and UNKNOWN change the published state.
                // IDLE and TRANSFERRING only log, and any other state is logged as a warning.
                when (status) {
                    OtaState.STATE_IDLE -> {
                        Timber.d("[ActionDfu] STATE_IDLE - Initial state")
                    }
                    OtaState.STATE_PREPARING -> {
                        Timber.d("[ActionDfu] STATE_PREPARING - Handshaking with device")
                        _firmwareUpdateState.update {
                            FirmwareUpdateState.Transferring(
                                0,
                                displayText = "Preparing device..."
                            )
                        }
                    }
                    OtaState.STATE_PREPARED -> {
                        Timber.d("[ActionDfu] STATE_PREPARED - Device ready, starting upgrade")
                        _firmwareUpdateState.update {
                            FirmwareUpdateState.Transferring(
                                0,
                                displayText = "Starting transfer..."
                            )
                        }
                        // Reaching PREPARED is the point where sendEndOfFile is called on the
                        // manager. No other branch calls it.
                        otaManager.sendEndOfFile()
                    }
                    OtaState.STATE_TRANSFERRING -> {
                        Timber.d("[ActionDfu] STATE_TRANSFERRING - Data transfer in progress")
                    }
                    OtaState.STATE_TRANSFERRED -> {
                        Timber.d("[ActionDfu] STATE_TRANSFERRED - Transfer complete, device installing")
                        // isOtaInProgress is cleared before the 3000 ms wait, so the device
                        // rebooting to install does not make monitorConnection publish UpdateFailed.
                        isOtaInProgress.set(false)
                        // Installing is published at once, and UpdateSuccess follows only after
                        // the delayed coroutine below.
                        _firmwareUpdateState.update { FirmwareUpdateState.Installing() }

                        // Mark OTA as complete
                        coroutineScopes.default.launch {
                            // Give device time to install
                            kotlinx.coroutines.delay(3000)

                            Timber.d("[ActionDfu] OTA completed successfully")
                            // Set to false a second time, which has no effect because it was
                            // already cleared before the delay.
                            isOtaInProgress.set(false)
                            // Success is declared on a fixed 3000 ms timer. No reply from the
                            // device is awaited.
                            _firmwareUpdateState.update { FirmwareUpdateState.UpdateSuccess }

                            // Clean up OTAManager
                            try {
                                // Only closeFile is called on success. stop is used only on the
                                // failure paths.
                                otaManager.closeFile()
                            } catch (e: Exception) {
                                Timber.e(e, "[ActionDfu] Error releasing OTA manager")
                            }
                        }
                    }
                    OtaState.STATE_UNKNOWN -> {
                        Timber.e("[ActionDfu] STATE_UNKNOWN - Timeout or connection issue")
                        // Handled like onError: the flag is cleared, UpdateFailed with -1 is
                        // published, and the manager is stopped and its file closed.
                        isOtaInProgress.set(false)
                        _firmwareUpdateState.update {
                            FirmwareUpdateState.UpdateFailed(
                                errorCode = -1,
                                reason = "Device not responding or timeout"
                            )
                        }
                        // Clean up OTA manager
                        try {
                            otaManager.stop()
                            otaManager.closeFile()
                        } catch (e: Exception) {
                            Timber.e(e, "[ActionDfu] Error during cleanup")
                        }
                    }
                    else -> {
                        Timber.w("[ActionDfu] Unhandled OTA status: $status")
                    }
                }
            }

            // Only logged. Progress reaches the UI through onProgress.
            override fun onWriteBytes(count: Int) {
                Timber.v("[ActionDfu] Total bytes written: $count")
            }
        }

        // Set persistent path in OTA manager
        var successfullySetPersistentFilePath = false
        val path = firmwareFile.absolutePath
        // The file is reopened by its absolute path, so the manager holds its own read-only
        // RandomAccessFile rather than the File from the firmware manager.
        if (path.isNotEmpty()) {
            otaManager.filePath = path

            val file = File(path)
            if (file.exists()) {
                val fileLength = file.length()

                try {
                    // Opening in "r" mode fails if the file cannot be read. The exception is only
                    // printed, the flag stays false, and the else branch below reports the
                    // failure.
                    otaManager.file = RandomAccessFile(path, "r")
                    successfullySetPersistentFilePath = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Reached only when the file opened. All manager fields are set before startPreparing is
        // called.
        if (successfullySetPersistentFilePath) {
            // Successfully set OTA file in OTAManager
            otaManager.multiPart = true
            OtaManager.log("filemap:" + 2)
            // fileMapIndex is set to 2, matching the value logged just above.
            otaManager.fileMapIndex = 2
            Timber.d("[ActionDfu] OTA file set successfully, starting preparation...")

            // multiPart was set to true just above, so this reset of entry index, flags and
            // chunkSize runs for every transfer started here.
            if (otaManager.multiPart) {
                otaManager.secondThreadStarted = false
                otaManager.entryIndex = 0
                otaManager.encryptedFlag = false
                otaManager.resumeFlag = false
                OtaManager.chunkSize = 0
            }

            // Preparation starts the manager's handshake. The state changes that follow arrive
            // through onStatus on the callback installed above.
            otaManager.startPreparing()


            // multiPart is read again after startPreparing. While it is true, both static
            // semaphores are replaced with ones holding zero permits, so an acquire on them waits
            // until a release.
            if (otaManager.multiPart) {
                val lineNumber: Int = Throwable().stackTrace[0].lineNumber
                OtaManager.log("line:$lineNumber")
                OtaManager.transferPermits = Semaphore(0)
                OtaManager.writePermits = Semaphore(0)
            } else {
                // startTransfer is called only when multiPart is false at this point.
                otaManager.startTransfer()
            }
        } else {
            // Failed to set firmware file in OTAManager
            Timber.e("[ActionDfu] Failed to set OTA file in OTAManager")
            // Clearing the flag here undoes the set made before the callbacks were installed.
            isOtaInProgress.set(false)
            _firmwareUpdateState.update {
                FirmwareUpdateState.UpdateFailed(
                    errorCode = -1,
                    reason = "Failed to load firmware file"
                )
            }
        }
    }

    /**
     * Sends the next slice of the queue's current packet. It is called by the queue's onStart and
     * again from writeOtaPacket while the packet still has bytes left.
     */
    private fun writeOtaCharacteristic() {
        mOtaWriteBuffer?.let { buffer ->
            var length = buffer.currentLength
            // A slice is at most chunkSize long. For example, 500 remaining bytes with a chunkSize
            // of 242 go out as 242, 242 and 16.
            if (length > buffer.chunkSize) {
                length = buffer.chunkSize
            }
            val packet = ByteArray(length)
            // Copies from the current offset, so each call continues where the previous slice
            // ended.
            System.arraycopy(
                buffer.currentPacket,
                buffer.offset,
                packet,
                0,
                length
            )
            // The remaining length and offset are advanced before the write is launched, so the
            // next call starts at the following slice whether or not this write succeeds.
            buffer.currentLength -= length
            buffer.offset += length

            // The write runs on the io scope, and the next slice is only started from inside
            // writeOtaPacket after this one succeeds.
            coroutineScopes.io.launch {
                writeOtaPacket(packet)
            }
        }
    }

    private suspend fun writeOtaPacket(packet: ByteArray) {
        // Up to three attempts, with a 100 ms pause after each failed one.
        val maxRetries = 3
        var attempt = 0
        var success = false

        while (!success && attempt < maxRetries) {
            try {
                // A hard cast. If it throws, the exception is caught below and counts as one
                // failed attempt.
                val twsProvider = primaryRazerBleManager as ActionTWSBleProviderImpl
                // Each attempt waits up to 5000 ms for the characteristic write.
                val result = twsProvider.writeOnlyCharacteristicSuspend(
                    writeCharacteristic = twsProvider.otaWriteCharacteristic,
                    commandBytes = packet,
                    timeOut = 5000L
                )
                // In this result, Either.Left counts as success and Either.Right as failure.
                when (result) {
                    is Either.Left -> {
                        success = true
                    }
                    is Either.Right -> {
                        success = false
                    }
                }
            } catch (e: Exception) {
                success = false
            }
            if (!success) {
                attempt++
                delay(100)
            }
        }

        // After a successful write, a packet with no bytes left is reported to the queue through
        // packetSent. Otherwise the next slice of the same packet is sent.
        if (success) {
            mOtaWriteBuffer?.let { buffer ->
                if (buffer.currentLength == 0) {
                    buffer.packetSent()
                } else {
                    writeOtaCharacteristic()
                }
            }
        } else {
            // After three failed attempts the error is only logged. The queue is not told about it
            // and no update state is published.
            Timber.e("[IBluzIO] Failed to write OTA packet after $attempt retries")
        }
    }
}
