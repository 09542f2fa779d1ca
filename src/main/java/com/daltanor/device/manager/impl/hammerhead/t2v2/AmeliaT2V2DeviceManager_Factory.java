/*
 * Builds the device manager for this package from forty-five injected dependencies, each wrapped
 * in a raw Provider and stored unresolved. create() stores the providers. get() is the only method
 * that calls Provider.get() on them: it casts each result to its concrete type and hands all
 * forty-five, in a fixed order, to newInstance(), which calls the manager's constructor.
 * newInstance() can also be called on its own with already-built objects, without any providers.
 * The factory holds no mutable state after construction, so repeated get() calls differ only in
 * what the stored providers return.
 */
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

import dagger.internal.Provider;

/**
 * Supplies AmeliaT2V2DeviceManager instances through Provider. The factory holds one provider per
 * constructor dependency and defers all resolution until get(). Adding, removing or reordering a
 * dependency of the manager requires the same change in the fields, the constructor, create(),
 * newInstance() and get().
 */
public final class AmeliaT2V2DeviceManager_Factory implements Provider {
  /**
   * Position 1 of 45 in every argument list here; its get() result is cast to TextUtils. Because
   * the field type is the raw Provider, nothing checks the element type until that cast in get().
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  /**
   * Cast to the CloudDevice model from the cloud manifest package, so this provider supplies a
   * model object rather than a repository or helper, and the manager receives whatever object it
   * returns at the moment get() runs.
   */
  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * Positions 6 and 7 take two BLE providers of different declared types: this one is cast to
   * TWSBleProvider, the next to BleProvider. Swapping the two fields in get() would still compile
   * and would fail only at run time with ClassCastException, unless the objects happen to satisfy
   * the other cast.
   */
  private final Provider primaryRazerBleManagerProvider;

  private final Provider secondaryRazerBleManagerProvider;

  /**
   * Cast to ZipFirmwareManagerRepository at position 8 and passed to the newInstance parameter
   * firmwareManager.
   */
  private final Provider firmwareManagerProvider;

  /**
   * Positions 9 to 13 are five disk caches in a fixed order: known devices, cloud device, firmware
   * manifest, chroma config, chroma color list. Each is cast to its own cache type, so a swap
   * among them fails only at run time.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider chromaConfigDiskCacheProvider;

  private final Provider chromaColorListDiskCacheProvider;

  /**
   * Cast to ChromaModeHelper at position 14. It is one of several chroma-related inputs, with the
   * two chroma caches and colorUtils, that the manager receives separately from chromaProvider at
   * position 42.
   */
  private final Provider chromaModeHelperProvider;

  private final Provider colorUtilsProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Position 21, the sixth disk cache, kept apart from positions 9 to 13 by the helper and utility
   * dependencies between them.
   */
  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Four read-write handlers (game mode, ANC mode, chroma effect, custom equalizer) occupy
   * positions 22 to 25, followed by three readers at 26 to 28. The quick connect handler is kept
   * apart at position 36, between the game mode and quick connect providers, and must stay there
   * in all four argument lists.
   */
  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider ancModeReadWriteHandlerProvider;

  private final Provider chromaEffectReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  /**
   * Cast to ExtraConfigProviderFactory at position 29, so this Provider yields a factory object;
   * it is the last field before the block of ...Provider-named fields.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Unlike most fields, this name lacks the Provider suffix even though it holds a Provider. Its
   * get() result is cast to FirmwareVersionProvider. The same pattern applies to the other
   * ...Provider-named fields that follow.
   */
  private final Provider firmwareVersionProvider;

  /**
   * Feeds the newInstance parameter named serialNumber at position 31, cast to the serial number
   * reader type.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider batteryProvider;

  /**
   * Spelled autoStandByProvider here but mapped to the newInstance parameter autoStandbyProvider
   * at position 33 and cast to AutoStandbyProvider; a text search by one spelling will miss the
   * other.
   */
  private final Provider autoStandByProvider;

  private final Provider ancProvider;

  private final Provider gameModeProvider;

  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider dfuProvider;

  private final Provider voicePromptLanguageProvider;

