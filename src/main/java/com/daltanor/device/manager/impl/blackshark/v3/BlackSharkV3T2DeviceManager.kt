/*
 * Manages one Bluetooth LE device by building a set of per-feature providers (battery, auto sleep
 * and standby, equalizer, mic, game mode, HS audio and mode, roller role, firmware update) and
 * exposing them through interface delegation plus explicit forwarding overrides.
 * readDeviceSettings is the startup path. It asks the BLE provider for all settings, reads each
 * feature through its provider, builds the dashboard and settings lists from the results, and then
 * checks for a firmware update. UI gestures arrive through the sendAction overloads, which turn
 * list positions and feature ids into provider-specific actions. Frames sent by the device arrive
 * through DataCallback into a shared flow; the init block collects that flow, matches header bytes
 * and routes each frame to parse, state-update and list-refresh calls.
 */
package com.daltanor.device.manager.impl.blackshark.v3

import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.MacAddressReader
import com.daltanor.bluetooth.data.datasource.common.reader.P4BTMacAddressReaderImpl
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.MicEqualizer
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.RollerRole
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.toHexString
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autosleep.AutoSleepProvider
import com.daltanor.device.manager.autosleep.AutoSleepProviderImpl
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler
import com.daltanor.device.manager.autosleep.P4AutoSleepReadWriteHandlerImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepReaderImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepWriterImpl
import com.daltanor.device.manager.autostandby.V2P4AutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.V4SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusReadWriteHandlerImpl
import com.daltanor.device.manager.batterycharging.P4BatteryChargingStatusReaderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.V4SingleFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P4GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.hsaudio.HsAudioProvider
import com.daltanor.device.manager.hsaudio.HsAudioProviderImpl
import com.daltanor.device.manager.hsaudio.HsAudioReadWriteHandler
import com.daltanor.device.manager.hsaudio.P4HsAudioReadWriteHandlerImpl
import com.daltanor.device.manager.hsmode.HsModeEnum
import com.daltanor.device.manager.hsmode.HsModeProvider
import com.daltanor.device.manager.hsmode.HsModeProviderImpl
import com.daltanor.device.manager.hsmode.HsModeReadWriteHandler
import com.daltanor.device.manager.hsmode.P4HsModeReadWriteHandlerImpl
import com.daltanor.device.manager.impl.blackshark.v3.equalizer.BlackSharkV3EqualizerProviderImpl
import com.daltanor.device.manager.impl.blackshark.v3.equalizer.BlackSharkV3EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.impl.blackshark.v3.equalizer.BlackSharkV3EqualizerReaderImpl
import com.daltanor.device.manager.impl.blackshark.v3.equalizer.BlackSharkV3EqualizerWriterImpl
import com.daltanor.device.manager.impl.blackshark.v3.mic.BlackSharkV3MicSidetoneProviderImpl
import com.daltanor.device.manager.impl.blackshark.v3.mic.BlackSharkV3MicSidetoneVolumeReaderMapper
import com.daltanor.device.manager.impl.blackshark.v3.mic.BlackSharkV3MicSidetoneVolumeWriterMapper
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.mic.equalizer.common.MicEqualizerDevice
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProviderImpl
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerReadWriteHandler
import com.daltanor.device.manager.mic.equalizer.v2.V2P4MicEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.mic.promptstate.MicPromptStateEnum
import com.daltanor.device.manager.mic.promptstate.MicPromptStateProvider
import com.daltanor.device.manager.mic.promptstate.MicPromptStateProviderImpl
import com.daltanor.device.manager.mic.promptstate.MicPromptStateReadWriteHandler
import com.daltanor.device.manager.mic.promptstate.MicPromptStateReadWriteHandlerImpl
import com.daltanor.device.manager.mic.promptstate.P4MicPromptStateReaderImpl
import com.daltanor.device.manager.mic.promptstate.P4MicPromptStateWriterImpl
import com.daltanor.device.manager.mic.sidetone.MicSidetoneProvider
import com.daltanor.device.manager.mic.sidetone.MicSidetoneReadWriteHandler
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneReadWriteHandlerImpl
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneReaderImpl
import com.daltanor.device.manager.mic.sidetone.P4MicSidetoneWriterImpl
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.manager.mic.state.MicMuteProviderImpl
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler
import com.daltanor.device.manager.mic.state.P4MicStateReadWriteHandlerImpl
import com.daltanor.device.manager.rollerrole.P4RollerRoleReadWriteHandlerImpl
import com.daltanor.device.manager.rollerrole.RollerRoleEnum
import com.daltanor.device.manager.rollerrole.RollerRoleProvider
import com.daltanor.device.manager.rollerrole.RollerRoleProviderImpl
import com.daltanor.device.manager.rollerrole.RollerRoleReadWriteHandler
import com.daltanor.device.manager.serial.P4SerialNumberMapper
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.HsAudioAction
import com.daltanor.device.model.HsModeAction
import com.daltanor.device.model.Mic
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.RollerRoleAction
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.model.V2MicEqualizerAction
import com.daltanor.device.model.V2MicEqualizerSettings
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import timber.log.Timber

import com.daltanor.common.R

/**
 * Kotlin evaluates default arguments left to right, so later defaults can use earlier parameters
 * such as v4ProtocolUtils, textUtils and autoSleepReadWriteHandler; moving a parameter above one
 * it depends on breaks that. One autoSleepReadWriteHandler instance is shared by autoSleepProvider
 * and autoStandByProvider. Each command byte array reads v4ProtocolUtils.transactionId once, at
 * construction. getEqualizerSettings is called twice, so the equalizer handler and the equalizer
 * provider each receive their own freshly built settings object. Each `by` clause forwards an
 * interface's members to that instance except where this class overrides them.
 */
