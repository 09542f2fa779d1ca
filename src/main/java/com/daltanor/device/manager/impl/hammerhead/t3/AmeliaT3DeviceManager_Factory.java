/*
 * Builds device manager instances for a dependency graph that uses Dagger's Provider interface. A
 * caller gets the factory through create, handing over 39 sources in a fixed order. The private
 * constructor stores them in final fields, so the factory's sources never change afterwards. Each
 * call to get() asks every source for its current value, casts it to the type the manager expects,
 * and passes the results to newInstance, which runs the manager's constructor. newInstance can
 * also be called on its own with already built objects, skipping the sources and casts entirely.
 */
package com.daltanor.device.manager.impl.hammerhead.t3;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.OnBoardingProvider;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider;
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
import com.daltanor.device.manager.gamemode.GameModeProvider;
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler;
import com.daltanor.device.manager.lighting.LightingModeReadWriteHandler;
import com.daltanor.device.manager.lighting.LightingProvider;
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
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * Implements the raw Provider type, so code that holds this factory only as a Provider sees get()
 * return Object and must cast the result itself.
 */
public final class AmeliaT3DeviceManager_Factory implements Provider {
  /**
   * Every field has the same type, Provider, so the compiler cannot catch two of them being
   * swapped. The position in the constructor, create and get() is what ties each field to its
   * dependency.
   */
  private final Provider textUtilsProvider;

  /**
   * Must yield a NavigatorRepository; any other object fails the cast in get() with
   * ClassCastException, not when the factory is created.
   */
  private final Provider navigatorRepositoryProvider;

  /**
   * Yields the DataRepository handed to the manager as its third constructor argument.
   */
  private final Provider dataRepositoryProvider;

  /**
   * Supplies the CloudDevice for the manager. get() calls this source again for every manager it
   * builds, so each manager receives whatever the source returns at that moment.
   */
  private final Provider cloudDeviceProvider;

  /**
   * Must yield a TWSBleProvider, while the secondary source below must yield a BleProvider. get()
   * casts them to different types, so swapping the two in create shows up as a ClassCastException
   * unless the object also fits the other type.
   */
  private final Provider primaryRazerBleManagerProvider;

  /**
   * Cast to BleProvider in get(), and passed to the manager right after the primary one.
   */
  private final Provider secondaryRazerBleManagerProvider;

  /**
   * Yields a ZipFirmwareManagerRepository, even though the field and parameter names say firmware
   * manager.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  /**
   * This is the last of the three disk-cache sources that sit side by side in every parameter
   * list. A fourth one, the app environment cache, comes later in the order.
   */
  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider crcUtilsProvider;

  private final Provider coroutineScopesProvider;

  /**
   * Its position in create sits between the coroutine scopes and the classic MAC utilities
   * sources, and it must keep that position in the constructor and in get().
   */
  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider pairingHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Yields a LightingModeReadWriteHandler. The field name is matched to the constructor parameter
   * of the same spelling, not to the type name.
   */
  private final Provider lightingModeReaderWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  /**
   * Yields a FirmwareVersionReader. The separate firmwareVersionProvider field further down
   * supplies a FirmwareVersionProvider, so the two must not be confused when wiring.
   */
  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider voicePromptLanguageReaderProvider;

  /**
   * Supplies an ExtraConfigProviderFactory, which is itself a factory. This class only calls get()
   * on the source and passes the result on unchanged.
   */
  private final Provider extraConfigProviderFactoryProvider;

  /**
   * Holds a Dagger Provider whose get() returns a FirmwareVersionProvider. newInstance has a
   * parameter with the same name that holds the FirmwareVersionProvider itself, so check which one
   * a line means before editing. The same double meaning applies to the later fields ending in
   * Provider.
   */
  private final Provider firmwareVersionProvider;

  /**
   * Yields a RazerDeviceSerialNumberReader. Its name drops the prefix that the type carries.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider autoStandByProvider;

  private final Provider batteryProvider;

  private final Provider gameModeProvider;

  /**
   * Supplies the quick-connect read-write handler. It is passed to the manager just before the
   * quick-connect provider from the next field, and both are fetched on every get().
   */
  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider dfuProvider;

  private final Provider voicePromptLanguageProvider;

  private final Provider lightingProvider;

  /**
   * Yields an EqualizerProvider. No matching read-write handler source exists here, unlike the
   * custom equalizer, game mode, lighting and quick-connect sources.
   */
  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider remapProvider;

  private final Provider tutorialProvider;

  /**
   * Last source in every parameter list. Adding a dependency means extending the fields, the
   * constructor, create, newInstance and the get() call, all at the same position.
   */
  private final Provider onBoardingProvider;

