/*
 * Manages a two-earbud device: it builds the dashboard and settings rows, routes UI actions to
 * per-feature providers, and turns notifications from both earbuds into state updates. Most
 * interface members are delegated to provider objects created as constructor defaults. Those
 * providers share the primary BLE provider, the coroutine scopes and some read/write handlers, so
 * a value one of them writes is the value another reads. connect stores the device and connects
 * both earbuds. readDeviceSettings reads every setting and then installs the callbacks that
 * refresh single rows. A flow filled by both earbuds' data callbacks is collected from init onward
 * and drives battery, game mode, quick connect and tutorial gesture updates.
 */
package com.daltanor.device.manager.impl.hammerhead.t3

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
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
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.LightingModeAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.OnBoardingProvider
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autostandby.AmeliaAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.TWSBatteryStatusReaderImpl
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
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
import com.daltanor.device.manager.lighting.LightingModeEnum
import com.daltanor.device.manager.lighting.LightingModeReadWriteHandler
import com.daltanor.device.manager.lighting.LightingModeReadWriteHandlerImpl
import com.daltanor.device.manager.lighting.LightingProvider
import com.daltanor.device.manager.lighting.LightingProviderImpl
import com.daltanor.device.manager.onboarding.AmeliaOnBoardingProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.remap.AmeliaT3RemapProviderImpl
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.tutorial.AmeliaT3TutorialProviderImpl
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.voiceprompt.AmeliaVoicePromptProviderImpl
import com.daltanor.device.manager.voiceprompt.AudioWiseVoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Default parameter values may refer to earlier parameters, so several defaults are wired to one
 * another. gameModeReadWriteHandler is used by gameModeProvider, by quickConnectProvider and by
 * getFeatureListItem. firmwareVersionReader feeds both voicePromptLanguageReader and
 * firmwareVersionProvider. Reordering parameters can break these references. Each `by` clause
 * delegates to the instance passed at construction, and the overrides written in this class take
 * precedence over the delegated members. The custom equalizer default pairs ten band labels with
 * ten byte values, one per label.
 */
