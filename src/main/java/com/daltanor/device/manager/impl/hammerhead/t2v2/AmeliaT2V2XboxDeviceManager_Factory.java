/*
 * Builds AmeliaT2V2XboxDeviceManager objects from fifty injected dependency providers, following
 * the dagger.internal.Provider contract. The static create method takes the providers and hands
 * them to the private constructor, which only stores them, so nothing is resolved at that point.
 * Each later call to get asks every provider for its object once, in a fixed order, and forwards
 * the results to newInstance, which calls the manager's constructor with them in the same order.
 * The factory holds no state besides the fifty provider references, so whether two managers share
 * a dependency instance is decided by the providers passed in, not here.
 */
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

import dagger.internal.Provider;

/**
 * Implements Provider for AmeliaT2V2XboxDeviceManager, so any code that accepts a Provider of this
 * type can take this factory and get managers through get. The class and all its fields are final,
 * so the set of dependencies is fixed once create returns. Adding a constructor dependency means
 * adding a field, a constructor parameter, a create parameter, a newInstance parameter and an
 * argument in each forwarding call, all at the same position.
 */
public final class AmeliaT2V2XboxDeviceManager_Factory implements Provider<AmeliaT2V2XboxDeviceManager> {
  /**
   * The fields hold providers, not resolved values. Each is asked for its object only inside get,
   * so building the factory resolves none of the dependencies. Field order mirrors the manager's
   * constructor order, which keeps the long forwarding calls below easy to check against each
   * other.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * Supplies the CloudDevice passed to the manager. Its type comes from the domain model package
   * rather than a repository, disk cache or utility. What each get returns depends entirely on how
   * this provider was bound, because the factory forwards it unchanged.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  private final Provider<CRCUtils> crcUtilsProvider;

  /**
   * The two Ble providers differ in declared type. The first position takes a TWSBleProvider and
   * the next a BleProvider, and each is forwarded unchanged to the matching constructor parameter,
   * primaryRazerBleManager and secondaryRazerBleManager.
   */
  private final Provider<TWSBleProvider> primaryRazerBleManagerProvider;

  private final Provider<BleProvider> secondaryRazerBleManagerProvider;

  private final Provider<ZipFirmwareManagerRepository> firmwareManagerProvider;

  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  /**
   * Resolved in the same get call as every other dependency. This class never starts work on the
   * scopes itself; it only passes the resolved CoroutineScopes object on.
   */
  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<ClassicMacUtils> classicMacUtilsProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  /**
   * Several features appear twice among the fields from here on, once as a read-write handler or
   * reader and once as a provider (dndModeReadWriteHandlerProvider and dndModeProvider, for
   * instance). The factory resolves each one separately and does not connect them. The manager
   * receives them as independent constructor arguments.
   */
  private final Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider;

  private final Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  private final Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  private final Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider;

  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider;

  /**
   * Although its type is itself a factory, it is resolved and forwarded like every other
   * dependency. This class calls nothing on it beyond the surrounding provider's get.
   */
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  /**
   * Fields from here on that end in Provider without a second Provider in the name, such as
   * firmwareVersionProvider, batteryProvider and ancProvider, are still Provider wrappers. The
   * extra suffix is dropped because the wrapped type's name already ends in Provider, so
   * ancProvider.get() yields an ANCProvider object, not an ANC value.
   */
  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  private final Provider<BatteryProvider> batteryProvider;

  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<ANCProvider> ancProvider;

  private final Provider<GameModeProvider> gameModeProvider;

  private final Provider<DNDModeProvider> dndModeProvider;

  /**
   * Declared among the feature providers rather than with the read-write handlers above. Its
   * position is what counts: get, create and newInstance all place it between dndModeProvider and
   * quickConnectProvider, matching the argument order used in the manager's constructor call at
   * the end of newInstance.
   */
  private final Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider;

  private final Provider<QuickConnectProvider> quickConnectProvider;

  private final Provider<CFUAndDfuProvider> cfuAndDfuProvider;

  private final Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider;

  private final Provider<EqualizerProvider> equalizerProvider;

  private final Provider<CustomEqualizerProvider> customEqualizerProvider;

  private final Provider<ChromaProvider> chromaProvider;

  private final Provider<LowPowerModeProvider> lowPowerModeProvider;

  private final Provider<RemapProvider> remapProvider;

  private final Provider<TutorialProvider> tutorialProvider;

  /**
   * Last dependency in every argument list. A dependency appended after it has to be appended at
   * the end of all five lists (fields, constructor, create, newInstance and the get call) to stay
   * aligned.
   */
  private final Provider<OnBoardingProvider> onBoardingProvider;

