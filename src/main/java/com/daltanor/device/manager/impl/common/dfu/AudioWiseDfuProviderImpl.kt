/*
 * Runs firmware and voice-prompt over-the-air updates over BLE for an AudioWise headset or TWS
 * earbud pair. Firmware status goes to a ZipFirmwareProvider and release notes go to a
 * ReleaseNotesProviderImpl. checkFirmwareUpdateRequired must run first: it stores the reported
 * versions, lets the firmware delegate download, and maps its status into the update-state flow.
 * UI actions launch install, which loads the manifest and firmware files, enters OTA mode, and
 * then erases, sends info, streams chunks and checks CRC on each earbud before flashing, rebooting
 * and disconnecting. Every step publishes progress and failures through one StateFlow and shared
 * byte counters.
 */
package com.daltanor.device.manager.impl.common.dfu

import kotlinx.coroutines.flow.asStateFlow
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseHeadsetBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseTWSBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.RazerBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.FirmwareProvider
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.manager.dfu.DfuReadWriteHandler
import com.daltanor.device.manager.impl.common.ReleaseNotesProviderImpl
import com.daltanor.device.manager.impl.common.firmware.ZipFirmwareProvider
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.domain.model.FirmwareFile
import com.daltanor.domain.model.FirmwareLocation
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import java.nio.ByteBuffer
import kotlin.math.ceil
import kotlin.math.min
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import io.github.g00fy2.versioncompare.Version
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ERROR_BLE_PROVIDER_NOT_RAZER = "BLE provider is not RazerBleProviderImpl"

/**
 * The concrete type of primaryRazerBleManager chooses the install path.
 * AudioWiseTWSBleProviderImpl updates both earbuds and needs secondaryRazerBleManager, while
 * AudioWiseHeadsetBleProviderImpl updates one device. Any other type sends no data but still
 * reaches Installing, reboot and disconnect.
 */
