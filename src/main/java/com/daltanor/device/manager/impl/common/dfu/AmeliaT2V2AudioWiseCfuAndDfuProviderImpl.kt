/*
 * Runs firmware and voice-prompt updates for a device reached through one or two BLE providers,
 * and also serves CFU update links, firmware status and release notes. Status checks and downloads
 * go to a zip firmware helper, and release-note actions go to a release-notes helper. An install
 * loads the files, enters OTA mode, and then, for each firmware type, erases the region, sends
 * info, sends the data in chunks and checks the CRC, primary bud first and then secondary. Flash,
 * reboot and disconnect come last. Progress and results go out through one StateFlow, and every
 * handler call runs on the single-thread scope so BLE commands stay in sequence.
 * checkFirmwareUpdateRequired must run before an install, because the install reads the versions
 * it stores.
 */
package com.daltanor.device.manager.impl.common.dfu

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseHeadsetBleProviderImpl
import com.daltanor.bluetooth.data.datasource.chipset.audiowise.hammerhead.AudioWiseTWSBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.RazerBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.manager.FirmwareProvider
import com.daltanor.device.manager.ReleaseNotesProvider
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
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
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Wires the firmware, CFU and release-notes roles together; secondaryRazerBleManager is null for
 * single-bud devices and must be non-null when the primary is an AudioWiseTWSBleProviderImpl,
 * because install dereferences it with !!.
 */
