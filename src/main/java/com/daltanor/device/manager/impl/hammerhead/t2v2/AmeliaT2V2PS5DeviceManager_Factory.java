/*
 * Builds a device manager from a long list of collaborators: BLE links, disk caches, utility
 * objects, feature read/write handlers, readers and feature providers. create() takes one provider
 * per dependency and passes them to the private constructor, which stores each in a final field.
 * Each call to get() asks every stored provider for its current value, in a fixed order, and
 * passes the results to newInstance(). newInstance() calls the device manager's constructor with
 * those values in the same order. The factory holds no mutable state of its own; all state lives
 * in the objects the providers return.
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
 * Implements the provider interface for the device manager type, so code that accepts such a
 * provider can use this factory to get manager instances. The class is final and its constructor
 * private, so create() is the only way to obtain a factory.
 */
public final class AmeliaT2V2PS5DeviceManager_Factory implements Provider<AmeliaT2V2PS5DeviceManager> {
  /**
   * Each field keeps a provider rather than a resolved value, so no dependency is fetched when the
   * factory is built. Resolution is deferred until get() and repeated on every call. Fields are
   * declared in the same order as the constructor parameters, which is also the order in which
   * get() reads them.
   */
  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<NavigatorRepository> navigatorRepositoryProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  /**
   * The CloudDevice comes through a provider like every other dependency, so the new manager
   * receives whichever device description that provider returns when get() runs. The factory never
   * caches it between calls.
   */
  private final Provider<CloudDevice> cloudDeviceProvider;

  private final Provider<CRCUtils> crcUtilsProvider;

  /**
   * The two BLE links have different declared types: TWSBleProvider for the primary and
   * BleProvider for the secondary. They are kept in separate fields so get() can pass each one to
   * its own slot in the constructor call.
   */
  private final Provider<TWSBleProvider> primaryRazerBleManagerProvider;

  private final Provider<BleProvider> secondaryRazerBleManagerProvider;

  private final Provider<ZipFirmwareManagerRepository> firmwareManagerProvider;

  /**
   * The disk caches from here through the chroma color list cache are only passed on. This class
   * never reads or writes them, so their behaviour depends entirely on the objects the providers
   * return.
   */
  private final Provider<KnownDevicesDiskCache> knownDevicesDiskCacheProvider;

  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<FirmwareManifestDiskCache> firmwareManifestDiskCacheProvider;

  private final Provider<ChromaConfigDiskCache> chromaConfigDiskCacheProvider;

  private final Provider<ChromaColorListDiskCache> chromaColorListDiskCacheProvider;

  private final Provider<ChromaModeHelper> chromaModeHelperProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<CoroutineScopes> coroutineScopesProvider;

  private final Provider<CFUUpdateManager> cfuUpdateManagerProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  private final Provider<ClassicMacUtils> classicMacUtilsProvider;

  private final Provider<PairingHelper> pairingHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AppEnvironmentDiskCache> appEnvironmentDiskCacheProvider;

  /**
   * The read/write handlers from here to the custom equalizer handler are separate constructor
   * arguments from the matching feature providers further down. The manager receives both kinds
   * side by side, and this class makes no link between a handler and its provider.
   */
  private final Provider<DNDModeReadWriteHandler> dndModeReadWriteHandlerProvider;

  private final Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider;

  private final Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider;

  private final Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider;

  private final Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider;

  /**
   * These three readers are dependencies in their own right, distinct from the firmware version,
   * battery and voice prompt language providers below. The manager's constructor takes the reader
   * and the provider for each of these features as separate arguments.
   */
  private final Provider<FirmwareVersionReader> firmwareVersionReaderProvider;

  private final Provider<BatteryStatusReader> batteryStatusReaderProvider;

  private final Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider;

  /**
   * A factory object is injected here rather than a finished config object. This class only passes
   * that factory along and never calls it.
   */
  private final Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider;

