package com.daltanor.device.manager.impl.hammerhead.t2v2;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.ColorUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.donotdisturb.DNDModeProvider;
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.lowpowermode.LowPowerModeProvider;
import com.daltanor.device.manager.lowpowermode.LowPowerModeReadWriteHandler;
import com.daltanor.device.manager.quickconnect.QuickConnectProvider;
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler;
import com.daltanor.device.manager.remap.RemapProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.manager.tutorial.TutorialProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider;
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache;
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Builds AmeliaT2V2XboxDeviceManager from fifty supplier objects, one per constructor argument of
 * the manager. The factory keeps no instance of its own, so every get() call builds a new manager.
 * Whether the dependencies inside it are shared depends only on what each supplier returns.
 */
public final class AmeliaT2V2XboxDeviceManager_Factory implements Provider2<AmeliaT2V2XboxDeviceManager> {
  /**
   * Each field holds the supplier, not the dependency itself. Nothing is resolved until get()
   * runs, so building the factory never touches any dependency.
   */
  private final Provider2<TextUtils> textUtilsProvider;

  private final Provider2<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider2<DataRepository> dataRepositoryProvider;

  private final Provider2<CloudDevice> cloudDeviceProvider;

  private final Provider2<CRCUtils> crcUtilsProvider;

  /**
   * The primary link is typed as TWSBleProvider and the secondary as the plainer BleProvider.
   * Swapping the two suppliers would not compile, so the types also guard against mixing up the
   * roles.
   */
  private final Provider2<TWSBleProvider> primaryRazerBleManagerProvider;

  /**
   * This is a separate supplier from the primary one. If both should point at the same connection
   * object, that has to be arranged by whoever supplies them; this class never links the two.
   */
  private final Provider2<BleProvider> secondaryRazerBleManagerProvider;

  private final Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider;

  private final Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider2<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider2<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider2<ChromaModeHelper> chromaModeHelperProvider;

  private final Provider2<ColorUtils> colorUtilsProvider;

  private final Provider2<CoroutineScopes> coroutineScopesProvider;

  private final Provider2<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider2<ClassicMacUtils> classicMacUtilsProvider;

  private final Provider2<PairingHelper> pairingHelperProvider;

  private final Provider2<AnalyticsHelper> analyticsHelperProvider;

  private final Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  private final Provider2<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider2<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider;

  private final Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  private final Provider2<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  private final Provider2<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider;

  private final Provider2<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider2<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider2<VoicePromptLanguageReader> voicePromptLanguageReaderProvider;

  private final Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  private final Provider2<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider2<BatteryProvider> batteryProvider;

  private final Provider2<AutoStandbyProvider> autoStandByProvider;

  private final Provider2<ANCProvider> ancProvider;

  private final Provider2<GameModeProvider> gameModeProvider;

  private final Provider2<DNDModeProvider> dndModeProvider;

  private final Provider2<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider;

  private final Provider2<QuickConnectProvider> quickConnectProvider;

  private final Provider2<CFUAndDfuProvider> cfuAndDfuProvider;

  private final Provider2<VoicePromptLanguageProvider> voicePromptLanguageProvider;

  private final Provider2<EqualizerProvider> equalizerProvider;

  private final Provider2<CustomEqualizerProvider> customEqualizerProvider;

  private final Provider2<ChromaProvider> chromaProvider;

  private final Provider2<LowPowerModeProvider> lowPowerModeProvider;

  private final Provider2<RemapProvider> remapProvider;

  private final Provider2<TutorialProvider> tutorialProvider;

  private final Provider2<OnBoardingProvider> onBoardingProvider;

