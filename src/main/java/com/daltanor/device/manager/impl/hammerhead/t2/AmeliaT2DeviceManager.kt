/*
 * Manages a pair of true-wireless earbuds reached over two BLE channels, a primary and a
 * secondary. It builds one provider object per feature (battery, game mode, equalizer, remap,
 * compatibility mode, voice prompt, firmware update, serial number) and exposes their interfaces
 * through Kotlin class delegation. DataCallback pushes raw notifications from both channels into a
 * shared flow, and the init block collects it to pass battery and game-mode packets to the
 * matching providers and refresh dashboard rows. connect opens the primary link and then the
 * optional secondary link. readDeviceSettings reads the firmware version before building the
 * dashboard and settings lists, since that version gates the equalizer, remap and
 * compatibility-mode features, while the sendAction overloads route each UI action to the provider
 * that owns it.
 */
package com.daltanor.device.manager.impl.hammerhead.t2

import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.RazerCompatibilityModeReaderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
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
import com.daltanor.common.R
import com.daltanor.device.action.CompatibilityModeUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.TWSBatteryStatusReaderImpl
import com.daltanor.device.manager.compatibilitymode.AmeliaCompatibilityModeProviderImpl
import com.daltanor.device.manager.compatibilitymode.AmeliaCompatibilityModeWriterImpl
import com.daltanor.device.manager.compatibilitymode.CompatibilityModeProvider
import com.daltanor.device.manager.compatibilitymode.CompatibilityModeReadWriteHandler
import com.daltanor.device.manager.compatibilitymode.CompatibilityModeReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.MultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P3GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AudioWiseDfuProviderImpl
import com.daltanor.device.manager.remap.AmeliaT2RemapProviderImpl
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.voiceprompt.AmeliaT2VoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.AmeliaT2VoicePromptProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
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
 * Each defaulted constructor parameter is built from parameters declared above it, so their order
 * matters: passing a custom firmwareVersionReader, for example, also changes what the default
 * voice-prompt reader and firmware version provider use. The delegation targets after the colon
 * are evaluated once, at construction, from these parameter values, and all of them are vals, so a
 * provider cannot be swapped later. extraConfigProviderFactory is asked for its provider a single
 * time, with cloudDevice.
 */
