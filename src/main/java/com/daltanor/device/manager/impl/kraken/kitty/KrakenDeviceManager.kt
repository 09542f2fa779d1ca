/*
 * Coordinates one BLE device by delegating each feature interface (battery, equalizer, custom
 * equalizer, chroma lighting, game mode, auto standby, voice prompt language, firmware update,
 * serial number) to a provider that is built by default from the shared BleProvider and coroutine
 * scopes. Incoming notifications go from DataCallback, which drops payloads shorter than three
 * bytes, into a buffered shared flow that init collects on the default scope; battery and game
 * mode frames are parsed there and refresh their dashboard items. readDeviceSettings runs after
 * connect. It reads every setting, then registers each provider's update callback, so later
 * changes republish the dashboard feature list or the settings list. UI actions enter through the
 * sendAction overloads: generic list taps and toggles become typed feature actions, and each typed
 * action is forwarded to its provider.
 */
package com.daltanor.device.manager.impl.kraken.kitty

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.AMPLIFIED
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.CUSTOM
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.DEFAULT
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.ENHANCED_BASS
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.ENHANCED_CLARITY
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.VOCAL
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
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
import com.daltanor.device.manager.autostandby.IndexBasedAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.chroma.kraken.ChromaEffectReadWriteHandlerImpl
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
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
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
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.dorlaren.model.ChromaConfiguration
import timber.log.Timber
import kotlinx.coroutines.flow.SharedFlow

/**
 * Constructor defaults chain together: firmwareVersionProvider, voicePromptLanguageReader,
 * gameModeProvider and chromaProvider are built from earlier parameters. A caller who overrides
 * firmwareVersionReader or a read/write handler therefore also changes what those default
 * providers use, unless the providers are passed in too. extraConfigProviderFactory and
 * maxBrightness have no default and must be supplied. Each interface delegated with by is bound to
 * the instance passed at construction, and the explicit overrides below call those same instances.
 */
class KrakenDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(razerBleManager),
    private val batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(razerBleManager, batteryStatusReader),
    private val autoStandByProvider: AutoStandbyProvider = IndexBasedAutoStandbyProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        razerBleManager,
        coroutineScopes,
        gameModeReadWriteHandler,
        textUtils,
        analyticsHelper
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(razerBleManager),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(
            P3EqualizerReaderImpl(),
            P3EqualizerWriterImpl()
        ),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        razerBleManager,
        customEqualizerReadWriteHandler,
        coroutineScopes
    ),
    private val maxBrightness: Int,
    private val chromaProvider: ChromaProvider = KrakenChromaProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        chromaEffectReadWriteHandler,
        chromaModeHelper,
        colorUtils,
        maxBrightness,
        chromaAnalyticsHandler = ChromaAnalyticsHandler(analyticsHelper),
        chromaConfigDiskCache = chromaConfigDiskCache,
        chromaColorListDiskCache = chromaColorListDiskCache
    ),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        razerBleManager,
        voicePromptLanguageReader,
        cloudDevice.deviceKey,
        textUtils,
        coroutineScopes
    ),
    private val dfuProvider: DfuProvider = AudioWiseDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        razerBleManager,
        null,
        firmwareManager = firmwareManager,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        knownDevicesDiskCache = knownDevicesDiskCache,
        appEnvironmentDiskCache = appEnvironmentDiskCache
    )
) : RazerDeviceManager(navigatorRepository, razerBleManager, null, coroutineScopes),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider, FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    GameModeProvider by gameModeProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    ChromaProvider by chromaProvider,
    DfuProvider by dfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider {

    // Holds up to five notifications that the collector has not yet taken, with no replay. A frame
    // emitted while nothing collects is lost. When the buffer is full, tryEmit in DataCallback
    // returns false and the frame is dropped instead of blocking the Bluetooth callback.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    init {
        Timber.d("registerDataReceivedCallback")
        // Frames start arriving as soon as this callback is set; the collector launched just below
        // is what consumes them from notifications.
        razerBleManager.setDataReceivedCallback(DataCallback())
        // distinctUntilChangedBy compares each frame's Data with the previous one by Data's
        // equality, so an identical repeated payload is skipped; two equal battery frames in a row
        // cause only one parse and one update. Frames from any device reach the parsing below; the
        // address comparison only adds a log line.
        notifications.distinctUntilChangedBy { it.second }.onEach { (device, data) ->
            if (razerBleManager.macAddress == device.address) {
                Timber.d("[init] Notification -> device address: ${device.address}")
            }

            // Here data.value is non-null and at least three bytes long, because DataCallback
            // emits only frames that passed its size check. That is why bytes[0] and bytes[2] can
            // be indexed without a guard.
            val bytes = data.value

            // 0x22 carries the battery level, 0x14 the game mode state
            if (bytes[0] == 0x22.toByte()) {
                Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                // Byte.toInt is signed, so a raw value above 127 reads as negative and is ignored,
                // just like anything above 100. For example, 0x64 gives 100 and is accepted, while
                // 0xC8 gives -56 and is not.
                if (bytes[2].toInt() in 0..100) {
                    parseBattery(bytes)
                    // parseBattery stores the level before updateBatteryState publishes it;
                    // swapping the two calls would publish the previous level.
                    updateBatteryState()
                }
            } else if (bytes[0] == 0x14.toByte()) {
                Timber.d("[init] Notification -> game mode: ${bytes.toHexString()}")
                parseGameMode(bytes)
                // Only the game mode dashboard item is rebuilt, and getFeatureListItem re-reads
                // the handler's state for its switch.
                updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
            }
        }.launchIn(coroutineScopes.default)
    }

    companion object {
        /**
         * A getter, so each access builds a new list. featureIds returns it as the dashboard
         * features of this device.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_CHROMA
            )

        /**
         * Features for the settings screen; updateSettingFeatureItem falls back to this list when
         * it is called with no ids.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
            )

        /**
         * A companion function, so the constructor's default equalizerProvider can call it before
         * the instance exists. It builds six presets, each pairing a device mode's id and pid with
         * a localized title, an icon and a fixed analytics name. Only the Custom entry sets
         * enabled explicitly; the other five take Equalizer's default.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf<Equalizer>(
                Equalizer(
                    id = DEFAULT.id,
                    pid = DEFAULT.pid,
                    analyticsName = "Default",
                    title = textUtils.getString(R.string.eq_default),
                    iconResId = R.drawable.ic_eq_flat
                ),
                Equalizer(
                    id = AMPLIFIED.id,
                    pid = AMPLIFIED.pid,
                    analyticsName = "Amplified",
                    title = textUtils.getString(R.string.eq_amplified),
                    iconResId = R.drawable.ic_eq_amplified
                ),
                Equalizer(
                    id = ENHANCED_BASS.id,
                    pid = ENHANCED_BASS.pid,
                    analyticsName = "Enhanced Bass",
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    iconResId = R.drawable.ic_eq_enhanced_bass
                ),
                Equalizer(
                    id = ENHANCED_CLARITY.id,
                    pid = ENHANCED_CLARITY.pid,
                    analyticsName = "Enhanced Clarity",
                    title = textUtils.getString(R.string.eq_enhanced_clarity),
                    iconResId = R.drawable.ic_eq_enhanced_clarity
                ),
                Equalizer(
                    id = VOCAL.id,
                    pid = VOCAL.pid,
                    analyticsName = "Vocal",
                    title = textUtils.getString(R.string.eq_vocal),
                    iconResId = R.drawable.ic_eq_vocal
                ),
                Equalizer(
                    id = CUSTOM.id,
                    pid = CUSTOM.pid,
                    analyticsName = "Custom",
                    title = textUtils.getString(R.string.custom),
                    iconResId = R.drawable.ic_eq_custom,
                    enabled = true
                )

            )
        }
    }

    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    // Always true for this device, which tells the base class to read settings as part of the
    // dashboard.
    override val readSettingsInDashboard: Boolean
        get() = true

    // Chroma is the only provider here that gets a creation hook.
    override fun onCreate() {
        chromaProvider.onCreate()
    }

    // OptionSelect is ignored, and Tap only checks its index and does nothing more. ToggleChanged
    // maps the row at that index to a typed action, which resolves to one of the overloads below
    // by its static type. The two firmware actions are forwarded as their DfuUIAction
    // counterparts.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.OptionSelect -> Unit
            is FeatureAction.Tap -> {
                // When checkListItemSize returns true the action is dropped, before listItems is
                // indexed.
                if (checkListItemSize(listItems, action.index)) return
            }

            is FeatureAction.ToggleChanged -> {
                if (checkListItemSize(listItems, action.index)) return

                val item = listItems[action.index]
                when (item.id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                    }

                    FeatureIds.FEATURE_CHROMA -> {
                        // The toggle sends a plain ON or OFF effect, not a previously chosen
                        // effect.
                        if (action.isChecked) {
                            sendAction(
                                ChromaRGBUIAction.SetChromaEffect(
                                    ChromaEffect.ON()
                                )
                            )
                        } else {
                            sendAction(
                                ChromaRGBUIAction.SetChromaEffect(
                                    ChromaEffect.OFF()
                                )
                            )
                        }
                    }

                    else -> {
                        Timber.d("feature: ${item.id}")
                    }
                }
            }

            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)

            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)

            else -> Timber.d("action: $action")
        }
    }

    // Setting actions need no handling on this device
    override fun sendAction(action: SettingFeatureAction) {
    }

    // Each typed overload from here on passes its action unchanged to the provider that owns that
    // feature.
    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: ChromaRGBUIAction) {
        chromaProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }


    // Selecting a language is carried out as a firmware install. The index picks an entry of
    // supportedVoicePromptValues, and that entry's id goes to the DFU provider.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(
                        supportedVoicePromptValues,
                        action.index
                    )
                ) return
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    // Release notes go to the DFU provider as well, the same as the DFU actions.
    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }


    // Requires a SingleDevice. It returns when there is no device or the address is empty, and the
    // as cast throws for any other subtype.
    override suspend fun pairDevice() {
        _razerDevice ?: return

        val macAddress = (_razerDevice as RazerDevice.SingleDevice).bleDevice.address
        if (macAddress.isEmpty()) return

        // The classic address is derived from the BLE address. It is stored in the known-devices
        // cache for this device first and only then used for system pairing.
        val classicMacAddress = classicMacUtils.getClassicMacAddress(macAddress, macAddress)
        Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")

        _razerDevice?.let {
            knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
        }

        pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
    }

    override suspend fun connect(razerDevice: RazerDevice) {
        // _razerDevice is set before connecting so that pairDevice and the base class see this
        // device. The cast makes SingleDevice a precondition here as well.
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")

        // Each read below comes before the matching setup call, so the state published by setup
        // reflects values fetched from the device in this pass.
        razerBleManager.readAllSettings()

        readFirmwareVersion()
        updateFeatureListItem()
        readBattery()
        setupBattery()
        readGameMode()
        setupGameMode()
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        readChromaEffect()
        readChromaBrightness()
        setupChroma()
        readAutoStandBy()
        readVoicePromptLanguage()
        // setupSettingsFeatures covers only auto standby; voice prompt is set up separately at the
        // end.
        setupSettingsFeatures()
        // Uses the firmwareVersions that readFirmwareVersion gathered above.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        // Runs after the firmware check. setupVoicePrompt and getSettingFeatureItem both skip the
        // voice prompt item when firmwareStatus is FIRMWARE_NOT_AVAILABLE, so the value of
        // firmwareStatus at this point decides whether that item appears.
        setupVoicePrompt()

        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    // Returns a copy of the base item with a fresh Switch widget that reflects the handler's
    // current state, so rebuilding an item after a notification picks up the new value. Any
    // feature other than the three dashboard ones yields null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_GAMING_MODE -> gameModeFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED,
                    )
                )
            )

            FeatureIds.FEATURE_EQ -> equalizerFeature
            // Any effect that is not equal to ChromaEffect.OFF() counts as on.
            FeatureIds.FEATURE_CHROMA -> chromaFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF(),
                    )
                )
            )

            else -> {
                null
            }
        }
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(
            productName,
            editionName,
            firmwareVersion
        )
    }

    // Null means the item is not shown. updateSettingFeatureItem then neither adds the item nor
    // replaces it, so an entry that is already in the list is kept as it was.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    return null
                }
                voicePromptFeature
            }

            else -> null
        }
    }

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    override suspend fun removeChromaConfig(address: String) {
        chromaProvider.removeChromaConfig(address)
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        chromaProvider.saveChromaConfig(chromaConfiguration)
    }

    override suspend fun getChromaConfig(): ChromaConfiguration? {
        return chromaProvider.getChromaConfig()
    }

    override val chromaConfigFlow: SharedFlow<ChromaConfiguration>
        get() = chromaProvider.chromaConfigFlow


    override suspend fun updateChromaConfig() {
        chromaProvider.updateChromaConfig()
    }


    override fun initUI() {
        equalizerProvider.initUI()
    }

    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        // First call builds the list from the requested ids, or from every supported setting when
        // none are given; later calls replace items in place by id, or append those not yet
        // present, so existing positions stay stable.
        if (settingsListItems.isEmpty()) {
            (if (items.isEmpty()) supportedFeaturesSetting else items).forEach { id ->
                val settingFeatureItem = getSettingFeatureItem(id)
                if (settingFeatureItem != null) {
                    settingsListItems.add(settingFeatureItem)
                }
            }
        } else {
            val itemList = if (items.isEmpty()) supportedFeaturesSetting else items

            itemList.forEach { id ->
                val index = settingsListItems.indexOfFirst { it.id == id }
                if (index == -1) {
                    val settingFeatureItem = getSettingFeatureItem(id)
                    if (settingFeatureItem != null) {
                        settingsListItems.add(settingFeatureItem)
                    }
                } else {
                    val settingFeatureItem = getSettingFeatureItem(id)
                    if (settingFeatureItem != null) {
                        settingsListItems[index] = settingFeatureItem
                    }
                }
            }
        }

        // Publishes a copy made with toList, so later in-place edits to settingsListItems do not
        // alter state that has already been emitted.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList()
            )
        }

    }

    private fun setupSettingsFeatures() {
        setupAutoStandBy()
    }

    private fun setupVoicePrompt() {
        // Without available firmware, the voice prompt callback is never registered and no item is
        // added.
        if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) return
        // The callback lets the provider republish only this settings item whenever its state
        // changes later.
        setUpdateVoicePromptFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
        }
        updateVoicePromptLanguageState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
    }

    private fun setupAutoStandBy() {
        // Same pattern as voice prompt: the callback is registered, the state is refreshed, and
        // then the item is built once from that state.
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // Suspends because updateChromaConfig does. The item is built once from the loaded
    // configuration before the callback is registered for later changes.
    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    private fun setupEqualizer() {
        // Both the preset state and the custom equalizer state are refreshed before the single EQ
        // item is built, because that one item covers both.
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    private fun setupGameMode() {
        // The game mode item is built from the state readGameMode just fetched; the callback then
        // handles changes the provider reports later.
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        }
    }

    // These forward explicitly to the same auto standby provider that the by clause delegates to.
    override suspend fun readAutoStandBy() = autoStandByProvider.readAutoStandBy()
    override fun updateAutoStandbyState() = autoStandByProvider.updateAutoStandbyState()
    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    // onDataReceived runs on whatever thread BleProvider delivers callbacks on. tryEmit never
    // suspends, so this method only hands the frame to the flow collected in init.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            // A null value is treated as empty, so the size check below rejects it.
            val bytes = data.value ?: ByteArray(0)

            // discard all invalid notifications that are less than 3 bytes
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")

            // The result of tryEmit is ignored, so a frame that does not fit in the buffer is lost
            // without a log line.
            notifications.tryEmit(device to data)
        }
    }

}