class AudioWiseDfuProviderImpl(
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val dfuReadWriteHandler: DfuReadWriteHandler,
    private val primaryRazerBleManager: BleProvider,
    private val secondaryRazerBleManager: BleProvider?,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
) : DfuProvider, FirmwareProvider, ReleaseNotesProvider {

    /*region Private Properties */
    private val firmwareDelegate = ZipFirmwareProvider(
        dataRepository, cloudDevice, firmwareManifestDiskCache, firmwareManager, sharedPreferencesUtils, appEnvironmentDiskCache,
    )
    /**
     * The delegate gets the shared caches, so its release notes come from the manifest of the
     * currently selected known device, not from the cloudDevice given to this class.
     */
    private val releaseNotesDelegate = ReleaseNotesProviderImpl(
        coroutineScopes, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache,
    )

    /**
     * This is the single state every step writes through updateFirmwareUpdateState; it starts as
     * NotAvailable.
     */
    private val _firmwareUpdateState: MutableStateFlow<FirmwareUpdateState> =
        MutableStateFlow(FirmwareUpdateState.NotAvailable)


    /**
     * Only checkFirmwareUpdateRequired sets this. installFirmware reads it, so an InstallFirmware
     * action before any check throws UninitializedPropertyAccessException inside the launched
     * coroutine.
     */
    private lateinit var firmwareVersions: List<Version>
    /**
     * Filled on the first install that finds a manifest with a version and reused after that, so
     * this instance does not re-read a newer manifest from the disk cache.
     */
    private var cachedFirmwareManifest: JsonFirmwareManifestEntity? = null
    private var cachedFilteredFirmwareFiles: List<FirmwareFile>? = null
    /**
     * These counters cover a whole install, across every firmware type and both earbuds. install
     * resets them, and percentages are computed against totalBytes.
     */
    private var totalBytes: Long = 0
    private var bytesTransferred: Long = 0
    private var lastProgressUpdate = 0

    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        Timber.d("checkFirmwareUpdateRequired: ${firmwareVersions.toList()}")
        this.firmwareVersions = firmwareVersions.toList()

        // The download must come first so that the firmwareStatus read below reflects these
        // versions.
        downloadFirmwareIfRequired(firmwareVersions)
        when (firmwareStatus) {
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE,
            FirmwareStatus.FIRMWARE_NOT_AVAILABLE,
            -> updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)

            FirmwareStatus.NEED_FIRMWARE_UPDATE
            -> updateFirmwareUpdateState(FirmwareUpdateState.TransferCompleted)
        }
    }
    /*endregion */

    /*region FirmwareProvider */
    override suspend fun downloadFirmwareIfRequired(deviceFirmwareVersions: Array<Version>) {
        firmwareDelegate.downloadFirmwareIfRequired(deviceFirmwareVersions)
    }

    override val firmwareStatus: FirmwareStatus get() {
        return firmwareDelegate.firmwareStatus
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() {
        return null
    }

    /**
     * This is a read-only view, so callers can observe but not change the state.
     */
    override val firmwareUpdateState: StateFlow<FirmwareUpdateState> get() {
        return _firmwareUpdateState.asStateFlow()
    }
    /*endregion */

    /*region ReleaseNotesProvider */
    override val releaseNotesState get() = releaseNotesDelegate.releaseNotesState

    /**
     * The DfuUIAction overload also reaches this for ViewReleaseNotes, so both action types end up
     * at the same delegate.
     */
    override fun sendAction(action: ReleaseNotesUIAction) {
        releaseNotesDelegate.sendAction(action)
    }
    /*endregion */

    /*region DfuProvider */
    override fun sendAction(action: DfuUIAction) {
        // Object actions are matched by equality and actions carrying data by type. Each launch
        // returns at once, and results arrive only through firmwareUpdateState.
        when {
            action == DfuUIAction.ViewReleaseNotes -> sendAction(ReleaseNotesUIAction.ViewReleaseNotes)
            action == DfuUIAction.InstallFirmware -> coroutineScopes.default.launch { installFirmware() }
            action is DfuUIAction.InstallVoicePrompt -> coroutineScopes.default.launch { installVP(action.languageId) }
            // Even a reset runs in a coroutine, because updateFirmwareUpdateState is suspending.
            action is DfuUIAction.ResetFWUpdateState -> coroutineScopes.default.launch { updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable) }
            else -> Timber.d("Else block => $action")
        }
    }
    /*endregion */

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        // The loop reads the value, then repeats compareAndSet until it succeeds, so the last
        // writer wins. Because StateFlow compares by equality, setting a value equal to the
        // current one succeeds without emitting.
        do {
            val prevValue = _firmwareUpdateState.value
        } while (!_firmwareUpdateState.compareAndSet(prevValue, firmwareUpdateState))
    }

    // install voice prompt
    private suspend fun installVP(languageId: Int) {
        // A voice-prompt install is the normal install limited to AD-type files for the chosen
        // language.
        install(
            languageId = languageId,
            firmwareTypes = listOf(
                FirmwareType.AD,
            )
        )
    }

    private suspend fun eraseRegion(bleProvider: BleProvider?) {
        val razerBleManager = bleProvider as? RazerBleProviderImpl
        if (razerBleManager == null) {
            Timber.e("BLE provider is not RazerBleProviderImpl")
            return
        }
        // A disconnected device is skipped silently here. loadOTAData's own connection check later
        // publishes the failure.
        if (!razerBleManager.isDeviceConnected()) return
        // Every dfuReadWriteHandler call in this class runs on the singleThread scope's context.
        withContext(coroutineScopes.singleThread.coroutineContext) {
            dfuReadWriteHandler.eraseOTARegion(razerBleManager)
        }
    }

    private suspend fun loadOTAInfo(
        bleProvider: BleProvider?,
        file: FirmwareFile
    ) {
        val razerBleManager = bleProvider as? RazerBleProviderImpl
        if (razerBleManager == null) {
            Timber.e("BLE provider is not RazerBleProviderImpl")
            return
        }
        if (!razerBleManager.isDeviceConnected()) return
        // The byte count of the file is what gets sent as OTA info. A file without data returns
        // before anything is sent.
        val otaSize = file.data?.size ?: return
        withContext(coroutineScopes.singleThread.coroutineContext) {
            dfuReadWriteHandler.loadOTAInfo(razerBleManager, otaSize)
        }
    }

    private suspend fun loadOTAData(bleProvider: BleProvider?, file: FirmwareFile) {
        val firmwareFileData = file.data ?: return
        // chunks are at most 232 bytes
        val maxPacketSize = min(232, primaryRazerBleManager.maxPacketSize)
        var inputStreamSize = firmwareFileData.size
        // Example: 1000 bytes with a 232-byte limit gives ceil(4.31) = 5 chunks, four of 232 bytes
        // and a last one of 72.
        val dataChunkCount =
            ceil(inputStreamSize.toDouble() / maxPacketSize).toInt()
        val razerBleManager = bleProvider as? RazerBleProviderImpl
        if (razerBleManager == null) {
            Timber.e("BLE provider is not RazerBleProviderImpl")
            updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-4, "Invalid BLE provider"))
            return
        }
        val ins = ByteBuffer.wrap(firmwareFileData)
        for (x in 1..dataChunkCount) {
            if (!razerBleManager.isDeviceConnected()) {
                updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1, "Disconnected"))
                return
            }
            // This takes a full chunk until fewer than maxPacketSize bytes remain; the remainder
            // shrinks at the end of each pass.
            val payloadSize = min(inputStreamSize, maxPacketSize)
            val data = ByteArray(payloadSize)
            // ByteBuffer.get(byte[]) copies payloadSize bytes and moves the position forward, so
            // consecutive chunks follow on without overlap.
            ins[data]

            Timber.d("Writing chunk $payloadSize: $x of $dataChunkCount")
            withContext(coroutineScopes.singleThread.coroutineContext) {
                dfuReadWriteHandler.loadOTAData(razerBleManager, data)
            }
            bytesTransferred += payloadSize

            // Example: 464 of 2000 bytes gives 23. A totalBytes of zero makes this Long division
            // throw ArithmeticException, which sendOTAData reports as error -7.
            val percentage = ((bytesTransferred * 100) / totalBytes).toInt()
            // A state is published only when the whole-number percentage rises. lastProgressUpdate
            // is not reset between firmware types or earbuds, so the reported percentage keeps
            // climbing across the whole install.
            if (percentage > lastProgressUpdate) {
                Timber.d("FirmwareType = ${file.firmwareType} firmwareLocation = ${file.firmwareLocation} percentage=$percentage% bytesTransferred / totalBytes = $bytesTransferred / $totalBytes")
                updateFirmwareUpdateState(
                    FirmwareUpdateState.Transferring(
                        percentage,
                        "$percentage%"
                    )
                )
                lastProgressUpdate = percentage
            }
            inputStreamSize -= payloadSize
        }
    }

    private suspend fun calculateCrc(
        bleProvider: BleProvider?,
        file: FirmwareFile
    ): Boolean {
        val razerBleManager = bleProvider as? RazerBleProviderImpl
        if (razerBleManager == null) {
            Timber.e("BLE provider is not RazerBleProviderImpl")
            return false
        }
        // The whole file data goes to the handler. The Boolean returned here becomes sendOTAData's
        // result, and install treats only true as a CRC match.
        val otaSize = file.data ?: return false
        return if (!razerBleManager.isDeviceConnected()) {
            false
        } else withContext(coroutineScopes.singleThread.coroutineContext) {
            dfuReadWriteHandler.calculateCrc(razerBleManager, otaSize)
        }
    }

    // send data
    private suspend fun sendOTAData(
        firmwareFiles: List<FirmwareFile>,
        firmwareType: FirmwareType,
        firmwareLocation: FirmwareLocation,
        bleProvider: BleProvider?,
    ): Boolean? {
        // When no file matches both type and location, this returns null, and install handles that
        // the same way as a failed CRC.
        val firmwareFile = firmwareFiles.firstOrNull {
            it.firmwareType == firmwareType && it.firmwareLocation == firmwareLocation
        } ?: return null
        Timber.d("Firmware File: $firmwareFile")
        return if (firmwareFile.data == null) {
            false
        } else {
            // The steps run in order: erase, info, data, then CRC. The helpers return early when
            // disconnected, so the check below stops before the CRC step.
            // DeviceDisconnectedException is caught before the general Exception so that it gets
            // its own code, -1 instead of -7.
            try {
                eraseRegion(bleProvider)
                loadOTAInfo(bleProvider, firmwareFile)
                loadOTAData(bleProvider, firmwareFile)
                // The non-null assertion relies on callers always passing a provider, which the
                // calls in install do.
                if (!bleProvider!!.isDeviceConnected()) {
                    return false
                }
                calculateCrc(bleProvider, firmwareFile)
            } catch (e: DeviceDisconnectedException) {
                Timber.e("Device disconnected during OTA transfer: ${e.message}")
                updateFirmwareUpdateState(
                    FirmwareUpdateState.UpdateFailed(-1, "Device disconnected")
                )
                false
            } catch (e: Exception) {
                Timber.e("Unexpected error during OTA transfer: ${e.message}")
                updateFirmwareUpdateState(
                    FirmwareUpdateState.UpdateFailed(
                        -7,
                        "Transfer error: ${e.message}"
                    )
                )
                false
            }
        }
    }

    private suspend fun reboot() {
        try {
            // Reboot goes only to the primary manager. Errors are just logged, so the silent
            // disconnects in install still run after a failed reboot.
            withContext(coroutineScopes.singleThread.coroutineContext) {
                dfuReadWriteHandler.rebootCommand(primaryRazerBleManager)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private suspend fun writeToFlash() {
        withContext(coroutineScopes.singleThread.coroutineContext) {
            // Flashing is always sent to the primary manager, including after the secondary
            // earbud's CRC check in the TWS path.
            dfuReadWriteHandler.installFirmware(primaryRazerBleManager)
        }
    }

    /**
     * Install all firmware types, using the language id of the first reported version
     */
    private suspend fun installFirmware() {
        // The set of firmware types is taken from the firmware manager, not from the manifest.
        val firmwareTypes = firmwareManager.getFirmwareTypes()
        Timber.d("Firmware Types: $firmwareTypes")
        val languageVersion = firmwareVersions.first()
            .also { Timber.d("Language Version: $it") }

        val languageId = languageVersion.subversionNumbers[3].toInt()

        install(
            languageId = languageId,
            firmwareTypes = firmwareTypes
        )
    }

    private suspend fun updateBasedOnCrcMatch(crcMatching: Boolean?) {
        // Only true flashes. Both false and null, which means no matching file, publish
        // UpdateFailed(-1).
        if (crcMatching == true) {
            Timber.d("crcMatching: proceed to flash")
            writeToFlash()
        } else {
            Timber.d("crc failed reboot")
            updateFirmwareUpdateState(
                FirmwareUpdateState.UpdateFailed(
                    -1
                )
            )
        }
    }

    // install the given firmware types on a single device or a TWS pair
    private suspend fun install(
        languageId: Int,
        firmwareTypes: List<FirmwareType>,
    ) {
        // The primary manager is always the one used to enter OTA mode, choose the path and
        // reboot.
        val bleProvider = primaryRazerBleManager

        // The counters are reset so that each install's progress starts again at 0%.
        totalBytes = 0
        bytesTransferred = 0
        lastProgressUpdate = 0

        val manifest = cachedFirmwareManifest
            ?: firmwareManifestDiskCache.get(cloudDevice.deviceKey)

        // A missing manifest and a manifest without a version both end here with error -2, before
        // OTA mode is entered.
        if (manifest?.firmwareVersion == null) {
            Timber.e("Firmware manifest not found or missing version")
            updateFirmwareUpdateState(
                FirmwareUpdateState.UpdateFailed(
                    -2,
                    "Firmware manifest not available"
                )
            )
            return
        }

        cachedFirmwareManifest = manifest

        val firmwareVersion = manifest.firmwareVersion ?: run {
            Timber.e("Firmware version is null")
            updateFirmwareUpdateState(
                FirmwareUpdateState.UpdateFailed(
                    -5,
                    "Invalid firmware version"
                )
            )
            return
        }

        // Get firmware files on IO thread
        val firmwareFiles = withContext(coroutineScopes.io.coroutineContext) {
            firmwareManager.getFirmwareFiles(
                firmwareVersion,
                firmwareManager.getFirmwareVersion(firmwareVersion),
                languageId
            )
        }

        firmwareTypes.forEach { firmwareType ->
            Timber.d("Supported Firmware Types: $firmwareType")
        }

        // Only files whose type was requested are kept; a voice-prompt install, for example, keeps
        // only AD files.
        val requiredFirmwareFiles = firmwareFiles.filter { file ->
            firmwareTypes.any { firmwareType ->
                file.firmwareType == firmwareType
            }
        }

        requiredFirmwareFiles.forEach { firmwareFile ->
            Timber.d("Required Firmware Files: $firmwareFile")
        }

        val filteredFirmwareFiles = requiredFirmwareFiles.filter { file ->
            firmwareTypes.any { firmwareType ->
                file.firmwareType == firmwareType
            }
        }

        // This total is the denominator for every percentage in loadOTAData.
        totalBytes = firmwareManager.getTotalFileSize(filteredFirmwareFiles)
        Timber.d("Total bytes to transfer: $totalBytes")

        // Enter OTA mode on the single-thread scope
        Timber.d("Entering OTA Mode")
        // OTA mode is entered once for the whole install, on the primary device only.
        withContext(coroutineScopes.singleThread.coroutineContext) {
            dfuReadWriteHandler.enterOTAMode(bleProvider)
        }

        updateFirmwareUpdateState(FirmwareUpdateState.Transferring(0, "0%"))

        // Types install in list order. The first failure returns from install, so later types are
        // never sent and Installing is not published.
        firmwareTypes.forEachIndexed { index, firmwareType ->
            Timber.d("Installing Firmware Type: $firmwareType (${index + 1}/${firmwareTypes.size})")
            when (bleProvider) {
                is AudioWiseTWSBleProviderImpl -> {
                    // The primary earbud's side is taken from isLeft, and the secondary gets the
                    // opposite side: a left primary means TWS_LEFT then TWS_RIGHT.
                    val primaryLocation = if (bleProvider.isLeft()) FirmwareLocation.TWS_LEFT
                    else FirmwareLocation.TWS_RIGHT
                    Timber.d("Primary Firmware Location: $primaryLocation")
                    val firmwareFilesForInstall = cachedFilteredFirmwareFiles ?: filteredFirmwareFiles
                    val crcMatching = sendOTAData(
                        firmwareFilesForInstall,
                        firmwareType,
                        primaryLocation,
                        bleProvider
                    )

                    // After a disconnect, install returns without publishing anything more. Any
                    // failure state has already come from the helpers.
                    if (!bleProvider.isDeviceConnected()) {
                        return
                    }

                    // The secondary earbud is updated only after the primary's CRC has matched.
                    if (crcMatching == true) {
                        Timber.d("crcMatching: proceed to secondary")
                        val secondaryLocation =
                            if (primaryLocation == FirmwareLocation.TWS_LEFT) FirmwareLocation.TWS_RIGHT else FirmwareLocation.TWS_LEFT
                        Timber.d("Secondary Firmware Location: $secondaryLocation")

                        // proceed to secondary manager only if it is available
                        if (secondaryRazerBleManager == null) {
                            Timber.e("Secondary BLE manager is null")
                            updateFirmwareUpdateState(
                                FirmwareUpdateState.UpdateFailed(
                                    -3,
                                    "Secondary device not available"
                                )
                            )
                            return
                        }

                        val crcMatchingSecondary = sendOTAData(
                            firmwareFilesForInstall,
                            firmwareType,
                            secondaryLocation,
                            secondaryRazerBleManager
                        )

                        if (!secondaryRazerBleManager.isDeviceConnected()) {
                            return
                        }

                        // When the secondary CRC matches, flashing is triggered through the
                        // primary manager, once per firmware type for the pair.
                        updateBasedOnCrcMatch(crcMatchingSecondary)
                        if (crcMatchingSecondary != true) {
                            return
                        }
                    } else {
                        // A CRC mismatch or missing file on the primary earbud fails with -1
                        // before the secondary is touched.
                        Timber.d("crc failed reboot")
                        updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1))
                        return
                    }
                }

                is AudioWiseHeadsetBleProviderImpl -> {
                    val firmwareFilesForInstall = cachedFilteredFirmwareFiles ?: filteredFirmwareFiles
                    val crcMatching = sendOTAData(
                        firmwareFilesForInstall,
                        firmwareType,
                        FirmwareLocation.SINGLE,
                        bleProvider
                    )

                    if (!bleProvider.isDeviceConnected()) {
                        return
                    }

                    updateBasedOnCrcMatch(crcMatching)
                    if (crcMatching != true) {
                        return
                    }
                }
            }
        }

        // Installing is published only after every requested type has passed its CRC check and
        // flash command.
        updateFirmwareUpdateState(FirmwareUpdateState.Installing())

        // Check connection state before reboot
        if (!bleProvider.isDeviceConnected()) {
            Timber.w("Device disconnected after firmware update, skipping reboot")
            return
        }

        secondaryRazerBleManager?.let {
            if (!it.isDeviceConnected()) {
                Timber.w("Device disconnected after firmware update, skipping reboot")
                return
            }
        }

        // Reboot devices
        reboot()
        // The reboot is followed by silently disconnecting the primary device and, if present, the
        // secondary.
        bleProvider.silentDisconnectDevice()
        secondaryRazerBleManager?.silentDisconnectDevice()
    }
}
