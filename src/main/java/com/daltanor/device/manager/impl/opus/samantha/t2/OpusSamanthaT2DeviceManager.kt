/*
 * Drives one connected headset of this model: it connects over BLE, reads the device's settings
 * and exposes them as dashboard and settings rows that the UI shows and edits. The class
 * implements a set of provider interfaces and forwards nearly every member to one helper object
 * per feature, most of them built as constructor defaults around the same BLE provider and
 * coroutine scopes. readDeviceSettings is the main sequence: it reads the firmware version, then
 * each feature's value, then builds the rows and registers callbacks so later changes rebuild
 * them. Incoming BLE frames pass from DataCallback into a shared flow, and a collector started in
 * init routes each frame by its first byte to the battery, ANC or game mode parser. connect has to
 * run before pairDevice, which returns early when no device is stored.
 */
package com.daltanor.device.manager.impl.opus.samantha.t2

import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.RazerBleProviderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader
import com.daltanor.bluetooth.data.datasource.common.reader.OpusMacAddressReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.OpusSamanthaT2AutoStandByReaderImpl
import com.daltanor.bluetooth.data.datasource.common.reader.SamanthaT2AncVoicePromptReaderImpl
import com.daltanor.common.R
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.AncVoicePromptUIAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.anc.ANCModeEnum
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler
import com.daltanor.device.manager.anc.ANCModeReadWriteHandlerImpl
import com.daltanor.device.manager.anc.ANCProvider
import com.daltanor.device.manager.anc.ANCProviderImpl
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProvider
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProviderImpl
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandler
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandlerImpl
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptWriterImpl
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.AutoStandbyProviderImpl
import com.daltanor.device.manager.autostandby.OpusSamanthaT2StandByWriterImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.OpusSamanthaBatteryStatusReaderImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.OpusMultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P3GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.BESDfuProviderImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.voiceprompt.BESVoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.BESVoicePromptLanguageWriterImpl
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageWriter
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Default arguments are evaluated left to right and may use earlier parameters, so each handler is
 * declared before the provider that takes it. gameModeReadWriteHandler and
 * ancVoicePromptReadWriteHandler are also kept as fields because the row builders below read their
 * state directly. A custom provider passed in does not receive a custom handler passed alongside
 * it, so the two have to be supplied together to stay consistent.
 */
