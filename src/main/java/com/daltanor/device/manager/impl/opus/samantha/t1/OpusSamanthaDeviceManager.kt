package com.daltanor.device.manager.impl.opus.samantha.t1

import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReader
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader
import com.daltanor.bluetooth.data.datasource.common.reader.RazerAutoPauseReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.RazerAutoStandByReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.SamanthaT2AncVoicePromptReaderImpl
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.action.AncVoicePromptUIAction
import com.daltanor.device.action.AutoPauseUIAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProvider
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProviderImpl
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandler
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandlerImpl
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptWriterImpl
import com.daltanor.device.manager.autopause.AmeliaAutoPauseWriterImpl
import com.daltanor.device.manager.autopause.AutoPauseProvider
import com.daltanor.device.manager.autopause.AutoPauseProviderImpl
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.AutoStandByWriter
import com.daltanor.device.manager.autostandby.AutoStandbyProviderImpl
import com.daltanor.device.manager.autostandby.RazerAutoStandByWriterImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.OpusSamanthaBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.OpusMultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.BESDfuProviderImpl
import com.daltanor.device.manager.impl.opus.cherry.OpusCherryDeviceManager
import com.daltanor.device.manager.impl.opus.samantha.t2.OpusSamanthaT2DeviceManager
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Opus (samantha_t1) on the BES link: the equalizer on the dashboard; auto pause, auto standby
 * and, from firmware 01.03.01.00, the ANC voice prompt in the settings; battery with its charging
 * status; BES firmware update. Its V3 frames are those of the Opus family (battery 0x21, auto pause
 * 0x22/0xA2, auto standby 0x27/0xA7 by index, ANC voice prompt 0x65/0xE5). The arguments follow
 * [OpusSamanthaDeviceManager_Factory].
 */
