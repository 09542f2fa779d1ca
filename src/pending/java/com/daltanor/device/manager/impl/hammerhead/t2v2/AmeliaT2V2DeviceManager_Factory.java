package com.daltanor.device.manager.impl.hammerhead.t2v2;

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
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler;
import com.daltanor.device.manager.anc.ANCProvider;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler;
import com.daltanor.device.manager.chroma.ChromaModeHelper;
import com.daltanor.device.manager.chroma.ChromaProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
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

import unnamed.Provider2;

/**
 * Supplies AmeliaT2V2DeviceManager instances through Provider2. The factory holds one provider per
 * constructor dependency and defers all resolution until get(). Adding, removing or reordering a
 * dependency of the manager requires the same change in the fields, the constructor, create(),
 * newInstance() and get().
 */
public final class AmeliaT2V2DeviceManager_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  private final Provider2 crcUtilsProvider;

  /**
   * Feeds the TWSBleProvider argument. Its counterpart at the next field feeds the plain
   * BleProvider, so the two must not be swapped when wiring.
   */
  private final Provider2 primaryRazerBleManagerProvider;

  private final Provider2 secondaryRazerBleManagerProvider;

  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 gameModeReadWriteHandlerProvider;

  private final Provider2 ancModeReadWriteHandlerProvider;

  private final Provider2 chromaEffectReadWriteHandlerProvider;

  private final Provider2 customEqualizerReadWriteHandlerProvider;

  private final Provider2 firmwareVersionReaderProvider;

  private final Provider2 batteryStatusReaderProvider;

  private final Provider2 voicePromptLanguageReaderProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  /**
   * Unlike most fields, this name lacks the Provider suffix even though it holds a Provider2. Its
   * get() result is cast to FirmwareVersionProvider. The same pattern applies to the other
   * ...Provider-named fields that follow.
   */
  private final Provider2 firmwareVersionProvider;

  private final Provider2 serialNumberReaderProvider;

  private final Provider2 batteryProvider;

  /**
   * The field is spelled autoStandByProvider, while the newInstance parameter is
   * autoStandbyProvider. They refer to the same dependency despite the different capitalisation.
   */
  private final Provider2 autoStandByProvider;

  private final Provider2 ancProvider;

  private final Provider2 gameModeProvider;

  private final Provider2 quickConnectReadWriteHandlerProvider;

  private final Provider2 quickConnectProvider;

  private final Provider2 dfuProvider;

  private final Provider2 voicePromptLanguageProvider;

  private final Provider2 equalizerProvider;

  private final Provider2 customEqualizerProvider;

  private final Provider2 chromaProvider;

  private final Provider2 remapProvider;

  private final Provider2 tutorialProvider;

  private final Provider2 onBoardingProvider;

  /**
   * Private so that instances come only from create(). All 45 providers are kept as given, and
   * none is invoked or checked for null. A null provider surfaces only later, as a
   * NullPointerException inside get().
   */
  private AmeliaT2V2DeviceManager_Factory(Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider, Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider, Provider2 crcUtilsProvider,
      Provider2 primaryRazerBleManagerProvider,
      Provider2 secondaryRazerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider, Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 coroutineScopesProvider, Provider2 sharedPreferencesUtilsProvider,
      Provider2 classicMacUtilsProvider, Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 gameModeReadWriteHandlerProvider,
      Provider2 ancModeReadWriteHandlerProvider,
      Provider2 chromaEffectReadWriteHandlerProvider,
      Provider2 customEqualizerReadWriteHandlerProvider,
      Provider2 firmwareVersionReaderProvider,
      Provider2 batteryStatusReaderProvider,
      Provider2 voicePromptLanguageReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 firmwareVersionProvider,
      Provider2 serialNumberReaderProvider, Provider2 batteryProvider,
      Provider2 autoStandByProvider, Provider2 ancProvider,
      Provider2 gameModeProvider,
      Provider2 quickConnectReadWriteHandlerProvider,
      Provider2 quickConnectProvider, Provider2 dfuProvider,
      Provider2 voicePromptLanguageProvider, Provider2 equalizerProvider,
      Provider2 customEqualizerProvider, Provider2 chromaProvider,
      Provider2 remapProvider, Provider2 tutorialProvider,
      Provider2 onBoardingProvider) {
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
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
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
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.dfuProvider = dfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.chromaProvider = chromaProvider;
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * Static entry point that pairs with the private constructor. Providers are stored, not
   * resolved, so no dependency is created until get() is called. The parameter order must match
   * the constructor exactly, because every parameter is Provider2 and a transposition would still
   * compile.
   */
  public static AmeliaT2V2DeviceManager_Factory create(Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider, Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider, Provider2 crcUtilsProvider,
      Provider2 primaryRazerBleManagerProvider,
      Provider2 secondaryRazerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider, Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider, Provider2 colorUtilsProvider,
      Provider2 coroutineScopesProvider, Provider2 sharedPreferencesUtilsProvider,
      Provider2 classicMacUtilsProvider, Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 gameModeReadWriteHandlerProvider,
      Provider2 ancModeReadWriteHandlerProvider,
      Provider2 chromaEffectReadWriteHandlerProvider,
      Provider2 customEqualizerReadWriteHandlerProvider,
      Provider2 firmwareVersionReaderProvider,
      Provider2 batteryStatusReaderProvider,
      Provider2 voicePromptLanguageReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 firmwareVersionProvider,
      Provider2 serialNumberReaderProvider, Provider2 batteryProvider,
      Provider2 autoStandByProvider, Provider2 ancProvider,
      Provider2 gameModeProvider,
      Provider2 quickConnectReadWriteHandlerProvider,
      Provider2 quickConnectProvider, Provider2 dfuProvider,
      Provider2 voicePromptLanguageProvider, Provider2 equalizerProvider,
      Provider2 customEqualizerProvider, Provider2 chromaProvider,
      Provider2 remapProvider, Provider2 tutorialProvider,
      Provider2 onBoardingProvider) {
    return new AmeliaT2V2DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Builds a manager from already resolved dependencies, bypassing the providers. This is useful
   * where the caller holds concrete instances. No argument is checked for null here, so any null
   * reaches the AmeliaT2V2DeviceManager constructor unchanged.
   */
  public static AmeliaT2V2DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils,
      TWSBleProvider primaryRazerBleManager, BleProvider secondaryRazerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaModeHelper chromaModeHelper, ColorUtils colorUtils,
      CoroutineScopes coroutineScopes, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, PairingHelper pairingHelper,
      AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ANCModeReadWriteHandler ancModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader,
      BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      RazerDeviceSerialNumberReader serialNumber, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandbyProvider, ANCProvider ancProvider,
      GameModeProvider gameModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, DfuProvider dfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, ChromaProvider chromaProvider,
      RemapProvider remapProvider,
      TutorialProvider tutorialProvider,
      OnBoardingProvider onBoardingProvider) {
    // Arguments pass straight through in constructor order. Several neighbours share a type family
    // (two BLE providers, many ...Provider types), so reordering parameters here or in the
    // constructor can compile and still wire the wrong object.
    return new AmeliaT2V2DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumber, batteryProvider, autoStandbyProvider, ancProvider, gameModeProvider, quickConnectReadWriteHandler, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  @Override
  public AmeliaT2V2DeviceManager get() {
    // Each call builds a new manager; nothing here caches the instance, so any sharing must come
    // from the supplier of this factory. Every dependency is pulled from its provider at this
    // moment, in the same order as the constructor parameters. A provider that hands out a fresh
    // object on each get() therefore gives each manager its own copy, while one that returns a
    // shared object makes managers share it.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (ANCProvider) ancProvider.get(), (GameModeProvider) gameModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (ChromaProvider) chromaProvider.get(), (RemapProvider) remapProvider.get(), (TutorialProvider) tutorialProvider.get(), (OnBoardingProvider) onBoardingProvider.get());
  }
}
