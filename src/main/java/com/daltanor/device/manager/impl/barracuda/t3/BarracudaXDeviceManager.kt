package com.daltanor.device.manager.impl.barracuda.t3

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.BarracudaXEqualizer.Mode
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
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
import com.daltanor.device.manager.customequalizer.FlowWrapper
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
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
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P3GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.barracuda.t2.BarracudaDeviceManager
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
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

/**
 * Barracuda X (mabel_t3): the Barracuda manager on the same AudioWise link and P3 frames, without
 * the AI mic (its dashboard has quick connect, DND, gaming mode and equalizer), and with the
 * Barracuda X equalizer presets (game, music and movie at ids 0x07..0x09). The arguments follow
 * [BarracudaXDeviceManager_Factory].
 */
class BarracudaXDeviceManager(
    textUtils: TextUtils,
    navigatorRepository: NavigatorRepository,
    dataRepository: DataRepository,
    cloudDevice: CloudDevice,
    crcUtils: CRCUtils,
    razerBleManager: BleProvider,
    firmwareManager: ZipFirmwareManagerRepository,
    knownDevicesDiskCache: KnownDevicesDiskCache,
    cloudDeviceDiskCache: CloudDeviceDiskCache,
    firmwareManifestDiskCache: FirmwareManifestDiskCache,
    coroutineScopes: CoroutineScopes,
    cfuUpdateManager: CFUUpdateManager,
    sharedPreferencesUtils: SharedPreferencesUtils,
    classicMacUtils: ClassicMacUtils,
    analyticsHelper: AnalyticsHelper,
    pairingHelper: PairingHelper,
    appEnvironmentDiskCache: AppEnvironmentDiskCache,
    dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(razerBleManager),
    batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(firmwareVersionReader = firmwareVersionReader),
    extraConfigProviderFactory: ExtraConfigProviderFactory,
    firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(textUtils, firmwareVersionReader),
    batteryProvider: BatteryProvider = BatteryProviderImpl(bleProvider = razerBleManager, batteryStatusReader = batteryStatusReader),
    autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        supportedAutoStandbyValues = BarracudaDeviceManager.getSupportedAutoStandByValues(textUtils),
        analyticsHelper = analyticsHelper
    ),
    gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = dndModeReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = razerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils = crcUtils),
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
        appEnvironmentDiskCache = appEnvironmentDiskCache
    ),
    voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        bleProvider = razerBleManager,
        voicePromptLanguageReader = voicePromptLanguageReader,
        deviceKey = cloudDevice.deviceKey,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes
    ),
    serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(bleProvider = razerBleManager),
    equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl()
        ),
        supportedEqualizers = BarracudaXDeviceManager.getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes,
    ),
    batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager,
    )
) : BarracudaDeviceManager(
    textUtils = textUtils,
    navigatorRepository = navigatorRepository,
    dataRepository = dataRepository,
    cloudDevice = cloudDevice,
    crcUtils = crcUtils,
    razerBleManager = razerBleManager,
    firmwareManager = firmwareManager,
    knownDevicesDiskCache = knownDevicesDiskCache,
    cloudDeviceDiskCache = cloudDeviceDiskCache,
    firmwareManifestDiskCache = firmwareManifestDiskCache,
    coroutineScopes = coroutineScopes,
    cfuUpdateManager = cfuUpdateManager,
    sharedPreferencesUtils = sharedPreferencesUtils,
    classicMacUtils = classicMacUtils,
    pairingHelper = pairingHelper,
    analyticsHelper = analyticsHelper,
    appEnvironmentDiskCache = appEnvironmentDiskCache,
    dndModeReadWriteHandler = dndModeReadWriteHandler,
    gameModeReadWriteHandler = gameModeReadWriteHandler,
    customEqualizerReadWriteHandler = customEqualizerReadWriteHandler,
    firmwareVersionReader = firmwareVersionReader,
    batteryStatusReader = batteryStatusReader,
    serialNumberReader = serialNumberReader,
    voicePromptLanguageReader = voicePromptLanguageReader,
    extraConfigProviderFactory = extraConfigProviderFactory,
    firmwareVersionProvider = firmwareVersionProvider,
    batteryProvider = batteryProvider,
    autoStandByProvider = autoStandByProvider,
    gameModeProvider = gameModeProvider,
    dndModeProvider = dndModeProvider,
    quickConnectReadWriteHandler = quickConnectReadWriteHandler,
    quickConnectProvider = quickConnectProvider,
    cfuAndDfuProvider = cfuAndDfuProvider,
    voicePromptLanguageProvider = voicePromptLanguageProvider,
    equalizerProvider = equalizerProvider,
    customEqualizerProvider = customEqualizerProvider,
    batteryChargingStatusProvider = batteryChargingStatusProvider
) {

    // No AI mic on the Barracuda X: the Barracuda rows without it.
    override val featureIds: List<FeatureIds> get() = getSupportedFeatures() - FeatureIds.FEATURE_AI_MIC

    companion object {
        fun getSupportedEqualizers(textUtils: TextUtils) = arrayListOf(
            Equalizer(id = Mode.DEFAULT.id, pid = Mode.DEFAULT.pid, iconResId = R.drawable.ic_eq_flat, title = textUtils.getString(R.string.eq_default), analyticsName = "Default"),
            Equalizer(id = Mode.GAME.id, pid = Mode.GAME.pid, iconResId = R.drawable.ic_eq_game, title = textUtils.getString(R.string.eq_game), analyticsName = "Game"),
            Equalizer(id = Mode.MOVIE.id, pid = Mode.MOVIE.pid, iconResId = R.drawable.ic_eq_movie, title = textUtils.getString(R.string.eq_movie), analyticsName = "Movie"),
            Equalizer(id = Mode.MUSIC.id, pid = Mode.MUSIC.pid, iconResId = R.drawable.ic_eq_music, title = textUtils.getString(R.string.eq_music), analyticsName = "Music"),
            Equalizer(id = Mode.CUSTOM.id, pid = Mode.CUSTOM.pid, iconResId = R.drawable.ic_eq_custom, title = textUtils.getString(R.string.custom), analyticsName = "Custom"),
        )
    }
}
