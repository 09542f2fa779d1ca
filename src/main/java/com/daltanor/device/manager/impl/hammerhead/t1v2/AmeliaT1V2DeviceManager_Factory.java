/*
 * Builds the device manager declared in this package from its many dependencies, each of which is
 * reached through a raw dagger Provider. create() stores one provider per constructor argument of
 * the manager and does not call any of them, so nothing is built yet. Each later call to get()
 * asks every stored provider for its object in a fixed order, casts each result to the expected
 * type, and passes the values to newInstance, which calls the manager's constructor. No manager is
 * cached, so every get() returns a new one, and whether its dependencies are shared depends only
 * on what the stored providers return.
 */
package com.daltanor.device.manager.impl.hammerhead.t1v2;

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
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.autopause.AutoPauseProvider;
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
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
import com.daltanor.device.manager.fittest.FitTestProvider;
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
import com.daltanor.device.manager.wearstatus.WearStatusProvider;
import com.daltanor.device.manager.wearstatus.WearStatusReader;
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
 * Because the class implements Provider without a type argument, the interface's get() returns
 * Object after erasure, and the get() below narrows it to the manager type by a covariant
 * override. A caller that holds this object only as a Provider still receives an Object and must
 * cast it.
 */
public final class AmeliaT1V2DeviceManager_Factory implements Provider {
  /**
   * Every field holds a raw Provider, so the element type each one yields is fixed only by the
   * cast applied in get(); the field names record which type is expected.
   */
  private final Provider textUtilsProvider;

  /**
   * Like every field here it is final and is read only inside get(), so one factory serves any
   * number of get() calls with the same provider set.
   */
  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * get() casts what this provider yields to the cloud manifest's CloudDevice model, so the
   * manager receives a device description object rather than a repository or a cache.
   */
  private final Provider cloudDeviceProvider;

  /**
   * The object this provider yields is cast to TWSBleProvider, while the secondary provider's
   * object below is cast only to BleProvider; the two are therefore not interchangeable, and
   * swapping them in create() would fail the first cast unless the object also implements
   * TWSBleProvider.
   */
  private final Provider primaryRazerBleManagerProvider;

  /**
   * get() asks for this object straight after the primary BLE provider, so when both resolve to
   * the same underlying connection, any side effect of building it happens during the primary
   * provider's call.
   */
  private final Provider secondaryRazerBleManagerProvider;

  /**
   * The object yielded here is cast to ZipFirmwareManagerRepository, not to a type named after
   * firmware managers, so only that cast fixes what the field must supply.
   */
  private final Provider firmwareManagerProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider crcUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider wearStatusReaderProvider;

  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider lowPowerModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider analyticsHelperProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * The name says serial number reader, but get() casts its object to
   * RazerDeviceSerialNumberReader, and that cast type is the one the manager's constructor takes.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  /**
   * This field yields a factory object, cast to ExtraConfigProviderFactory, which the manager
   * receives as one more constructor argument; no config provider is built from it in this class.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * From here on several fields are named after feature providers, such as firmware version,
   * battery and wear status, and each yields an object of that provider type itself. get() calls
   * this field's get() only to obtain the FirmwareVersionProvider, never to read a firmware
   * version.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider wearStatusProvider;

  /**
   * Both the auto-pause read/write handler and the auto-pause provider on the next field are
   * resolved, and get() asks for the handler first, so any work done when building the handler
   * comes before the provider is built.
   */
  private final Provider autoPauseReadWriteHandlerProvider;

  private final Provider autoPauseProvider;

  private final Provider ancProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  /**
   * The object yielded here is cast to DfuProvider from the device manager package, and the
   * manager receives it as a separate argument next to the firmware manager repository and the
   * firmware manifest cache.
   */
  private final Provider dfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider chromaProvider;

  private final Provider lowPowerModeProvider;

  private final Provider remapProvider;

  private final Provider tutorialProvider;

  private final Provider fitTestProvider;

  /**
   * This is the last field and the last argument resolved in get(), so it is requested only after
   * every other provider has returned without throwing.
   */
  private final Provider onBoardingProvider;

