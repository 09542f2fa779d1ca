package com.daltanor.device.manager.impl.kaira;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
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
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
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
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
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
 * Factory that builds a KairaProHSDeviceManager from 41 injected suppliers. Every dependency is
 * held as an untyped Provider2, so the compiler cannot check that each supplier yields the type
 * its slot expects. Any mismatch only shows up as a ClassCastException when get runs, not when the
 * factory is wired.
 */
public final class KairaProHSDeviceManager_Factory implements Provider2 {
  private final Provider2 textUtilsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  private final Provider2 crcUtilsProvider;

  /**
   * This supplier's name does not match what it yields. It is cast to BleProvider and passed as
   * the razerBleManager argument, so anything registered here must produce a BleProvider.
   */
  private final Provider2 razerBleManagerProvider;

  /**
   * This supplier is cast to ZipFirmwareManagerRepository, not to a type named after
   * "firmwareManager". Bind a ZipFirmwareManagerRepository here, whatever the name suggests.
   */
  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 chromaConfigDiskCacheProvider;

  private final Provider2 chromaColorListDiskCacheProvider;

  private final Provider2 chromaModeHelperProvider;

  private final Provider2 colorUtilsProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 cfuUpdateManagerProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 dndModeReadWriteHandlerProvider;

  private final Provider2 gameModeReadWriteHandlerProvider;

  private final Provider2 chromaEffectReadWriteHandlerProvider;

  private final Provider2 customEqualizerReadWriteHandlerProvider;

  private final Provider2 serialNumberReaderProvider;

  private final Provider2 firmwareVersionReaderProvider;

  private final Provider2 batteryStatusReaderProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 firmwareVersionProvider;

  private final Provider2 batteryProvider;

  private final Provider2 autoStandByProvider;

  private final Provider2 gameModeProvider;

  private final Provider2 dndModeProvider;

  private final Provider2 quickConnectReadWriteHandlerProvider;

  private final Provider2 quickConnectProvider;

  private final Provider2 cfuAndDfuProvider;

  private final Provider2 equalizerProvider;

  private final Provider2 customEqualizerProvider;

  private final Provider2 chromaProvider;

  private final Provider2 batteryChargingStatusProvider;

