/*
 * Manages one headset that is reached through a single BLE provider. It exposes most of its public
 * behaviour by Kotlin interface delegation to feature providers, which are built as constructor
 * defaults. Incoming BLE notifications pass from a DataCallback into a bounded shared flow. The
 * flow drops repeats and routes each frame by its header byte to parse-and-refresh calls that
 * rebuild dashboard feature items. readDeviceSettings does the initial sync: it reads each setting
 * from the device, then runs the matching setup method, which pushes current state into the
 * feature list and registers a callback so later changes refresh the same items. sendAction turns
 * generic list gestures into typed feature actions by looking up the feature id of the item at the
 * given index. Some read/write handlers are shared between a provider and this class's own
 * item-building code, so both see the same mode state.
 */
package com.daltanor.device.manager.impl.barracuda.t1

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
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
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.AiMicAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.aimic.AiMicProvider
import com.daltanor.device.manager.aimic.AiMicProviderImpl
import com.daltanor.device.manager.anc.ANCModeEnum
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler
import com.daltanor.device.manager.anc.ANCModeReadWriteHandlerImpl
import com.daltanor.device.manager.anc.ANCProvider
import com.daltanor.device.manager.anc.ANCProviderImpl
import com.daltanor.device.manager.autostandby.AmeliaAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P3DNDProviderImpl
import com.daltanor.device.manager.donotdisturb.V3DNDModeReadWriteHandlerImpl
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
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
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
 * Default arguments may refer to earlier parameters, so the order of parameters matters: handlers
 * and readers come before the providers that receive them. gameModeReadWriteHandler is passed to
 * both the game-mode provider and the quick-connect provider, so quick connect sees the same
 * game-mode state that getFeatureListItem reads. The secondary BLE manager passed to the base
 * class and to the CFU/DFU provider is null, so this manager drives exactly one link. Each "by"
 * delegate is fixed to the value held at construction time; replacing a provider later would not
 * change which object answers the interface.
 */
class BarracudaProDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cfuUpdateManager: CFUUpdateManager,
    private val crcUtils: CRCUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5))
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(razerBleManager),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(razerBleManager),
    private val batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(firmwareVersionReader = firmwareVersionReader),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(razerBleManager, batteryStatusReader),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
    ),
    private val ancProvider: ANCProvider = ANCProviderImpl(
        razerBleManager,
        null,
        coroutineScopes,
        textUtils,
        analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils)
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        razerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        razerBleManager,
        readWriteHandler = dndModeReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = razerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val aiMicProvider: AiMicProvider = AiMicProviderImpl(razerBleManager, coroutineScopes, textUtils),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager = razerBleManager,
        secondaryRazerBleManager = null,
        firmwareManager = firmwareManager,
        knownDevicesDiskCache = knownDevicesDiskCache,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        navigatorRepository = navigatorRepository,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        cfuUpdateManager = cfuUpdateManager,
        appEnvironmentDiskCache = appEnvironmentDiskCache,
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        razerBleManager,
        voicePromptLanguageReader,
        cloudDevice.deviceKey,
        textUtils,
        coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl()
        ),
        getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        razerBleManager,
        customEqualizerReadWriteHandler,
        coroutineScopes
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        razerBleManager
    )
) : RazerDeviceManager(
    navigatorRepository, razerBleManager, null, coroutineScopes
), DashboardProvider, ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice), SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider, BatteryProvider by batteryProvider, AutoStandbyProvider by autoStandByProvider,
    ANCProvider by ancProvider, RazerDeviceSerialNumberReader by serialNumberReader,
    GameModeProvider by gameModeProvider, DNDModeProvider by dndModeProvider,
    QuickConnectProvider by quickConnectProvider, CFUAndDfuProvider by cfuAndDfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    EqualizerProvider by equalizerProvider, AiMicProvider by aiMicProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {
    // Uses a replay of 5 and 5 extra buffer slots. Frames emitted before the collector starts are
    // still replayed to it. Once the collector is subscribed and all 10 slots are full, tryEmit
    // returns false and that frame is lost, because the default overflow policy suspends and
    // tryEmit cannot suspend.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(5, 5)

    // Declared as an inner class so it can reach the enclosing notifications flow. It is the only
    // producer for that flow in this class.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // Frames shorter than 3 bytes are only logged. This guard is what lets the collector
            // in init read bytes[0], bytes[1] and bytes[2] without an index-out-of-range failure.
            // Removing the guard would make a short frame crash the collecting coroutine.
            when (bytes.size < 3) {
                true -> Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                else -> {
                    Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
                    // tryEmit is used because onDataReceived is not a suspend function. Its
                    // Boolean result is ignored, so a frame rejected by a full buffer is dropped
                    // with no log line.
                    notifications.tryEmit(device to data)
                }
            }
        }
    }

    init {
        Timber.d("registerDataReceivedCallback")
        // The callback is registered before the collector below starts. The replay cache keeps
        // frames that arrive in between, so they are not lost.
        razerBleManager.setDataReceivedCallback(DataCallback())
        // Drops a frame whose Data equals the previous frame's Data under Data's own equals. Only
        // the data is compared, not the device, so identical bytes arriving next from another
        // device are dropped as well. The same state reported twice in a row triggers only one
        // refresh.
        notifications.distinctUntilChangedBy { it.second }.onEach { (device, data) ->
            if (razerBleManager.macAddress == device.address) {
                Timber.d("[init] Notification -> device address: ${device.address}")
            }
            val bytes = data.value
            // Branches are tested in order and the first match wins. A header byte that matches no
            // branch is silently ignored. Each branch parses the frame into the matching handler
            // before calling the state and list refreshes, so the refreshes read the new values.
            when {
                // A battery frame needs both of its first two bytes to match, and its third byte
                // must fall in 0..100. Byte.toInt() is signed: 0x64 gives 100 and is accepted,
                // while 0xC8 gives -56 and the whole frame is skipped without being parsed.
                bytes[0] == 0x22.toByte() && bytes[1] == 0x02.toByte() -> {
                    Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                    bytes[2].toInt().let { battery ->
                        if (battery in 0..100) {
                            parseBattery(bytes)
                            updateBatteryState()
                        }
                    }
                }
                // The ANC state is updated before the list item is rebuilt, because
                // getFeatureListItem returns the provider's ANCFeature as it stands.
                bytes[0] == 0x12.toByte() -> {
                    Timber.d("[init] Notification -> anc mode: ${bytes.toHexString()}")
                    parseANCMode(bytes)
                    updateANCModeState()
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_ANC
                        )
                    )
                }
                // Quick Connect is refreshed together with gaming mode because the enabled flag of
                // the Quick Connect item depends on the game mode stored in the shared handler.
                bytes[0] == 0x2B.toByte() -> {
                    Timber.d("[init] Notification -> game mode: ${bytes.toHexString()}")
                    parseGameMode(bytes)
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_GAMING_MODE,
                            FeatureIds.FEATURE_QUICK_CONNECT
                        )
                    )
                }
                // The quick-connect device list is updated first. The Quick Connect item's enabled
                // flag depends on whether that list is empty.
                bytes[0] == 0x2D.toByte() -> {
                    Timber.d("[init] Notification -> quick connect: ${bytes.toHexString()}")
                    updateQuickConnectList(bytes)
                    updateQuickConnectState()
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_QUICK_CONNECT
                        )
                    )
                }
                // No separate state update call is needed here. The DND item's switch is read
                // directly from dndModeReadWriteHandler when the item is rebuilt.
                bytes[0] == 0x27.toByte() -> {
                    Timber.d("[init] Notification -> dnd: ${bytes.toHexString()}")
                    parseDNDMode(bytes)
                    updateFeatureListItem(
                        listOf(
                            FeatureIds.FEATURE_DND
                        )
                    )
                }
                // Only the charging-status state is refreshed. No dashboard item is rebuilt for
                // this frame.
                bytes[0] == 0x2A.toByte() -> {
                    Timber.d("[init] Notification -> battery charging status: ${bytes.toHexString()}")
                    parseBatteryChargingStatus(bytes)
                    updateBatteryChargingStatusState()
                }
            }
        }.launchIn(coroutineScopes.default)
    }

    companion object {
        /**
         * featureIds returns this list. getFeatureListItem has a branch for each entry here, so
         * none of them maps to null.
         */
        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_AI_MIC
            )
        }

        /**
         * updateSettingFeatureItem uses this list to fill an empty settings list and to refresh
         * all settings when no ids are given. Voice prompt language is not in it, so that item can
         * only be added by passing its id explicitly.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_STANDBY
            )
        }

        /**
         * Used as the ANC mode list for the default ancProvider. All three modes share the range
         * 1..10 and 8 steps. Only the ON entry sets hasLevel, enabled and a starting level of 10.
         */
        fun getSupportedAnc(textUtils: TextUtils): ArrayList<ANCMode> {
            return arrayListOf(
                ANCMode(
                    id = ANCModeEnum.OFF.id,
                    title = textUtils.getString(R.string.switch_off),
                    description = textUtils.getString(R.string.anc_off_desc),
                    iconResId = R.drawable.ic_anc_off,
                    levelMin = 1.0F,
                    levelMax = 10.0F,
                    levelSteps = 8,
                    analyticsName = "ANC Off",
                ),
                ANCMode(
                    id = ANCModeEnum.ON.id,
                    title = textUtils.getString(R.string.switch_on),
                    enabled = true,
                    description = textUtils.getString(R.string.anc_on_desc),
                    iconResId = R.drawable.ic_anc_on,
                    hasLevel = true,
                    level = 10.0F,
                    levelMin = 1.0F,
                    levelMax = 10.0F,
                    levelSteps = 8,
                    analyticsName = "ANC On",
                ),
                ANCMode(
                    id = ANCModeEnum.AMBIENT_FF.id,
                    title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                    description = textUtils.getString(R.string.anc_ambient_desc),
                    iconResId = R.drawable.ic_anc_ambient,
                    levelMin = 1.0F,
                    levelMax = 10.0F,
                    levelSteps = 8,
                    analyticsName = "Ambient",
                )
            )
        }

        /**
         * Used as the preset list for the default equalizerProvider. Each entry takes its id and
         * pid from the matching mode constant. Only the CUSTOM entry sets isCustom = true.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.BarracudaEqualizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.BarracudaEqualizer.Mode.DEFAULT.pid,
                    title = textUtils.getString(R.string.eq_default),
                    iconResId = R.drawable.ic_eq_flat,
                    analyticsName = "Default"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BarracudaEqualizer.Mode.GAME.id,
                    pid = EqualizerSealedClass.BarracudaEqualizer.Mode.GAME.pid,
                    title = textUtils.getString(R.string.eq_game),
                    iconResId = R.drawable.ic_eq_game,
                    analyticsName = "Game"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BarracudaEqualizer.Mode.MOVIE.id,
                    pid = EqualizerSealedClass.BarracudaEqualizer.Mode.MOVIE.pid,
                    title = textUtils.getString(R.string.eq_movie),
                    iconResId = R.drawable.ic_eq_movie,
                    analyticsName = "Movie"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BarracudaEqualizer.Mode.MUSIC.id,
                    pid = EqualizerSealedClass.BarracudaEqualizer.Mode.MUSIC.pid,
                    title = textUtils.getString(R.string.eq_music),
                    iconResId = R.drawable.ic_eq_music,
                    analyticsName = "Music"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BarracudaEqualizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.BarracudaEqualizer.Mode.CUSTOM.pid,
                    title = textUtils.getString(R.string.custom),
                    isCustom = true,
                    iconResId = R.drawable.ic_eq_custom,
                    analyticsName = "Custom"
                )
            )
        }
    }

    // Constant true for this device.
    override val readSettingsInDashboard: Boolean
        get() = true

    // Builds a new list on each access from the companion definition.
    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    // Forwards unchanged to the same provider that the class delegates FirmwareVersionProvider to.
    // The override only makes the call explicit here.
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

    // Returns null for any feature this device does not show on the dashboard. Only the DND, Quick
    // Connect and gaming-mode items are adjusted from live handler state. The ANC, EQ and AI mic
    // items are returned as their providers hold them.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_ANC -> {
                ANCFeature
            }

            FeatureIds.FEATURE_DND -> {
                // The switch is rebuilt from the shared DND handler on every call. A mode change
                // parsed from a notification shows up the next time the item is rebuilt.
                getDNDModeFeature().copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED),
                    )
                )
            }

            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // Enabled only when game mode is DISABLED and at least one quick-connect device is
                // known. For example, game mode ENABLED with two listed devices still yields a
                // disabled item.
                quickConnectFeature.copy(
                    enabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED && !quickConnectReadWriteHandler.quickConnectDeviceList
                        .isEmpty()
                )
            }

            FeatureIds.FEATURE_GAMING_MODE -> {
                // Any game-mode value other than ENABLED, not only DISABLED, shows the disabled
                // text and an off switch.
                val gameModeStatus = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                val status = when (gameModeStatus) {
                    true -> textUtils.getString(R.string.active)
                    false -> textUtils.getString(R.string.gaming_mode_disabled)
                }

                gameModeFeature.copy(
                    description = status,
                    widgets = listOf(
                        FeatureItemWidget.Switch(stateOn = gameModeStatus)
                    )
                )
            }

            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }

            FeatureIds.FEATURE_AI_MIC -> {
                aiMicFeature
            }

            else -> {
                null
            }
        }
    }

    // The ANC state is updated before the first list refresh so the item shows the mode just read.
    // The registered callback then keeps the item current on later changes.
    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_ANC
            )
        )
        setUpdateANCFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_ANC
                )
            )
        }
    }

    // There is no state update call, because the DND item reads its switch directly from the
    // handler.
    private fun setupDNDMode() {
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_DND
            )
        )
        setUpdateDNDModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_DND
                )
            )
        }
    }

    // The AI mic state is pushed before the item is built. The callback rebuilds the item on later
    // changes.
    private fun setupAiMicMode() {
        updateAiMicState()
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_AI_MIC
            )
        )
        setUpdateAiMicFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_AI_MIC
                )
            )
        }
    }

    // The first refresh rebuilds only the gaming-mode item. Later changes also rebuild Quick
    // Connect, because its enabled flag depends on game mode.
    private fun setupGameMode() {
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_GAMING_MODE
            )
        )
        setUpdateGameModeFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_GAMING_MODE,
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // The quick-connect state is updated before the item is built, since the item's enabled flag
    // reads the device list.
    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(
            listOf(
                FeatureIds.FEATURE_QUICK_CONNECT
            )
        )
        setUpdateQuickConnectFeature {
            updateFeatureListItem(
                listOf(
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // Charging status is pushed before the battery level. No dashboard item is refreshed here.
    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // Each read runs before the setup that publishes it, so items are built from fresh device
    // values. setupSettingsFeatures must come before setupVoicePrompt: it seeds the settings list,
    // and only a non-empty list lets the explicit voice-prompt id be appended. setupVoicePrompt
    // runs after the firmware check because it branches on firmwareStatus.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Start")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        // Called with no ids, ahead of the per-feature setups. The per-feature setups below
        // refresh their own items again once each value has been read.
        updateFeatureListItem()
        readBatteryChargingStatus()
        readBattery()
        setupBattery()
        readGameMode()
        readQuickConnect()
        setupQuickConnect()
        readANCMode()
        setupANC()
        readDNDMode()
        setupDNDMode()
        setupGameMode()
        readAiMicMode()
        setupAiMicMode()
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        readAutoStandBy()
        readVoicePromptLanguage()
        setupSettingsFeatures()
        // Passes the collected firmware versions as an array to the update check.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    /**
     *  Voice Prompt
     */
    private fun setupVoicePrompt() {
        // When firmware is reported as not available, no callback is registered and no
        // voice-prompt item is added or refreshed.
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
            }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
        }
    }

    /**
     *  Settings Setup
     */
    private fun setupSettingsFeatures() {
        // Auto standby is the only settings feature this device sets up through this path.
        setupAutoStandBy()
    }

    private fun setupAutoStandBy() {
        // Unlike setupANC, the callback is registered before the state is pushed. The explicit
        // refresh below still builds the item once.
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    /**
     * Equalizer
     */
    private fun setupEqualizer() {
        // Both preset and custom equalizer states are pushed before the EQ item is rebuilt. The
        // callback rebuilds the item on later changes.
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    /**
     * Refresh setting feature item
     */
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        //Add new item
        if (settingsListItems.isEmpty()) {
            // When the list is empty, the items argument is ignored and the list is seeded from
            // getSupportedFeaturesSetting only. For example, a first call with only the
            // voice-prompt id adds just auto standby.
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature)?.let {
                    settingsListItems.add(it)
                }
            }
        } else {
            // An empty argument means refresh every supported setting.
            val features: List<FeatureIds> =
                items.ifEmpty { getSupportedFeaturesSetting() }
            features.forEach { feature ->
                val position = settingsListItems.indexOfFirst { it.id == feature }
                // Add new feature
                if (position == -1) {
                    // A null item, such as voice prompt when firmware is unavailable, is simply
                    // not added.
                    getSettingFeatureItem(feature)?.let {
                        settingsListItems.add(it)
                    }
                } else {
                    // replace exists feature
                    getSettingFeatureItem(feature)?.let {
                        // A null item leaves the existing entry in place. An entry is never
                        // removed by this method.
                        settingsListItems[position] = it
                    }
                }
            }
        }
        // Publishes a snapshot copy, so later edits to settingsListItems do not change the emitted
        // state.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    // Returns null for any id that is not a settings feature of this device.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> if (
                firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE
            ) {
                null
            } else {
                voicePromptFeature
            }
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    // checkListItemSize is treated as returning true for an index that cannot be used. Valid
    // gestures are re-dispatched as typed actions through the other sendAction overloads.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                // A tap only runs the index check and triggers nothing else.
                checkListItemSize(listItems, action.index)
            }
            is FeatureAction.ToggleChanged -> {
                // Only DND and gaming-mode toggles are forwarded. Toggles on other items are just
                // logged.
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND(action.isChecked))
                        FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        else -> Timber.d("feature: ${item.id}")
                    }
                }
            }
            is FeatureAction.OptionSelect -> {
                // featureIndex selects the list item, and index is the chosen option within it.
                // That option index is what the typed action receives.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]
                    when (item.id) {
                        FeatureIds.FEATURE_QUICK_CONNECT -> sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        FeatureIds.FEATURE_ANC -> sendAction(ANCAction.SetANCMode(action.index))
                        FeatureIds.FEATURE_AI_MIC -> sendAction(AiMicAction.SetAiMic(action.index))
                        else -> Timber.d("feature: ${item.id}")
                    }
                }
            }
            is FeatureAction.Slide -> {
                // Only an ANC slide is forwarded, carrying the raw slider level.
                val item = listItems[action.featureIndex]
                when (item.id) {
                    FeatureIds.FEATURE_ANC -> sendAction(ANCAction.SetANCLevel(action.level))
                    else -> Timber.d("Else block => $item")
                }
            }
            // Firmware install and release-notes requests are passed through as DFU actions with
            // no list lookup.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> Timber.d("action: $action")
        }
    }

    // Maps the selected row to the id of that supported voice-prompt language. An unusable index
    // returns without sending anything.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(supportedVoicePromptValues, action.index)) {
                    return
                }
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    // Setting actions are accepted and ignored.
    override fun sendAction(action: SettingFeatureAction) {
        // No setting action is handled by this device.
    }

    // Precondition: razerDevice must be a RazerDevice.SingleDevice, because any other variant
    // makes the cast throw. The device is stored before connecting, so pairDevice can use it
    // later.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    // Does nothing until connect has stored a device. It has the same SingleDevice cast
    // requirement as connect.
    override suspend fun pairDevice() {
        _razerDevice?.let { device ->
            val macAddress = (device as RazerDevice.SingleDevice).bleDevice.address
            // An empty BLE address skips the lookup, the cache update and the pairing.
            if (macAddress.isNotEmpty()) {
                // The BLE address is passed as both arguments.
                val classicMacAddress =
                    classicMacUtils.getClassicMacAddress(macAddress, macAddress)
                Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
                // _razerDevice is read again here, so the cache update is skipped if it has been
                // cleared since the outer check.
                _razerDevice?.let {
                    knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
                }
                // Runs after the cache has been updated with the derived classic address.
                pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
            }
        }
    }
}