  /**
   * Being private, the constructor can be reached from outside the class only through create(). It
   * only stores references and calls no provider, so building a factory has no effect on the
   * dependency graph.
   */
  private AmeliaT1V2DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider crcUtilsProvider, Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider wearStatusReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider lowPowerModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider analyticsHelperProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider wearStatusProvider,
      Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider, Provider ancProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider, Provider lowPowerModeProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider fitTestProvider,
      Provider onBoardingProvider) {
    // Each assignment pairs a parameter with the field of the same name; as all fields share the
    // raw Provider type, the names are the only guard against crossing two of them.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    // Primary and secondary are stored separately, although a single provider could be passed for
    // both, since nothing here compares or checks the two.
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.chromaConfigDiskCacheProvider = chromaConfigDiskCacheProvider;
    this.chromaColorListDiskCacheProvider = chromaColorListDiskCacheProvider;
    this.chromaModeHelperProvider = chromaModeHelperProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.wearStatusReaderProvider = wearStatusReaderProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.lowPowerModeReadWriteHandlerProvider = lowPowerModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.ancModeReadWriteHandlerProvider = ancModeReadWriteHandlerProvider;
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.wearStatusProvider = wearStatusProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.autoPauseProvider = autoPauseProvider;
    this.ancProvider = ancProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.dfuProvider = dfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    this.lowPowerModeProvider = lowPowerModeProvider;
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    this.fitTestProvider = fitTestProvider;
    // After this assignment every field is set, and no field is written again, so get() always
    // reads the set given at construction.
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Each call returns a new factory around the given providers. No argument is checked here, so a
   * null provider is stored as it is and only shows up as a NullPointerException when get() calls
   * get() on that field.
   */
  public static AmeliaT1V2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider,
      Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider crcUtilsProvider, Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider wearStatusReaderProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider lowPowerModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider analyticsHelperProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider wearStatusProvider,
      Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider, Provider ancProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider chromaProvider, Provider lowPowerModeProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider fitTestProvider,
      Provider onBoardingProvider) {
    // The arguments are passed in the same order as the parameters of create(), which the
    // constructor's parameter list mirrors. Because every parameter has the raw Provider type, the
    // compiler would accept any reordering, and the error would show up only as a
    // ClassCastException, or a wrong but assignable object, inside get().
    return new AmeliaT1V2DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, appEnvironmentDiskCacheProvider, wearStatusReaderProvider, dndModeReadWriteHandlerProvider, lowPowerModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, analyticsHelperProvider, customEqualizerReadWriteHandlerProvider, serialNumberReaderProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, wearStatusProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, fitTestProvider, onBoardingProvider);
  }

  /**
   * This builds a manager from dependency objects that have already been resolved and touches no
   * stored provider, so it can be called without any factory instance. Each call returns a new
   * manager, and any argument rules are those of the manager's constructor.
   */
  public static AmeliaT1V2DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository, CloudDevice cloudDevice,
      TWSBleProvider primaryRazerBleManager, BleProvider secondaryRazerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      CloudDeviceDiskCache cloudDeviceDiskCache, KnownDevicesDiskCache knownDevicesDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache, ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils, CRCUtils crcUtils, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper, AppEnvironmentDiskCache appEnvironmentDiskCache,
      WearStatusReader wearStatusReader, DNDModeReadWriteHandler dndModeReadWriteHandler,
      LowPowerModeReadWriteHandler lowPowerModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      AnalyticsHelper analyticsHelper,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      WearStatusProvider wearStatusProvider, AutoPauseReadWriteHandler autoPauseReadWriteHandler,
      AutoPauseProvider autoPauseProvider, ANCProvider ancProvider, GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, DfuProvider dfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, ChromaProvider chromaProvider,
      LowPowerModeProvider lowPowerModeProvider, RemapProvider remapProvider,
      TutorialProvider tutorialProvider, FitTestProvider fitTestProvider,
      OnBoardingProvider onBoardingProvider) {
    // Arguments go to the constructor in their declared order. Several of them share a type
    // family, such as the read/write handlers and the feature providers, so the order here must
    // match the constructor's parameter list exactly.
    return new AmeliaT1V2DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, cloudDeviceDiskCache, knownDevicesDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, crcUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, appEnvironmentDiskCache, wearStatusReader, dndModeReadWriteHandler, lowPowerModeReadWriteHandler, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, analyticsHelper, customEqualizerReadWriteHandler, serialNumberReader, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, wearStatusProvider, autoPauseReadWriteHandler, autoPauseProvider, ancProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, lowPowerModeProvider, remapProvider, tutorialProvider, fitTestProvider, onBoardingProvider);
  }

  /**
   * The return type is narrowed from the raw Provider's Object to the manager type, so code typed
   * against this factory receives the manager without a cast.
   */
  @Override
  public AmeliaT1V2DeviceManager get() {
    // Java evaluates the arguments left to right, so the providers are called in field order from
    // textUtilsProvider to onBoardingProvider, and each result is cast before the next provider is
    // called. If, for example, cloudDeviceProvider.get() throws, the text-utils, navigator and
    // data repository providers have already run, none after it is called, and no manager is
    // built. A provider whose object does not fit its cast raises ClassCastException at that point
    // in the same way. When every call succeeds, newInstance receives the objects in matching
    // order and a new manager is returned on every call.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (WearStatusReader) wearStatusReaderProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (LowPowerModeReadWriteHandler) lowPowerModeReadWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (WearStatusProvider) wearStatusProvider.get(), (AutoPauseReadWriteHandler) autoPauseReadWriteHandlerProvider.get(), (AutoPauseProvider) autoPauseProvider.get(), (ANCProvider) ancProvider.get(), (GameModeProvider) gameModeProvider.get(), (DNDModeProvider) dndModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (ChromaProvider) chromaProvider.get(), (LowPowerModeProvider) lowPowerModeProvider.get(), (RemapProvider) remapProvider.get(), (TutorialProvider) tutorialProvider.get(), (FitTestProvider) fitTestProvider.get(), (OnBoardingProvider) onBoardingProvider.get());
  }
}