  /**
   * The constructor is private, so callers go through create(). The parameter order is the
   * contract shared by create(), this constructor, get() and newInstance(). Adding, removing or
   * reordering a dependency means changing all four in step. Neighbouring parameters of the same
   * supplier type would still compile if swapped, and the mistake would only show at run time.
   */
  private AmeliaT2V2XboxDeviceManager_Factory(Provider2<TextUtils> textUtilsProvider,
      Provider2<NavigatorRepository> navigatorRepositoryProvider,
      Provider2<DataRepository> dataRepositoryProvider,
      Provider2<CloudDevice> cloudDeviceProvider, Provider2<CRCUtils> crcUtilsProvider,
      Provider2<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider2<BleProvider> secondaryRazerBleManagerProvider,
      Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider2<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider2<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider2<ChromaModeHelper> chromaModeHelperProvider,
      Provider2<ColorUtils> colorUtilsProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider2<ClassicMacUtils> classicMacUtilsProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<AnalyticsHelper> analyticsHelperProvider,
      Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider2<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider2<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider,
      Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider2<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider2<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider2<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider2<BatteryStatusReader> batteryStatusReaderProvider,
      Provider2<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider2<FirmwareVersionProvider> firmwareVersionProvider,
      Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider2<BatteryProvider> batteryProvider,
      Provider2<AutoStandbyProvider> autoStandByProvider, Provider2<ANCProvider> ancProvider,
      Provider2<GameModeProvider> gameModeProvider, Provider2<DNDModeProvider> dndModeProvider,
      Provider2<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider2<QuickConnectProvider> quickConnectProvider,
      Provider2<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider2<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider2<EqualizerProvider> equalizerProvider,
      Provider2<CustomEqualizerProvider> customEqualizerProvider,
      Provider2<ChromaProvider> chromaProvider,
      Provider2<LowPowerModeProvider> lowPowerModeProvider, Provider2<RemapProvider> remapProvider,
      Provider2<TutorialProvider> tutorialProvider,
      Provider2<OnBoardingProvider> onBoardingProvider) {
    // These are plain assignments with no null checks. A null supplier is stored as is and only
    // fails with a NullPointerException when get() dereferences it, not here.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.lowPowerModeReadWriteHandlerProvider = lowPowerModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.ancProvider = ancProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    this.lowPowerModeProvider = lowPowerModeProvider;
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Each call resolves every supplier again, in the order the fields are declared, and passes the
   * results straight to newInstance(). There is no caching and no locking, so two callers each get
   * their own manager. Any thread-safety or single-instance guarantee has to come from the
   * suppliers or from whoever holds the result.
   */
  @Override
  public AmeliaT2V2XboxDeviceManager get() {
    // The suppliers are called left to right, as Java evaluates arguments. If one throws, none of
    // the later suppliers are called, and no manager is built. Earlier suppliers may already have
    // created their objects, which are then simply dropped. A supplier that returns null is passed
    // on unchecked; any rejection happens in the manager's constructor.
    return newInstance(textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), crcUtilsProvider.get(), primaryRazerBleManagerProvider.get(), secondaryRazerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), colorUtilsProvider.get(), coroutineScopesProvider.get(), cfuUpdateManagerProvider.get(), sharedPreferencesUtilsProvider.get(), classicMacUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), dndModeReadWriteHandlerProvider.get(), lowPowerModeReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), ancModeReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), customEqualizerReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), voicePromptLanguageReaderProvider.get(), extraConfigProviderFactoryProvider.get(), firmwareVersionProvider.get(), serialNumberReaderProvider.get(), batteryProvider.get(), autoStandByProvider.get(), ancProvider.get(), gameModeProvider.get(), dndModeProvider.get(), quickConnectReadWriteHandlerProvider.get(), quickConnectProvider.get(), cfuAndDfuProvider.get(), voicePromptLanguageProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), chromaProvider.get(), lowPowerModeProvider.get(), remapProvider.get(), tutorialProvider.get(), onBoardingProvider.get());
  }

  /**
   * This is the only public way to get a factory. It forwards the fifty suppliers unchanged, in
   * the same order, and does no checking, copying or wrapping. The returned factory holds exactly
   * these supplier references for its whole life.
   */
  public static AmeliaT2V2XboxDeviceManager_Factory create(
      Provider2<TextUtils> textUtilsProvider,
      Provider2<NavigatorRepository> navigatorRepositoryProvider,
      Provider2<DataRepository> dataRepositoryProvider,
      Provider2<CloudDevice> cloudDeviceProvider, Provider2<CRCUtils> crcUtilsProvider,
      Provider2<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider2<BleProvider> secondaryRazerBleManagerProvider,
      Provider2<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider2<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider2<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider2<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider2<ChromaModeHelper> chromaModeHelperProvider,
      Provider2<ColorUtils> colorUtilsProvider,
      Provider2<CoroutineScopes> coroutineScopesProvider,
      Provider2<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider2<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider2<ClassicMacUtils> classicMacUtilsProvider,
      Provider2<PairingHelper> pairingHelperProvider,
      Provider2<AnalyticsHelper> analyticsHelperProvider,
      Provider2<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider2<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider2<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider,
      Provider2<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider2<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider2<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider2<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider2<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider2<BatteryStatusReader> batteryStatusReaderProvider,
      Provider2<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider2<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider2<FirmwareVersionProvider> firmwareVersionProvider,
      Provider2<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider2<BatteryProvider> batteryProvider,
      Provider2<AutoStandbyProvider> autoStandByProvider, Provider2<ANCProvider> ancProvider,
      Provider2<GameModeProvider> gameModeProvider, Provider2<DNDModeProvider> dndModeProvider,
      Provider2<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider2<QuickConnectProvider> quickConnectProvider,
      Provider2<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider2<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider2<EqualizerProvider> equalizerProvider,
      Provider2<CustomEqualizerProvider> customEqualizerProvider,
      Provider2<ChromaProvider> chromaProvider,
      Provider2<LowPowerModeProvider> lowPowerModeProvider,
      Provider2<RemapProvider> remapProvider, Provider2<TutorialProvider> tutorialProvider,
      Provider2<OnBoardingProvider> onBoardingProvider) {
    // The argument list is positional and matches the private constructor one to one. Several
    // neighbours share a supplier type, for example the read/write handler and provider pairs for
    // each feature. A misordered call here could still compile, so keep the names lined up with
    // the parameters when editing.
    return new AmeliaT2V2XboxDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, lowPowerModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Builds the manager directly from ready-made dependencies without any suppliers. It is static
   * and keeps no state, so it can be called on its own, for example with hand-made objects.
   * Nothing is resolved lazily here: every argument must already exist when it is called.
   */
  public static AmeliaT2V2XboxDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, TWSBleProvider primaryRazerBleManager,
      BleProvider secondaryRazerBleManager, ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils, CoroutineScopes coroutineScopes, CFUUpdateManager cfuUpdateManager,
      SharedPreferencesUtils sharedPreferencesUtils, ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      LowPowerModeReadWriteHandler lowPowerModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      RazerDeviceSerialNumberReader serialNumberReader, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, ANCProvider ancProvider,
      GameModeProvider gameModeProvider, DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, CFUAndDfuProvider cfuAndDfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, ChromaProvider chromaProvider,
      LowPowerModeProvider lowPowerModeProvider, RemapProvider remapProvider,
      TutorialProvider tutorialProvider, OnBoardingProvider onBoardingProvider) {
    // This passes the arguments straight to the manager's constructor in the same order, with no
    // defaults and no null handling. Any change to that constructor's signature must be mirrored
    // here, in get(), and in both parameter lists above.
    return new AmeliaT2V2XboxDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, lowPowerModeReadWriteHandler, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumberReader, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }
}
