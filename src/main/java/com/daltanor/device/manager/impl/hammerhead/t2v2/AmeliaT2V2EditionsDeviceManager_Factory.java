/*
 * Builds AmeliaT2V2EditionsDeviceManager objects for a Dagger object graph from fifty dependency
 * providers. The static create method passes the providers to the private constructor, which
 * stores each one in a final field. Each get call then reads one value from every stored provider,
 * casts it to the type the manager needs and hands the lot to newInstance. newInstance calls the
 * manager constructor directly, so it can also be used with dependencies that are already built.
 * The fields are set once and never changed, and the argument order must be identical in the field
 * list, the constructor, create, get and newInstance.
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
 * Supplies AmeliaT2V2EditionsDeviceManager instances from fifty Provider dependencies. Every
 * field has the same raw type Provider, so the compiler cannot catch two providers swapped in the
 * constructor, create or get. A swap only shows up at run time as a ClassCastException in get(),
 * or as a wrong object passed along if both types happen to match.
 */
public final class AmeliaT2V2EditionsDeviceManager_Factory implements Provider {
  /**
   * Supplies the TextUtils value, which is the first argument in every parameter list, so the
   * position of each later provider is counted from here.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * get casts this provider's value to CloudDevice, a domain model rather than a helper or
   * service, so the manager receives whichever device record this provider returns at the moment
   * get runs.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * get casts this provider's value to TWSBleProvider, while the secondary manager provider below
   * is cast to BleProvider. The two providers cannot be swapped at the cast unless one object
   * satisfies both types.
   */
  private final Provider primaryRazerBleManagerProvider;

  /**
   * Its value is cast to BleProvider and passed as the seventh argument, directly after the
   * TWSBleProvider value from the field above.
   */
  private final Provider secondaryRazerBleManagerProvider;

  /**
   * Despite the name, get casts this provider's value to ZipFirmwareManagerRepository, so whatever
   * is bound here must implement that repository type.
   */
  private final Provider firmwareManagerProvider;

  /**
   * This field and the four after it supply disk caches. Each is cast to its own cache type in
   * get, so two caches that are swapped positionally fail at the cast instead of silently sharing
   * a slot.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  /**
   * Its value is cast to CoroutineScopes and passed to the manager, which gets its scopes from
   * outside instead of creating them.
   */
  private final Provider coroutineScopesProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * This field and the five after it each supply a read/write handler for one device feature.
   * Several of these have a matching feature provider later in the list, such as dndModeProvider,
   * and each of the two reaches the manager as a separate argument.
   */
  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider lowPowerModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * This field and the two after it supply readers, cast to FirmwareVersionReader,
   * BatteryStatusReader and VoicePromptLanguageReader. Those types are distinct from the
   * FirmwareVersionProvider, BatteryProvider and VoicePromptLanguageProvider values supplied
   * further down.
   */
  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  /**
   * Its value is cast to ExtraConfigProviderFactory, so this Dagger provider supplies a factory
   * object rather than the configuration itself.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * From here on, most field names end in a single Provider because the value they supply is
   * itself a feature provider. For example, get casts this field's value to
   * FirmwareVersionProvider.
   */
  private final Provider firmwareVersionProvider;

  /**
   * get casts this provider's value to the serial-number reader type and passes it as the
   * thirty-fourth argument, between the firmware version provider and the battery provider.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider batteryProvider;

  /**
   * The field is spelled with a capital B, autoStandByProvider, while the type its value is cast
   * to is AutoStandbyProvider. The spelling has to match across create, the constructor and get.
   */
  private final Provider autoStandByProvider;

  private final Provider ancProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  /**
   * This handler sits among the feature providers rather than with the handlers above, and its
   * place in every parameter list follows this position, just before the quick connect provider it
   * pairs with.
   */
  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  /**
   * Its value is cast to CFUAndDfuProvider. This is separate from the CFUUpdateManager value,
   * which is supplied earlier by cfuUpdateManagerProvider.
   */
  private final Provider cfuAndDfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider equalizerProvider;

  private final Provider remapProvider;

  private final Provider customEqualizerProvider;

  private final Provider chromaProvider;

  private final Provider lowPowerModeProvider;

  private final Provider tutorialProvider;