  /**
   * Positions 39 to 44 run voice prompt, equalizer, custom equalizer, chroma, remap and tutorial;
   * get() casts each to the type of the same name.
   */
  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider chromaProvider;

  private final Provider remapProvider;

  private final Provider tutorialProvider;

  /**
   * Last of the 45 fields and position 45 in every list, so it is also the last provider resolved
   * in get().
   */
  private final Provider onBoardingProvider;

  /**
   * Private, so code outside this class goes through create(). The fields are final and set only
   * here, which fixes each factory's set of providers for its lifetime.
   */
  private AmeliaT2V2DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider, Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider pairingHelperProvider,
      Provider analyticsHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider, Provider batteryProvider,
      Provider autoStandByProvider, Provider ancProvider,
      Provider gameModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider chromaProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Plain reference copies with no null check. A null Provider is accepted here and surfaces
    // only as a NullPointerException when get() calls it.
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
    // Position 30, the first of the ...Provider-named dependencies; every assignment from here to
    // onBoardingProvider follows the same order as the constructor parameters.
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
   * the constructor exactly, because every parameter is Provider and a transposition would still
   * compile.
   */
  public static AmeliaT2V2DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider chromaConfigDiskCacheProvider, Provider chromaColorListDiskCacheProvider,
      Provider chromaModeHelperProvider, Provider colorUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider pairingHelperProvider,
      Provider analyticsHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider ancModeReadWriteHandlerProvider,
      Provider chromaEffectReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider, Provider batteryProvider,
      Provider autoStandByProvider, Provider ancProvider,
      Provider gameModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider equalizerProvider,
      Provider customEqualizerProvider, Provider chromaProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Forwards each argument by name to the matching constructor parameter. The two lists are
    // written out separately, so a change to one must be mirrored in the other.
    return new AmeliaT2V2DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, chromaConfigDiskCacheProvider, chromaColorListDiskCacheProvider, chromaModeHelperProvider, colorUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, gameModeReadWriteHandlerProvider, ancModeReadWriteHandlerProvider, chromaEffectReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, batteryProvider, autoStandByProvider, ancProvider, gameModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Takes the resolved objects with their concrete types, so callers that already hold the
   * dependencies, or want to pass substitutes, can build a manager without any Provider. Nothing
   * here validates the arguments; whatever the manager's constructor does with null applies
   * unchanged.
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
    // Each call allocates a new manager. Unlike create(), these parameters carry distinct declared
    // types, so a swapped pair of arguments fails to compile unless one type is assignable to the
    // other. The order must still follow the manager constructor.
    return new AmeliaT2V2DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, chromaConfigDiskCache, chromaColorListDiskCache, chromaModeHelper, colorUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, gameModeReadWriteHandler, ancModeReadWriteHandler, chromaEffectReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumber, batteryProvider, autoStandbyProvider, ancProvider, gameModeProvider, quickConnectReadWriteHandler, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, equalizerProvider, customEqualizerProvider, chromaProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Satisfies Provider.get(). Because the interface is used as a raw type, the narrower manager
   * return type is a legal override, and callers holding the concrete factory get the manager type
   * without a cast.
   */
  @Override
  public AmeliaT2V2DeviceManager get() {
    // Java evaluates the 45 arguments left to right, so textUtilsProvider is called first and
    // onBoardingProvider last. For example, if the sixth call, on the primary BLE manager
    // provider, returns an object that is not a TWSBleProvider, the cast throws
    // ClassCastException. Providers 7 to 45 are then never called and no manager is built, though
    // providers 1 to 5 have already run. Every get() call asks all 45 providers again, so whether
    // separate managers share dependency objects depends on what those providers return.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(), (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(), (ChromaModeHelper) chromaModeHelperProvider.get(), (ColorUtils) colorUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (ANCModeReadWriteHandler) ancModeReadWriteHandlerProvider.get(), (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (ANCProvider) ancProvider.get(), (GameModeProvider) gameModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (ChromaProvider) chromaProvider.get(), (RemapProvider) remapProvider.get(), (TutorialProvider) tutorialProvider.get(), (OnBoardingProvider) onBoardingProvider.get());
  }
}
