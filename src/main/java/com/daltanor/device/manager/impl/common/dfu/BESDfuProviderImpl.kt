/*
 * Drives a resumable firmware update for a BLE device: it checks whether an update is needed, asks
 * the device how far an earlier transfer got, streams the firmware in chunks with CRC checks, and
 * installs it. Firmware download and status come from a BinaryFirmwareProvider, and release notes
 * from a ReleaseNotesProviderImpl, both built from the constructor's dependencies. The segment
 * field links the calls: checkFirmwareUpdateRequired sets it from the device's reply, the
 * DownloadFirmware action resumes from it, and InstallFirmware resets it to 0. Progress is
 * published through one FirmwareUpdateState flow, and shared preferences keep a pending-flash flag
 * and a per-version random code across sessions.
 */
package com.daltanor.device.manager.impl.common.dfu

import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.toBase64Bytes
import com.daltanor.common.utils.toBase64String
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.toInt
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Implements the DFU, firmware and release-notes interfaces at once. The install, chunk, CRC,
 * random-code and completion calls to the BLE manager run inside coroutineScopes.singleThread's
 * context, while preference removals run on Dispatchers.Main.
 */
class BESDfuProviderImpl(
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BESBleProviderImpl,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache
) : DfuProvider, FirmwareProvider, ReleaseNotesProvider {


    /**
     * Handles the manifest lookup, the firmware file download and firmwareStatus; this class only
     * forwards to it.
     */
    private val binaryFirmwareProvider = BinaryFirmwareProvider(
        dataRepository,
        cloudDevice,
        firmwareManifestDiskCache,
        firmwareManager,
        sharedPreferencesUtils,
        appEnvironmentDiskCache
    )

    /**
     * Owns the release-notes state; releaseNotesState and the ReleaseNotesUIAction overload of
     * sendAction delegate here.
     */
    private val releaseNotesProvider = ReleaseNotesProviderImpl(
        coroutineScopes,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache
    )

    override fun sendAction(action: ReleaseNotesUIAction) {
        releaseNotesProvider.sendAction(action)
    }


    /**
     * Starts as NotAvailable and is changed only through updateFirmwareUpdateState.
     */
    private val _firmwareUpdateState =
        MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.NotAvailable)

    /**
     * A 32-byte code sent to the device when no code is saved for the current firmware version.
     * Its length matches the code read back from bytes 5..36 of the reply.
     */
    private val randomCode = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
    )

    /**
     * Returns the size, in bytes, of one progress chunk that is sent and CRC-checked as a unit.
     * startTransfer and checkFirmwareUpdateRequired both divide the resume segment by it, so both
     * must pass the same imageSize for their step counts to agree.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // Integer division drops the remainder, so 1,000,000 gives 10,000.
        val onePercent = imageSize / 100

        val mtu = bleSinglePacketByte

        var onePercentBytes = if (imageSize < mtu) {
            imageSize
        } else if (onePercent < mtu) {
            val leftBytes = mtu - onePercent
            if (leftBytes != 0) onePercent + leftBytes else onePercent
        } else {
            // Rounds onePercent up to the next multiple of mtu. For 10,000: 10,000 % 256 = 16,
            // leftBytes = 240, and the result is 10,240.
            val leftBytes = mtu - onePercent % mtu
            if (leftBytes != 0) onePercent + leftBytes else onePercent
        }

        // Applies a floor of 4096 bytes. A 100,000-byte image gives onePercent 1000, which rounds
        // to 1024, and so still gets 4096-byte chunks.
        if (onePercentBytes < 4096) onePercentBytes = 4096

        // Only logged: the ceiling of imageSize / onePercentBytes. For example, (1,000,000 +
        // 10,239) / 10,240 = 98 chunks.
        val crcTimes = (imageSize + onePercentBytes - 1) / onePercentBytes
        Timber.d("imageSize = $imageSize onePercentBytes = $onePercentBytes crc total Count $crcTimes")

        return onePercentBytes
    }

    /**
     * Picks the payload size for each BLE write: 508 when maxPacketSize exceeds 509, otherwise
     * maxPacketSize - 1 (247 gives 246). A non-zero imageSize smaller than maxPacketSize - 1 is
     * returned as is.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, maxPacketSize: Int): Int {
        if (imageSize == 0 || imageSize >= maxPacketSize - 1) {
            return if (maxPacketSize > 509) {
                508
            } else {
                maxPacketSize - 1
            }
        }

        return imageSize
    }

    /**
     * Resume offset in bytes reported by the device. checkFirmwareUpdateRequired writes it, the
     * DownloadFirmware action reads it, and it is reset after installing.
     */
    private var segment: Int = 0
    /**
     * Bytes of the padded image that startTransfer's loop has not yet walked through.
     */
    private var remainingFileBytes = 0

    /**
     * Alignment unit used by calculateBLEOnePercentBytes.
     */
    private val bleSinglePacketByte = 256
    /**
     * Preference key that is set when a transfer is confirmed complete. It is removed after
     * install, or when no update is needed.
     */
    private var pendingFlashString = "pending_flash"
    /**
     * Suffix added to the firmware version to form the preference key for that version's saved
     * random code.
     */
    private var randomCodeString = "random_code"

    /**
     * Publishes Installing, triggers the install, then drops the link and clears the pending-flash
     * flag so a later check will not report DownloadCompleted again. It waits 1 second before
     * returning, after which the caller resets segment.
     */
    private suspend fun installFirmware() {
        updateFirmwareUpdateState(FirmwareUpdateState.Installing())
        withContext(coroutineScopes.singleThread.coroutineContext) {
            razerBleManager.installFirmware()
        }
        razerBleManager.silentDisconnectDevice()
        withContext(Dispatchers.Main) {
            sharedPreferencesUtils.remove(pendingFlashString)
        }

        delay(1000)
    }

    /**
     * Rounds up to a multiple of roundSize: 1000 with 256 becomes 1024, while 1024 stays 1024.
     */
    private fun roundDataSize(dataSize: Int, roundSize: Int): Int {
        return if (dataSize % roundSize > 0) {
            ((dataSize / roundSize) + 1) * roundSize
        } else dataSize
    }

    /**
     * Splits one progress chunk into BLE writes of at most maxPayloadSize bytes and checks the
     * connection before each write. For example, 4096 bytes at 244 gives ceil(16.8) = 17 writes:
     * 16 of 244 bytes and a last one of 192.
     */
    private suspend fun sendChunk(maxPayloadSize: Int, chuckBytes: ByteArray) {
        var pos = 0
        var remainingBytes = chuckBytes.size
        val totalCount = ceil(chuckBytes.size.toDouble() / maxPayloadSize).toInt()

        for (chunkIndex in 1..totalCount) {
            if (razerBleManager.isDeviceConnected()) {
                val sendLen: Int = if (remainingBytes < maxPayloadSize) {
                    remainingBytes
                } else {
                    maxPayloadSize
                }
                // pos + sendLen never passes the end of the array, because the last write takes
                // only the remaining bytes.
                val chunk = chuckBytes.copyOfRange(pos, pos + sendLen)

                Timber.d("Writing chunk ${chunk.size} bytes: ${chunkIndex} of $totalCount ${chunk.toHexString()}")

                withContext(coroutineScopes.singleThread.coroutineContext) {
                    razerBleManager.sendChunk(chunk)
                }

                pos += sendLen
                remainingBytes -= sendLen
            } else {
                // On a lost link the state becomes UpdateFailed and the loop stops. The method
                // itself returns without throwing.
                updateFirmwareUpdateState(
                    FirmwareUpdateState.UpdateFailed(
                        -1,
                        "Disconnected"
                    )
                )
                break
            }
        }
    }

    /**
     * Sends the CRC check for one whole progress chunk after all of its pieces are written.
     */
    private suspend fun sendChunkCrc(chuckBytes: ByteArray) {
        withContext(coroutineScopes.singleThread.coroutineContext) {
            razerBleManager.sendChunkCrc(chuckBytes)
        }
    }

    /**
     * Sends the CRC of the whole padded image; startTransfer calls this only for a fresh transfer.
     */
    private suspend fun sendDataCrc(data: ByteArray) {
        withContext(coroutineScopes.singleThread.coroutineContext) {
            razerBleManager.sendDataCrc(data)
        }
    }

    /**
     * Sends the firmware starting from the given resume offset. The order is: the whole-file CRC,
     * then each progress chunk followed by its own CRC, then a query asking the device whether the
     * transfer completed. Any exception, including the !! on a missing manifest version, ends as
     * UpdateFailed with the message Disconnected.
     */
    private suspend fun startTransfer(segment: Int) {
        try {
            val firmwareVersion = firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!
            // If the file cannot be read, the method returns with the state unchanged.
            val firmwareBytes = firmwareManager.readFirmwareFile(firmwareVersion = firmwareVersion)
                ?: return

            // sendFullCrcData receives the whole file as read, including its last 4 bytes, and is
            // called even when resuming.
            withContext(coroutineScopes.singleThread.coroutineContext) {
                razerBleManager.sendFullCrcData(firmwareBytes)
            }

            // The last 4 bytes are left out and the rest is rounded up to a multiple of 256. A
            // 100,004-byte file gives 100,000, which becomes 100,096.
            val dataSize =
                roundDataSize(firmwareBytes.size - 4, 256)
            Timber.d("dataSize: ${dataSize}")

            // The payload per BLE write depends on dataSize and on the manager's maxPacketSize.
            val packetPayload =
                calculateBLESinglePacketLen(dataSize, razerBleManager.maxPacketSize)
            val onePercentBytes = calculateBLEOnePercentBytes(dataSize)
            Timber.d("packetPayload: ${packetPayload}")
            Timber.d("onePercentBytes: ${onePercentBytes}")

            // Counts the whole progress chunks the device already holds. Segment 20,480 with
            // 4096-byte chunks gives 5; any partial chunk is sent again.
            val alreadyTransferredPackets = segment / onePercentBytes
            Timber.d("segment: ${segment} alreadyTransferredPackets: ${alreadyTransferredPackets}")
            updateFirmwareUpdateState(FirmwareUpdateState.Downloading(alreadyTransferredPackets,"$alreadyTransferredPackets%"))

            remainingFileBytes = dataSize
            // ByteBuffer.allocate fills with zeros, so everything after the copied firmware, up to
            // dataSize, is zero bytes.
            val newFirmwareBytes = ByteBuffer.allocate(dataSize).put(firmwareBytes, 0, firmwareBytes.size - 4).array()

            val chunkCount = dataSize.toDouble() / onePercentBytes

            // Takes the ceiling of the chunk count: 100,096 / 4096 = 24.4, so 25 chunks, and the
            // last one holds 1792 bytes.
            val totalCount = ceil(chunkCount.toDouble()).toInt()

            var firmwareBufferPos = 0

            // The image CRC is sent only when starting from offset 0, not when resuming.
            if (segment == 0) {
                sendDataCrc(newFirmwareBytes)
            }

            for (chunkIndex in 0 until totalCount) {
                if (razerBleManager.isDeviceConnected()) {
                    var chuckBytes: ByteArray
                    // Takes a full chunk, or whatever is left for the last chunk.
                    var chunkBytesRemaining =
                        if (remainingFileBytes > onePercentBytes) {
                            onePercentBytes
                        } else {
                            remainingFileBytes
                        }
                    chuckBytes =
                        newFirmwareBytes.copyOfRange(
                            firmwareBufferPos,
                            firmwareBufferPos + chunkBytesRemaining
                        )

                    Timber.d("start index: $firmwareBufferPos")

                    // The position also advances for skipped chunks, so every chunk that is sent
                    // starts at chunkIndex * onePercentBytes.
                    firmwareBufferPos += chunkBytesRemaining

                    // Chunks already acknowledged by the device in an earlier session are skipped
                    if (chunkIndex >= alreadyTransferredPackets) {
                        sendChunk(packetPayload, chuckBytes)

                        sendChunkCrc(chuckBytes)

                        // The progress value and its label both use the chunk number, not a byte
                        // percentage.
                        updateFirmwareUpdateState(FirmwareUpdateState.Downloading(chunkIndex + 1,"${chunkIndex + 1}%"))
                    }

                    // Also counts down for skipped chunks, so the last chunk gets the right size.
                    remainingFileBytes -= chunkBytesRemaining
                } else {
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.UpdateFailed(
                            -1,
                            "Disconnected"
                        )
                    )
                    break
                }
            }

            // Completion is decided by the device's isTransferCompleted, read in the single-thread
            // context.
            if (razerBleManager.isDeviceConnected()) {
                if (withContext(coroutineScopes.singleThread.coroutineContext) {
                        razerBleManager.isTransferCompleted
                    }) {
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.DownloadCompleted
                    )
                    // Once this flag is stored, a later checkFirmwareUpdateRequired reports
                    // DownloadCompleted without querying the device.
                    sharedPreferencesUtils.add(pendingFlashString, true)
                } else {
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.UpdateFailed(
                            -1,
                            ""
                        )
                    )
                }
            } else {
                updateFirmwareUpdateState(
                    FirmwareUpdateState.UpdateFailed(
                        -1,
                        "Disconnected"
                    )
                )
            }
        } catch (e: Exception) {
            // Every exception is logged and reported the same way as a lost connection.
            Timber.e(e)
            updateFirmwareUpdateState(
                FirmwareUpdateState.UpdateFailed(
                    -1,
                    "Disconnected"
                )
            )
        }

    }

    // Requests a new random code response, using the stored code when present, otherwise the provider's own code.
    private suspend fun responseEither(storedRandomCodeBase64String: String?): Either<ByteArray, Exception> {
        // A null or empty saved value falls back to randomCode; otherwise the saved Base64 text is
        // decoded back to bytes.
        return if (storedRandomCodeBase64String.isNullOrEmpty()) {
            razerBleManager.getNewRandomCodeResponse(randomCode)
        } else {
            razerBleManager.getNewRandomCodeResponse(storedRandomCodeBase64String.toBase64Bytes())
        }
    }

    /**
     * Reads firmwareStatus after the download step. When an update is needed, it works out whether
     * the device is part-way through a transfer and sets segment and the state to match. Only the
     * first version is used, so the array must not be empty.
     */
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        downloadFirmwareIfRequired(arrayOf(firmwareVersions[0]))
        when (firmwareStatus) {
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE,
            FirmwareStatus.FIRMWARE_NOT_AVAILABLE,
            -> {
                // No update is needed, so any pending-flash flag and the saved random code for the
                // manifest version are cleared.
                withContext(Dispatchers.Main) {
                    sharedPreferencesUtils.remove(pendingFlashString)
                }

                val manifestFirmwareVersion = firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion
                if (manifestFirmwareVersion != null) {
                    val randomCodeKey = manifestFirmwareVersion + randomCodeString

                    withContext(Dispatchers.Main) {
                        sharedPreferencesUtils.remove(randomCodeKey)
                    }
                }
                updateFirmwareUpdateState(
                    FirmwareUpdateState.NotAvailable
                )
            }
            FirmwareStatus.NEED_FIRMWARE_UPDATE -> {
                // The !! throws when the manifest has no version; this method has no catch, so the
                // exception reaches the caller.
                val firmwareVersion = firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!
                // The file is read here only to check that it exists. A null result is logged and
                // the method returns with the state unchanged.
                val bytes = firmwareManager.readFirmwareFile(firmwareVersion = firmwareVersion)

                if (bytes == null) {
                    Timber.e("Firmware bytes is null")
                    return
                }

                val randomCodeKey = firmwareVersion + randomCodeString

                // A set flag means a transfer was already confirmed, so the device is not queried
                // and the state goes straight to DownloadCompleted.
                val isPendingFirmwareFlash =
                    sharedPreferencesUtils.getBooleanValue(pendingFlashString)
                if (isPendingFirmwareFlash) {
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.DownloadCompleted
                    )

                } else {
                    val randomCodeValue = sharedPreferencesUtils.getValue(randomCodeKey)

                    val queryResult = withContext(coroutineScopes.singleThread.coroutineContext) {
                        // The saved code, or this class's fixed code when none is saved, is
                        // sent. The reply gives the device's resume offset.
                        responseEither(randomCodeValue)
                    }
                    // Here Either.Right carries the failure and is only logged, leaving the state
                    // unchanged; the response bytes arrive in Left.
                    if (queryResult is Either.Right) {
                        Timber.e(queryResult.b)
                    } else {
                        val response =
                            (queryResult as Either.Left<*>).a as ByteArray

                        // A reply shorter than 37 bytes cannot hold both the segment and the
                        // 32-byte code, so it is logged and dropped.
                        if (response.size < 37) {
                            Timber.e("Unexpected resume response length: ${response.size}")
                            return
                        }

                        // Response layout: bytes 1..4 hold the resume segment, bytes 5..36 the random code
                        val bytes = response.copyOfRange(5, 37)
                        // The returned code is saved only when any of its first six bytes is
                        // non-zero. This local shadows the randomCode field.
                        val randomCode = (0..5).any {
                            bytes[it] != 0x00.toByte()
                        }

                        if (randomCode) {
                            sharedPreferencesUtils.add(randomCodeKey, bytes.toBase64String())
                        }

                        val segmentBytes = response.copyOfRange(1, 5)
                        // Bytes 1..4 are read as a little-endian Int, and a negative value is
                        // clamped to 0.
                        segment = segmentBytes.toInt(ByteOrder.LITTLE_ENDIAN).coerceAtLeast(0)
                        Timber.d("Segment: $segment")
                        // If the file can no longer be read at this point, no state is set.
                        if (segment > 0) {
                            val bytes = firmwareManager.readFirmwareFile(firmwareVersion = firmwareVersion)
                            if (bytes != null) {
                                val dataSize = roundDataSize(bytes.size - 4, 256)
                                Timber.d("dataSize: ${dataSize}")

                                // An offset past the padded image size is discarded, and the
                                // update starts over from 0.
                                if (segment > dataSize) {
                                    Timber.e("Resume segment $segment exceeds data size $dataSize")
                                    segment = 0
                                    updateFirmwareUpdateState(
                                        FirmwareUpdateState.Available
                                    )
                                } else {
                                    val onePercentBytes = calculateBLEOnePercentBytes(dataSize)
                                    // Uses the same division as startTransfer. For example,
                                    // segment 20,480 with 4096-byte chunks gives Transferring(5,
                                    // "5%").
                                    val alreadyTransferredSegments = segment / onePercentBytes

                                    Timber.d("alreadyTransferredSegments = $alreadyTransferredSegments")
                                    updateFirmwareUpdateState(
                                        FirmwareUpdateState.Transferring(alreadyTransferredSegments,"$alreadyTransferredSegments%")
                                    )
                                }
                            }
                        } else {
                            // Offset 0 means nothing was transferred, so a fresh update is
                            // offered.
                            updateFirmwareUpdateState(
                                FirmwareUpdateState.Available
                            )
                        }
                    }
                }
            }
        }
    }

    override suspend fun downloadFirmwareIfRequired(deviceFirmwareVersions: Array<Version>) {
        binaryFirmwareProvider.downloadFirmwareIfRequired(deviceFirmwareVersions)
    }

    /**
     * Status comes from binaryFirmwareProvider and reflects the last downloadFirmwareIfRequired
     * run.
     */
    override val firmwareStatus: FirmwareStatus get() {
        return binaryFirmwareProvider.firmwareStatus
    }

    /**
     * This provider has no update settings and always returns null.
     */
    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() {
        return null
    }

    /**
     * Read-only view of _firmwareUpdateState.
     */
    override val firmwareUpdateState: StateFlow<FirmwareUpdateState> get() {
        return _firmwareUpdateState.asStateFlow()
    }

    override val releaseNotesState get() = releaseNotesProvider.releaseNotesState

    /**
     * Maps UI actions to work. Download and install are launched in coroutineScopes.default and
     * this method returns at once, so their results arrive only through firmwareUpdateState.
     */
    override fun sendAction(action: DfuUIAction) {

        when (action) {
            DfuUIAction.ViewReleaseNotes -> {
                sendAction(ReleaseNotesUIAction.ViewReleaseNotes)
            }

            DfuUIAction.DownloadFirmware -> {
                // The transfer resumes from the offset found by the last check. DownloadCompleted
                // is emitted only while the device is still connected and the transfer was confirmed.
                coroutineScopes.default.launch {
                    startTransfer(segment)

                    if (!razerBleManager.isDeviceConnected() ||
                        _firmwareUpdateState.value !is FirmwareUpdateState.DownloadCompleted
                    ) {
                        return@launch
                    }
                    updateFirmwareUpdateState(
                        FirmwareUpdateState.DownloadCompleted
                    )
                }
            }

            DfuUIAction.InstallFirmware -> {
                coroutineScopes.default.launch {
                    installFirmware()
                    // Reset after installFirmware returns, so a later download starts from offset
                    // 0 unless a new check sets it again.
                    segment = 0
                }
            }

            else -> {
                // Any other action is only logged.
                Timber.d("Else block = $action")
            }
        }
    }

    /**
     * Replaces the current state with the given one; StateFlow does not notify collectors when the
     * new value equals the current one.
     */
    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        _firmwareUpdateState.update { firmwareUpdateState }
    }
}