  /**
   * This is the last of the fifty providers, and its value becomes the final argument of both
   * newInstance and the manager constructor.
   */
  private final Provider onBoardingProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory from outside. It
   * performs no null checks, so a null provider is stored and only fails with a
   * NullPointerException when get first calls it.
   */
  private AmeliaT2V2EditionsDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider lowPowerModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider,
      Provider batteryProvider,
      Provider autoStandByProvider, Provider ancProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider, Provider remapProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider,
      Provider lowPowerModeProvider,
      Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Each assignment maps a parameter to the field of the same name. Positional mistakes in the
    // caller of create pass through unnoticed because all the types are Provider.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    // The primary and secondary BLE manager providers are stored in separate fields because get
    // casts them to different types, TWSBleProvider and BleProvider.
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
    // The last of the helper and disk-cache providers is stored here, and the assignments that
    // follow store the feature handlers and readers.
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
    // From this assignment on, each stored field supplies a feature provider object rather than a
    // helper, except the serial-number reader, the quick connect handler and the factory stored
    // just above.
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
    this.remapProvider = remapProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    this.lowPowerModeProvider = lowPowerModeProvider;
    this.tutorialProvider = tutorialProvider;
    // The constructor does no other work. Providers are not called here, so building the factory
    // is cheap and creates no dependency until get runs.
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * The return type is narrowed from the Provider contract to AmeliaT2V2EditionsDeviceManager, so
   * callers holding this class get a typed result without a cast.
   */
  @Override
  public AmeliaT2V2EditionsDeviceManager get() {
    // Each call asks every provider for a value and builds a new manager, so this factory does not
    // cache the manager itself. Whether the dependencies are shared depends on what each Provider
    // returns. The casts are unchecked until run time: a provider that returns the wrong type
    // throws ClassCastException before the manager is built. The argument order here must match
    // the parameter order of newInstance exactly.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (LowPowerModeReadWriteHandler) lowPowerModeReadWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (ANCProvider) ancProvider.get(), (GameModeProvider) gameModeProvider.get(), (DNDModeProvider) dndModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (RemapProvider) remapProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (ChromaProvider) chromaProvider.get(), (LowPowerModeProvider) lowPowerModeProvider.get(), (TutorialProvider) tutorialProvider.get(), (OnBoardingProvider) onBoardingProvider.get());
  }

  /**
   * Static entry point that Dagger wiring code calls with the provider for each dependency. Each
   * call returns a new factory holding exactly the providers it was given; nothing is cached or
   * validated here.
   */
  public static AmeliaT2V2EditionsDeviceManager_Factory create(
      Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider,
      Provider colorUtilsProvider, Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider lowPowerModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider,
      Provider batteryProvider,
      Provider autoStandByProvider, Provider ancProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider, Provider remapProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider,
      Provider lowPowerModeProvider,
      Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Forwards every argument to the private constructor in the same order it was received.
    // Reordering either list without the other would store a provider in the wrong field, and the
    // result would only show up in get.
    return new AmeliaT2V2EditionsDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, lowPowerModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, remapProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Builds a manager from values that already exist, without going through any provider. Each
   * parameter has its own declared type, so a value of the wrong type is rejected at compile time
   * rather than by a cast at run time. get relies on this method, so a change to this parameter
   * list also requires changing the argument order in get.
   */
  public static AmeliaT2V2EditionsDeviceManager newInstance(TextUtils textUtils,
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
      AppEnvironmentDiskCache appEnvironmentDiskCache, DNDModeReadWriteHandler dndModeReadWriteHandler,
      LowPowerModeReadWriteHandler lowPowerModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler, ANCModeReadWriteHandler ancModeReadWriteHandler,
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
      VoicePromptLanguageProvider voicePromptLanguageProvider,
      EqualizerProvider equalizerProvider, RemapProvider remapProvider,
      CustomEqualizerProvider customEqualizerProvider, ChromaProvider chromaProvider,
      LowPowerModeProvider lowPowerModeProvider, TutorialProvider tutorialProvider,
      OnBoardingProvider onBoardingProvider) {
    // Passes all fifty values straight to the manager constructor with no null or consistency
    // checks. Any null supplied by a provider therefore reaches the manager unchanged, and this
    // argument order must match that constructor's parameter order.
    return new AmeliaT2V2EditionsDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, lowPowerModeReadWriteHandler, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumberReader, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, voicePromptLanguageProvider, equalizerProvider, remapProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, tutorialProvider, onBoardingProvider);
  }
}
