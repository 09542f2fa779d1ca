package com.daltanor.device.manager.impl.kaira

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.FeatureAction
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
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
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
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2ChromaProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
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

/**
 * Kaira Pro HyperSpeed (simone_t1): the Kaira headset with Chroma lighting (audio meter, breathing,
 * spectrum and static, the Hammerhead Pro HyperSpeed's effects on the same AudioWise link) as a
 * dashboard row after the Kaira's. The arguments follow [KairaProHSDeviceManager_Factory].
 */
class KairaProHSDeviceManager(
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
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
    chromaModeHelper: ChromaModeHelper,
    colorUtils: ColorUtils,
    coroutineScopes: CoroutineScopes,
    cfuUpdateManager: CFUUpdateManager,
    sharedPreferencesUtils: SharedPreferencesUtils,
    classicMacUtils: ClassicMacUtils,
    pairingHelper: PairingHelper,
    analyticsHelper: AnalyticsHelper,
    appEnvironmentDiskCache: AppEnvironmentDiskCache,
    dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(),
    customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(razerBleManager),
    firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(razerBleManager),
    batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    extraConfigProviderFactory: ExtraConfigProviderFactory,
    firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(textUtils, firmwareVersionReader),
    batteryProvider: BatteryProvider = BatteryProviderImpl(razerBleManager, batteryStatusReader),
    autoStandbyProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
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
        appEnvironmentDiskCache = appEnvironmentDiskCache
    ),
    equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(P3EqualizerReaderImpl(), P3EqualizerWriterImpl()),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes
    ),
    private val chromaProvider: ChromaProvider = AmeliaT1V2ChromaProviderImpl(
        razerBleManager,
        coroutineScopes,
        textUtils,
        chromaConfigDiskCache,
        chromaColorListDiskCache,
        chromaEffectReadWriteHandler,
        chromaModeHelper,
        colorUtils,
        analyticsHelper,
        ChromaAnalyticsHandler(analyticsHelper)
    ),
    batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager
    )
) : KairaHSDeviceManager(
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
    serialNumberReader = serialNumberReader,
    firmwareVersionReader = firmwareVersionReader,
    batteryStatusReader = batteryStatusReader,
    extraConfigProviderFactory = extraConfigProviderFactory,
    firmwareVersionProvider = firmwareVersionProvider,
    batteryProvider = batteryProvider,
    autoStandByProvider = autoStandbyProvider,
    gameModeProvider = gameModeProvider,
    dndModeProvider = dndModeProvider,
    quickConnectReadWriteHandler = quickConnectReadWriteHandler,
    quickConnectProvider = quickConnectProvider,
    cfuAndDfuProvider = cfuAndDfuProvider,
    equalizerProvider = equalizerProvider,
    customEqualizerProvider = customEqualizerProvider,
    batteryChargingStatusProvider = batteryChargingStatusProvider
), ChromaProvider by chromaProvider {

    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures() + FeatureIds.FEATURE_CHROMA

    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? = when (feature) {
        FeatureIds.FEATURE_CHROMA -> chromaFeature.copy(
            widgets = listOf(
                FeatureItemWidget.Switch(stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF())
            )
        )
        else -> super.getFeatureListItem(feature, forceDisabled)
    }

    override suspend fun readDeviceSettings() {
        super.readDeviceSettings()
        readChromaEffect()
        readChromaBrightness()
        // The stored config is loaded before the row is built, so the switch shows the effect.
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    override fun sendAction(action: FeatureAction) {
        if (action is FeatureAction.ToggleChanged && !checkListItemSize(listItems, action.index) &&
            listItems[action.index].id == FeatureIds.FEATURE_CHROMA
        ) {
            sendAction(ChromaRGBUIAction.SetChromaEffect(if (action.isChecked) ChromaEffect.ON() else ChromaEffect.OFF()))
        } else {
            super.sendAction(action)
        }
    }
}
