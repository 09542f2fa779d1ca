/*
 * Runs a firmware update over Bluetooth LE for one cloud device and reports progress through one
 * state flow. Manifest lookup, download and status come from a BinaryFirmwareProvider, and release
 * notes from a ReleaseNotesProviderImpl, both built here from the injected caches.
 * checkFirmwareUpdateRequired refreshes that status and, when an update is needed, reads the
 * device's OTA status to pick the starting state. A DownloadFirmware action then sends the
 * firmware bytes, resuming from the device's reported offset, and an InstallFirmware action starts
 * installation and disconnects. The transfer, OTA status read and install calls run inside the
 * singleThread coroutine context.
 */
package com.daltanor.device.manager.impl.common.dfu

import com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1.CherryT1BleProviderImpl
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

class CSRDfuProviderImpl(
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: CherryT1BleProviderImpl,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache
) : DfuProvider, FirmwareProvider, ReleaseNotesProvider {

    /**
     * Download checks and firmwareStatus are answered by this provider, so
     * downloadFirmwareIfRequired must run before firmwareStatus gives a current answer.
     */
    private val binaryFirmwareProvider = BinaryFirmwareProvider(
        dataRepository,
        cloudDevice,
        firmwareManifestDiskCache,
        firmwareManager,
        sharedPreferencesUtils,
        appEnvironmentDiskCache
    )

    private val releaseNotesProviderImpl = ReleaseNotesProviderImpl(
        coroutineScopes,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache
    )

    override fun sendAction(action: ReleaseNotesUIAction) {
        releaseNotesProviderImpl.sendAction(action)
    }

    /**
     * Starts as NotAvailable and is written only through updateFirmwareUpdateState, which the
     * check, transfer and install paths all use.
     */
    private val _firmwareUpdateState = MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.NotAvailable)

    private suspend fun startFileTransfer() {
        // A missing manifest entry or a null firmware version sets UpdateFailed(-1) and nothing is
        // sent.
        val firmwareManifestEntity = firmwareManifestDiskCache.get(cloudDevice.deviceKey)
        val latestFWVersion = firmwareManifestEntity?.firmwareVersion
            ?: return updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1))
        val otaStatus = razerBleManager.otaStatus
        // Only NotStarted and Transferring lead to a transfer; any other OTA status returns
        // without sending data or changing state.
        if (otaStatus is CherryT1BleProviderImpl.OTAStatus.NotStarted) {
            startFileTransfer(0, latestFWVersion)
        } else if (otaStatus is CherryT1BleProviderImpl.OTAStatus.Transferring) {
            // The device's offset lets an interrupted transfer resume instead of starting again
            // from byte zero.
            val offset = otaStatus.offset
            startFileTransfer(
                offset,
                latestFWVersion
            )
        }
    }

    private suspend fun startFileTransfer(
        offset: Int, latestFWVersion: String
    ) {
        val firmwareFile = firmwareManager.readFirmwareFile(
            2,
            latestFWVersion
        )

        // If the file could not be read, the state becomes UpdateFailed and nothing is sent.
        val dfuSizeInt: Int = firmwareFile?.size
            ?: return updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1))
        // Only the bytes from offset to the end are sent, but the full size is passed as the
        // total; for example, a 100000-byte file with offset 40000 sends 60000 bytes and reports
        // 100000. An offset larger than the file size makes copyOfRange throw outside the try
        // block below.
        val firmwareFilePartial = firmwareFile!!.copyOfRange(offset, dfuSizeInt)

        try {
            // Any exception from the BLE transfer is caught and turned into UpdateFailed(-1,
            // "Disconnected"), which the DownloadFirmware branch checks afterwards.
            withContext(coroutineScopes.singleThread.coroutineContext) {
                razerBleManager.startFileTransfer(firmwareFilePartial, dfuSizeInt, latestFWVersion)
            }
        } catch (e: Exception) {
            Timber.e(e)
            updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1, "Disconnected"))
        }
    }

    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        // Only the first device version is compared; an empty array throws
        // ArrayIndexOutOfBoundsException before any state is set.
        downloadFirmwareIfRequired(arrayOf(firmwareVersions[0]))
        when (firmwareStatus) {
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE,
            FirmwareStatus.FIRMWARE_NOT_AVAILABLE -> {
                updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
            }
            FirmwareStatus.NEED_FIRMWARE_UPDATE -> {
                // The OTA status is read in a separately launched coroutine, so this method
                // returns before that state is known and the flow changes later.
                coroutineScopes.default.launch {
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        razerBleManager.readOTAStatus()
                    }
                    when (val otaStatus = razerBleManager.otaStatus) {
                        CherryT1BleProviderImpl.OTAStatus.NotStarted -> {
                            updateFirmwareUpdateState(FirmwareUpdateState.Available)
                        }
                        is CherryT1BleProviderImpl.OTAStatus.Transferring -> {
                            updateFirmwareUpdateState(
                                FirmwareUpdateState.Transferring(
                                    otaStatus.percentage
                                )
                            )
                        }
                        is CherryT1BleProviderImpl.OTAStatus.TransferFinished -> {
                            updateFirmwareUpdateState(FirmwareUpdateState.DownloadCompleted)
                        }
                        is CherryT1BleProviderImpl.OTAStatus.OTAError -> {
                            updateFirmwareUpdateState(FirmwareUpdateState.UpdateFailed(-1))
                        }
                        is CherryT1BleProviderImpl.OTAStatus.OTAReady -> {
                            // OTAReady is only logged, so the previous state stays in place.
                            Timber.d(otaStatus.toString())
                        }
                        is CherryT1BleProviderImpl.OTAStatus.Installing -> {
                            // A device already reporting Installing is treated as a completed
                            // update.
                            updateFirmwareUpdateState(FirmwareUpdateState.UpdateSuccess)
                        }
                    }
                }
            }
        }
    }

    override suspend fun downloadFirmwareIfRequired(deviceFirmwareVersions: Array<Version>) {
        binaryFirmwareProvider.downloadFirmwareIfRequired(deviceFirmwareVersions)
    }

    override val firmwareStatus: FirmwareStatus get() = binaryFirmwareProvider.firmwareStatus

    /**
     * No update settings are offered for this device; callers get null.
     */
    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() {
        return null
    }

    override val firmwareUpdateState get() = _firmwareUpdateState.asStateFlow()

    override val releaseNotesState get() = releaseNotesProviderImpl.releaseNotesState

    /**
     * Release notes requests are forwarded through the ReleaseNotesUIAction overload to the
     * release notes provider; unlisted actions are only logged.
     */
    override fun sendAction(action: DfuUIAction) {
        when (action) {
            DfuUIAction.ViewReleaseNotes -> {
                sendAction(ReleaseNotesUIAction.ViewReleaseNotes)
            }
            DfuUIAction.DownloadFirmware -> {
                coroutineScopes.default.launch {
                    startFileTransfer()
                    // A transfer that failed, through disconnection or otherwise, must not be
                    // followed by DownloadCompleted, which would overwrite the failed state.
                    if (_firmwareUpdateState.value is FirmwareUpdateState.UpdateFailed) return@launch
                    // If the device dropped without an exception, the state is left as it was
                    // rather than marked DownloadCompleted.
                    if (!razerBleManager.isDeviceConnected()) return@launch
                    updateFirmwareUpdateState(FirmwareUpdateState.DownloadCompleted)
                }
            }
            DfuUIAction.InstallFirmware -> {
                coroutineScopes.default.launch {
                    installFirmware()
                }
            }
            else -> {
                Timber.d("Else block => $action")
            }
        }
    }

    /**
     * Installing is published before the install command so observers see it while the BLE call
     * runs.
     */
    private suspend fun installFirmware() {
        updateFirmwareUpdateState(FirmwareUpdateState.Installing())
        withContext(coroutineScopes.singleThread.coroutineContext) {
            razerBleManager.installFirmware()
        }
        // The device is disconnected right after the install command; this method sets no success
        // or failure state itself.
        razerBleManager.silentDisconnectDevice()

        // Keeps the launched coroutine alive for ten seconds after the disconnect before it
        // finishes.
        delay(10_000)
    }

    /**
     * The given state replaces the current one outright; a StateFlow drops a value equal to the
     * current one, so repeating the same state emits nothing new.
     */
    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        _firmwareUpdateState.update {
            firmwareUpdateState
        }
    }
}