class AmeliaT3DeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val crcUtils: CRCUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val pairingHelper: PairingHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val lightingModeReaderWriteHandler: LightingModeReadWriteHandler = LightingModeReadWriteHandlerImpl(),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader,
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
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
        analyticsHelper = analyticsHelper,
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler =
        QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = primaryRazerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val dfuProvider: DfuProvider = AudioWiseDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils = crcUtils),
        primaryRazerBleManager = primaryRazerBleManager,
        secondaryRazerBleManager = secondaryRazerBleManager,
        firmwareManager = firmwareManager,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        knownDevicesDiskCache = knownDevicesDiskCache,
        appEnvironmentDiskCache = appEnvironmentDiskCache,
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        bleProvider = primaryRazerBleManager,
        voicePromptLanguageReader = voicePromptLanguageReader,
        deviceKey = cloudDevice.deviceKey,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes
    ),
    private val lightingProvider: LightingProvider = LightingProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        lightingModeReadWriteHandler = lightingModeReaderWriteHandler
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
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = primaryRazerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes
    ),
    private val remapProvider: RemapProvider = AmeliaT3RemapProviderImpl(
        primaryBleProvider = primaryRazerBleManager,
        secondaryBleProvider = secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),
    private val tutorialProvider: TutorialProvider = AmeliaT3TutorialProviderImpl(
        primaryBleManager = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(
        sharedPreferencesUtils = sharedPreferencesUtils
    )
) : DashboardProvider, RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = primaryRazerBleManager,
    secondaryRazerBleManager = secondaryRazerBleManager,
    coroutineScopes = coroutineScopes
), SettingProvider, ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(
    cloudDevice
), FirmwareVersionProvider by firmwareVersionProvider, BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider, GameModeProvider by gameModeProvider,
    QuickConnectProvider by quickConnectProvider, DfuProvider by dfuProvider,
    LightingProvider by lightingProvider, RazerDeviceSerialNumberReader by serialNumberReader,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    EqualizerProvider by equalizerProvider, CustomEqualizerProvider by customEqualizerProvider,
    RemapProvider by remapProvider, TutorialProvider by tutorialProvider,
    OnBoardingProvider by onBoardingProvider {
    // Only assigned when a quick connect option is picked, so every read is guarded by
    // ::quickConnectJob.isInitialized to avoid UninitializedPropertyAccessException.
    private lateinit var quickConnectJob: Job

    // Always true, so the base manager is told to read settings as part of the dashboard flow.
    override val readSettingsInDashboard: Boolean
        get() = true

    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    // Builds the dashboard row for one feature id from the template rows and the current handler
    // state, and returns null for ids this device does not show. forceDisabled is not consulted.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_GAMING_MODE -> {
                // The switch reflects the shared game mode handler, which the notification
                // collector updates through parseGameMode, so re-rendering this row shows the
                // latest device value.
                gameModeFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_REMAP -> {
                remapFeature
            }

            FeatureIds.FEATURE_LIGHTING -> {
                // Any lighting mode other than OFF counts as on. For example, a STATIC mode gives
                // a switch in the on state and keeps the template description.
                val isEnabled = lightingModeReaderWriteHandler.lightingMode != LightingModeEnum.OFF
                lightingFeature.copy(
                    description = if (isEnabled) {
                        lightingFeature.description
                    } else {
                        // When lighting is off, the description is replaced by the localized "off"
                        // text. The template row itself is left unchanged for the next call.
                        textUtils.getString(R.string.switch_off)
                    },
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = isEnabled))
                )
            }

            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }

            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // Returns a new object equal in content to the template, rather than the template
                // instance itself.
                quickConnectFeature.copy()
            }

            else -> null
        }
    }

    // Each typed sendAction overload forwards to the provider that owns that action type. Kotlin
    // chooses the overload from the static type of the argument.
    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: QuickConnectUIAction) {
        quickConnectProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: RemapUIAction) {
        remapProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {
        // Nothing for now
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: VoicePromptAction) {
        // Turns a selection from the voice prompt list into a firmware install of that language.
        // It goes through the DfuUIAction overload, so dfuProvider does the work.
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                // A true result from checkListItemSize stops the handler before
                // supportedVoicePromptValues is indexed.
                if (checkListItemSize(
                        list = supportedVoicePromptValues,
                        index = action.index
                    )
                ) {
                    return
                }
                // Only the id of the selected entry is passed on. For index 2, the id of the third
                // supported voice prompt value is installed.
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: LightingModeAction) {
        lightingProvider.sendAction(action)
    }

    // Dispatches generic row actions by the feature id of the row at the given index in listItems.
    // Release notes and firmware install are re-sent as DfuUIAction values.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }

            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }

            is FeatureAction.Tap -> {
                // A Tap action passes this index guard and then ends without further work.
                if (checkListItemSize(list = listItems, index = action.index)) {
                    return
                }
            }

            is FeatureAction.ToggleChanged -> {
                if (checkListItemSize(list = listItems, index = action.index)) {
                    return
                }
                // The id of the row at action.index decides which provider gets the toggle. Ids
                // not handled here are only logged.
                when (listItems[action.index].id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        sendAction(
                            GameModeUIAction.SetGameMode(
                                isOn = action.isChecked
                            )
                        )
                    }

                    FeatureIds.FEATURE_LIGHTING -> {
                        sendAction(
                            LightingModeAction.SetLightingMode(
                                index = if (action.isChecked) {
                                    LightingModeEnum.STATIC.id
                                } else {
                                    LightingModeEnum.OFF.id
                                }
                            )
                        )
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${listItems[action.index].id}")
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                if (checkListItemSize(list = listItems, index = action.featureIndex)) {
                    return
                }
                when (listItems[action.featureIndex].id) {
                    FeatureIds.FEATURE_LIGHTING -> {
                        // For lighting, the selected option index is passed straight through as
                        // the lighting mode index.
                        sendAction(LightingModeAction.SetLightingMode(action.index))
                    }

                    FeatureIds.FEATURE_QUICK_CONNECT -> {
                        // Any pending delayed re-read from an earlier selection is cancelled
                        // first. After several quick selections within ten seconds, only the last
                        // one schedules a re-read.
                        if (::quickConnectJob.isInitialized && quickConnectJob.isActive) {
                            quickConnectJob.cancel()
                        }
                        sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        // Re-read the quick connect list once the device has had time to apply the change
                        quickConnectJob = coroutineScopes.io.launch {
                            // Waits 10,000 ms on the io scope, then refreshes the quick connect
                            // list, its state and its row in that order, so the row is rebuilt
                            // from the newly read data.
                            delay(10_000)
                            readQuickConnect()
                            updateQuickConnectState()
                            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                        }
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${listItems[action.featureIndex].id}")
                    }
                }
            }

            is FeatureAction.Slide -> {
                // Slider changes are handled only for lighting, where the level becomes the
                // brightness. Other rows just log the item.
                if (checkListItemSize(list = listItems, index = action.featureIndex)) {
                    return
                }
                when (listItems[action.featureIndex].id) {
                    FeatureIds.FEATURE_LIGHTING -> {
                        sendAction(LightingModeAction.SetLightingBrightnessLevel(action.level))
                    }

                    else -> {
                        Timber.d("Else block => ${listItems[action.featureIndex]}")
                    }
                }
            }

            else -> {
                Timber.d("[sendAction] action: $action")
            }
        }
    }


    // The tutorial calls forward to tutorialProvider explicitly, the same target the delegation
    // would use.
    override fun continueTutorial() {
        tutorialProvider.continueTutorial()
    }

    override fun startTutorial() {
        tutorialProvider.startTutorial()
    }

    override fun stopTutorial() {
        tutorialProvider.stopTutorial()
    }

    // Builds a settings row for one id. It returns null for ids outside this list, and for voice
    // prompt when the firmware status is FIRMWARE_NOT_AVAILABLE.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                // firmwareStatus is read at call time. The result for voice prompt therefore
                // depends on whether this runs before or after the firmware check in
                // readDeviceSettings.
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    null
                } else {
                    voicePromptFeature
                }
            }

            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature

            FeatureIds.FEATURE_TUTORIAL -> tutorialFeature

            else -> null
        }
    }

    // Only the equalizer provider gets UI initialisation from here.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    // Expects a TWSDevice. The casts throw ClassCastException for any other RazerDevice subtype.
    // The primary earbud is connected first, and the secondary is connected only when present.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        // connectDevice is called in sequence, so the secondary connection starts only after the
        // primary call returns.
        connectDevice(primaryRazerBleManager, (_razerDevice as RazerDevice.TWSDevice).primaryDevice)
        (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.let { secondaryDevice ->
            connectDevice(secondaryRazerBleManager, secondaryDevice)
        }
        val device = _razerDevice as RazerDevice.TWSDevice
        // On-boarding is keyed by the address of whichever earbud is the primary one
        val address = if (device.primaryDevice.isPrimary) {
            device.primaryDevice.address
        } else {
            // With no secondary device, the address falls back to an empty string.
            device.secondaryDevice?.address ?: ""
        }
        checkIfNeedToShowOnBoardingScreen(address)
    }

    // Reads each setting and then sets up the matching row. The read for a feature comes before
    // its setup, so the first rendered row already shows the device value.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")

        // Read all settings
        primaryRazerBleManager.readAllSettings()

        // Read firmware version
        readFirmwareVersion()
        // With no ids passed, every dashboard row is refreshed once the firmware version is known,
        // before the feature-specific setups run.
        updateFeatureListItem()
        // Read battery
        readBattery()
        // Battery has no dashboard row, so only its state is published.
        setupBattery()

        // Read game mode
        readGameMode()
        // Read quick connect
        readQuickConnect()
        // Quick connect is set up before game mode. The game mode callback also refreshes the
        // quick connect row, so the quick connect state needs to be in place first.
        setupQuickConnect()
        // Game mode was read before quick connect, and its row is rendered only now.
        setupGameMode()

        // Read lighting mode
        readLightingMode()
        // Renders the lighting row from the mode just read, then registers the callback for later
        // changes.
        setupLightingMode()

        // Read equalizer
        readEqualizer()
        // Read custom equalizer
        readCustomEqualizer()
        // Runs after both the preset and the custom equalizer reads, so the EQ row is built from
        // both.
        setupEqualizer()
            // Read auto standby
        readAutoStandBy()

        // Read voice prompt language
        readVoicePromptLanguage()

        // Builds the auto standby and tutorial rows. If the settings list is still empty, this
        // also adds the voice prompt row using the firmware status known at this point.
        setupSettingsFeatures()

        // The version list collected by readFirmwareVersion decides whether an update is needed.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        // Runs after the firmware check. It may have to remove a voice prompt row that
        // setupSettingsFeatures added before that check.
        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    // Derives the classic MAC from both earbud addresses, stores it on the known device and asks
    // for system pairing if required. Any exception is logged and not rethrown.
    override suspend fun pairDevice() {
        try {
            if (_razerDevice != null) {
                val primaryAddress = (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address
                val secondaryAddress = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
                // Both addresses are needed to derive the classic address. If there is no
                // secondary device, nothing happens.
                if (primaryAddress.isNotEmpty() && secondaryAddress.isNotEmpty()) {
                    // The derived address is saved first and then used for pairing. A failure in
                    // either step skips the other remaining steps and lands in the catch.
                    val classicMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress, secondaryAddress)
                    Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
                    _razerDevice?.let { device ->
                        knownDevicesDiskCache.updateClassicMacAddress(device, classicMacAddress)
                    }
                    pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
                }
            }
        } catch (e: Exception) {
            Timber.e("[pairDevice] Error pairing device: ${e.message}")
        }
    }

    // Equalizer and custom equalizer states are published before the row is built. The callback
    // then rebuilds only the EQ row on later changes.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        // Later equalizer changes refresh just the EQ row, not the whole dashboard.
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    // Publishes the quick connect state, renders its row and registers the refresh callback for
    // later changes.
    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    // There is no separate state publish here; the row reads gameModeReadWriteHandler directly in
    // getFeatureListItem.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        // quickConnectProvider was built with the same gameModeReadWriteHandler, so a game mode
        // change also re-renders the quick connect row.
        setUpdateGameModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_GAMING_MODE,
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // Lighting state is published before the row is rendered, and the callback keeps the row in
    // step afterwards.
    private fun setupLightingMode() {
        updateLightingState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_LIGHTING))
        setUpdateLightingFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_LIGHTING))
        }
    }

    // Auto standby is set up before the tutorial. When the settings list starts empty, the first
    // call fills it in supportedFeaturesSetting order.
    private fun setupSettingsFeatures() {
        setupAutoStandBy()
        setupTutorial()
    }

    private fun setupTutorial() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_TUTORIAL))
    }

    // The callback is registered before the state update, so a change reported during the update
    // already refreshes the row.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // When firmware is unavailable, the voice prompt row is removed and no callback is registered.
    // Otherwise the callback, the state and the row are set up as for the other settings.
    private fun setupVoicePrompt() {
        // updateSettingFeatureItem never removes rows, because a null item leaves an existing
        // entry in place. The removal is therefore done here by hand.
        if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            // A row added before the check, from the last connection's status, is taken out.
            if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
                // State is republished only when a row was actually removed, as a copy of the
                // current list.
                _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
            }
            return
        }
        setUpdateVoicePromptFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
        }
        updateVoicePromptLanguageState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
    }

    // Keeps settingsListItems in sync by id and publishes a snapshot. Example: on an empty list,
    // any call adds every non-null row in supportedFeaturesSetting order, giving auto standby,
    // voice prompt, tutorial. A later call for tutorial replaces it at index 2. If voice prompt
    // was null at first and non-null later, it is appended after tutorial.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        // On the first fill, the items argument is ignored and every supported setting is tried.
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { feature ->
                getSettingFeatureItem(feature)?.let { item ->
                    settingsListItems.add(item)
                }
            }
        } else {
            (items.ifEmpty { supportedFeaturesSetting }).forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                // A missing row is appended at the end, so rows added late do not follow
                // supportedFeaturesSetting order.
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { featureItem ->
                        settingsListItems.add(featureItem)
                    }
                } else {
                    // Replaces the row in place. If the builder now returns null, the old row
                    // stays.
                    getSettingFeatureItem(feature)?.let { item ->
                        settingsListItems[index] = item
                    }
                }
            }
        }
        // toList publishes a copy, so later edits to the mutable list do not change a state value
        // that has already been emitted.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }

    // Forwards to equalizerProvider without using a result.
    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    // These members are in the companion because the constructor default for equalizerProvider
    // calls getSupportedEqualizers before any instance exists.
    companion object {
        /**
         * Returns a new list of six presets in fixed display order: Default, Amplified, Enhanced
         * Bass, Enhanced Clarity, Vocal, Custom. Each takes its id and pid from the matching Mode
         * constant and its title from resources via textUtils.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            val listEq = ArrayList<Equalizer>()
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.DEFAULT.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.default_eq),
                        iconResId = R.drawable.ic_eq_flat,
                        analyticsName = "Default"
                    )
                )
            }
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.AMPLIFIED.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.eq_amplified),
                        iconResId = R.drawable.ic_eq_amplified,
                        analyticsName = "Amplified"
                    )
                )
            }
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_BASS.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.eq_enhanced_bass),
                        iconResId = R.drawable.ic_eq_enhanced_bass,
                        analyticsName = "Enhanced Bass"
                    )
                )
            }
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_CLARITY.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.eq_enhanced_clarity),
                        iconResId = R.drawable.ic_eq_enhanced_clarity,
                        analyticsName = "Enhanced Clarity"
                    )
                )
            }
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.VOCAL.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.eq_vocal),
                        iconResId = R.drawable.ic_eq_vocal,
                        analyticsName = "Vocal"
                    )
                )
            }
            // Only this entry sets isCustom = true, which marks the custom equalizer in the list.
            EqualizerSealedClass.AmeliaT1Equalizer.Mode.CUSTOM.let { mode ->
                listEq.add(
                    Equalizer(
                        id = mode.id,
                        pid = mode.pid,
                        title = textUtils.getString(R.string.custom),
                        iconResId = R.drawable.ic_eq_custom,
                        isCustom = true,
                        analyticsName = "Custom"
                    )
                )
            }
            // The order of the adds above is the order callers receive.
            return listEq
        }

        /**
         * A new list is built on each read. The order here is the order of the dashboard feature
         * ids.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
                FeatureIds.FEATURE_LIGHTING,
            )
        /**
         * The order here sets the order of rows when the settings list is first filled.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL
            )
    }

    // Receives packets from both earbuds. It must stay declared above init, because initializers
    // run in textual order and the collector in init reads this flow. tryEmit never suspends. With
    // replay 5 and 5 extra slots, it returns false and the packet is lost when a slow collector
    // leaves no free slot. Replay also keeps the last five packets for a collector that subscribes
    // later.
    private val notifications =
        MutableSharedFlow<Pair<BluetoothDevice, Data>>(
            replay = 5,
            extraBufferCapacity = 5
        )

    // One instance is registered on each BLE provider, and both feed the same flow. Packets
    // shorter than three bytes are logged and dropped.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // The collectors read bytes[0] and bytes[2], so packets of size 0, 1 or 2 are rejected
            // here to keep those reads in range.
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
            // The device is passed along with the data so the collector can tell which earbud sent
            // it. A false return from tryEmit is ignored.
            notifications.tryEmit(Pair(device, data))
        }
    }

    // Runs once at construction: it registers the data callbacks and then starts collecting on the
    // default scope, with no stop condition shown here.
    init {
        Timber.d("registerDataReceivedCallback")
        // Both callbacks are in place before collection starts. Packets that arrive in between are
        // kept by the replay buffer.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())


        // The first stage sees every packet, including repeats, so repeated tutorial gestures are
        // not lost. distinctUntilChangedBy then drops a packet whose Data compares equal to the
        // one before it, before the battery, game mode and quick connect stage runs.
        notifications
            .onEach {
                // Tutorial gesture packets, tagged with the earbud side they came from
                val macAddress = primaryRazerBleManager.macAddress
                // A packet from an address matching neither earbud keeps false and is reported as
                // the right side.
                var isFromLeftEarbud = false
                if (macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} | primary isLeft: ${primaryRazerBleManager.isLeft()}")
                    isFromLeftEarbud = primaryRazerBleManager.isLeft()
                }
                // The secondary earbud is taken to be on the opposite side from the primary, so
                // its side is the inverse of the primary's isLeft.
                if (secondaryRazerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} | secondary isLeft: ${primaryRazerBleManager.isLeft()}")
                    isFromLeftEarbud = !primaryRazerBleManager.isLeft()
                }
                val bytes = it.second.value
                // Only packets whose first byte is 0x62 or 0xe1 go to updateTutorialGestureType,
                // together with the side worked out above.
                if (bytes[0] == 0x62.toByte() || bytes[0] == 0xe1.toByte()) {
                    Timber.d("[init] Notification ${if (isFromLeftEarbud) "left" else "right"} -> tutorial gesture: ${bytes.toHexString()}")
                    updateTutorialGestureType(bytes, isFromLeftEarbud)
                }
            }
            .distinctUntilChangedBy { it.second }
            .onEach {
                // Battery, game mode and quick connect packets
                val bytes = it.second.value
                // Each first-byte value below selects one parser. The checks are independent ifs,
                // but one packet can match only one of them.
                if (bytes[0] == 0x22.toByte()) {
                    Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                    // Kotlin bytes are signed, so this accepts raw values 0x00 to 0x64. For
                    // example, 0x64 (100) is parsed, 0x65 (101) is skipped, and 0xC8 reads as -56
                    // and is skipped.
                    if (bytes[2] >= 0 && bytes[2] < 101) {
                        parseBattery(bytes)
                        updateBatteryState()
                    }
                }
                // Game mode is parsed into the shared handler. Both the gaming mode and quick
                // connect rows are refreshed, because both read that handler.
                if (bytes[0] == 0x14.toByte()) {
                    Timber.d("[init] Notification -> game mode: ${bytes.toHexString()}")
                    parseGameMode(bytes)
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_GAMING_MODE,
                            FeatureIds.FEATURE_QUICK_CONNECT
                        )
                    )
                }
                // Updates the quick connect list from the packet, publishes its state and
                // refreshes only its row.
                if (bytes[0] == 0x2D.toByte()) {
                    Timber.d("[init] Notification -> quick connect hex: ${bytes.toHexString()}")
                    updateQuickConnectList(bytes)
                    updateQuickConnectState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                }
            }.launchIn(coroutineScopes.default)

    }
}
