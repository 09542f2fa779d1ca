/*
 * Builds KairaHSDeviceManager instances for Dagger. It keeps one dagger.internal.Provider for each
 * constructor dependency and resolves them when asked. A caller gets the factory through create,
 * which stores the 35 providers in final fields. Each call to get then asks every provider for its
 * object, casts it to the expected type and passes the full set to newInstance, which runs the
 * KairaHSDeviceManager constructor. newInstance can also be called on its own with objects already
 * in hand, which skips the providers. The only state is the set of final provider fields, and they
 * never change after construction. The argument order in get, create, the constructor and
 * newInstance must therefore stay aligned.
 */
package com.daltanor.device.manager.impl.kaira;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.bluetooth.utils.CRCUtils;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.cfu.CFUAndDfuProvider;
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
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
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
 * The class implements the raw Provider type, so get() can declare the narrower return type
 * KairaHSDeviceManager. Code that sees only the raw Provider interface gets back an Object and
 * must cast it.
 */
public final class KairaHSDeviceManager_Factory implements Provider {
  /**
   * Each field keeps the raw Provider it was given, and nothing here checks what type it yields. A
   * null stored here is also accepted without complaint and fails with a NullPointerException only
   * when get() dereferences it.
   */
  private final Provider textUtilsProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  private final Provider crcUtilsProvider;

  /**
   * Its get() result is cast to BleProvider rather than to a type that matches the field name, and
   * it becomes the sixth constructor argument.
   */
  private final Provider razerBleManagerProvider;

  /**
   * Its get() result is cast to ZipFirmwareManagerRepository and passed as the seventh argument,
   * under the parameter name firmwareManager.
   */
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider dndModeReadWriteHandlerProvider;

  private final Provider gameModeReadWriteHandlerProvider;

  private final Provider customEqualizerReadWriteHandlerProvider;

  private final Provider serialNumberReaderProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider batteryStatusReaderProvider;

  private final Provider extraConfigProviderFactoryProvider;

  /**
   * From here on, most fields pair a dagger Provider with a domain type whose own name also ends
   * in Provider. This field's get() yields a FirmwareVersionProvider, batteryProvider yields a
   * BatteryProvider, and so on. The field holds the supplier, not the domain object itself.
   */
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  /**
   * The field spells StandBy with a capital B, while the type it yields, AutoStandbyProvider, does
   * not, so a text search for one spelling misses the other.
   */
  private final Provider autoStandByProvider;

  private final Provider gameModeProvider;

  private final Provider dndModeProvider;

  /**
   * This is the one handler-style supplier placed among the domain-provider fields, and it feeds
   * the thirtieth constructor argument. The field order itself has no effect; only the argument
   * order in get(), create and newInstance matters.
   */
  private final Provider quickConnectReadWriteHandlerProvider;

  private final Provider quickConnectProvider;

  private final Provider cfuAndDfuProvider;

  private final Provider equalizerProvider;

  private final Provider customEqualizerProvider;