  /**
   * Private, so instances come only from create. It stores each provider without calling it and
   * without null checks. A null provider is therefore accepted here and fails with a
   * NullPointerException only when get reaches that provider's get call.
   */
  private AmeliaT2V2XboxDeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider<BleProvider> secondaryRazerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ClassicMacUtils> classicMacUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<ANCProvider> ancProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider,
      Provider<LowPowerModeProvider> lowPowerModeProvider, Provider<RemapProvider> remapProvider,
      Provider<TutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    // Plain assignments. Their order has no effect on behaviour, because no provider is invoked
    // until get runs.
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
    // After this last assignment the factory is fully set up. There is no further initialisation
    // step, so get may be called as soon as create returns.
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Returns a new AmeliaT2V2XboxDeviceManager on every call. The factory keeps no reference to
   * what it built, so any caching or single-instance behaviour has to come from outside this
   * class, either from whoever holds the factory or from the scoping of the providers it was
   * given.
   */
  @Override
  public AmeliaT2V2XboxDeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in exactly this
    // sequence, textUtilsProvider first and onBoardingProvider last. If any get throws, the
    // providers after it are not called and no manager is created. Example: if
    // cfuUpdateManagerProvider, the seventeenth argument, throws, the first sixteen dependencies
    // have already been resolved and the remaining thirty-three are never requested.
    return newInstance(textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), crcUtilsProvider.get(), primaryRazerBleManagerProvider.get(), secondaryRazerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), colorUtilsProvider.get(), coroutineScopesProvider.get(), cfuUpdateManagerProvider.get(), sharedPreferencesUtilsProvider.get(), classicMacUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), dndModeReadWriteHandlerProvider.get(), lowPowerModeReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), ancModeReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), customEqualizerReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), voicePromptLanguageReaderProvider.get(), extraConfigProviderFactoryProvider.get(), firmwareVersionProvider.get(), serialNumberReaderProvider.get(), batteryProvider.get(), autoStandByProvider.get(), ancProvider.get(), gameModeProvider.get(), dndModeProvider.get(), quickConnectReadWriteHandlerProvider.get(), quickConnectProvider.get(), cfuAndDfuProvider.get(), voicePromptLanguageProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), chromaProvider.get(), lowPowerModeProvider.get(), remapProvider.get(), tutorialProvider.get(), onBoardingProvider.get());
  }

  /**
   * Public entry point for building the factory. It only forwards its fifty providers to the
   * private constructor in the same order. Calling it is cheap, and it resolves nothing, so it can
   * run before any of the dependencies are ready.
   */
  public static AmeliaT2V2XboxDeviceManager_Factory create(
      Provider<TextUtils> textUtilsProvider,
      Provider<NavigatorRepository> navigatorRepositoryProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<CloudDevice> cloudDeviceProvider, Provider<CRCUtils> crcUtilsProvider,
      Provider<TWSBleProvider> primaryRazerBleManagerProvider,
      Provider<BleProvider> secondaryRazerBleManagerProvider,
      Provider<ZipFirmwareManagerRepository> firmwareManagerProvider,
      Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider,
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider,
      Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider,
      Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider,
      Provider<ChromaModeHelper> chromaModeHelperProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<CoroutineScopes> coroutineScopesProvider,
      Provider<CFUUpdateManager> cfuUpdateManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ClassicMacUtils> classicMacUtilsProvider,
      Provider<PairingHelper> pairingHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider,
      Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider,
      Provider<LowPowerModeReadWriteHandler> lowPowerModeReadWriteHandlerProvider,
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<ANCProvider> ancProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider,
      Provider<LowPowerModeProvider> lowPowerModeProvider,
      Provider<RemapProvider> remapProvider, Provider<TutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider) {
    // Passes the providers by position. Every parameter has a distinct Provider type, and Java
    // generics are invariant. A misordered argument therefore fails to compile rather than wiring
    // the wrong dependency, even where one wrapped type might be a subtype of another.
    return new AmeliaT2V2XboxDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, lowPowerModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Builds a manager directly from objects that are already resolved, bypassing the providers. get
   * uses it after resolving each provider, and code that already holds all fifty dependencies can
   * call it without building a factory. It performs no checks of its own, so null arguments reach
   * the manager's constructor unchanged.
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
    // Unlike the Provider-typed lists, these plain parameters accept any subtype of their declared
    // type. Positional order here is the one place where a swapped pair of related types could
    // still compile, so keep this call aligned with the constructor's parameter order and with the
    // order used in get.
    return new AmeliaT2V2XboxDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, lowPowerModeReadWriteHandler, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumberReader, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }
}