  /**
   * The feature providers from here to the onboarding provider are resolved together in get() and
   * passed in this exact order. Their slot order must match the manager's constructor, because
   * nothing but position ties a value to its parameter.
   */
  private final Provider<FirmwareVersionProvider> firmwareVersionProvider;

  private final Provider<BatteryProvider> batteryProvider;

  private final Provider<AutoStandbyProvider> autoStandByProvider;

  private final Provider<ANCProvider> ancProvider;

  private final Provider<GameModeProvider> gameModeProvider;

  private final Provider<DNDModeProvider> dndModeProvider;

  /**
   * This read/write handler sits among the feature providers, not with the other handlers above.
   * Its place here must still match its place in the constructor, create(), get() and
   * newInstance(), since arguments are matched only by position.
   */
  private final Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider;

  private final Provider<QuickConnectProvider> quickConnectProvider;

  private final Provider<CFUAndDfuProvider> cfuAndDfuProvider;

  private final Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider;

  private final Provider<EqualizerProvider> equalizerProvider;

  private final Provider<CustomEqualizerProvider> customEqualizerProvider;

  private final Provider<ChromaProvider> chromaProvider;

  private final Provider<RemapProvider> remapProvider;

  private final Provider<TutorialProvider> tutorialProvider;

  private final Provider<OnBoardingProvider> onBoardingProvider;

  /**
   * This is the last dependency in every list. A new dependency added after it must be appended at
   * the end of the fields, the constructor, create(), get() and newInstance() alike, so all five
   * stay aligned.
   */
  private final Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider;

  /**
   * Private, so instances come only from create(). The constructor only copies each provider into
   * its field and checks no argument. A null provider is therefore stored as is and shows up as a
   * NullPointerException only when get() later calls it.
   */
  private AmeliaT2V2PS5DeviceManager_Factory(Provider<TextUtils> textUtilsProvider,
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
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<ANCProvider> ancProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<RemapProvider> remapProvider,
      Provider<TutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider) {
    // These assignments only store references and invoke no provider. Building the factory
    // therefore cannot trigger creation of any dependency, and a provider that would fail is not
    // noticed until get().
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
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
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
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    this.onBoardingProvider = onBoardingProvider;
    // After this last assignment every field is final and never reassigned. One factory can
    // therefore serve many get() calls, each reading the same set of providers.
    this.serialNumberReaderProvider = serialNumberReaderProvider;
  }

