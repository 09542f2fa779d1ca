/*
 * Runs a firmware update over a classic Bluetooth SPP link through the Lorvevel SDK's FlowManager
 * and publishes each step as a FirmwareUpdateState flow, while firmware lookup and release notes
 * are delegated to BinaryFirmwareProvider and ReleaseNotesProviderImpl. An InstallFirmware action
 * launches startFileTransfer, which resolves the cached firmware file and calls
 * connectBluetoothDevice. The connection listener starts the data transfer on status 1012, and the
 * FOTA listener turns progress and status callbacks into states and disconnects on success or
 * failure. binFilePath and transferStarted are shared between connectBluetoothDevice and the
 * connection listener, so they must be set before connect is called.
 */
package com.daltanor.device.manager.impl.common.dfu

import android.content.Context
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl
import com.lorvevel.sdk.api.ota.FotaSettings
import com.lorvevel.sdk.api.utils.ConnectionProtocol
import com.lorvevel.sdk.api.utils.ConnectionUUID
import com.lorvevel.sdk.api.utils.FotaStatus
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.FlowManager
import timber.log.Timber
import unnamed.StatusListener
import io.github.g00fy2.versioncompare.Version
import java.time.Instant
import java.util.UUID

class LorvevelDfuProviderImpl(
    private val context: Context,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val primaryRazerBleManager: TWSBleProvider,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val dfuSettings: FirmwareUpdateSettings? = null
) : DfuProvider, FirmwareProvider by BinaryFirmwareProvider(
    dataRepository,
    cloudDevice,
    firmwareManifestDiskCache,
    firmwareManager,
    sharedPreferencesUtils,
    appEnvironmentDiskCache
),
    ReleaseNotesProvider by ReleaseNotesProviderImpl(
        coroutineScopes,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache
    ) {

    /**
     * Decides whether a 1022 status is reported as a failure; it is set only once
     * startDataTransfer has been called.
     */
    private var transferStarted = false

    init {
        // Runs once per provider instance, before any later use of fotaControl or deviceContext.
        FlowManager.instance.initialize(context)
    }

    private val SPPUUID = "00000000-0000-0000-0099-AABBCCDDEEFF"
    /**
     * Epoch seconds, with -1 meaning not yet recorded; for example, a start of 1000 and an end of
     * 1185 log a 185-second update.
     */
    var startTime = -1L
    var endTime = -1L
    /**
     * An empty value means no file is ready. It is set by connectBluetoothDevice, read on status
     * 1012 and cleared on status 1022.
     */
    var binFilePath = ""

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = dfuSettings

    private val lorvevelFOTAStatusListener = object : LorvevelFOTAControl.LorvevelFOTAStatusListener {
        override fun onFotaProgressChanged(progress: Int) {
            Timber.d("[onFotaStatusChanged] DFU -> progress: $progress")
            // Each progress callback replaces the whole state, so collectors only ever see the
            // latest Transferring value.
            _firmwareUpdateState.update { _ -> FirmwareUpdateState.Transferring(progress) }
        }

        override fun onFotaStatusChanged(newStatus: FotaStatus) {
            Timber.d("[onFotaStatusChanged] DFU -> fotaStatus = ${newStatus.name}")
            when (newStatus) {
                FotaStatus.STATUS_SUCCEED -> {
                    Timber.d("[onFotaStatusChanged] DFU -> Firmware Install Completed Successfully")
                    // Success only tears down the connection and leaves the state unchanged here,
                    // so the last published state stays in place.
                    disconnectBluetoothDevice()
                }
                FotaStatus.STATUS_REBOOT -> {
                    Timber.d("[onFotaStatusChanged] DFU -> Firmware Transfer completed. Installing Firmware")
                    // Rebooting is published before applyNewFirmware is called. endTime is taken
                    // here, so the logged duration runs from the start of the transfer to the
                    // reboot status.
                    _firmwareUpdateState.update { _ -> FirmwareUpdateState.Rebooting }
                    FlowManager.instance.fotaControl.applyNewFirmware(20)
                    endTime = Instant.now().epochSecond
                    Timber.d("[onFotaStatusChanged] DFU -> FW Update took ${endTime - startTime} seconds")
                }
                // Every listed failure status takes the same path: disconnect first, then publish
                // UpdateFailed with code -1.
                FotaStatus.RHO_FAIL,
                FotaStatus.PING_FAIL,
                FotaStatus.STATUS_UNKNOWN,
                FotaStatus.COMMIT_FAIL,
                FotaStatus.CMD_RETRY_FAIL,
                FotaStatus.ABNORMALLY_DISCONNECTED,
                FotaStatus.FILESYSTEM_SIZE_FAIL,
                FotaStatus.DEVICE_CANCELLED_FOTA_FAIL -> {
                    Timber.d("[onFotaStatusChanged] DFU -> Firmware Transfer failed")
                    disconnectBluetoothDevice()
                    _firmwareUpdateState.update { _ ->
                        FirmwareUpdateState.UpdateFailed(
                            -1,
                            "Firmware Transfer failed"
                        )
                    }
                }
                else -> {
                    // Any other status is only logged and leaves the state as it is.
                    Timber.d("[onFotaStatusChanged] DFU -> ignored fotaStatus: ${newStatus.name}")
                }
            }
        }
    }

    val connectionListener = object : StatusListener {
        // Not marked override, so this only logs when something calls it directly.
        fun onDataReceived(deviceMessage: LorvevelBaseMsg?) {
            Timber.d("[onDataReceived] DFU -> deviceMessage: $deviceMessage")
        }

        override fun onStatusChanged(status: Int) {
            Timber.d("[onStatusChanged] DFU -> connectionStatus: ${status}")
            when (status) {
                1012 -> {
                    // An empty path means no connectBluetoothDevice call has set a file since the
                    // last 1022 status. In that case the update fails without starting a transfer.
                    if (binFilePath.isEmpty()) {
                        _firmwareUpdateState.update { _ ->
                            FirmwareUpdateState.UpdateFailed(
                                -1,
                                "File path is incorrect"
                            )
                        }
                    } else {
                        val fotaControl = FlowManager.instance.fotaControl
                        // The same file path is passed for both path arguments of the Dual-target
                        // settings.
                        val fotaSettings: FotaSettings = FotaSettings(
                            FotaSettings.FotaTypeEnum.Typical,
                            FotaSettings.FotaTargetEnum.Dual,
                            binFilePath,
                            binFilePath
                        ).apply {
                            fotaMode = FotaSettings.FotaModeEnum.Active
                        }
                        Timber.d("[onStatusChanged] DFU -> Firmware file transfer started")
                        // Recorded immediately before the transfer call so the duration excludes
                        // connection time.
                        startTime = Instant.now().epochSecond
                        fotaControl.startDataTransfer(
                            fotaSettings,
                            lorvevelFOTAStatusListener
                        )
                        // This flag is cleared on each new connection, so once this transfer
                        // has started a later 1022 status no longer reports "Device
                        // Disconnected".
                        transferStarted = true
                    }
                }
                // The path is cleared on every 1022 status. A later 1012 without a fresh
                // connectBluetoothDevice call therefore reports "File path is incorrect".
                1022 -> {
                    if (!transferStarted) {
                        _firmwareUpdateState.update { _ ->
                            FirmwareUpdateState.UpdateFailed(
                                -1,
                                "Device Disconnected"
                            )
                        }
                    }
                    binFilePath = ""
                }
                else -> {
                    Timber.d("[onStatusChanged] DFU -> ignored connectionStatus = $status")
                }
            }
        }
    }

    /**
     * Starts as NotAvailable. Both listeners, startFileTransfer and updateFirmwareUpdateState
     * write to it.
     */
    private val _firmwareUpdateState = MutableStateFlow<FirmwareUpdateState>(FirmwareUpdateState.NotAvailable)
    /**
     * Exposes a read-only view so only this class can change the state.
     */
    override val firmwareUpdateState: StateFlow<FirmwareUpdateState>
        get() = _firmwareUpdateState.asStateFlow()

    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        // Only the first version is checked, so the array must hold at least one element. The
        // inherited firmwareStatus is then read after the download check has run.
        downloadFirmwareIfRequired(arrayOf(firmwareVersions[0]))

        when (firmwareStatus) {
            FirmwareStatus.NEED_FIRMWARE_UPDATE -> {
                // A needed update is published as TransferCompleted, which the UI receives before
                // any transfer has been started.
                updateFirmwareUpdateState(FirmwareUpdateState.TransferCompleted)
            }
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE -> {
                updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
            }
            FirmwareStatus.FIRMWARE_NOT_AVAILABLE -> {
                updateFirmwareUpdateState(FirmwareUpdateState.NotAvailable)
            }
        }
    }

    override fun sendAction(action: DfuUIAction) {
        when (action) {
            DfuUIAction.InstallFirmware -> {
                // Runs on the default scope so the caller is not blocked by the disk lookup and
                // connection setup.
                coroutineScopes.`default`.launch {
                    startFileTransfer()
                }
            }
            // Forwarded to the sendAction overload that takes a ReleaseNotesUIAction.
            DfuUIAction.ViewReleaseNotes -> sendAction(ReleaseNotesUIAction.ViewReleaseNotes)
            else -> Timber.d("[sendAction] DFU -> Else block => $action")
        }
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        // Assigns the value directly without suspending, so the last writer wins against the
        // listener callbacks.
        _firmwareUpdateState.value = firmwareUpdateState
    }

    private suspend fun startFileTransfer() {
        // The latest manifest entry is looked up by the device key, and its version selects the
        // firmware file.
        val latestFirmware = firmwareManifestDiskCache.get(cloudDevice.deviceKey)
        val firmwareFile = firmwareManager.getFirmwareFile(latestFirmware?.firmwareVersion!!)

        // A missing or deleted file publishes UpdateFailed(-1) and no connection is attempted.
        if (firmwareFile == null || !firmwareFile.exists()) {
            _firmwareUpdateState.value = FirmwareUpdateState.UpdateFailed(-1)
        } else {
            connectBluetoothDevice(firmwareFile.absolutePath)
        }
    }

    fun connectBluetoothDevice(binFilePath: String) {
        // The path and flag are reset before the listener is registered and connect is called, so
        // the 1012 handler reads this call's file.
        this@LorvevelDfuProviderImpl.binFilePath = binFilePath
        transferStarted = false
        with(FlowManager.instance.deviceContext) {
            // Register the connection listener
            registerConnectionListener(connectionListener)

            // Criteria to make a connection
            val connectionTarget = LorvevelDevice().apply {
                // The classic connection targets the same MAC address as the primary BLE manager,
                // with SPP preferred.
                targetAddr = primaryRazerBleManager.macAddress
                preferredProtocol = ConnectionProtocol.PROTOCOL_SPP
            }
            Timber.d("[disconnectBluetoothDevice] DFU -> Connection to Classic BT ${connectionTarget.targetAddr}")

            // The UUID is parsed from SPPUUID on every connect call.
            val uuid = UUID.fromString(SPPUUID)
            val connectionUUID = ConnectionUUID(uuid)

            // Connect
            connect(connectionTarget, connectionUUID)
        }
    }

    /**
     * Removes both listeners and releases the device context. It is called from the FOTA success
     * and failure paths and does not change the published state itself.
     */
    fun disconnectBluetoothDevice() {
        Timber.d("[disconnectBluetoothDevice] DFU -> Disconnecting Classic BT")
        FlowManager.instance.apply {
            this.fotaControl.unregisterOTAStatusListener(lorvevelFOTAStatusListener)
            this.deviceContext.apply {
                unregisterConnectionListener(connectionListener)
                release()
            }
        }
    }
}