class OpusSamanthaDeviceManager(
    private val textUtils: TextUtils,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BESBleProviderImpl,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val navigatorRepository: NavigatorRepository,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    autoPauseReader: AutoPauseReader = RazerAutoPauseReaderImpl(),
    private val autoPauseReadWriteHandler: AutoPauseReadWriteHandler = AutoPauseReadWriteHandlerImpl(
        autoPauseReader = autoPauseReader,
        autoPauseWriter = AmeliaAutoPauseWriterImpl()
    ),
    private val autoPauseProvider: AutoPauseProvider = AutoPauseProviderImpl(
        bleProvider = razerBleManager,
        autoPauseReadWriteHandler = autoPauseReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    autoStandByReader: AutoStandByReader = RazerAutoStandByReaderImpl(),
    autoStandByWriter: AutoStandByWriter = RazerAutoStandByWriterImpl(),
    autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        autoStandByReader = autoStandByReader,
        autoStandByWriter = autoStandByWriter
    ),
    private val autoStandbyProvider: AutoStandbyProvider = AutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        autoStandByReadWriteHandler = autoStandByReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        supportedAutoStandbyValues = OpusSamanthaT2DeviceManager.getSupportedAutoStandByValues(textUtils),
        analyticsHelper = analyticsHelper
    ),
    extraConfigProviderFactory: ExtraConfigProviderFactory,
    batteryStatusReader: BatteryStatusReader = OpusSamanthaBatteryStatusReaderImpl(),
    private val batteryStatusProvider: BatteryProvider = BatteryProviderImpl(razerBleManager, batteryStatusReader),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        OpusMultiFirmwareVersionReaderImpl(razerBleManager)
    ),
    private val dfuProvider: DfuProvider = BESDfuProviderImpl(
        dataRepository,
        cloudDevice,
        razerBleManager,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        coroutineScopes,
        sharedPreferencesUtils,
        appEnvironmentDiskCache
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(P3EqualizerReaderImpl(), P3EqualizerWriterImpl()),
        OpusCherryDeviceManager.getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    private val ancVoicePromptReadWriteHandler: AncVoicePromptReadWriteHandler = AncVoicePromptReadWriteHandlerImpl(
        SamanthaT2AncVoicePromptReaderImpl(),
        AncVoicePromptWriterImpl()
    ),
    private val ancVoicePromptProvider: AncVoicePromptProvider = AncVoicePromptProviderImpl(
        razerBleManager,
        ancVoicePromptReadWriteHandler,
        coroutineScopes,
        textUtils
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(razerBleManager),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager
    )
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryStatusProvider,
    DfuProvider by dfuProvider,
    EqualizerProvider by equalizerProvider,
    AutoStandbyProvider by autoStandbyProvider,
    AutoPauseProvider by autoPauseProvider,
    AncVoicePromptProvider by ancVoicePromptProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {

    override val readSettingsInDashboard: Boolean
        get() = true

    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    override fun initUI() {
        equalizerProvider.initUI()
    }

    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    init {
        razerBleManager.setDataReceivedCallback(DataCallback())
        notifications.distinctUntilChangedBy { it.second }.onEach {
            val data = it.second.value
            Timber.d("[init] Notification -> ${data.toHexString()}")
            // Battery: the level in the third byte, with the charging status of the same frame
            if (data[0] == 0x21.toByte()) {
                if (data[2] in 0x00..0x64) {
                    parseBattery(data)
                    updateBatteryState()
                }
                parseBatteryChargingStatus(data)
                updateBatteryChargingStatusState()
            }
        }.launchIn(coroutineScopes.default)
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            if (data.value.size < 3) {
                Timber.d("[DataReceivedCallback] invalid data: ${data.value.toHexString()}")
                return
            }
            notifications.tryEmit(device to data)
        }
    }

    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        val bleDevice = (razerDevice as RazerDevice.SingleDevice).bleDevice
        when (val result = razerBleManager.connectDevice(bleDevice.address)) {
            is Either.Left -> Timber.d("Connected")
            is Either.Right -> {
                Timber.e(result.b, "Connection failed after all retries")
                throw result.b
            }
        }
    }

    override suspend fun pairDevice() {
        val bleDevice = (_razerDevice as? RazerDevice.SingleDevice)?.bleDevice ?: return
        if (bleDevice.address.isEmpty()) return
        val classicMacAddress = classicMacUtils.getClassicMacAddress(bleDevice.address, bleDevice.address)
        _razerDevice?.let { knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress) }
        pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
    }

    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Start")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        updateFeatureListItem()
        readBatteryChargingStatus()
        readBattery()
        updateBatteryChargingStatusState()
        updateBatteryState()
        readEqualizer()
        setupEqualizer()
        readAutoPause()
        readAutoStandBy()
        if (isAncVoicePromptSupported()) {
            readAncVoicePrompt()
        }
        setupSettingsFeatures()
        if (firmwareVersions.isNotEmpty()) {
            checkFirmwareUpdateRequired(arrayOf(firmwareVersions[0]))
        }
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    private fun setupEqualizer() {
        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    private fun setupSettingsFeatures() {
        setUpdateAutoPauseFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))
        }
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE, FeatureIds.FEATURE_AUTO_STANDBY))
        if (isAncVoicePromptSupported()) {
            setUpdateAncVoicePromptFeature {
                updateSettingFeatureItem(listOf(FeatureIds.FEATURE_ANC_VOICE_PROMPT))
            }
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_ANC_VOICE_PROMPT))
        }
    }

    private fun isAncVoicePromptSupported(): Boolean =
        firmwareVersions.isNotEmpty() && firmwareVersions[0].isAtLeast(ANC_VOICE_PROMPT_SUPPORTED_FW_VERSION)

    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? = when (feature) {
        FeatureIds.FEATURE_EQ -> equalizerFeature
        else -> null
    }

    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? = when (feature) {
        FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
        FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> autoPauseFeature.copy(
            description = textUtils.getString(com.daltanor.common.R.string.auto_pause_headset_msg),
            widgets = listOf(FeatureItemWidget.Switch(stateOn = autoPauseReadWriteHandler.autoPause == AutoPauseMode.ENABLED))
        )
        FeatureIds.FEATURE_ANC_VOICE_PROMPT -> if (!isAncVoicePromptSupported()) null else ancVoicePromptFeature.copy(
            widgets = listOf(
                FeatureItemWidget.Switch(stateOn = ancVoicePromptReadWriteHandler.ancVoicePromptMode == AncVoicePromptMode.ENABLED)
            )
        )
        else -> null
    }

    // Fills the settings list on first use, otherwise replaces or appends the given items
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            items.ifEmpty { supportedFeaturesSetting }.forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                } else {
                    getSettingFeatureItem(feature)?.let { settingsListItems[index] = it }
                }
            }
        }
        _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
    }

    override suspend fun readAutoStandBy() {
        autoStandbyProvider.readAutoStandBy()
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandbyProvider.sendAction(action)
    }

    override fun sendAction(action: AutoPauseUIAction) {
        autoPauseProvider.sendAction(action)
    }

    override fun sendAction(action: AncVoicePromptUIAction) {
        ancVoicePromptProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {
        if (action !is SettingFeatureAction.ToggleChanged || checkListItemSize(settingsListItems, action.index)) {
            Timber.d(action.toString())
            return
        }
        when (settingsListItems[action.index].id) {
            FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> sendAction(AutoPauseUIAction.SetAutoPause(action.isChecked))
            FeatureIds.FEATURE_ANC_VOICE_PROMPT -> sendAction(AncVoicePromptUIAction.SetANCVoicePrompt(action.isChecked))
            else -> Timber.d(action.toString())
        }
    }

    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> checkListItemSize(listItems, action.index)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.DownloadFirmware -> sendAction(DfuUIAction.DownloadFirmware)
            else -> Timber.d(action.toString())
        }
    }

    companion object {
        /** Compared with `Version.isAtLeast` against the first reported firmware version. */
        private const val ANC_VOICE_PROMPT_SUPPORTED_FW_VERSION = "01.03.01.00"

        val supportedFeatures: List<FeatureIds>
            get() = listOf(FeatureIds.FEATURE_EQ)

        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE,
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_ANC_VOICE_PROMPT,
            )
    }
}