  /**
   * The constructor is private, so create is the only way to get an instance. The parameter order
   * here, in create, in get and in newInstance must stay identical. All 41 parameters share the
   * type Provider2, so swapping two of them still compiles. Because every slot expects a distinct
   * type, a swap then fails at the cast in get.
   */
  private KairaProHSDeviceManager_Factory(Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider, Provider2 crcUtilsProvider,
      Provider2 razerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider,
      Provider2 coroutineScopesProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 dndModeReadWriteHandlerProvider,
      Provider2 gameModeReadWriteHandlerProvider,
      Provider2 chromaEffectReadWriteHandlerProvider,
      Provider2 customEqualizerReadWriteHandlerProvider,
      Provider2 serialNumberReaderProvider,
      Provider2 firmwareVersionReaderProvider,
      Provider2 batteryStatusReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 firmwareVersionProvider,
      Provider2 batteryProvider,
      Provider2 autoStandByProvider,
      Provider2 gameModeProvider, Provider2 dndModeProvider,
      Provider2 quickConnectReadWriteHandlerProvider,
      Provider2 quickConnectProvider,
      Provider2 cfuAndDfuProvider,
      Provider2 equalizerProvider,
      Provider2 customEqualizerProvider,
      Provider2 chromaProvider,
      Provider2 batteryChargingStatusProvider) {
    // All fields are final and set once here, so a factory keeps the same 41 suppliers for its
    // whole life. Supply different dependencies by creating a new factory through create.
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
    this.chromaEffectReadWriteHandlerProvider = chromaEffectReadWriteHandlerProvider;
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
    this.chromaProvider = chromaProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * Each call asks every supplier for a value and builds a new manager. Nothing is cached in this
   * class. Whether two managers share a dependency, such as the same CoroutineScopes or
   * BleProvider, depends only on what each supplier returns.
   */
  @Override
  public KairaProHSDeviceManager get() {
    // Java evaluates these arguments left to right. The suppliers are therefore queried in
    // parameter order, textUtils first and batteryChargingStatus last. If a supplier has side
    // effects or depends on another having run, that order is what it gets. If one supplier
    // throws, the later ones are never queried and no manager is built. Each cast is unchecked
    // until runtime. A supplier that returns null passes the cast and reaches the manager
    // constructor as null. A supplier that returns the wrong type throws here instead.
    return newInstance(
        (TextUtils) textUtilsProvider.get(),
        (NavigatorRepository) navigatorRepositoryProvider.get(),
        (DataRepository) dataRepositoryProvider.get(),
        (CloudDevice) cloudDeviceProvider.get(),
        (CRCUtils) crcUtilsProvider.get(),
        (BleProvider) razerBleManagerProvider.get(),
        (ZipFirmwareManagerRepository) firmwareManagerProvider.get(),
        (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(),
        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
        (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(),
        (ChromaConfigDiskCache) chromaConfigDiskCacheProvider.get(),
        (ChromaColorListDiskCache) chromaColorListDiskCacheProvider.get(),
        (ChromaModeHelper) chromaModeHelperProvider.get(),
        (ColorUtils) colorUtilsProvider.get(),
        (CoroutineScopes) coroutineScopesProvider.get(),
        (CFUUpdateManager) cfuUpdateManagerProvider.get(),
        (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (ClassicMacUtils) classicMacUtilsProvider.get(),
        (PairingHelper) pairingHelperProvider.get(),
        (AnalyticsHelper) analyticsHelperProvider.get(),
        (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(),
        (DNDModeReadWriteHandler) dndModeReadWriteHandlerProvider.get(),
        (GameModeReadWriteHandler) gameModeReadWriteHandlerProvider.get(),
        (ChromaEffectReadWriteHandler) chromaEffectReadWriteHandlerProvider.get(),
        (CustomEqualizerReadWriteHandler) customEqualizerReadWriteHandlerProvider.get(),
        (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(),
        (FirmwareVersionReader) firmwareVersionReaderProvider.get(),
        (BatteryStatusReader) batteryStatusReaderProvider.get(),
        (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(),
        (FirmwareVersionProvider) firmwareVersionProvider.get(),
        (BatteryProvider) batteryProvider.get(),
        (AutoStandbyProvider) autoStandByProvider.get(),
        (GameModeProvider) gameModeProvider.get(),
        (DNDModeProvider) dndModeProvider.get(),
        (QuickConnectReadWriteHandler) quickConnectReadWriteHandlerProvider.get(),
        (QuickConnectProvider) quickConnectProvider.get(),
        (CFUAndDfuProvider) cfuAndDfuProvider.get(),
        (EqualizerProvider) equalizerProvider.get(),
        (CustomEqualizerProvider) customEqualizerProvider.get(),
        (ChromaProvider) chromaProvider.get(),
        (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  /**
   * This is the public entry point for wiring. It forwards the 41 suppliers unchanged to the
   * private constructor, in the same positions. It does not query any supplier, so creating a
   * factory has no side effects, and a supplier that would fail is not noticed until get is
   * called.
   */
  public static KairaProHSDeviceManager_Factory create(
      Provider2 textUtilsProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 dataRepositoryProvider,
      Provider2 cloudDeviceProvider, Provider2 crcUtilsProvider,
      Provider2 razerBleManagerProvider,
      Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider,
      Provider2 chromaConfigDiskCacheProvider,
      Provider2 chromaColorListDiskCacheProvider,
      Provider2 chromaModeHelperProvider,
      Provider2 colorUtilsProvider,
      Provider2 coroutineScopesProvider,
      Provider2 cfuUpdateManagerProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 classicMacUtilsProvider,
      Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 dndModeReadWriteHandlerProvider,
      Provider2 gameModeReadWriteHandlerProvider,
      Provider2 chromaEffectReadWriteHandlerProvider,
      Provider2 customEqualizerReadWriteHandlerProvider,
      Provider2 serialNumberReaderProvider,
      Provider2 firmwareVersionReaderProvider,
      Provider2 batteryStatusReaderProvider,
      Provider2 extraConfigProviderFactoryProvider,
      Provider2 firmwareVersionProvider,
      Provider2 batteryProvider,
      Provider2 autoStandByProvider,
      Provider2 gameModeProvider, Provider2 dndModeProvider,
      Provider2 quickConnectReadWriteHandlerProvider,
      Provider2 quickConnectProvider,
      Provider2 cfuAndDfuProvider,
      Provider2 equalizerProvider,
      Provider2 customEqualizerProvider,
      Provider2 chromaProvider,
      Provider2 batteryChargingStatusProvider) {
    // The argument list must mirror the create signature exactly. A shift of one position still
    // compiles, because every argument is a Provider2. It then moves each later supplier into the
    // wrong field, which surfaces as a cast failure in get.
    return new KairaProHSDeviceManager_Factory(
        textUtilsProvider,
        navigatorRepositoryProvider,
        dataRepositoryProvider,
        cloudDeviceProvider,
        crcUtilsProvider,
        razerBleManagerProvider,
        firmwareManagerProvider,
        knownDevicesDiskCacheProvider,
        cloudDeviceDiskCacheProvider,
        firmwareManifestDiskCacheProvider,
        chromaConfigDiskCacheProvider,
        chromaColorListDiskCacheProvider,
        chromaModeHelperProvider,
        colorUtilsProvider,
        coroutineScopesProvider,
        cfuUpdateManagerProvider,
        sharedPreferencesUtilsProvider,
        classicMacUtilsProvider,
        pairingHelperProvider,
        analyticsHelperProvider,
        appEnvironmentDiskCacheProvider,
        dndModeReadWriteHandlerProvider,
        gameModeReadWriteHandlerProvider,
        chromaEffectReadWriteHandlerProvider,
        customEqualizerReadWriteHandlerProvider,
        serialNumberReaderProvider,
        firmwareVersionReaderProvider,
        batteryStatusReaderProvider,
        extraConfigProviderFactoryProvider,
        firmwareVersionProvider,
        batteryProvider,
        autoStandByProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandlerProvider,
        quickConnectProvider,
        cfuAndDfuProvider,
        equalizerProvider,
        customEqualizerProvider,
        chromaProvider,
        batteryChargingStatusProvider);
  }

  /** Proxies {@link KairaProHSDeviceManager#KairaProHSDeviceManager}. */
  public static KairaProHSDeviceManager newInstance(
      TextUtils textUtils,
      NavigatorRepository navigatorRepository,
      DataRepository dataRepository,
      CloudDevice cloudDevice,
      CRCUtils crcUtils,
      BleProvider razerBleManager,
      ZipFirmwareManagerRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      ChromaConfigDiskCache chromaConfigDiskCache,
      ChromaColorListDiskCache chromaColorListDiskCache,
      ChromaModeHelper chromaModeHelper,
      ColorUtils colorUtils,
      CoroutineScopes coroutineScopes,
      CFUUpdateManager cfuUpdateManager,
      SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils,
      PairingHelper pairingHelper,
      AnalyticsHelper analyticsHelper,
      AppEnvironmentDiskCache appEnvironmentDiskCache,
      DNDModeReadWriteHandler dndModeReadWriteHandler,
      GameModeReadWriteHandler gameModeReadWriteHandler,
      ChromaEffectReadWriteHandler chromaEffectReadWriteHandler,
      CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler,
      RazerDeviceSerialNumberReader serialNumberReader,
      FirmwareVersionReader firmwareVersionReader,
      BatteryStatusReader batteryStatusReader,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      FirmwareVersionProvider firmwareVersionProvider,
      BatteryProvider batteryProvider,
      AutoStandbyProvider autoStandbyProvider,
      GameModeProvider gameModeProvider,
      DNDModeProvider dndModeProvider,
      QuickConnectReadWriteHandler quickConnectReadWriteHandler,
      QuickConnectProvider quickConnectProvider,
      CFUAndDfuProvider cfuAndDfuProvider,
      EqualizerProvider equalizerProvider,
      CustomEqualizerProvider customEqualizerProvider,
      ChromaProvider chromaProvider,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // This skips the suppliers and passes already-resolved instances straight to the manager
    // constructor, in the constructor's parameter order. Callers that already hold the
    // dependencies, such as test code, can build a manager without supplier wrappers. Nothing here
    // checks arguments for null or validates them. Some names differ from their types:
    // razerBleManager is a BleProvider, and firmwareManager is a ZipFirmwareManagerRepository.
    // Those names are what the constructor receives.
    return new KairaProHSDeviceManager(
        textUtils,
        navigatorRepository,
        dataRepository,
        cloudDevice,
        crcUtils,
        razerBleManager,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        chromaConfigDiskCache,
        chromaColorListDiskCache,
        chromaModeHelper,
        colorUtils,
        coroutineScopes,
        cfuUpdateManager,
        sharedPreferencesUtils,
        classicMacUtils,
        pairingHelper,
        analyticsHelper,
        appEnvironmentDiskCache,
        dndModeReadWriteHandler,
        gameModeReadWriteHandler,
        chromaEffectReadWriteHandler,
        customEqualizerReadWriteHandler,
        serialNumberReader,
        firmwareVersionReader,
        batteryStatusReader,
        extraConfigProviderFactory,
        firmwareVersionProvider,
        batteryProvider,
        autoStandbyProvider,
        gameModeProvider,
        dndModeProvider,
        quickConnectReadWriteHandler,
        quickConnectProvider,
        cfuAndDfuProvider,
        equalizerProvider,
        customEqualizerProvider,
        chromaProvider,
        batteryChargingStatusProvider);
  }
}