class AmeliaT2DeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,

    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(primaryRazerBleManager),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AmeliaT2VoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader,
        deviceKey = cloudDevice.deviceKey
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(primaryRazerBleManager),

    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        bleProvider = primaryRazerBleManager,
        batteryStatusReader = batteryStatusReader
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val dfuProvider: DfuProvider = AudioWiseDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager = primaryRazerBleManager,
        secondaryRazerBleManager = secondaryRazerBleManager,
        firmwareManager = firmwareManager,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        knownDevicesDiskCache = knownDevicesDiskCache,
        appEnvironmentDiskCache = appEnvironmentDiskCache
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaT2VoicePromptProvider(
        primaryRazerBleManager,
        voicePromptLanguageReader,
        textUtils,
        cloudDevice.deviceKey,
        coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = primaryRazerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl()
        ),
        supportedEqualizers = getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val remapProvider: RemapProvider = AmeliaT2RemapProviderImpl(
        primaryBleProvider = primaryRazerBleManager,
        secondaryBleProvider = secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val compatibilityModeReadWriteHandler: CompatibilityModeReadWriteHandler = CompatibilityModeReadWriteHandlerImpl(
        compatibilityModeReader = RazerCompatibilityModeReaderImpl(),
        compatibilityModeWriter = AmeliaCompatibilityModeWriterImpl()
    ),
    private val compatibilityModeProvider: CompatibilityModeProvider = AmeliaCompatibilityModeProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        readWriteHandler = compatibilityModeReadWriteHandler
    ),
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = primaryRazerBleManager,
    secondaryRazerBleManager = secondaryRazerBleManager,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    GameModeProvider by gameModeProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    DfuProvider by dfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    CompatibilityModeProvider by compatibilityModeProvider,
    EqualizerProvider by equalizerProvider,
    RemapProvider by remapProvider
{

    override val readSettingsInDashboard: Boolean
        get() = true

    // Receives raw packets from one BLE channel. It is an inner class so it can reach this
    // manager's notifications flow, and init registers a separate instance on each channel.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value

            // Packets shorter than three bytes are dropped here, which is what lets the collector
            // in init read bytes[0] and bytes[2] without an index check; a two-byte packet, for
            // example, never reaches the flow.
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")

            // tryEmit does not suspend. With no subscriber the value is simply lost, and once the
            // five extra buffer slots are full while the collector lags, it returns false and the
            // packet is discarded.
            notifications.tryEmit(device to data)
        }
    }

    // Kotlin runs property initializers and init blocks in source order, so this declaration has
    // to stay above init. Below it, the flow would still be null when init starts collecting it
    // and when the callbacks first emit.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    init {
        // Both channels get their callbacks before the collector is launched at the end of this
        // block, so a packet arriving in between is emitted with no subscriber and lost.
        Timber.d("registerDataReceivedCallback")
        // setup TWS
        // primary channel
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        // secondary channel
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        // Consecutive notifications whose Data compares equal are skipped, whichever channel they
        // came from, so the same packet arriving twice in a row is handled once, and an unchanged
        // status repeated with nothing in between is ignored.
        notifications
            .distinctUntilChangedBy { it.second }
            .onEach {
                // These address checks only feed logging; the dispatch below does not depend on
                // which channel sent the packet.
                if (primaryRazerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} | primary isLeft: ${primaryRazerBleManager.isLeft()}")
                }
                if (secondaryRazerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} | secondary isLeft: ${primaryRazerBleManager.isLeft()}")
                }
                // The first byte selects the packet type, and the two checks below are independent
                // ifs, so each packet is tested against both.
                val bytes = it.second.value
                // battery
                if (bytes[0].toInt() == 0x22) {
                    Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                    // bytes[2] is read as a signed byte, so a raw 0xFF becomes -1 and fails the
                    // range check, while 0x64 gives 100 and passes. Out-of-range packets are
                    // ignored and leave the battery state untouched.
                    val batteryLevel = bytes[2].toInt()
                    if (batteryLevel in 0..100) {
                        parseBattery(bytes)
                        // updateBatteryState runs after parseBattery, so the published state
                        // reflects the packet just parsed.
                        updateBatteryState()
                    }
                }
                // game mode
                if (bytes[0].toInt() == 0x14) {
                    Timber.d("[init] Notification -> game mode: ${bytes.toHexString()}")
                    // The game mode is parsed before the dashboard row is rebuilt, because
                    // getFeatureListItem reads the switch state from
                    // gameModeReadWriteHandler.getGameMode().
                    parseGameMode(bytes)
                    updateFeatureListItem(
                        items = listOf(
                            FeatureIds.FEATURE_GAMING_MODE
                        )
                    )
                }
            }.launchIn(coroutineScopes.default)
    }

    // The sendAction overloads from here on forward each UI action type to the provider owning it.
    // Firmware installs, voice-prompt installs and release notes all end up at dfuProvider.
    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: RemapUIAction) {
        remapProvider.sendAction(action)
    }

    override fun sendAction(action: CompatibilityModeUIAction) {
        compatibilityModeProvider.sendAction(action)
    }

    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                // Turns a chosen list index into a voice-prompt install request. The entry's id is
                // wrapped in DfuUIAction.InstallVoicePrompt, which the DfuUIAction overload hands
                // to dfuProvider. When checkListItemSize returns true for the index, the selection
                // is dropped.
                if (checkListItemSize(supportedVoicePromptValues, action.index)) return
                sendAction(
                    DfuUIAction.InstallVoicePrompt(
                        supportedVoicePromptValues[action.index].id
                    )
                )
            }
        }
    }

    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.ToggleChanged -> {
                if (checkListItemSize(settingsListItems, action.index)) return
                val item = settingsListItems[action.index]
                // Only the compatibility-mode row reacts to a toggle, by sending
                // SetCompatibilityMode with the new checked state to compatibilityModeProvider.
                // Toggles on any other settings row, and every other setting action, are only
                // logged.
                when (item.id) {
                    FeatureIds.FEATURE_COMPATIBILITY_MODE -> {
                        sendAction(CompatibilityModeUIAction.SetCompatibilityMode(action.isChecked))
                    }

                    else -> {
                        Timber.d("feature: ${item.id}")
                    }
                }
            }

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Builds one settings row, or returns null when the row is not shown. The compatibility row is
    // a copy of compatibilityModeFeature with a switch that is on when the handler's cached mode
    // is ENABLED, so that mode has to be parsed first for the switch to be current. The voice
    // prompt row is withheld while firmwareStatus is FIRMWARE_NOT_AVAILABLE. Every other id,
    // including the auto play, fit test and tutorial ids listed in getSupportedFeaturesSetting,
    // yields null, so those never appear.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        when (feature) {
            FeatureIds.FEATURE_COMPATIBILITY_MODE -> {
                return compatibilityModeFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = compatibilityModeReadWriteHandler.getCompatibilityMode() == CompatibilityMode.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                return if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) null else voicePromptFeature
            }

            else -> {
                return null
            }
        }
    }

    private fun isCompatibilityModeSupport(): Boolean {
        return firmwareVersions.isNotEmpty() && firmwareVersions[0].isAtLeast(
            MIN_EQ_COMPATIBILITY_MODE_SUPPORT_FW_VERSION
        )
    }

    // Same rule as isCompatibilityModeSupport, with the higher remap threshold, and it decides
    // whether the remap dashboard row is built.
    private fun isRemapSupport(): Boolean {
        return firmwareVersions.isNotEmpty() && firmwareVersions[0].isAtLeast(
            MIN_TOUCH_MAPPING_SUPPORT_FW_VERSION
        )
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // When unsupported, nothing is added or registered, so no compatibility row exists in
    // settings. When supported, the row is built now and the provider receives a callback that
    // rebuilds just that row.
    private fun setupCompatibilityMode() {
        if (isCompatibilityModeSupport()) {
            updateSettingFeatureItem(
                features = listOf(
                    FeatureIds.FEATURE_COMPATIBILITY_MODE
                )
            )

            // callback: update settings feature
            setUpdateCompatibilityModeFeature {
                updateSettingFeatureItem(
                    features = listOf(
                        FeatureIds.FEATURE_COMPATIBILITY_MODE
                    )
                )
            }
        }
    }

    // Reached only when isCompatibilityModeSupport holds. The state update and the EQ dashboard
    // row come first, and the callback then lets equalizerProvider refresh the EQ row on its own.
    private fun setupEqualizer() {
        updateEqualizerState()

        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_EQ
            )
        )

        // callback: update dashboard feature
        setUpdateEqualizerFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_EQ
                )
            )
        }
    }

    // Builds the gaming row now from the freshly read game mode, then gives gameModeProvider a
    // callback that rebuilds the same row.
    private fun setupGameMode() {
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_GAMING_MODE
            )
        )

        // callback: update dashboard feature
        setUpdateGameModeFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_GAMING_MODE
                )
            )
        }
    }

    private fun setupSettingsFeatures() {
        // compatibility mode (do not show when not supported)
        setupCompatibilityMode()
    }

    // With firmware available, this registers the refresh callback, refreshes the language state
    // and then rebuilds the voice prompt row. Otherwise updateSettingFeatureItem cannot help,
    // because a null row leaves an existing entry in place. The row is therefore removed directly,
    // and the list is republished only when something was actually removed.
    private fun setupVoicePrompt() {
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            // callback: update settings feature
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(
                    features = listOf(
                        FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
                    )
                )
            }

            updateVoicePromptLanguageState()

            updateSettingFeatureItem(
                features = listOf(
                    FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
                )
            )
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    /***
     * SETTINGS SCREEN - FEATURES
     */
    private fun updateSettingFeatureItem(features: List<FeatureIds> = listOf()) {
        // add features first time, then any given feature that the supported ones lack
        if (settingsListItems.isEmpty()) {
            (getSupportedFeaturesSetting() + features).distinct().forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        }
        // add or replace the given features (all supported ones when none given)
        else {
            // Worked example: the first call, from setupCompatibilityMode with
            // [FEATURE_COMPATIBILITY_MODE], takes the branch above. That branch walks the four
            // supported setting ids plus that one, and it gets rows only for voice prompt (when
            // firmware is available) and for compatibility mode. In this branch, an empty features
            // list re-walks the four supported ids, while a non-empty list touches only the ids
            // given.
            val featuresSetting = features.ifEmpty { getSupportedFeaturesSetting() }
            featuresSetting.forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                // A feature not built earlier, such as compatibility mode, which is absent from
                // getSupportedFeaturesSetting, is appended here.
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                } else {
                    // A null from getSettingFeatureItem keeps the old row at this index, so rows
                    // are never removed by this method.
                    getSettingFeatureItem(feature)?.let { settingsListItems[index] = it }
                }
            }
        }

        // update settings list
        _settingsListItemState.update { currentState ->
            currentState.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }

    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_GAMING_MODE -> {
                gameModeFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_EQ -> {
                return if (!isCompatibilityModeSupport()) null else equalizerFeature
            }

            FeatureIds.FEATURE_REMAP -> {
                return if (!isRemapSupport()) null else remapFeature
            }

            else -> {
                null
            }
        }
    }

    // These one-line overrides forward to the same provider objects that back the class
    // delegation, so calls through this manager and calls through the delegated interfaces reach
    // the same state.
    override fun getAvailableFunctionsByCategoryAndTouchEvents(
        category: RemapCategory,
        remapTouchEvent: RemapTouchEvent
    ) = remapProvider.getAvailableFunctionsByCategoryAndTouchEvents(category, remapTouchEvent)

    override fun getEqualizerListItems() = equalizerProvider.getEqualizerListItems()

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem = firmwareVersionProvider.getFirmwareVersionFeature(
        productName,
        editionName,
        firmwareVersion
    )

    override fun getRemapItemByTouchEvent(
        remapTouchEvent: RemapTouchEvent,
        isLeft: Boolean
    ): RemapItem? = remapProvider.getRemapItemByTouchEvent(
        remapTouchEvent,
        isLeft
    )

    override fun updateBatteryState() = batteryProvider.updateBatteryState()

    override fun updateEqualizerState() = equalizerProvider.updateEqualizerState()

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) = dfuProvider.updateFirmwareUpdateState(firmwareUpdateState)

    override fun updateRemapState() = remapProvider.updateRemapState()

    override fun updateVoicePromptLanguageState() = voicePromptLanguageProvider.updateVoicePromptLanguageState()

    // The dashboard candidates come from the fixed companion list of gaming mode, EQ and remap;
    // getFeatureListItem decides which of them actually get a row.
    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    // razerDevice must be a RazerDevice.TWSDevice; any other type makes the cast throw
    // ClassCastException after _razerDevice has already been set. The primary link is opened
    // first, and since connectDevice suspends, it returns before the secondary link is tried,
    // which happens only when a secondary device is present.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        /**
         * connect to primary Bluetooth device
         */
        connectDevice(
            bleProvider = primaryRazerBleManager,
            bleDevice = (_razerDevice!! as RazerDevice.TWSDevice).primaryDevice
        )

        /**
         * connect to secondary Bluetooth device
         */
        (_razerDevice!! as RazerDevice.TWSDevice).secondaryDevice?.let {
            connectDevice(
                bleProvider = secondaryRazerBleManager,
                bleDevice = it
            )
        }
    }

    // Returns silently when no device has been connected yet. The secondary address falls back to
    // an empty string, so a device without a secondary earbud, or with an empty address on either
    // side, is never paired. Both addresses feed getClassicMacAddress, and the result is saved to
    // knownDevicesDiskCache before pairToAndroidSystemIfRequired is called with it.
    override suspend fun pairDevice() {
        if (_razerDevice == null) return
        val primaryAddress = (_razerDevice!! as RazerDevice.TWSDevice).primaryDevice.address
        val secondaryAddress = (_razerDevice!! as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
        if (primaryAddress.isNotEmpty() && secondaryAddress.isNotEmpty()) {
            // pair by generated classic mac address
            val classicMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress, secondaryAddress)
            Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
            _razerDevice?.let { device ->
                knownDevicesDiskCache.updateClassicMacAddress(
                    razerDevice = device,
                    address = classicMacAddress
                )
            }
            pairingHelper.pairToAndroidSystemIfRequired(address = classicMacAddress)
        }
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) = batteryProvider.parseBattery(batteryStatusBytes)

    override suspend fun parseCompatibilityMode(compatibilityModeBytes: ByteArray) = compatibilityModeProvider.parseCompatibilityMode(compatibilityModeBytes)

    override suspend fun parseEqualizer(bytes: ByteArray) = equalizerProvider.parseEqualizer(bytes)

    override suspend fun parseGameMode(gameModeBytes: ByteArray) = gameModeProvider.parseGameMode(gameModeBytes)

    override suspend fun readBattery() = batteryProvider.readBattery()

    override suspend fun readCompatibilityMode() = compatibilityModeProvider.readCompatibilityMode()

    // Order matters here. The firmware version is read before updateFeatureListItem and before the
    // isCompatibilityModeSupport checks, which consult firmwareVersions. Each feature is read
    // before its setup step, so rows are built from freshly parsed state. setupSettingsFeatures
    // can build the voice prompt row from whatever firmwareStatus holds before
    // checkFirmwareUpdateRequired runs, and setupVoicePrompt corrects that row afterwards.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] -> Started")

        primaryRazerBleManager.readAllSettings()

        readFirmwareVersion()

        updateFeatureListItem()

        // battery
        readBattery()
        setupBattery()

        // game mode
        readGameMode()
        setupGameMode()

        //eq firmware support check
        if (isCompatibilityModeSupport()) {
            readEqualizer()
            setupEqualizer()
        }

        // compatibility mode
        if (isCompatibilityModeSupport()) {
            readCompatibilityMode()
        }

        // voice prompt language
        readVoicePromptLanguage()

        // compatibility mode, etc.
        setupSettingsFeatures()

        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())

        setupVoicePrompt()

        Timber.d("[readDeviceSettings] read settings -> Started")
    }

    override suspend fun readEqualizer() = equalizerProvider.readEqualizer()

    override suspend fun readFirmwareVersion() = firmwareVersionProvider.readFirmwareVersion()

    override suspend fun readGameMode() = gameModeProvider.readGameMode()

    override suspend fun readSerialNumber() = serialNumberReader.readSerialNumber()

    override suspend fun readVoicePromptLanguage() = voicePromptLanguageProvider.readVoicePromptLanguage()

    override suspend fun setRemapAndGetAvailableFunctions(
        touchEventOrdinal: Int,
        remapFunctionId: Int,
        isLeft: Boolean
    ) = remapProvider.setRemapAndGetAvailableFunctions(
        touchEventOrdinal,
        remapFunctionId,
        isLeft
    )

    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                if (checkListItemSize(listItems, action.index)) return
            }

            is FeatureAction.ToggleChanged -> {
                // A toggle on the gaming row sends SetGameMode with the checked state to
                // gameModeProvider; toggles on other rows are only logged. InstallFirmware and
                // ViewReleaseNotes become the matching DfuUIAction, which goes to dfuProvider.
                if (checkListItemSize(listItems, action.index)) return
                val item = listItems[action.index]
                when (item.id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${item.id}")
                    }
                }
            }

            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }

            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }

            else -> {
                Timber.d("[sendAction] action -> $action")
            }
        }
    }

    // Each setter passes the refresh callback to the provider that owns the feature. The setup
    // functions above use these setters so the provider can later rebuild its own dashboard or
    // settings row.
    override fun setUpdateCompatibilityModeFeature(updateSettingFeature: () -> Unit) = compatibilityModeProvider.setUpdateCompatibilityModeFeature(updateSettingFeature)

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) = equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) = gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) = voicePromptLanguageProvider.setUpdateVoicePromptFeature(updateSettingFeature)

    /***
     * COMPANION
     */
    companion object {

        // Firmware thresholds compared against the first entry of firmwareVersions. The equalizer
        // and compatibility mode share the lower one, and remap uses the higher one.
        private const val MIN_EQ_COMPATIBILITY_MODE_SUPPORT_FW_VERSION = "01.10.07.00"
        private const val MIN_TOUCH_MAPPING_SUPPORT_FW_VERSION = "01.10.15.00"

        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP
            )
        }

        // Candidate settings ids walked by updateSettingFeatureItem. Compatibility mode is not
        // among them, so it only enters the list through that method's features argument.
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE,
                FeatureIds.FEATURE_FIT_TEST,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL
            )
        }

        // Lives in the companion because the equalizerProvider default argument calls it while the
        // constructor is still running, when no instance member can be used. Each entry pairs an
        // equalizer mode id with its icon, a localized title from textUtils and the name sent to
        // analytics. A new list is returned on each call.
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.DEFAULT.id,
                    iconResId = R.drawable.ic_eq_flat,
                    title = textUtils.getString(R.string.eq_default),
                    analyticsName = "Default"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.ENHANCED_BASS.id,
                    iconResId = R.drawable.ic_eq_enhanced_bass,
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2Equalizer.Mode.TREBLE_BOOST.id,
                    iconResId = R.drawable.ic_eq_treble,
                    title = textUtils.getString(R.string.eq_treble_boost),
                    analyticsName = "TREBLE BOOST"
                )
            )
        }
    }
}