  private final Provider batteryChargingStatusProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory. It assigns each
   * argument to the field of the same name and does no validation, so null or mistyped providers
   * are stored exactly as given.
   */
  private KairaHSDeviceManager_Factory(Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider,
      Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider, Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Because every field is final, the Java memory model guarantees that other threads see these
    // values once the constructor finishes, with no further synchronization needed.
    this.textUtilsProvider = textUtilsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.crcUtilsProvider = crcUtilsProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.dndModeReadWriteHandlerProvider = dndModeReadWriteHandlerProvider;
    this.gameModeReadWriteHandlerProvider = gameModeReadWriteHandlerProvider;
    this.customEqualizerReadWriteHandlerProvider = customEqualizerReadWriteHandlerProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.autoStandByProvider = autoStandByProvider;
    this.gameModeProvider = gameModeProvider;
    this.dndModeProvider = dndModeProvider;
    this.quickConnectReadWriteHandlerProvider = quickConnectReadWriteHandlerProvider;
    this.quickConnectProvider = quickConnectProvider;
    this.cfuAndDfuProvider = cfuAndDfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.customEqualizerProvider = customEqualizerProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * Every call to get() resolves all 35 providers and builds a fresh manager. Whether two managers
   * share a dependency depends on how each supplied provider is scoped, not on this factory.
   */
  @Override
  public KairaHSDeviceManager get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // from textUtils first to batteryChargingStatus last. If, say, the seventh provider throws,
    // the eighth through thirty-fifth are never asked and no manager is created, although the
    // first six may already have built their objects.
    return newInstance((TextUtils) textUtilsProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CRCUtils) crcUtilsProvider.get(), (BleProvider) razerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(), (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(), (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (AutoStandbyProvider) autoStandByProvider.get(), (GameModeProvider) gameModeProvider.get(), (DNDModeProvider) dndModeProvider.get(), (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(), (QuickConnectProvider) quickConnectProvider.get(), (CFUAndDfuProvider) cfuAndDfuProvider.get(), (EqualizerProvider) equalizerProvider.get(), (CustomEqualizerProvider) customEqualizerProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * The parameter list mirrors the constructor one to one and in the same order. All 35 arguments
   * are typed Provider, so the compiler cannot catch two of them passed in the wrong order; a
   * swap shows up only as a ClassCastException or a wrong binding when get() runs.
   */
  public static KairaHSDeviceManager_Factory create(
      Provider textUtilsProvider,
      Provider navigatorRepositoryProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider, Provider crcUtilsProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider cfuUpdateManagerProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider classicMacUtilsProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider dndModeReadWriteHandlerProvider,
      Provider gameModeReadWriteHandlerProvider,
      Provider customEqualizerReadWriteHandlerProvider,
      Provider serialNumberReaderProvider,
      Provider firmwareVersionReaderProvider,
      Provider batteryStatusReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider autoStandByProvider,
      Provider gameModeProvider, Provider dndModeProvider,
      Provider quickConnectReadWriteHandlerProvider,
      Provider quickConnectProvider,
      Provider cfuAndDfuProvider,
      Provider equalizerProvider,
      Provider customEqualizerProvider,
      Provider batteryChargingStatusProvider) {
    // Forwards its arguments unchanged and in the same order to the private constructor. Each call
    // returns a new factory, and nothing is shared or cached between factories.
    return new KairaHSDeviceManager_Factory(textUtilsProvider, navigatorRepositoryProvider, dataRepositoryProvider, cloudDeviceProvider, crcUtilsProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, cfuUpdateManagerProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, pairingHelperProvider, analyticsHelperProvider, appEnvironmentDiskCacheProvider, dndModeReadWriteHandlerProvider, gameModeReadWriteHandlerProvider, customEqualizerReadWriteHandlerProvider, serialNumberReaderProvider, firmwareVersionReaderProvider, batteryStatusReaderProvider, extraConfigProviderFactoryProvider, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandlerProvider, quickConnectProvider, cfuAndDfuProvider, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }

  /**
   * This method takes dependencies that are already resolved and uses concrete parameter types, so
   * here the compiler does check each argument's type, unlike with the raw providers. It does no
   * null checks of its own and passes every value straight to the manager's constructor.
   */
  public static KairaHSDeviceManager newInstance(TextUtils textUtils,
      NavigatorRepository navigatorRepository, DataRepository dataRepository,
      CloudDevice cloudDevice, CRCUtils crcUtils, BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      CFUUpdateManager cfuUpdateManager, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, PairingHelper pairingHelper,
      AnalyticsHelper analyticsHelper, AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionReader firmwareVersionReader, BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandByProvider, GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider, CFUAndDfuProvider cfuAndDfuProvider,
      EqualizerProvider equalizerProvider, CustomEqualizerProvider customEqualizerProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Nothing is cached, so two calls with the same arguments produce two distinct managers that
    // hold references to the same argument objects.
    return new KairaHSDeviceManager(textUtils, navigatorRepository, dataRepository, cloudDevice, crcUtils, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, cfuUpdateManager, sharedPreferencesUtils, classicMacUtils, pairingHelper, analyticsHelper, appEnvironmentDiskCache, dndModeReadWriteHandler, gameModeReadWriteHandler, customEqualizerReadWriteHandler, serialNumberReader, firmwareVersionReader, batteryStatusReader, extraConfigProviderFactory, firmwareVersionProvider, batteryProvider, autoStandByProvider, gameModeProvider, dndModeProvider, quickConnectReadWriteHandler, quickConnectProvider, cfuAndDfuProvider, equalizerProvider, customEqualizerProvider, batteryChargingStatusProvider);
  }
}