open class AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        private val dataRepository: DataRepository,
        private val cloudDevice: CloudDevice,
        private val dfuReadWriteHandler: DfuReadWriteHandler,
        private val primaryRazerBleManager: BleProvider,
        private val secondaryRazerBleManager: BleProvider?,
        private val firmwareManager: ZipFirmwareManagerRepository,
        private val knownDevicesDiskCache: KnownDevicesDiskCache,
        private val cloudDeviceDiskCache: CloudDeviceDiskCache,
        private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
        private val navigatorRepository: NavigatorRepository,
        private val coroutineScopes: CoroutineScopes,
        private val sharedPreferencesUtils: SharedPreferencesUtils,
        private val cfuUpdateManager: CFUUpdateManager,
        private val appEnvironmentDiskCache: AppEnvironmentDiskCache

):CFUAndDfuProvider, FirmwareProvider, ReleaseNotesProvider {

    /**
     * Owns the firmware download and reports firmwareStatus; the DFU path here reads the same
     * firmwareManager and manifest cache directly.
     */
    private val zipFirmwareProvider = ZipFirmwareProvider(
            dataRepository,
            cloudDevice,
            firmwareManifestDiskCache,
            firmwareManager,
            sharedPreferencesUtils,
            appEnvironmentDiskCache
    )
    private val releaseNotesProvider = ReleaseNotesProviderImpl(
            coroutineScopes,
            knownDevicesDiskCache,
            cloudDeviceDiskCache,
            firmwareManifestDiskCache
    )
    /**
     * Single source of DFU progress for observers; starts as NotAvailable and is written only
     * through updateFirmwareUpdateState.
     */
    private val _firmwareUpdateState = MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.NotAvailable)
    /**
     * Set by checkFirmwareUpdateRequired; installFirmware reads it, so installing before that call
     * throws an uninitialized-property exception.
     */
    private lateinit var firmwareVersions:List<Version>
    /**
     * Byte total of every required file for the current install; it is the denominator of the
     * progress percentage.
     */
    private var totalBytes = 0L
    /**
     * Accumulates across every file and both buds in one install, so the percentage covers the
     * whole run and not a single file.
     */
    private var bytesTransferred = 0
    private var installJob: Job? = null

    override fun sendAction(action: ReleaseNotesUIAction) {
        releaseNotesProvider.sendAction(action)
    }


    /**
     * An empty string means no CFU update is on offer.
     */
    private var _cfuUpdateURL = ""
    override val cfuUpdateURL: String
        get() = _cfuUpdateURL

    /**
     * Stores the versions and downloads if needed, then takes either the CFU path or maps
     * firmwareStatus to a state; on the CFU path firmwareUpdateState is left as it was.
     */
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        Timber.d("checkFirmwareUpdateRequired: ${firmwareVersions.toList()}")
        this.firmwareVersions = firmwareVersions.toList()
        downloadFirmwareIfRequired(firmwareVersions)
        if (cloudDevice.cfuNotification) {
            checkForCFUUpdate(cloudDevice.deviceId.toInt())
        } else {
            when (firmwareStatus) {
                // A firmware update that is needed is reported as TransferCompleted, which
                // presumably lets the UI offer the install step.
                FirmwareStatus.NEED_FIRMWARE_UPDATE -> updateFirmwareUpdateState(FirmwareUpdateState.TransferCompleted)
                FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE,
                FirmwareStatus.FIRMWARE_NOT_AVAILABLE -> updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)

            }

        }
    }

    override suspend fun downloadFirmwareIfRequired(deviceFirmwareVersions: Array<Version>) {
        zipFirmwareProvider.downloadFirmwareIfRequired(deviceFirmwareVersions)

    }

    //MARK: AudioWise CFU special implementation
    override suspend fun checkForCFUUpdate(deviceId: Int) {
        Timber.d("Checking for CFU Update")
        // A null URL from the manager collapses to the empty string, which means no update.
        _cfuUpdateURL = cfuUpdateManager.getUpdateUrl(deviceId) ?: ""
    }

    override fun dismissCFUUpdate() {
        // Clearing the local URL first makes cfuUpdateURL report no update straight away.
        _cfuUpdateURL = ""
        cfuUpdateManager.dismissUpdate()
    }

    override val firmwareStatus: FirmwareStatus
        get() = zipFirmwareProvider.firmwareStatus

    /**
     * This provider exposes no update settings.
     */
    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = null


    override val firmwareUpdateState
        get() = _firmwareUpdateState.asStateFlow()
    /**
     * Every branch that does work launches on the default scope, because install and
     * updateFirmwareUpdateState are suspend functions.
     */
    override fun sendAction(action: DfuUIAction) {
        when (action) {
            DfuUIAction.InstallFirmware -> {
                // Installs run on the default scope; an InstallFirmware action is ignored while a
                // previous one is still running, so two never share the progress counters.
                if (installJob?.isActive == true) return
                installJob = coroutineScopes.default.launch {
                    installFirmware()
                }
            }

            is DfuUIAction.InstallVoicePrompt -> {
                coroutineScopes.default.launch {
                    // Goes through the same install path as firmware, restricted to the AD type.
                    installVP(action.languageId)
                }
            }

            // Passes the action on to the ReleaseNotesUIAction overload, which hands it to the
            // release-notes helper.
            DfuUIAction.ViewReleaseNotes -> sendAction(
                    ReleaseNotesUIAction.ViewReleaseNotes)

            is DfuUIAction.ResetFWUpdateState -> {
                coroutineScopes.default.launch {
                    updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
                }
            }

            else -> Timber.d("Else block = $action")
        }
    }

    override val releaseNotesState
        get() = releaseNotesProvider.releaseNotesState

    //DFU implementation

    private suspend fun loadOTAInfo(bleProvider: BleProvider, firmwareFile: FirmwareFile) {
        // bleProvider must be a RazerBleProviderImpl or the cast throws; when it is disconnected
        // the step is skipped silently and reports nothing.
        if (!(bleProvider as RazerBleProviderImpl).isConnected()){
            return
        }
        firmwareFile.data?.let {
            val length = it.size
            withContext(coroutineScopes.singleThread.coroutineContext){
                dfuReadWriteHandler.loadOTAInfo(bleProvider, length)
            }
        }
    }

    /**
     * Splits the file into chunks of at most min(232, primary maxPacketSize) bytes, even when
     * sending to the secondary. For example, 1000 bytes with a 232-byte slot gives ceil(4.31) = 5
     * chunks: four of 232 and one of 72.
     */
    private suspend fun loadOTAData(bleProvider: BleProvider, firmwareFile: FirmwareFile) {
        val firmwareFileBytes = firmwareFile.data ?: return
        val length = firmwareFileBytes.size
        val transferSlot = min(232, primaryRazerBleManager.maxPacketSize)
        val totalSize = firmwareFileBytes.size
        val numberOfChunks = ceil(totalSize/transferSlot.toDouble()).toInt()
        var bytesToTransfer = length
        var currentTransferCount = 0
        var chunkIndex = 0

        val start = 1
        for (i in start..numberOfChunks) {
            // Connection is checked before each chunk, and a drop sets UpdateFailed with reason
            // Disconnected. The method returns without throwing, so the caller has to check the
            // connection again.
            if (!(bleProvider as RazerBleProviderImpl).isConnected()){
                //Fail immediately if disconnected
                updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(errorCode = -1, reason = "Disconnected"))
                return
            }
            // Only the last chunk can be shorter than the slot.
            val actualLength = if (bytesToTransfer < transferSlot) {
                bytesToTransfer
            } else transferSlot
            val chunk = firmwareFileBytes.copyOfRange(
                    chunkIndex,
                    chunkIndex + actualLength
            )
            Timber.d("Writing chunk " + chunk.size + ": " + i + " of " + numberOfChunks)
            withContext(coroutineScopes.singleThread.coroutineContext) {
                dfuReadWriteHandler.loadOTAData(bleProvider, chunk)
            }
            bytesToTransfer -= actualLength
            currentTransferCount += actualLength
            chunkIndex += actualLength
            bytesTransferred += actualLength
            // Integer percentage of the whole install; for example, 464 of 1000 total bytes gives
            // 46.
            val percentage = (100 * bytesTransferred / totalBytes).toInt()
            Timber.d("percentage=$percentage% bytesTransferred / totalBytes = $bytesTransferred / $totalBytes")
            updateFirmwareUpdateState(FirmwareUpdateState.Transferring(percentage,"$percentage%"))
        }
    }

    /**
     * Like loadOTAInfo, a disconnected provider makes this a silent no-op.
     */
    private suspend fun eraseRegion(bleProvider:BleProvider){
        if (!(bleProvider as RazerBleProviderImpl).isConnected()){
            return
        }
        withContext(coroutineScopes.singleThread.coroutineContext){
            dfuReadWriteHandler.eraseOTARegion(bleProvider)
        }
    }


    /**
     * Returns the handler's CRC verdict. A disconnect, missing data or any exception gives false,
     * so the caller sees a failure and never the exception.
     */
    private suspend fun calculateCrc(bleProvider: BleProvider, firmwareFile: FirmwareFile):Boolean {
        if (!(bleProvider as RazerBleProviderImpl).isConnected()){
            return false
        }
        try{
            val data = firmwareFile.data ?: run {
                Timber.e("calculateCrc: Firmware file data is NULL")
                return false
            }
            return withContext(coroutineScopes.singleThread.coroutineContext){
                dfuReadWriteHandler.calculateCrc(bleProvider, data)
            }
        } catch (e:Exception){
            Timber.e(e, "Error in calculateCrc")
        }
        return  false
    }

    /**
     * Always flashes through the primary provider, even when it is called after the secondary
     * bud's CRC check.
     */
    private suspend fun writeToFlash(){
        withContext(coroutineScopes.singleThread.coroutineContext){
            dfuReadWriteHandler.installFirmware(primaryRazerBleManager)
        }
    }

    /**
     * Reboot errors are only logged, so the caller goes on to disconnect either way.
     */
    private suspend fun reboot(){
        try{
            withContext(coroutineScopes.singleThread.coroutineContext){
                dfuReadWriteHandler.rebootCommand(primaryRazerBleManager)
            }
        } catch (e:Exception){
            Timber.e(e)
        }

    }

    /**
     * Returns null when no file matches the type and location. It returns false for missing data,
     * a disconnect or DeviceDisconnectedException, and otherwise the CRC result.
     */
    private suspend fun sendOTAData(firmwareFiles: List<FirmwareFile>, firmwareType: FirmwareType, firmwareLocation: FirmwareLocation, bleProvider: BleProvider): Boolean? {
        firmwareFiles.firstOrNull { f ->
            f.firmwareType == firmwareType && f.firmwareLocation == firmwareLocation
        }?.let { firmwareFile ->
            firmwareFile.data ?: return false

            try {

                // The order is erase, then info with the length, then the data chunks; the region
                // has to be erased before it is written.
                eraseRegion(bleProvider)
                loadOTAInfo(bleProvider, firmwareFile)
                loadOTAData(bleProvider, firmwareFile)

                // loadOTAData returns quietly on a disconnect, so this check stops a CRC request
                // to a device that is gone.
                if (!bleProvider.isDeviceConnected()){
                    return false //abort the entire attempt if disconnected
                }

                return calculateCrc(bleProvider, firmwareFile)
            } catch (e:DeviceDisconnectedException){
                Timber.d(e)
                return false
            }
        }
        return null
    }

    /**
     * Replaces the current value; StateFlow will not re-emit a value equal to the one it holds.
     */
    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        _firmwareUpdateState.update {
            firmwareUpdateState
        }
    }

    /**
     * Resets the progress counters so a second install starts at 0%.
     */
    private suspend fun install(languageId:Int, firmwareTypes: List<FirmwareType>){
        //reset counts before each install
        totalBytes = 0L
        bytesTransferred  = 0

        // The cached manifest's firmware version picks which files to load; with no manifest
        // cached for this device key, the !! throws.
        val firmwareFiles = withContext(coroutineScopes.io.coroutineContext){
            firmwareManager.getFirmwareFiles(
                    firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!,
                    firmwareManager.getFirmwareVersion(
                            firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!),
                    languageId = languageId)
        }

        firmwareTypes.forEach {
           Timber.d("Supported Firmware Types: $it")
        }

        // Only files of the requested types count toward totalBytes; sendOTAData later searches
        // the full list by type and location.
        val requiredFirmwareFiles = firmwareFiles.filter { f ->
            firmwareTypes.contains(f.firmwareType)
        }

        requiredFirmwareFiles.forEach {
            Timber.d("Required Firmware Files: $it")
        }

        totalBytes = firmwareManager.getTotalFileSize(firmwareFiles = requiredFirmwareFiles)

        Timber.d("Total bytes to transfer: $totalBytes")

        Timber.d("Entering OTA Mode")
        // OTA mode is entered once for the whole run, before any region is erased.
        withContext(coroutineScopes.singleThread.coroutineContext) {
            dfuReadWriteHandler.enterOTAMode(primaryRazerBleManager)
        }

        //Simulate transferring progress
        updateFirmwareUpdateState(FirmwareUpdateState.Transferring(0,"0%"))

        // Each type is fully sent, checked and flashed before the next type starts; any CRC
        // failure or disconnect ends the whole install.
        firmwareTypes.forEach { firmwareType ->
            Timber.d("Installing Firmware Type: $firmwareType")

            //Multi buds

            //Always primary first, then secondary
            if (primaryRazerBleManager is AudioWiseTWSBleProviderImpl){
                // The primary's own side picks its file; for example, a left primary gets TWS_LEFT
                // and the secondary then gets TWS_RIGHT.
                val firmwareFileLocation = if (primaryRazerBleManager.isLeft()) FirmwareLocation.TWS_LEFT else FirmwareLocation.TWS_RIGHT
                Timber.d("Primary Firmware Location: $firmwareFileLocation")
                sendOTAData(firmwareFiles, firmwareType, firmwareFileLocation, primaryRazerBleManager).apply {
                    // A disconnect returns with no extra state update; only a drop during the data
                    // transfer has already posted UpdateFailed.
                    if (!primaryRazerBleManager.isDeviceConnected()){
                        return
                    }
                    // A null result (no file for this location) counts as a failure, just as false
                    // does.
                    if (this == true) {
                        Timber.d("crcMatching: proceed to secondary")
                        val secondaryFirmwareLocation = if (firmwareFileLocation == FirmwareLocation.TWS_LEFT) FirmwareLocation.TWS_RIGHT else FirmwareLocation.TWS_LEFT
                        Timber.d("Secondary Firmware Location: $secondaryFirmwareLocation")
                        sendOTAData(firmwareFiles, firmwareType, secondaryFirmwareLocation, secondaryRazerBleManager!!).apply {
                            if (!secondaryRazerBleManager!!.isDeviceConnected()){
                                return
                            }
                            // Flashing waits until both buds have passed their CRC check.
                            updateBasedOnCrcMatch(this)
                            if (this != true) return
                        }
                    } else {
                        Timber.d("crc failed reboot")
                        updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(errorCode = -1))
                        return
                    }
                }
            }

            //Single Buds
            else if (primaryRazerBleManager is AudioWiseHeadsetBleProviderImpl){
                // Single-bud devices use the SINGLE location, and a null or false result becomes
                // UpdateFailed through updateBasedOnCrcMatch.
                sendOTAData(firmwareFiles, firmwareType, FirmwareLocation.SINGLE, primaryRazerBleManager).apply {
                    if (!primaryRazerBleManager.isDeviceConnected()){
                        return
                    }
                    updateBasedOnCrcMatch(this)
                    if (this != true) return
                }
            }
        }
        // Reached only when every type passed. If the primary is neither provider type, no data is
        // sent and the run goes straight here.
        updateFirmwareUpdateState(FirmwareUpdateState.Installing())

        if (!primaryRazerBleManager.isDeviceConnected()) return //Sequence begins with Primary, hence if disconnected, this is fatal

        // The secondary only has to be connected when one exists.
        if ((secondaryRazerBleManager != null) && !secondaryRazerBleManager.isDeviceConnected()) return

        //Reboot
        reboot()

        // Both links are dropped silently after the reboot command, since the devices restart
        // anyway.
        primaryRazerBleManager.silentDisconnectDevice()
        secondaryRazerBleManager?.silentDisconnectDevice()



    }

    /**
     * A voice-prompt install sends only AD files, for the chosen language.
     */
    private suspend fun installVP(languageId:Int){
        install(languageId, listOf(FirmwareType.AD))
    }

    private suspend fun installFirmware(){
        install(firmwareTypes = firmwareManager.getFirmwareTypes(), languageId = firmwareVersions.first().subversionNumbers[3].toInt())
    }

    /**
     * Treats both null and false as failure, and flashes only on true.
     */
    private suspend fun updateBasedOnCrcMatch(crcMatching: Boolean?){
        if (crcMatching == true) {
            Timber.d("crcMatching: proceed to flash")
            writeToFlash()
        } else {
            Timber.d("crc failed reboot")
            updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(errorCode = -1))
        }
    }

}