open class BlackSharkV3T2DeviceManager constructor(
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cfuUpdateManager: CFUUpdateManager,
    private val crcUtils: CRCUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val macAddressReader: MacAddressReader = P4BTMacAddressReaderImpl(v4ProtocolUtils),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P4GameModeReadWriteHandlerImpl(v4ProtocolUtils),
    private val hsAudioReadWriteHandler: HsAudioReadWriteHandler = P4HsAudioReadWriteHandlerImpl(v4ProtocolUtils),
    private val hsModeReadWriteHandler: HsModeReadWriteHandler = P4HsModeReadWriteHandlerImpl(v4ProtocolUtils),
    private val micEqualizerReadWriteHandler: V2MicEqualizerReadWriteHandler = V2P4MicEqualizerReadWriteHandlerImpl(
        v4ProtocolUtils
    ),
    private val micSidetoneReadWriteHandler: MicSidetoneReadWriteHandler = P4MicSidetoneReadWriteHandlerImpl(
        v4ProtocolUtils,
        reader = P4MicSidetoneReaderImpl(
            v4ProtocolUtils,
            volumeMapper = BlackSharkV3MicSidetoneVolumeReaderMapper()
        ),
        writer = P4MicSidetoneWriterImpl(
            v4ProtocolUtils,
            volumeWriterMapper = BlackSharkV3MicSidetoneVolumeWriterMapper()
        )
    ),
    private val micStateReadWriteHandler: MicMuteReadWriteHandler = P4MicStateReadWriteHandlerImpl(v4ProtocolUtils),
    private val micPromptStateReadWriteHandler: MicPromptStateReadWriteHandler = MicPromptStateReadWriteHandlerImpl(
        P4MicPromptStateReaderImpl(v4ProtocolUtils),
        P4MicPromptStateWriterImpl(v4ProtocolUtils)
    ),
    private val rollerRoleReadWriteHandler: RollerRoleReadWriteHandler = P4RollerRoleReadWriteHandlerImpl(
        v4ProtocolUtils
    ),
    private val firmwareVersionReader: FirmwareVersionReader = V4SingleFirmwareVersionReaderImpl(
        razerBleManager,
        v4ProtocolUtils
    ),
    private val batteryStatusReader: BatteryStatusReader = V4SingleBatteryStatusReaderImpl(v4ProtocolUtils),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        razerBleManager,
        V4CommonWriteBytesCommand(
            data = byteArrayOf(
                0x03,
                v4ProtocolUtils.transactionId,
                0x00,
                0x00,
                0x00,
                0x00,
                0x00,
                0x82.toByte()
            )
        ),
        P4SerialNumberMapper()
    ),
    private val firmwareVersionProvider: FirmwareVersionProvider =
        CustomFirmwareVersionProviderImpl(textUtils, firmwareVersionReader),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        razerBleManager,
        batteryStatusReader
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        razerBleManager,
        BatteryChargingStatusReadWriteHandlerImpl(P4BatteryChargingStatusReaderImpl(v4ProtocolUtils))
    ),
    private val autoSleepReadWriteHandler: AutoSleepReadWriteHandler = P4AutoSleepReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4AutoSleepReaderImpl(v4ProtocolUtils),
        P4AutoSleepWriterImpl(v4ProtocolUtils)
    ),
    private val autoSleepProvider: AutoSleepProvider = AutoSleepProviderImpl(
        razerBleManager,
        autoSleepReadWriteHandler
    ),
    private val autoStandByProvider: AutoStandbyProvider = V2P4AutoStandbyProviderImpl(
        razerBleManager,
        v4ProtocolUtils,
        autoSleepReadWriteHandler = autoSleepReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        autoStandbyValues = getSupportedAutoStandby(textUtils),
        analyticsHelper = analyticsHelper
    ),
    private val hsAudioProvider: HsAudioProvider = HsAudioProviderImpl(
        razerBleManager,
        hsAudioReadWriteHandler,
        textUtils,
        coroutineScopes,
        analyticsHelper
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        razerBleManager,
        coroutineScopes,
        gameModeReadWriteHandler,
        textUtils,
        analyticsHelper
    ),
    private val equalizerProvider: V2EqualizerProvider = BlackSharkV3EqualizerProviderImpl(
        razerBleManager,
        localeUtils,
        textUtils,
        dataRepository,
        cloudDevice,
        BlackSharkV3EqualizerReadWriteHandlerImpl(
            v4ProtocolUtils,
            getEqualizerSettings(textUtils),
            reader = BlackSharkV3EqualizerReaderImpl(byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x8C.toByte(), 0x00, 0x01)),
            writer = BlackSharkV3EqualizerWriterImpl(
                v4ProtocolUtils,
                commandBytes = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0xEC.toByte(), 0x18, 0x0C, 0x00, 0x01)
            )
        ),
        cloudV2EqualizerListDiskCache,
        cloudV2EqualizerLabelDiskCache,
        getEqualizerSettings(textUtils),
        analyticsHelper,
        coroutineScopes,
        appEnvironmentDiskCache.getCache().toString()
    ),
    private val hsModeProvider: HsModeProvider = HsModeProviderImpl(
        razerBleManager,
        hsModeReadWriteHandler,
        textUtils,
        coroutineScopes,
        analyticsHelper
    ),
    private val micEqualizerProvider: V2MicEqualizerProvider = V2MicEqualizerProviderImpl(
        razerBleManager,
        micEqualizerReadWriteHandler,
        getMicEqualizerSettings(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    private val micSidetoneProvider: MicSidetoneProvider = BlackSharkV3MicSidetoneProviderImpl(
        razerBleManager,
        micSidetoneReadWriteHandler,
        textUtils,
        coroutineScopes
    ),
    private val micStateProvider: MicMuteProvider = MicMuteProviderImpl(
        razerBleManager,
        micStateReadWriteHandler
    ),
    private val micPromptStateProvider: MicPromptStateProvider = MicPromptStateProviderImpl(
        razerBleManager,
        micPromptStateReadWriteHandler,
        textUtils,
        coroutineScopes,
        analyticsHelper
    ),
    private val rollerRoleProvider: RollerRoleProvider = RollerRoleProviderImpl(
        razerBleManager,
        rollerRoleReadWriteHandler,
        textUtils,
        getSupportedRole(textUtils),
        coroutineScopes,
        analyticsHelper
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository,
        cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        razerBleManager,
        secondaryRazerBleManager = null,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        navigatorRepository,
        coroutineScopes,
        sharedPreferencesUtils,
        cfuUpdateManager,
        appEnvironmentDiskCache
    )
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    secondaryRazerBleManager = null,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    BatteryProvider by batteryProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider,
    AutoSleepProvider by autoSleepProvider,
    AutoStandbyProvider by autoStandByProvider,
    HsAudioProvider by hsAudioProvider,
    GameModeProvider by gameModeProvider,
    V2EqualizerProvider by equalizerProvider,
    HsModeProvider by hsModeProvider,
    V2MicEqualizerProvider by micEqualizerProvider,
    MicSidetoneProvider by micSidetoneProvider,
    MicMuteProvider by micStateProvider,
    MicPromptStateProvider by micPromptStateProvider,
    RollerRoleProvider by rollerRoleProvider,
    CFUAndDfuProvider by cfuAndDfuProvider {

    // Each sendAction overload below forwards to the provider that owns that action type. Kotlin
    // picks among the overloads by the argument's declared type at compile time, so internal calls
    // such as those in the FeatureAction and SettingFeatureAction handlers go straight to the
    // matching provider.
    override fun sendAction(action: V2EqualizerAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: HsAudioAction) {
        hsAudioProvider.sendAction(action)
    }

    override fun sendAction(action: HsModeAction) {
        hsModeProvider.sendAction(action)
    }

    // A MicAction that does not resolve to the more specific SetPromptState overload goes to the
    // sidetone provider. That includes the SidetoneVolume and SidetoneState actions built in the
    // FeatureAction handler.
    override fun sendAction(action: MicAction) {
        micSidetoneProvider.sendAction(action)
    }

    override fun sendAction(action: MicAction.SetPromptState) {
        micPromptStateProvider.sendAction(action)
    }

    override fun sendAction(action: RollerRoleAction) {
        rollerRoleProvider.sendAction(action)
    }

    // Both firmware install and release-notes actions are handled by the same CFU/DFU provider,
    // which also supplies cfuUpdateURL, firmwareStatus and firmwareUpdateSettings below.
    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: V2MicEqualizerAction) {
        micEqualizerProvider.sendAction(action)
    }

    // Handles taps in the settings list. Only ToggleChanged is acted on, and only when its index
    // points at the mic prompt state item; any other feature id or action kind is only logged.
    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.ToggleChanged -> {
                // The lookup goes ahead only when checkListItemSize returns false for this index.
                // The entry is then cast to FeatureItem, so settingsListItems has to hold
                // FeatureItem instances at any index that gets this far.
                if (!checkListItemSize(settingsListItems, action.index)) {
                    val feature = settingsListItems[action.index] as FeatureItem
                    when (feature.id) {
                        FeatureIds.FEATURE_MIC_PROMPT_STATE -> {
                            sendAction(MicAction.SetPromptState(action.isChecked))
                        }

                        else -> {
                            Timber.d("feature: ${feature.id}")
                        }
                    }
                }
            }

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Dashboard feature ids come from the fixed companion list, not from anything read off the
    // device.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures
    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes
    override val serialNumber: String
        get() = serialNumberReader.serialNumber

    override val readSettingsInDashboard: Boolean
        get() = false

    // The feature getters from here down read the provider's current value on every access, so
    // callers see whatever the last parse or update left there. This class caches none of them.
    override val batteryFeature: Battery
        get() = batteryProvider.batteryFeature


    override val autoStandbyFeature: FeatureItem
        get() = autoStandByProvider.autoStandbyFeature


    override val hsAudioFeature: FeatureItem
        get() = hsAudioProvider.hsAudioFeature


    override val gameModeFeature: FeatureItem
        get() = gameModeProvider.gameModeFeature
    override val equalizerFeature: FeatureItem
        get() = equalizerProvider.equalizerFeature
    override val equalizerSettings: V2EqualizerSettings
        get() = equalizerProvider.equalizerSettings
    override val hsModeFeature: FeatureItem
        get() = hsModeProvider.hsModeFeature
    override val micEqualizerFeature: FeatureItem
        get() = micEqualizerProvider.micEqualizerFeature
    override val micEqualizerSettings: V2MicEqualizerSettings
        get() = micEqualizerProvider.micEqualizerSettings
    override val micSidetoneFeature: FeatureItem
        get() = micSidetoneProvider.micSidetoneFeature
    override val micPromptStateFeature: FeatureItem
        get() = micPromptStateProvider.micPromptStateFeature



    override val rollerRoleFeature: FeatureItem
        get() = rollerRoleProvider.rollerRoleFeature
    override val rollerRoles: List<RollerRole>
        get() = rollerRoleProvider.rollerRoles


    override val cfuUpdateURL: String
        get() = cfuAndDfuProvider.cfuUpdateURL
    override val firmwareStatus: FirmwareStatus
        get() = cfuAndDfuProvider.firmwareStatus
    // Nullable, passed through unchanged from the CFU/DFU provider.
    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = cfuAndDfuProvider.firmwareUpdateSettings

    // Stores the device, then connects over razerBleManager using its BLE device. The cast needs
    // the SingleDevice subtype; any other subtype throws ClassCastException, and by that point
    // _razerDevice has already been assigned.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override fun initEqualizer() {
        equalizerProvider.initEqualizer()
    }

    override fun initMicEqualizer() {
        micEqualizerProvider.initMicEqualizer()
    }

    // Reads the device's classic Bluetooth address. When one comes back, it is stored in the
    // known-devices cache and handed to system pairing. Without an earlier connect, _razerDevice
    // is null and nothing happens.
    override suspend fun pairDevice() {
        if (_razerDevice == null) {
            return
        }
        // readClassicBTAddress leaves its result in macAddressReader, where classicBTAddress reads
        // it. When that value is empty, both the cache update and pairing are skipped.
        macAddressReader.readClassicBTAddress(razerBleManager)
        // Take MAC Address returned from device
        if (macAddressReader.classicBTAddress.isNotEmpty()) {
            val classicBTAddress = macAddressReader.classicBTAddress
            // Replace MAC Address of the device
            _razerDevice?.let { knownDevicesDiskCache.updateClassicMacAddress(it, classicBTAddress) }
            // Pair with android system
            pairingHelper.pairToAndroidSystemIfRequired(classicBTAddress)
        }
    }

    // The parse functions below only pass raw frames to the owning provider. The notification
    // collector in init follows each parse with the matching state update or list-row rebuild.
    override suspend fun parseAutoSleep(bytes: ByteArray) {
        autoSleepProvider.parseAutoSleep(bytes)
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun parseBatteryChargingStatus(bytes: ByteArray) {
        batteryChargingStatusProvider.parseBatteryChargingStatus(bytes)
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        equalizerProvider.parseCustomEqualizer(bytes)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeProvider.parseGameMode(gameModeBytes)
    }

    override suspend fun parseHsAudio(bytes: ByteArray) {
        hsAudioProvider.parseHsAudio(bytes)
    }

    override suspend fun parseHsMode(bytes: ByteArray) {
        hsModeProvider.parseHsMode(bytes)
    }

    override suspend fun parseMicCustomEqualizer(bytes: ByteArray) {
        micEqualizerProvider.parseMicCustomEqualizer(bytes)
    }

    override suspend fun parseMicEqualizer(bytes: ByteArray) {
        micEqualizerProvider.parseMicEqualizer(bytes)
    }

    override suspend fun parseMicMute(bytes: ByteArray) {
        micStateProvider.parseMicMute(bytes)
    }

    override suspend fun parseMicPromptState(bytes: ByteArray) {
        micPromptStateProvider.parseMicPromptState(bytes)
    }

    override suspend fun parseMicSidetoneState(bytes: ByteArray) {
        micSidetoneProvider.parseMicSidetoneState(bytes)
    }

    override suspend fun parseMicSidetoneVolume(bytes: ByteArray) {
        micSidetoneProvider.parseMicSidetoneVolume(bytes)
    }

    override suspend fun parseRollerRole(bytes: ByteArray) {
        rollerRoleProvider.parseRollerRole(bytes)
    }

    // The read functions below each forward one read to the owning provider; readDeviceSettings
    // calls them one after another.
    override suspend fun readAutoSleep() {
        autoSleepProvider.readAutoSleep()
    }

    override suspend fun readAutoStandBy() {
        autoStandByProvider.readAutoStandBy()
    }

    override suspend fun readBattery() {
        batteryProvider.readBattery()

    }

    override suspend fun readBatteryChargingStatus() {
        batteryChargingStatusProvider.readBatteryChargingStatus()
    }

    override suspend fun readCustomEqualizer() {
        equalizerProvider.readCustomEqualizer()
    }

    // Full startup sync. razerBleManager.readAllSettings runs first, then the firmware version,
    // which comes before both the list refresh and the final firmware check. Each feature is then
    // read in turn. Next, setupDashboardFeatures and setupSettingsFeatures turn the read values
    // into list rows and register refresh callbacks. Last, checkFirmwareUpdateRequired receives
    // the collected firmwareVersions as an array.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Started")

        razerBleManager.readAllSettings()

        readFirmwareVersion()

        updateFeatureListItem()

        readAutoSleep()
        readBatteryChargingStatus()
        readBattery()
        readHsAudio()
        readGameMode()
        readEqualizer()
        readHsMode()
        readMicMute()
        readMicEqualizer()
        readMicCustomEqualizer()
        readMicSidetoneState()
        readMicSidetoneVolume()
        readRollerRole()
        readAutoStandBy()
        // isMicPromptsSupport returns false, so the mic prompt state is not read here, and
        // setupSettingsFeatures below skips its setup as well.
        if (isMicPromptsSupport()) {
            readMicPromptState()
        }

        // Setup runs only after every read call above has returned, so the state updates and row
        // builds inside it see the results of those reads.
        setupDashboardFeatures()
        setupSettingsFeatures()

        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override suspend fun readGameMode() {
        gameModeProvider.readGameMode()
    }

    override suspend fun readHsAudio() {
        hsAudioProvider.readHsAudio()
    }

    override suspend fun readHsMode() {
        hsModeProvider.readHsMode()
    }

    override suspend fun readMicCustomEqualizer() {
        micEqualizerProvider.readMicCustomEqualizer()
    }

    override suspend fun readMicEqualizer() {
        micEqualizerProvider.readMicEqualizer()
    }

    override suspend fun readMicMute() {
        micStateProvider.readMicMute()
    }

    override suspend fun readMicPromptState() {
        micPromptStateProvider.readMicPromptState()
    }

    override suspend fun readMicSidetoneState() {
        micSidetoneProvider.readMicSidetoneState()
    }

    override suspend fun readMicSidetoneVolume() {
        micSidetoneProvider.readMicSidetoneVolume()
    }

    override suspend fun readRollerRole() {
        rollerRoleProvider.readRollerRole()
    }

    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }

    // Routes dashboard gestures. OptionSelect, Slide and ToggleChanged look up the touched row in
    // listItems by its index and translate by feature id. InstallFirmware and ViewReleaseNotes
    // become the matching DfuUIAction. Unmatched ids and other action kinds are only logged.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.OptionSelect -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val feature = listItems[action.featureIndex] as FeatureItem
                    when (feature.id) {
                        FeatureIds.FEATURE_HS_AUDIO -> {
                            // featureIndex picks the row and action.index is the chosen option
                            // within it. For example, featureIndex 5 on an HS audio row with index
                            // 2 sends HsAudioAction.SetValue(2).
                            sendAction(HsAudioAction.SetValue(action.index))
                        }

                        FeatureIds.FEATURE_ROLLER_ROLE -> {
                            sendAction(RollerRoleAction.SetValue(action.index))
                        }

                        else -> {
                            Timber.d("feature: ${feature.id}")
                        }
                    }
                }
            }

            is FeatureAction.Slide -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val feature = listItems[action.featureIndex] as FeatureItem
                    when (feature.id) {
                        FeatureIds.FEATURE_MIC_SIDETONE -> {
                            // The slider level is converted to Float for the sidetone volume
                            // action. Sliders on any other feature are logged and ignored.
                            sendAction(MicAction.SidetoneVolume(action.level.toFloat()))
                        }

                        else -> {
                            Timber.d("Else block => $feature")
                        }
                    }
                }
            }

            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val feature = listItems[action.index] as FeatureItem
                    when (feature.id) {
                        // Four switches share this branch. Each passes the new checked state into
                        // its own action type and provider.
                        FeatureIds.FEATURE_GAMING_MODE -> {
                            sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        }

                        FeatureIds.FEATURE_HS_MODE -> {
                            sendAction(HsModeAction.SetValue(action.isChecked))
                        }

                        FeatureIds.FEATURE_MIC_SIDETONE -> {
                            sendAction(MicAction.SidetoneState(action.isChecked))
                        }

                        FeatureIds.FEATURE_MIC_PROMPT_STATE -> {
                            sendAction(MicAction.SetPromptState(action.isChecked))
                        }

                        else -> {
                            Timber.d("feature: ${feature.id}")
                        }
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
                Timber.d("action: $action")
            }
        }
    }

    // These setters give a provider the callback it runs when its row has to be rebuilt. The setup
    // functions register callbacks that rerun updateFeatureListItem or updateSettingFeatureItem
    // for the same feature id.
    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)
    }

    override fun setUpdateHsAudioFeature(updateDashboardFeature: () -> Unit) {
        hsAudioProvider.setUpdateHsAudioFeature(updateDashboardFeature)
    }

    override fun setUpdateHsModeFeature(updateDashboardFeature: () -> Unit) {
        hsModeProvider.setUpdateHsModeFeature(updateDashboardFeature)
    }

    override fun setUpdateMicEqualizerFeature(updateDashboardFeature: () -> Unit) {
        micEqualizerProvider.setUpdateMicEqualizerFeature(updateDashboardFeature)
    }

    override fun setUpdateMicPromptStateFeature(updateDashboardFeature: () -> Unit) {
        micPromptStateProvider.setUpdateMicPromptStateFeature(updateDashboardFeature)
    }

    override fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit) {
        micSidetoneProvider.setUpdateMicSidetoneFeature(updateDashboardFeature)
    }

    override fun setUpdateRollerRoleFeature(updateDashboardFeature: () -> Unit) {
        rollerRoleProvider.setUpdateRollerRoleFeature(updateDashboardFeature)
    }

    override suspend fun syncCloudEqualizer(updateRequired: Boolean) {
        equalizerProvider.syncCloudEqualizer(updateRequired)
    }

    // The update functions below each forward to the owning provider. The setup functions and the
    // notification collector call them after reads or parses.
    override fun updateAutoSleep() {
        autoSleepProvider.updateAutoSleep()
    }

    override fun updateAutoStandbyState() {
        autoStandByProvider.updateAutoStandbyState()
    }

    override fun updateBatteryChargingStatusState() {
        batteryChargingStatusProvider.updateBatteryChargingStatusState()
    }

    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override fun updateCustomEqualizerState() {
        equalizerProvider.updateCustomEqualizerState()
    }

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    override fun updateHsAudioState() {
        hsAudioProvider.updateHsAudioState()
    }

    override fun updateMicCustomEqualizerState() {
        micEqualizerProvider.updateMicCustomEqualizerState()
    }

    override fun updateMicEqualizerState() {
        micEqualizerProvider.updateMicEqualizerState()
    }

    override fun updateMicMute() {
        micStateProvider.updateMicMute()
    }

    // Overload that takes a whole Mic value. updateMicStateFeature uses it to publish the mute
    // flag and its description in one step.
    override fun updateMicMute(value: Mic) {
        micStateProvider.updateMicMute(value)
    }

    override fun updateMicSidetoneState() {
        micSidetoneProvider.updateMicSidetoneState()
    }

    override fun updateMicSidetoneVolumeState() {
        micSidetoneProvider.updateMicSidetoneVolumeState()
    }

    override fun updateRollerRoleState() {
        rollerRoleProvider.updateRollerRoleState()
    }

    // Builds the dashboard row for one feature id. EQ, HS audio and roller role return the
    // provider's item as is. HS mode, game mode, mic equalizer and mic sidetone return a copy
    // whose switch state or enabled flag is recomputed from current handler and mic state. Any
    // other id, settings ids included, gives null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_EQ -> equalizerFeature
            FeatureIds.FEATURE_HS_MODE -> {
                // The switch follows hsModeReadWriteHandler directly, so the row matches the last
                // parsed HS mode whatever the provider item holds.
                hsModeFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = hsModeReadWriteHandler.hsMode == HsModeEnum.ENABLED))
                )
            }

            FeatureIds.FEATURE_MIC_EQUALIZER -> {
                // While the mic is muted, the mic equalizer row is disabled and shows the muted
                // description. When unmuted, the description is emptied and the row is enabled.
                micEqualizerFeature.copy(
                    description = if (mic.value.mute) textUtils.getString(R.string.mic_muted_desc) else "",
                    enabled = !mic.value.mute
                )
            }

            FeatureIds.FEATURE_MIC_SIDETONE -> {
                // Mute and sidetone state are refreshed first, so the copy below reads current
                // values from mic and micSidetoneState.
                updateMicMute()
                updateMicSidetoneState()
                if (mic.value.mute) {
                    micSidetoneState.value.stateOn
                }
                // Muting disables the row and sets the muted text. Separately, disabledNote
                // carries the sidetone-disabled text while sidetone is off and is empty while it
                // is on.
                micSidetoneFeature.copy(
                    description = if (mic.value.mute) textUtils.getString(R.string.mic_muted_desc) else "",
                    disabledNote = if (micSidetoneState.value.stateOn) "" else textUtils.getString(R.string.mic_sidetone_disable_desc),
                    enabled = !mic.value.mute
                )
            }

            // The game mode switch is on only when the handler reports GameModeEnum.ENABLED.
            FeatureIds.FEATURE_GAMING_MODE -> gameModeFeature.copy(
                widgets = listOf(FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED))
            )

            FeatureIds.FEATURE_HS_AUDIO -> hsAudioFeature
            FeatureIds.FEATURE_ROLLER_ROLE -> {
                rollerRoleFeature
            }

            else -> null
        }
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String,
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }


    // Settings-list counterpart of getFeatureListItem. Auto standby comes straight from its
    // provider. Mic prompt state gets a switch built from the handler, but only when
    // isMicPromptsSupport is true; since that returns false, this id yields null, as does any
    // other id.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            FeatureIds.FEATURE_MIC_PROMPT_STATE -> {
                if (isMicPromptsSupport()) {
                    micPromptStateFeature.copy(
                        widgets = listOf(FeatureItemWidget.Switch(stateOn = micPromptStateReadWriteHandler.micPromptState == MicPromptStateEnum.ENABLED))
                    )
                } else null
            }

            else -> null
        }
    }

    // Auto sleep has no row of its own, so this step only refreshes its state.
    private fun setupAutoSleep() {
        updateAutoSleep()
    }

    // The callback is registered first and covers later changes the provider reports. The state
    // refresh and direct rebuild that follow build the standby row right away.
    private fun setupAutoStandBy() {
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
                FeatureIds.FEATURE_AUTO_STANDBY
            )
        )
    }

    // Charging status is refreshed before the battery level. No row is rebuilt here because
    // battery is not in supportedFeatures; it is exposed through batteryFeature.
    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // The call order sets the refresh order. setupMicState runs before setupMicEqualizer and
    // setupMicSidetone, so both rows are built from an up-to-date mute flag, which
    // getFeatureListItem reads.
    private fun setupDashboardFeatures() {
        Timber.d("[setupDashboardFeatures] -> Started")
        setupBattery()
        setupHsAudio()
        setupGameMode()
        setupEqualizer()
        setupHsMode()
        setupMicState()
        setupMicEqualizer()
        setupMicSidetone()
        setupRollerRole()
        Timber.d("[setupDashboardFeatures] -> End")
    }

    // Pattern shared by the dashboard setup functions: refresh provider state, rebuild the
    // feature's row once, then register a callback that rebuilds the same row whenever the
    // provider reports a change.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    // No state refresh here, because the game mode switch is read from gameModeReadWriteHandler
    // inside getFeatureListItem.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        }
    }

    private fun setupHsAudio() {
        updateHsAudioState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_AUDIO))
        setUpdateHsAudioFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_AUDIO))
        }
    }

    // Like game mode, the HS mode switch is read from its handler in getFeatureListItem, so no
    // state refresh comes first.
    private fun setupHsMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_MODE))
        setUpdateHsModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_MODE))
        }
    }

    // Both the preset and the custom mic equalizer state are refreshed before the row is built.
    private fun setupMicEqualizer() {
        updateMicEqualizerState()
        updateMicCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_EQUALIZER))
        setUpdateMicEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_EQUALIZER))
        }
    }

    // Same pattern as the dashboard setups, but it targets the settings list through
    // updateSettingFeatureItem.
    private fun setupMicPromptState() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_MIC_PROMPT_STATE))
        setUpdateMicPromptStateFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_MIC_PROMPT_STATE))
        }
    }

    // Sidetone on/off state and volume are both refreshed before the row is built.
    private fun setupMicSidetone() {
        updateMicSidetoneState()
        updateMicSidetoneVolumeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
        setUpdateMicSidetoneFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
        }
    }

    private fun setupMicState() {
        updateMicStateFeature()
    }

    // isRollerBluetoothVolumeSupport returns false, so BLUETOOTH_VOLUME is filtered out before the
    // state update. If rollerRoles holds the four roles from getSupportedRole, three remain:
    // DEFAULT, FPS and MIC_SIDETONE.
    private fun setupRollerRole() {
        if (!isRollerBluetoothVolumeSupport()) {
            getAndUpdateRollerRoles(rollerRoles.filterNot { it.id == RollerRoleEnum.BLUETOOTH_VOLUME.id })
        }
        updateRollerRoleState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ROLLER_ROLE))
        setUpdateRollerRoleFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_ROLLER_ROLE))
        }
    }

    // Auto sleep and auto standby are always set up. Mic prompt setup is gated by
    // isMicPromptsSupport.
    private fun setupSettingsFeatures() {
        setupAutoSleep()
        setupAutoStandBy()
        if (isMicPromptsSupport()) {
            setupMicPromptState()
        }
    }

    // Rebuilds mic mute state. updateMicMute() refreshes mic first. The extra's description is
    // then set to the muted text or emptied, depending on micStateReadWriteHandler. Finally the
    // copy publishes that handler's mute flag together with the new extra in one update.
    private fun updateMicStateFeature() {
        updateMicMute()
        val extra = mic.value.extra.run {
            if (micStateReadWriteHandler.getMicMute()) {
                copy(description = textUtils.getString(R.string.mic_muted_desc))
            } else {
                copy(description = "")
            }
        }
        updateMicMute(
            mic.value.copy(
                mute = micStateReadWriteHandler.getMicMute(),
                extra = extra
            )
        )
    }

    // Keeps settingsListItems current and publishes it. On the first call, while the list is
    // empty, every supportedFeaturesSetting id is built, whatever features says. For example, a
    // first call with only FEATURE_AUTO_STANDBY adds the standby row, skips
    // FEATURE_MIC_PROMPT_STATE because its builder returns null, and leaves one item. Later calls
    // replace an existing row in place or append a missing one, and an empty features list means
    // all setting ids.
    private fun updateSettingFeatureItem(
        features: List<FeatureIds> = emptyList(),
    ) {
        if (settingsListItems.isEmpty()) {
            supportedFeaturesSetting.forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            val featureList = features.ifEmpty { supportedFeaturesSetting }
            featureList.forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                } else {
                    // A null result from the builder leaves the old row at this index unchanged
                    // rather than removing it.
                    getSettingFeatureItem(feature)?.let {
                        settingsListItems[index] = it
                    }
                }
            }
        }
        // toList publishes a snapshot, so later in-place edits to settingsListItems do not reach
        // the emitted state until the next call.
        _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
    }

    // Gate checked by readDeviceSettings, setupSettingsFeatures and getSettingFeatureItem. While
    // it returns false, none of those three touch mic prompt state.
    private fun isMicPromptsSupport(): Boolean {
        return false
    }

    // Gate for the Bluetooth volume roller role, checked only in setupRollerRole.
    private fun isRollerBluetoothVolumeSupport(): Boolean {
        return false
    }

    // A frame counts as a notification only when it is at least 8 bytes long, bytes 0 and 1 match
    // the fixed values checked here, byte 6 equals cmdClass and byte 7 equals cmdId. The length
    // check comes first, so short frames are never indexed out of range. For example, class 0x07
    // with id 0x84 and class 0x18 with id 0x84 differ only in byte 6, so they reach different
    // branches.
    private fun isNotify(data: ByteArray, cmdClass: Int, cmdId: Int): Boolean {
        return data.size >= 8 && data[0] == 0x0A.toByte() && data[1] == 0x60.toByte() && data[6] == cmdClass.toByte() && data[7] == cmdId.toByte()
    }

    // Notification for command class 0x18
    private fun isNotify(data: ByteArray, cmdId: Int): Boolean {
        return data.size >= 8 && data[0] == 0x0A.toByte() && data[1] == 0x60.toByte() && data[6] == 0x18.toByte() && data[7] == cmdId.toByte()
    }

    // Receives raw frames from razerBleManager and hands them to the notifications flow. Decoding
    // happens in the collector that init starts, not in this callback.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value

            // Frames shorter than 3 bytes are discarded; isNotify and the branches that read up to
            // index 9 check the frame length themselves.
            if (bytes.size < 3) { // 3 is the min length
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
            // tryEmit never suspends. With 5 replay slots, 5 extra buffer slots and the default
            // suspending overflow policy, it returns false and the frame is lost when every slot
            // is full behind a slow collector.
            notifications.tryEmit(device to data)
        }
    }

    // Declared above init, so it is already set when init registers DataCallback and starts
    // collecting; property initializers and init blocks run in declaration order. replay = 5 also
    // lets a late collector receive up to the last five frames.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    // Registers the data callback, then starts one collector in coroutineScopes.default that
    // routes each notification by its class and id bytes.
    init {
        Timber.d("registerDataReceivedCallback")
        razerBleManager.setDataReceivedCallback(DataCallback())

        // distinctUntilChangedBy drops a notification whose Data equals the previous one's under
        // Data's own equality, so a frame repeated back to back is handled once until a different
        // frame arrives in between.
        notifications.distinctUntilChangedBy { it.second }.onEach { (device, notification) ->
            val macAddress = razerBleManager.macAddress
            // The address comparison only adds a log line; frames from any device still pass
            // through all the checks below.
            if (macAddress == device.address) {
                Timber.d("[init] Notification -> device address: ${device.address}")
            }
            val data = notification.value
            // The branches are separate if statements, but every class and id pair below is
            // different, so at most one branch matches a given frame.
            if (isNotify(data, cmdClass = 0x07, cmdId = 0x80)) {
                Timber.d("[init] Notification -> battery: ${data.toHexString()}")

                // Byte 9 is compared as a signed byte, so 0x64 (100) is accepted while 0x65 (101)
                // and 0xFF (-1) are rejected. Frames shorter than 10 bytes are skipped without
                // parsing.
                if (data.size > 9 && data[9] in 0..100) {
                    parseBattery(data)
                    updateBatteryState()
                }
            }

            if (isNotify(data, cmdClass = 0x07, cmdId = 0x84)) {
                Timber.d("[init] Notification -> battery charging status: ${data.toHexString()}")

                parseBatteryChargingStatus(data)
                updateBatteryChargingStatusState()
            }

            // The cmdId-only checks from here on each parse with the owning provider and then
            // rebuild the matching dashboard row. HS audio, game mode and HS mode rebuild their
            // rows straight after parsing.
            if (isNotify(data, cmdId = 0x8B)) {
                Timber.d("[init] Notification -> hs audio: ${data.toHexString()}")

                parseHsAudio(data)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_AUDIO))
            }

            if (isNotify(data, cmdId = 0x89)) {
                Timber.d("[init] Notification -> game mode: ${data.toHexString()}")

                parseGameMode(data)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
            }

            // The equalizer runs updateEqualizerState between the parse and the row rebuild, and
            // the mic equalizer below does the same.
            if (isNotify(data, cmdId = 0x8C)) {
                Timber.d("[init] Notification -> eq: ${data.toHexString()}")

                parseEqualizer(data)
                updateEqualizerState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
            }

            if (isNotify(data, cmdId = 0x8E)) {
                Timber.d("[init] Notification -> hs mode: ${data.toHexString()}")

                parseHsMode(data)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_HS_MODE))
            }

            if (isNotify(data, cmdId = 0x80)) {
                Timber.d("[init] Notification -> mic equalizer: ${data.toHexString()}")

                parseMicEqualizer(data)
                updateMicEqualizerState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_EQUALIZER))
            }

            if (isNotify(data, cmdId = 0x84)) {
                // Only frames of at least 10 bytes with byte 8 equal to 0 and byte 9 equal to 2
                // are treated as mic state; other frames with this id are ignored. A mute change
                // rebuilds both the mic equalizer and the sidetone rows, because
                // getFeatureListItem disables both while muted.
                if (data.size > 9 && data[8] == 0x00.toByte() && data[9].toInt() == 0x02) {
                    Timber.d("[init] Notification -> mic state: ${data.toHexString()}")

                    parseMicMute(data)
                    updateMicStateFeature()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_EQUALIZER, FeatureIds.FEATURE_MIC_SIDETONE))
                }
            }

            // Frames with cmdId 0x83 are parsed as mic sidetone volume and refresh the sidetone
            // row.
            if (isNotify(data, cmdId = 0x83)) {
                Timber.d("[init] Notification -> roller role : ${data.toHexString()}")

                parseMicSidetoneVolume(data)
                updateMicSidetoneVolumeState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_MIC_SIDETONE))
            }
        }.launchIn(coroutineScopes.default)
    }

    // Static lists and builders used both in constructor defaults and at runtime. Each builder
    // function creates new lists on every call.
    companion object {
        private const val MIN_ROLLER_BLUETOOTH_VOLUME_FW_VERSION = "01.03.00.00"
        private const val MIN_MIC_PROMPTS = "01.03.00.00"

        /**
         * featureIds reports the ids in this order, and getFeatureListItem has a branch for each
         * of these seven ids.
         */
        val supportedFeatures = listOf(
            FeatureIds.FEATURE_EQ,
            FeatureIds.FEATURE_MIC_EQUALIZER,
            FeatureIds.FEATURE_MIC_SIDETONE,
            FeatureIds.FEATURE_GAMING_MODE,
            FeatureIds.FEATURE_HS_MODE,
            FeatureIds.FEATURE_HS_AUDIO,
            FeatureIds.FEATURE_ROLLER_ROLE,
        )

        /**
         * updateSettingFeatureItem builds these ids on its first call and whenever it is given an
         * empty list.
         */
        val supportedFeaturesSetting = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY,
            FeatureIds.FEATURE_MIC_PROMPT_STATE
        )

        /**
         * Five auto standby choices, none preselected. Ids come from the second-based standby
         * modes, and analyticsName is a fixed English label that does not change with locale.
         */
        fun getSupportedAutoStandby(
            textUtils: TextUtils,
        ) = arrayListOf(
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.NEVER.id,
                titleText = textUtils.getString(R.string.never),
                selected = false,
                analyticsName = "Never"
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.FIFTEEN_MINS.id,
                titleText = textUtils.getString(R.string.after_15_minutes),
                selected = false,
                analyticsName = "After 15 minutes"
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.THIRTY_MINS.id,
                titleText = textUtils.getString(R.string.after_30_minutes),
                selected = false,
                analyticsName = "After 30 minutes"
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.FOURTY_FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_45_minutes),
                selected = false,
                analyticsName = "After 45 minutes"
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.ONE_HOUR.id,
                titleText = textUtils.getString(R.string.after_1_hour),
                selected = false,
                analyticsName = "After 1 hour"
            )
        )

         /**
          * Categories are triples of groupId, groupValue and title. All four presets use the
          * first, standard category, and no preset in this list uses the second. Custom bands get
          * a customBandMaxLevel of 12, and multiple custom EQs, reordering and configuring the
          * list are all allowed.
          */
         fun getEqualizerSettings(textUtils: TextUtils): V2EqualizerSettings {
            val eqCategories = listOf(
                Triple(0, 1, textUtils.getString(R.string.standard)),
                Triple(1, 2, textUtils.getString(R.string.esports))
            )

            // Only the DEFAULT preset sets shortTitle; the others leave it at Equalizer's default.
            val equalizers = arrayListOf<Equalizer>(
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.DEFAULT.pid,
                    iconResId = R.drawable.ic_eq_default,
                    title = textUtils.getString(R.string.default_eq),
                    shortTitle = textUtils.getString(R.string.default_eq),
                    enabled = true,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Music (Default)"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.GAME.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.GAME.pid,
                    iconResId = R.drawable.ic_eq_game,
                    title = textUtils.getString(R.string.eq_game),
                    enabled = true,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Game"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MOVIE.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MOVIE.pid,
                    iconResId = R.drawable.ic_eq_movie,
                    title = textUtils.getString(R.string.eq_movie),
                    enabled = true,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Movie"
                ),
                Equalizer(
                    id = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MUSIC.id,
                    pid = EqualizerSealedClass.BlackSharkV3Equalizer.Mode.MUSIC.pid,
                    iconResId = R.drawable.ic_eq_music,
                    title = textUtils.getString(R.string.eq_music),
                    enabled = true,
                    groupId = eqCategories[0].first,
                    groupValue = eqCategories[0].second,
                    groupTitle = eqCategories[0].third,
                    analyticsName = "Movie"
                )
            )

            return V2EqualizerSettings(
                list = equalizers,
                group = eqCategories,
                customBandMaxLevel = 12,
                allowReorderList = true,
                allowConfigureList = true,
                hasMultipleCustomEqs = true
            )
        }

        /**
         * Four roller roles, all created with enabled = false. setupRollerRole can remove
         * BLUETOOTH_VOLUME before the roles are used.
         */
        fun getSupportedRole(
            textUtils: TextUtils,
        ) = arrayListOf(
            RollerRole(
                id = RollerRoleEnum.DEFAULT.id,
                title = textUtils.getString(R.string.game_chat_balance),
                enabled = false,
                analyticsName = "Game/Chat Balance"
            ),
            RollerRole(
                id = RollerRoleEnum.BLUETOOTH_VOLUME.id,
                title = textUtils.getString(R.string.bluetooth_volume),
                enabled = false,
                analyticsName = "Bluetooth Volume"
            ),
            RollerRole(
                id = RollerRoleEnum.FPS.id,
                title = textUtils.getString(R.string.footstep_scaling),
                enabled = false,
                analyticsName = "FPS"
            ),
            RollerRole(
                id = RollerRoleEnum.MIC_SIDETONE.id,
                title = textUtils.getString(R.string.mic_monitoring_sidetone),
                enabled = false,
                analyticsName = "Mic Monitoring (Sidetone)"
            )
        )

        /**
         * Four mic presets, each with ten default band values used for custom band reset. The
         * values run from 3 to 10, under customBandMaxLevel 12. Only DEFAULT is marked selected.
         */
        fun getMicEqualizerSettings(textUtils: TextUtils): V2MicEqualizerSettings {
            return V2MicEqualizerSettings(
                list = arrayListOf(
                    MicEqualizer(
                        id = MicEqualizerDevice.BlackSharkV3.Mode.DEFAULT.id,
                        iconResId = R.drawable.ic_mic_eq_default,
                        title = textUtils.getString(R.string.eq_default),
                        selected = true,
                        hasCustomBandReset = true,
                        customBandDefaultValues = listOf(6, 6, 6, 6, 6, 6, 6, 6, 6, 6),
                    ),
                    MicEqualizer(
                        id = MicEqualizerDevice.BlackSharkV3.Mode.ESPORTS.id,
                        iconResId = R.drawable.ic_mic_eq_esports,
                        title = textUtils.getString(R.string.esports),
                        hasCustomBandReset = true,
                        customBandDefaultValues = listOf(3, 3, 3, 3, 4, 5, 7, 8, 8, 8),
                    ),
                    MicEqualizer(
                        id = MicEqualizerDevice.BlackSharkV3.Mode.BROADCAST.id,
                        iconResId = R.drawable.ic_mic_eq_broadcast,
                        title = textUtils.getString(R.string.eq_broadcast),
                        hasCustomBandReset = true,
                        customBandDefaultValues = listOf(10, 10, 9, 7, 5, 6, 8, 9, 10, 10),
                    ),
                    MicEqualizer(
                        id = MicEqualizerDevice.BlackSharkV3.Mode.MIC_BOOST.id,
                        iconResId = R.drawable.ic_mic_eq_mic_boost,
                        title = textUtils.getString(R.string.eq_mic_boost),
                        hasCustomBandReset = true,
                        customBandDefaultValues = listOf(4, 4, 5, 8, 9, 9, 9, 9, 9, 9),
                    )
                ),
                customBandMaxLevel = 12
            )
        }
    }
}