class OpusSamanthaT2DeviceManager(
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
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val navigatorRepository: NavigatorRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val macAddressReader: MacAddressReader = OpusMacAddressReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = BESVoicePromptLanguageReaderImpl(),
    private val voicePromptLanguageWriter: VoicePromptLanguageWriter = BESVoicePromptLanguageWriterImpl(
        razerBleManager
    ),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        razerBleManager,
        coroutineScopes,
        gameModeReadWriteHandler,
        textUtils,
        analyticsHelper,
    ),
    private val autoStandByReadWriteHandler: AutoStandByReadWriteHandler = AutoStandByReadWriteHandlerImpl(
        OpusSamanthaT2AutoStandByReaderImpl(),
        OpusSamanthaT2StandByWriterImpl()
    ),
    private val autoStandbyProvider: AutoStandbyProvider = AutoStandbyProviderImpl(
        razerBleManager,
        autoStandByReadWriteHandler,
        coroutineScopes,
        textUtils,
        navigatorRepository,
        getSupportedAutoStandByValues(textUtils),
        analyticsHelper
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val batteryStatusReader: BatteryStatusReader = OpusSamanthaBatteryStatusReaderImpl(),
    private val batteryStatusProvider: BatteryProvider = BatteryProviderImpl(
        razerBleManager,
        batteryStatusReader
    ),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        OpusMultiFirmwareVersionReaderImpl(razerBleManager),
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
        appEnvironmentDiskCache,
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(
            P3EqualizerReaderImpl(),
            P3EqualizerWriterImpl(),
        ),
        getSupportedEqualizer(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper,
    ),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(),
    private val ancProvider: ANCProvider = ANCProviderImpl(
        razerBleManager,
        wearStatusReader = null,
        supportedAncList = getSupportedAnc(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper,
        readWriteHandler = ancModeReadWriteHandler,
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
    private val serialNumberReader: RazerDeviceSerialNumberReader =
        RazerDeviceSerialNumberReaderImpl(
            razerBleManager,
        ),
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider,
    SettingProvider,
    FirmwareVersionProvider,
    BatteryProvider,
    DfuProvider,
    EqualizerProvider,
    GameModeProvider,
    AutoStandbyProvider,
    VoicePromptLanguageProvider,
    ANCProvider,
    RazerDeviceSerialNumberReader,
    AncVoicePromptProvider {

    // Reads the companion getter, which builds a new list on each access in the order ANC, game
    // mode, EQ.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    override val readSettingsInDashboard: Boolean
        get() = true

    // Extra Config Provider
    private val extraConfigProvider: ExtraConfigProvider =
        extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice)
    // Comes from the provider that the factory builds from cloudDevice when this object is
    // constructed, and initConfiguration forwards to that same provider.
    override val extraConfigState
        get() = extraConfigProvider.extraConfigState

    // Only the equalizer gets UI setup here. The other features build their rows in
    // readDeviceSettings.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    // Setting Provider
    override fun getFeatureListItem(
        feature: FeatureIds,
        forceDisabled: Boolean
    ): FeatureItem? = when (feature) {
        // The ANC and EQ rows are returned as their providers currently hold them. The game mode
        // row is rebuilt instead.
        FeatureIds.FEATURE_ANC -> ANCFeature
        FeatureIds.FEATURE_GAMING_MODE -> {
            // The provider's row is copied with a new switch whose state is read from
            // gameModeReadWriteHandler at this moment. Each rebuild therefore shows the handler's
            // current game mode, not the state stored in the row.
            gameModeFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        enabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                    )
                )
            )
        }

        FeatureIds.FEATURE_EQ -> equalizerFeature
        else -> null
    }

    // Dispatches dashboard row events. The row index is checked, the row's feature id is looked up
    // in listItems, and the event becomes a feature-specific action handled by the matching
    // overload. The firmware actions map one to one onto DfuUIAction.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                // A tap only runs the index check; no tapped row triggers anything from here.
                checkListItemSize(listItems, action.index)
            }

            is FeatureAction.ToggleChanged -> {
                // A true result from checkListItemSize ends handling before listItems is indexed,
                // so the lookup below is reached only after the check.
                if (checkListItemSize(listItems, action.index)) return
                when (listItems[action.index].id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        // isChecked becomes the requested game mode. Refreshing the row is left to
                        // gameModeProvider and the callback registered in setupGameMode.
                        sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                    }

                    else -> {
                        Timber.d("feature: ${listItems[action.index].id}")
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                // featureIndex selects the dashboard row, while action.index selects the option
                // within it and is passed to SetANCMode unchanged.
                if (checkListItemSize(listItems, action.featureIndex)) return
                when (listItems[action.featureIndex].id) {
                    FeatureIds.FEATURE_ANC -> {
                        sendAction(
                            ANCAction.SetANCMode(action.index)
                        )
                    }

                    else -> {
                        Timber.d("feature: ${listItems[action.featureIndex].id}")
                    }
                }
            }

            // These three firmware actions go to dfuProvider through the DfuUIAction overload.
            FeatureAction.DownloadFirmware -> {
                sendAction(DfuUIAction.DownloadFirmware)
            }

            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }

            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }

            else -> {
                // Any other dashboard action is only logged.
                Timber.d("action: $action")
            }
        }
    }

    // Handles settings rows the same way as the dashboard handler, but against settingsListItems.
    // Only the ANC voice prompt switch is acted on, and other toggles are logged.
    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.ToggleChanged -> {
                if (checkListItemSize(settingsListItems, action.index)) return
                when (settingsListItems[action.index].id) {
                    FeatureIds.FEATURE_ANC_VOICE_PROMPT -> {
                        sendAction(AncVoicePromptUIAction.SetANCVoicePrompt(action.isChecked))
                    }

                    else -> {
                        Timber.d("feature: ${settingsListItems[action.index].id}")
                    }
                }
            }

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Builds one settings row, or returns null to leave that row out.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? = when (feature) {
        FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
        FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
            // Hidden while the DFU provider reports no firmware. firmwareStatus is only as current
            // as the last firmware check, which in readDeviceSettings runs after this row is first
            // built.
            if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) null else voicePromptFeature
        }

        FeatureIds.FEATURE_ANC_VOICE_PROMPT -> {
            // As with the game mode row, the switch is rebuilt from the current mode in
            // ancVoicePromptReadWriteHandler on each call.
            ancVoicePromptFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        enabled = ancVoicePromptReadWriteHandler.ancVoicePromptMode == AncVoicePromptMode.ENABLED
                    )
                )
            )
        }

        else -> null
    }

    // Fills the settings list on first use, otherwise replaces or appends the given items
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        // On the first call the items argument is ignored, and every row that
        // getSettingFeatureItem returns is added in supportedFeaturesSetting order. A first call
        // that names only auto standby can therefore build up to three rows.
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            // An empty list means refresh every supported setting. An existing row is replaced in
            // place and keeps its position, while a new row is appended at the end. A null from
            // getSettingFeatureItem is skipped, so it never removes a row that is already present;
            // readDeviceSettings removes the voice prompt row itself.
            items.ifEmpty { supportedFeaturesSetting }.forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                } else {
                    getSettingFeatureItem(feature)?.let { settingsListItems[index] = it }
                }
            }
        }
        // A copy of the mutable list is published, so later add, set or removeIf calls do not
        // alter the state already emitted.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    // Auto Standby
    override val autoStandbyState
        get() = autoStandbyProvider.autoStandbyState
    override val autoStandbyFeature: FeatureItem
        get() = autoStandbyProvider.autoStandbyFeature

    // The auto standby members forward to autoStandbyProvider, which was built with this model's
    // six timeout choices from getSupportedAutoStandByValues.
    override suspend fun readAutoStandBy() {
        autoStandbyProvider.readAutoStandBy()
    }

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandbyProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun updateAutoStandbyState() {
        autoStandbyProvider.updateAutoStandbyState()
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandbyProvider.sendAction(action)
    }


    // Battery
    override val batteryFeature: Battery
        get() = batteryStatusProvider.batteryFeature
    override val batteryState
        get() = batteryStatusProvider.batteryState

    // Takes a raw notification frame. The init collector calls this only for frames starting with
    // 0x21 whose third byte passes the range check.
    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryStatusProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun readBattery() {
        batteryStatusProvider.readBattery()
    }

    override fun updateBatteryState() {
        batteryStatusProvider.updateBatteryState()
    }

    // DFU
    override val firmwareStatus: FirmwareStatus
        get() = dfuProvider.firmwareStatus
    // DFU state and actions all live in dfuProvider, including the firmware actions translated
    // from dashboard rows.
    override val releaseNotesState
        get() = dfuProvider.releaseNotesState
    override val firmwareUpdateState
        get() = dfuProvider.firmwareUpdateState
    // readDeviceSettings passes in only the first firmware version read from the device.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        dfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        dfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = dfuProvider.firmwareUpdateSettings

    // Equalizer
    override val equalizerFeature: FeatureItem
        get() = equalizerProvider.equalizerFeature
    // The equalizer members forward to equalizerProvider, which was built with the five presets
    // from getSupportedEqualizer.
    override val equalizerState
        get() = equalizerProvider.equalizerState
    override val showCustomEq
        get() = equalizerProvider.showCustomEq

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    // Firmware Version
    override val firmwareVersions: List<Version>
        get() = firmwareVersionProvider.firmwareVersions
    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes

    // Has to run before isVoicePromptSupported and the firmware update check, because both read
    // firmwareVersions.
    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem =
        firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)

    // Game Mode

    override val gameModeFeature: FeatureItem
        get() = gameModeProvider.gameModeFeature

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)
    }

    // The init collector calls this for frames whose first byte is 0x14, and readGameMode reads
    // the same setting on demand.
    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeProvider.parseGameMode(gameModeBytes)
    }

    override suspend fun readGameMode() {
        gameModeProvider.readGameMode()
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    // Voice Prompt Language
    private val voicePromptProvider = OpusSamanthaT2VoicePromptProvider(
        razerBleManager,
        voicePromptLanguageReader,
        voicePromptLanguageWriter,
        coroutineScopes,
        textUtils,
        navigatorRepository,
    )

    // The voice prompt members forward to voicePromptProvider. Unlike the other helpers, it is
    // created as a field rather than a constructor default, so it cannot be replaced from outside.
    override val showWarningDialog: Boolean
        get() = voicePromptProvider.showWarningDialog

    override val voicePromptFeature: FeatureItem
        get() = voicePromptProvider.voicePromptFeature

    override val supportedVoicePromptValues: List<VoicePromptLanguageModel>
        get() = voicePromptProvider.supportedVoicePromptValues

    override val voicePromptLanguageState
        get() = voicePromptProvider.voicePromptLanguageState

    override fun sendAction(action: VoicePromptAction) {
        voicePromptProvider.sendAction(action)
    }

    override suspend fun readVoicePromptLanguage() {
        voicePromptProvider.readVoicePromptLanguage()
    }

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) {
        voicePromptProvider.setUpdateVoicePromptFeature(updateSettingFeature)
    }

    override fun updateVoicePromptLanguageState() {
        voicePromptProvider.updateVoicePromptLanguageState()
    }

    // ANC
    override val ancModeState
        get() = ancProvider.ancModeState

    // ancProvider was built with no wear status reader and with the three modes from
    // getSupportedAnc.
    override val ANCFeature: FeatureItem
        get() = ancProvider.ANCFeature

    // The init collector calls this for frames starting with 0x12, followed by the state update
    // and a refresh of the ANC row.
    override suspend fun parseANCMode(ancModeBytes: ByteArray) {
        ancProvider.parseANCMode(ancModeBytes)
    }

    override suspend fun readANCMode() {
        ancProvider.readANCMode()
    }

    override fun sendAction(action: ANCAction) {
        ancProvider.sendAction(action)
    }

    override fun setUpdateANCFeature(updateDashboardFeature: () -> Unit) {
        ancProvider.setUpdateANCFeature(updateDashboardFeature)
    }

    override fun updateANCModeState() {
        ancProvider.updateANCModeState()
    }

    override val serialNumber: String
        get() = serialNumberReader.serialNumber

    // The serial number is read through the same BLE provider as every other feature.
    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }


    // ANC Voice Prompt
    override val ancVoicePromptFeature: FeatureItem
        get() = ancVoicePromptProvider.ancVoicePromptFeature

    // The ANC voice prompt members forward to ancVoicePromptProvider, which shares its read/write
    // handler with the row builder in getSettingFeatureItem.
    override suspend fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray) {
        ancVoicePromptProvider.parseAncVoicePrompt(ancVoicePromptBytes)
    }

    override suspend fun readAncVoicePrompt() {
        ancVoicePromptProvider.readAncVoicePrompt()
    }

    override fun sendAction(action: AncVoicePromptUIAction) {
        ancVoicePromptProvider.sendAction(action)
    }

    override fun setUpdateAncVoicePromptFeature(updateSettingFeature: () -> Unit) {
        ancVoicePromptProvider.setUpdateAncVoicePromptFeature(updateSettingFeature)
    }

    // Pairing
    override suspend fun pairDevice() {
        // Without a device stored by connect there is nothing to record the address against, so
        // pairing is skipped.
        if (_razerDevice == null) return
        // readClassicBTAddress runs before classicBTAddress is read, so that the property holds
        // this device's address.
        macAddressReader.readClassicBTAddress(razerBleManager)
        val pairDevice = macAddressReader.classicBTAddress
        // The address is saved for the known device before system pairing is attempted, so it is
        // stored whether or not pairing then takes place.
        _razerDevice?.let { knownDevicesDiskCache.updateClassicMacAddress(it, pairDevice) }
        pairingHelper.pairToAndroidSystemIfRequired(pairDevice)
    }

    // Initialize Configuration
    override suspend fun initConfiguration() {
        extraConfigProvider.initConfiguration()
    }

    // Read Settings
    override suspend fun readDeviceSettings() {
        // Order matters throughout: each feature is read before its setup step builds rows from
        // that value, and the firmware version comes first because later steps read
        // firmwareVersions.
        Timber.d("[readDeviceSettings] read settings -> Start")
        // Suspends for 1500 ms before the first read; the coroutine suspends without blocking a
        // thread.
        delay(1500L)
        razerBleManager.readAllSettings()

        readFirmwareVersion()
        // Called right after the firmware read and before any feature value is read.
        updateFeatureListItem()

        readBattery()
        setupBattery()

        readANCMode()
        setupANC()

        readGameMode()
        setupGameMode()

        readEqualizer()
        setupEqualizer()

        readVoicePromptLanguage()
        readAutoStandBy()
        // The ANC voice prompt setting is read only when the first firmware version is at least
        // the companion minimum.
        if (isVoicePromptSupported()) {
            readAncVoicePrompt()
        }
        // Runs after auto standby, voice prompt language and ANC voice prompt have been read, so
        // the rows are built from fresh values.
        setupSettingsFeatures()

        // Only the first entry of firmwareVersions is checked for an update. An empty list skips
        // the check, and firmwareStatus stays as the DFU provider had it.
        if (!firmwareVersions.isNullOrEmpty()) {
            checkFirmwareUpdateRequired(arrayOf(firmwareVersions[0]))
        }
        // A voice prompt row added above, from the last connection's status, is taken out when
        // the check finds no firmware.
        if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE &&
            settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }
        ) {
            _settingsListItemState.update { it.copy(settingsListItems.toList()) }
        }

        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    // Setup Features
    private fun setupBattery() {
        // The battery has no dashboard row to build here, so only its state is refreshed.
        updateBatteryState()
    }

    // Each dashboard setup refreshes the feature's state, rebuilds its row, and then registers a
    // callback that lets the provider rebuild that same row on later changes.
    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        setUpdateANCFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_ANC
                )
            )
        }
    }

    // Game mode has no separate state to refresh, because its row reads the handler directly when
    // rebuilt.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_GAMING_MODE
                )
            )
        }
    }

    private fun setupEqualizer() {
        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_EQ
                )
            )
        }
    }

    // Settings rows are set up in the order auto standby, voice prompt, ANC voice prompt. The
    // first updateSettingFeatureItem call here also fills the empty list with every available
    // setting row. Unlike the dashboard setups, each callback is registered before the state
    // refresh.
    private fun setupSettingsFeatures() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(
                listOf(
                    FeatureIds.FEATURE_AUTO_STANDBY
                )
            )
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(
            listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
            )
        )

        setUpdateVoicePromptFeature {
            updateSettingFeatureItem(
                listOf(
                    FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
                )
            )
        }
        updateVoicePromptLanguageState()
        updateSettingFeatureItem(
            listOf(
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
            )
        )

        // Without supported firmware, no refresh callback is registered for the ANC voice prompt
        // row.
        if (isVoicePromptSupported()) {
            setUpdateAncVoicePromptFeature {
                updateSettingFeatureItem(
                    listOf(
                        FeatureIds.FEATURE_ANC_VOICE_PROMPT
                    )
                )
            }
            updateSettingFeatureItem(
                listOf(
                    FeatureIds.FEATURE_ANC_VOICE_PROMPT
                )
            )
        }
    }

    private fun isVoicePromptSupported(): Boolean {
        return firmwareVersions.isNotEmpty() && firmwareVersions[0].isAtLeast(
            OPUS_SAMANTHA_T2_ANC_VOICE_PROMPT_SUPPORTED_FW_VERSION
        )
    }

    // Connection
    override suspend fun connect(razerDevice: RazerDevice) {
        // The device is stored before connecting, so it remains set even when the connection
        // attempt then throws.
        _razerDevice = razerDevice
        // Only SingleDevice is handled; any other subtype fails this cast with ClassCastException.
        val bleDevice = (_razerDevice as RazerDevice.SingleDevice).bleDevice
        connectDevice(bleDevice)
    }

    private suspend fun connectDevice(bleDevice: BleDevice) {
        // In this Either, Left is the success branch and Right carries the failure.
        when (val connectDevice = razerBleManager.connectDevice(bleDevice.address)) {
            is Either.Left -> {
                Timber.d("Connected")
            }

            is Either.Right -> {
                Timber.e(
                    connectDevice.b,
                    "Connection failed after all retries"
                )
                // The failure is rethrown, so it reaches the caller of connect instead of being
                // swallowed here.
                throw connectDevice.b
            }
        }
    }

    private suspend fun disconnectDevice(razerBleManager: RazerBleProviderImpl) {
        razerBleManager.silentDisconnectDevice()
    }

    companion object {
        /**
         * Minimum firmware for the ANC voice prompt setting, compared through isAtLeast from the
         * version-compare library.
         */
        private const val OPUS_SAMANTHA_T2_ANC_VOICE_PROMPT_SUPPORTED_FW_VERSION = "01.04.01.00"

        /**
         * Three ANC choices, with ON marked as selected by default. Ids come from ANCModeEnum, and
         * titles are looked up through textUtils when the list is built. The list is handed to
         * ancProvider at construction.
         */
        fun getSupportedAnc(
            textUtils: TextUtils
        ) = arrayListOf(
            ANCMode(
                id = ANCModeEnum.OFF.id,
                title = textUtils.getString(R.string.switch_off),
                analyticsName = "ANC Off",
                description = textUtils.getString(R.string.anc_off_desc),
                iconResId = R.drawable.ic_anc_off,
                enabled = true,
            ),
            ANCMode(
                id = ANCModeEnum.ON.id,
                title = textUtils.getString(R.string.switch_on),
                description = textUtils.getString(R.string.anc_on_desc),
                iconResId = R.drawable.ic_anc_on,
                selected = true,
                analyticsName = "ANC On",
                enabled = true,
            ),
            ANCMode(
                id = ANCModeEnum.AMBIENT_02.id,
                title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                analyticsName = "Ambient",
                description = textUtils.getString(R.string.anc_ambient_desc),
                iconResId = R.drawable.ic_anc_ambient,
                enabled = true,
            ),
        )

        /**
         * Six timeout choices from never to one hour in increasing order, with ids from the
         * index-based auto standby modes. The unnamed third argument is false for every entry.
         */
        fun getSupportedAutoStandByValues(
            textUtils: TextUtils
        ) = arrayListOf(
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.NEVER.id,
                titleText = textUtils.getString(R.string.never),
                false,
                analyticsName = "Never",
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_5_minutes),
                false,
                analyticsName = "After 5 minutes",
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.FIFTEEN_MINS.id,
                titleText = textUtils.getString(R.string.after_15_minutes),
                false,
                analyticsName = "After 15 minutes",
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.THIRTY_MINS.id,
                titleText = textUtils.getString(R.string.after_30_minutes),
                false,
                analyticsName = "After 30 minutes",
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.FOURTY_FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_45_minutes),
                false,
                analyticsName = "After 45 minutes",
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByIndexBased.Mode.ONE_HOUR.id,
                titleText = textUtils.getString(R.string.after_1_hour),
                false,
                analyticsName = "After 1 hour",
            ),
        )

        /**
         * Five equalizer presets whose ids come from this model's equalizer modes, with DEFAULT
         * listed first.
         */
        fun getSupportedEqualizer(
            textUtils: TextUtils
        ) = arrayListOf(
            Equalizer(
                id = EqualizerSealedClass.OpusSamanthaT2Equalizer.Mode.DEFAULT.id,
                title = textUtils.getString(R.string.eq_default_thx),
                analyticsName = "Default (THX)",
                iconResId = R.drawable.ic_eq_thx
            ),
            Equalizer(
                id = EqualizerSealedClass.OpusSamanthaT2Equalizer.Mode.AMPLIFIED.id,
                title = textUtils.getString(R.string.eq_amplified),
                analyticsName = "Amplified",
                iconResId = R.drawable.ic_eq_amplified
            ),
            Equalizer(
                id = EqualizerSealedClass.OpusSamanthaT2Equalizer.Mode.ENHANCED_BASS.id,
                title = textUtils.getString(R.string.eq_enhanced_bass),
                analyticsName = "Enhanced Bass",
                iconResId = R.drawable.ic_eq_enhanced_bass
            ),
            Equalizer(
                id = EqualizerSealedClass.OpusSamanthaT2Equalizer.Mode.ENHANCED_CLARITY.id,
                title = textUtils.getString(R.string.eq_enhanced_clarity),
                analyticsName = "Enhanced Clarity",
                iconResId = R.drawable.ic_eq_enhanced_clarity
            ),
            Equalizer(
                id = EqualizerSealedClass.OpusSamanthaT2Equalizer.Mode.VOCAL.id,
                title = textUtils.getString(R.string.eq_vocal),
                analyticsName = "Vocal",
                iconResId = R.drawable.ic_eq_vocal
            ),
        )

        /**
         * Dashboard features; getFeatureListItem returns null for any feature not listed here.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
            )
        /**
         * Setting features in row order, used for the first fill of the settings list and for a
         * refresh with an empty list.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_ANC_VOICE_PROMPT,
            )
    }

    // Declared before init because Kotlin runs property initializers and init blocks in source
    // order, and the init block below collects this flow. replay = 5 plus extraBufferCapacity = 5
    // give ten buffered frames. tryEmit never suspends; when the buffer is full it returns false,
    // and that frame never reaches the collector.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(
        replay = 5,
        extraBufferCapacity = 5
    )

    init {
        Timber.d("registerDataReceivedCallback")
        // The callback is registered once per manager. Up to five frames emitted before the
        // collector starts stay in the replay cache and are still delivered to it.
        razerBleManager.setDataReceivedCallback(DataCallback())

        // Consecutive frames whose Data compares equal by == are dropped, so a repeated
        // notification is handled once, while the same frame arriving again after a different one
        // is handled again. The collector runs in coroutineScopes.default for as long as that
        // scope lives.
        notifications.distinctUntilChangedBy { it.second }.onEach {
            Timber.d("${razerBleManager.bluetoothDevice?.address} ${it.second.value.toHexString()}")
            // data has at least three bytes because DataCallback emits nothing shorter, so data[0]
            // and data[2] are in range.
            val data = it.second.value
            // Battery notification: refresh only when the third byte is a valid percentage
            if (data[0] == 0x21.toByte()) {
                // data[2] is a signed Byte. 0x50 (80) passes, while 0x65 (101) and any byte from
                // 0x80 up, which is negative, are ignored.
                if (data[2] in 0x00..0x64) {
                    parseBattery(data)
                    updateBatteryState()
                }
            }
            // These checks are separate ifs rather than else branches, but a frame's first byte
            // can match only one of them.
            if (data[0] == 0x12.toByte()) {
                Timber.d("[init] Notification -> anc mode: ${data.toHexString()}")
                parseANCMode(data)
                updateANCModeState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
            }
            // Only the list item is refreshed here, because the game mode switch widget reads
            // `gameModeReadWriteHandler.getGameMode()` directly when rebuilt.
            if (data[0] == 0x14.toByte()) {
                Timber.d("[init] Notification -> game mode: ${data.toHexString()}")
                parseGameMode(data)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
            }
        }.launchIn(coroutineScopes.default)
    }

    // Called by the BLE provider for each notification. tryEmit hands the frame to the flow
    // without suspending, which a non-suspending callback requires.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // Frames shorter than three bytes are only logged, which guarantees that the collector
            // can index bytes 0 to 2.
            val isInvalid = bytes.size < 3
            when {
                isInvalid -> Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                else -> {
                    Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
                    notifications.tryEmit(Pair(device, data))
                }
            }
        }
    }
}