  /**
   * Private, so create is the only entry point. There are no null checks, so a null source is
   * stored as is and only fails with NullPointerException when get() calls it.
   */
  private AmeliaT3DeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider crcUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider analyticsHelperProvider,
      Provider pairingHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider lightingModeReaderWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider, Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider, Provider autoStandByProvider,
      Provider batteryProvider, Provider gameModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider lightingProvider,
      Provider equalizerProvider, Provider customEqualizerProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Each assignment pairs a parameter with the field of the same name. Order does not matter
    // here, but a name mismatch would silently wire the wrong source, since all are Provider.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    // Kept apart from the primary source because the manager takes the two as separate constructor
    // arguments with different types.
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.lightingModeReaderWriteHandlerProvider = lightingModeReaderWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    // Each of the handler sources is stored next to the other handlers, mirroring their grouped
    // order in create.
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.voicePromptLanguageReaderProvider = voicePromptLanguageReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.batteryProvider = batteryProvider;
    this.gameModeProvider = gameModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.dfuProvider = dfuProvider;
    this.voicePromptLanguageProvider = voicePromptLanguageProvider;
    this.lightingProvider = lightingProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.remapProvider = remapProvider;
    this.tutorialProvider = tutorialProvider;
    // After this assignment every field has been set exactly once. Because all are final, a
    // factory built by create keeps the same sources for its whole lifetime.
    this.onBoardingProvider = onBoardingProvider;
  }

  /**
   * The only way to obtain this factory. The parameter order must match the private constructor
   * exactly. Because every parameter is Provider, passing sources in a different order still
   * compiles. The mismatch then shows up only in get(), as a ClassCastException or as the wrong
   * object of a compatible type.
   */
  public static AmeliaT3DeviceManager_Factory create(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider, Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider crcUtilsProvider,
      Provider coroutineScopesProvider, Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider, Provider analyticsHelperProvider,
      Provider pairingHelperProvider, Provider appEnvironmentDiskCacheProvider,
      Provider lightingModeReaderWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider firmwareVersionReaderProvider, Provider batteryStatusReaderProvider,
      Provider voicePromptLanguageReaderProvider,
      Provider extraConfigProviderFactoryProvider, Provider firmwareVersionProvider,
      Provider serialNumberReaderProvider, Provider autoStandByProvider,
      Provider batteryProvider, Provider gameModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider, Provider dfuProvider,
      Provider voicePromptLanguageProvider, Provider lightingProvider,
      Provider equalizerProvider, Provider customEqualizerProvider,
      Provider remapProvider, Provider tutorialProvider,
      Provider onBoardingProvider) {
    // Forwards its arguments unchanged and in the same order. Each call builds a new factory, so
    // two create calls with the same sources give two distinct factories.
    return new AmeliaT3DeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, crcUtilsProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, analyticsHelperProvider, pairingHelperProvider, appEnvironmentDiskCacheProvider, lightingModeReaderWriteHandlerProvider, gameModeReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, voicePromptLanguageReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, serialNumberReaderProvider, autoStandByProvider, batteryProvider, gameModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, lightingProvider, equalizerProvider, customEqualizerProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Builds a manager from already resolved objects, with no sources and no casts. It is static and
   * reads no factory state, so it can be used without a factory, and each call runs the manager's
   * constructor once to return a new object.
   */
  public static AmeliaT3DeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, TWSBleProvider primaryRazerBleManager,
      BleProvider secondaryRazerBleManager, ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CRCUtils crcUtils,
      CoroutineScopes coroutineScopes, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, AnalyticsHelper analyticsHelper,
      PairingHelper pairingHelper, AppEnvironmentDiskCache appEnvironmentDiskCache,
      LightingModeReadWriteHandler lightingModeReaderWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      VoicePromptLanguageReader voicePromptLanguageReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      RazerDeviceSerialNumberReader serialNumberReader, AutoStandbyProvider autoStandByProvider,
      BatteryProvider batteryProvider, GameModeProvider gameModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, DfuProvider dfuProvider,
      VoicePromptLanguageProvider voicePromptLanguageProvider,
      LightingProvider lightingProvider, EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider, RemapProvider remapProvider,
      TutorialProvider tutorialProvider, OnBoardingProvider onBoardingProvider) {
    // Every parameter here has its own declared type, so the compiler checks each argument against
    // the manager constructor. The all-Provider lists above get no such check.
    return new AmeliaT3DeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, crcUtils, coroutineScopes, sharedPreferencesUtils, classicMacUtils, analyticsHelper, pairingHelper, appEnvironmentDiskCache, lightingModeReaderWriteHandler, gameModeReadWriteHandler, customEqualizerReadWriteHandler, firmwareVersionReader, batteryStatusReader, voicePromptLanguageReader, extraConfigProviderFactory, firmwareVersionProvider, serialNumberReader, autoStandByProvider, batteryProvider, gameModeProvider, quickConnectReadWriteHandler, quickConnectProvider, dfuProvider, voicePromptLanguageProvider, lightingProvider, equalizerProvider, customEqualizerProvider, remapProvider, tutorialProvider, onBoardingProvider);
  }

  /**
   * Narrows the return type of Provider.get(), so code that holds the factory by its own type gets
   * a device manager without a cast.
   */
  @Override
  public AmeliaT3DeviceManager get() {
    // Java evaluates the arguments left to right, so the sources are queried in field order, from
    // text utilities to onboarding. If a get() throws or a cast fails, the later sources are not
    // queried and no manager is built. A null from a source passes its cast and reaches the
    // constructor as null. Each call builds a new manager, but whether its dependencies are shared
    // with earlier managers depends only on what each source returns.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (TWSBleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CRCUtils) crcUtilsProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (LightingModeReadWriteHandler) lightingModeReaderWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (VoicePromptLanguageReader) voicePromptLanguageReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (BatteryProvider) batteryProvider.get(), (GameModeProvider) gameModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (DfuProvider) dfuProvider.get(), (VoicePromptLanguageProvider) voicePromptLanguageProvider.get(), (LightingProvider) lightingProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (RemapProvider) remapProvider.get(), (TutorialProvider) tutorialProvider.get(), (OnBoardingProvider) onBoardingProvider.get());
  }
}