  /**
   * Builds a brand-new device manager on every call, because newInstance() always uses new. The
   * factory keeps no reference to what it returns, so the caller owns each result and must arrange
   * any reuse of a single manager itself.
   */
  @Override
  public AmeliaT2V2PS5DeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in declaration
    // order, from the text utilities first to the serial number reader last. If one of them
    // throws, the providers after it are never called and no manager is created. Whether two get()
    // calls receive the same or different dependency objects depends only on what each provider
    // returns.
    return newInstance(textUtilsProvider.get(), navigatorRepositoryProvider.get(), dataRepositoryProvider.get(), cloudDeviceProvider.get(), crcUtilsProvider.get(), primaryRazerBleManagerProvider.get(), secondaryRazerBleManagerProvider.get(), firmwareManagerProvider.get(), knownDevicesDiskCacheProvider.get(), cloudDeviceDiskCacheProvider.get(), firmwareManifestDiskCacheProvider.get(), chromaConfigDiskCacheProvider.get(), chromaColorListDiskCacheProvider.get(), chromaModeHelperProvider.get(), colorUtilsProvider.get(), coroutineScopesProvider.get(), cfuUpdateManagerProvider.get(), sharedPreferencesUtilsProvider.get(), classicMacUtilsProvider.get(), pairingHelperProvider.get(), analyticsHelperProvider.get(), appEnvironmentDiskCacheProvider.get(), dndModeReadWriteHandlerProvider.get(), gameModeReadWriteHandlerProvider.get(), ancModeReadWriteHandlerProvider.get(), chromaEffectReadWriteHandlerProvider.get(), customEqualizerReadWriteHandlerProvider.get(), firmwareVersionReaderProvider.get(), batteryStatusReaderProvider.get(), voicePromptLanguageReaderProvider.get(), extraConfigProviderFactoryProvider.get(), firmwareVersionProvider.get(), batteryProvider.get(), autoStandByProvider.get(), ancProvider.get(), gameModeProvider.get(), dndModeProvider.get(), quickConnectReadWriteHandlerProvider.get(), quickConnectProvider.get(), cfuAndDfuProvider.get(), voicePromptLanguageProvider.get(), equalizerProvider.get(), customEqualizerProvider.get(), chromaProvider.get(), remapProvider.get(), tutorialProvider.get(), onBoardingProvider.get(), serialNumberReaderProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It forwards them unchanged
   * and in the same order, so this parameter list must stay identical to the constructor's.
   */
  public static AmeliaT2V2PS5DeviceManager_Factory create(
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
      Provider<GameModeReadWriteHandler> gameModeReadWriteHandlerProvider,
      Provider<ANCModeReadWriteHandler> ancModeReadWriteHandlerProvider,
      Provider<ChromaEffectReadWriteHandler> chromaEffectReadWriteHandlerProvider,
      Provider<CustomEqualizerReadWriteHandler> customEqualizerReadWriteHandlerProvider,
      Provider<FirmwareVersionReader> firmwareVersionReaderProvider,
      Provider<BatteryStatusReader> batteryStatusReaderProvider,
      Provider<VoicePromptLanguageReader> voicePromptLanguageReaderProvider,
      Provider<ExtraConfigProviderFactory> extraConfigProviderFactoryProvider,
      Provider<FirmwareVersionProvider> firmwareVersionProvider,
      Provider<BatteryProvider> batteryProvider,
      Provider<AutoStandbyProvider> autoStandByProvider, Provider<ANCProvider> ancProvider,
      Provider<GameModeProvider> gameModeProvider, Provider<DNDModeProvider> dndModeProvider,
      Provider<QuickConnectReadWriteHandler> quickConnectReadWriteHandlerProvider,
      Provider<QuickConnectProvider> quickConnectProvider,
      Provider<CFUAndDfuProvider> cfuAndDfuProvider,
      Provider<VoicePromptLanguageProvider> voicePromptLanguageProvider,
      Provider<EqualizerProvider> equalizerProvider,
      Provider<CustomEqualizerProvider> customEqualizerProvider,
      Provider<ChromaProvider> chromaProvider, Provider<RemapProvider> remapProvider,
      Provider<TutorialProvider> tutorialProvider,
      Provider<OnBoardingProvider> onBoardingProvider,
      Provider<RazerDeviceSerialNumberReader> serialNumberReaderProvider) {
    // Because matching is purely positional, adding, removing or reordering a dependency means
    // editing the fields, the constructor, this call, get() and newInstance() together. A slip
    // between two slots with unrelated types fails to compile, but a slip between slots whose
    // types are assignable to each other would not.
    return new AmeliaT2V2PS5DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider, serialNumberReaderProvider);
  }

  /**
   * Builds a manager straight from already resolved dependencies, with no providers involved, so a
   * caller that already holds the objects can construct one directly. get() routes through this
   * method, so the constructor call is written in only one place.
   */
  public static AmeliaT2V2PS5DeviceManager newInstance(TextUtils textUtils,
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
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandbyProvider, ANCProvider ancProvider,
      GameModeProvider gameModeProvider, DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, CFUAndDfuProvider cfuAndDfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, ChromaProvider chromaProvider,
      RemapProvider remapProvider, TutorialProvider tutorialProvider,
      OnBoardingProvider onBoardingProvider,
      RazerDeviceSerialNumberReader serialNumberReader) {
    // Passes every argument straight to the manager's constructor in the order received. Some
    // parameter names here differ slightly from the field names, such as autoStandbyProvider
    // against the field autoStandByProvider, but only position decides which slot a value fills.
    return new AmeliaT2V2PS5DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandbyProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider, serialNumberReader);
  }
}
