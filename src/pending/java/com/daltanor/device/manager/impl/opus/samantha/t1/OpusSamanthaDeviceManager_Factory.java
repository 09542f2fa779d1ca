package com.daltanor.device.manager.impl.opus.samantha.t1;

import com.daltanor.bluetooth.data.datasource.chipset.bes.opus.BESBleProviderImpl;
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReader;
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.ClassicMacUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptProvider;
import com.daltanor.device.manager.ancvoiceprompt.AncVoicePromptReadWriteHandler;
import com.daltanor.device.manager.autopause.AutoPauseProvider;
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler;
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler;
import com.daltanor.device.manager.autostandby.AutoStandByWriter;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader;
import com.daltanor.device.utils.AnalyticsHelper;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import unnamed.Provider2;

/**
 * Provider-style factory for OpusSamanthaDeviceManager. It holds one Provider2 per constructor
 * dependency, 32 in all, and resolves them lazily each time get() is called.
 */
public final class OpusSamanthaDeviceManager_Factory implements Provider2 {
  /**
   * Each field is final and set once in the constructor; the set of fields must stay in step with
   * the constructor parameters of OpusSamanthaDeviceManager.
   */
  private final Provider2 textUtilsProvider;

  private final Provider2 dataRepositoryProvider;

  private final Provider2 cloudDeviceProvider;

  /**
   * Named after the razerBleManager parameter; its value is cast to BESBleProviderImpl.
   */
  private final Provider2 razerBleManagerProvider;

  private final Provider2 firmwareManagerProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 firmwareManifestDiskCacheProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 coroutineScopesProvider;

  private final Provider2 pairingHelperProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 classicMacUtilsProvider;

  private final Provider2 autoPauseReaderProvider;

  private final Provider2 autoPauseReadWriteHandlerProvider;

  private final Provider2 autoPauseProvider;

  private final Provider2 autoStandByReaderProvider;

  private final Provider2 autoStandByWriterProvider;

  private final Provider2 autoStandByReadWriteHandlerProvider;

  private final Provider2 autoStandbyProvider;

  private final Provider2 extraConfigProviderFactoryProvider;

  private final Provider2 batteryStatusReaderProvider;

  /**
   * Named after the parameter it feeds, though the value it yields is cast to BatteryProvider in
   * get().
   */
  private final Provider2 batteryStatusProvider;

  private final Provider2 firmwareVersionProvider;

  private final Provider2 dfuProvider;

  private final Provider2 equalizerProvider;

  private final Provider2 ancVoicePromptReadWriteHandlerProvider;

  private final Provider2 ancVoicePromptProvider;

  private final Provider2 serialNumberReaderProvider;

  private final Provider2 batteryChargingStatusProvider;

  /**
   * Kept private so instances come only through create.
   */
  private OpusSamanthaDeviceManager_Factory(Provider2 textUtilsProvider,
      Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 coroutineScopesProvider, Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider, Provider2 navigatorRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 classicMacUtilsProvider,
      Provider2 autoPauseReaderProvider, Provider2 autoPauseReadWriteHandlerProvider,
      Provider2 autoPauseProvider, Provider2 autoStandByReaderProvider,
      Provider2 autoStandByWriterProvider, Provider2 autoStandByReadWriteHandlerProvider,
      Provider2 autoStandbyProvider, Provider2 extraConfigProviderFactoryProvider,
      Provider2 batteryStatusReaderProvider, Provider2 batteryStatusProvider,
      Provider2 firmwareVersionProvider, Provider2 dfuProvider, Provider2 equalizerProvider,
      Provider2 ancVoicePromptReadWriteHandlerProvider, Provider2 ancVoicePromptProvider,
      Provider2 serialNumberReaderProvider, Provider2 batteryChargingStatusProvider) {
    // Providers are stored, not invoked; nothing is resolved until get() runs, so a misconfigured
    // binding surfaces at first use rather than when the factory is made.
    this.textUtilsProvider = textUtilsProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.classicMacUtilsProvider = classicMacUtilsProvider;
    this.autoPauseReaderProvider = autoPauseReaderProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.autoPauseProvider = autoPauseProvider;
    this.autoStandByReaderProvider = autoStandByReaderProvider;
    this.autoStandByWriterProvider = autoStandByWriterProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.autoStandbyProvider = autoStandbyProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.batteryStatusProvider = batteryStatusProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.dfuProvider = dfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.ancVoicePromptReadWriteHandlerProvider = ancVoicePromptReadWriteHandlerProvider;
    this.ancVoicePromptProvider = ancVoicePromptProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  /**
   * Static entry point for wiring code; the only way to obtain a factory, since the constructor is
   * private. It does no validation and stores the 32 providers as given.
   */
  public static OpusSamanthaDeviceManager_Factory create(Provider2 textUtilsProvider,
      Provider2 dataRepositoryProvider, Provider2 cloudDeviceProvider,
      Provider2 razerBleManagerProvider, Provider2 firmwareManagerProvider,
      Provider2 knownDevicesDiskCacheProvider, Provider2 cloudDeviceDiskCacheProvider,
      Provider2 firmwareManifestDiskCacheProvider, Provider2 appEnvironmentDiskCacheProvider,
      Provider2 coroutineScopesProvider, Provider2 pairingHelperProvider,
      Provider2 analyticsHelperProvider, Provider2 navigatorRepositoryProvider,
      Provider2 sharedPreferencesUtilsProvider, Provider2 classicMacUtilsProvider,
      Provider2 autoPauseReaderProvider, Provider2 autoPauseReadWriteHandlerProvider,
      Provider2 autoPauseProvider, Provider2 autoStandByReaderProvider,
      Provider2 autoStandByWriterProvider, Provider2 autoStandByReadWriteHandlerProvider,
      Provider2 autoStandbyProvider, Provider2 extraConfigProviderFactoryProvider,
      Provider2 batteryStatusReaderProvider, Provider2 batteryStatusProvider,
      Provider2 firmwareVersionProvider, Provider2 dfuProvider, Provider2 equalizerProvider,
      Provider2 ancVoicePromptReadWriteHandlerProvider, Provider2 ancVoicePromptProvider,
      Provider2 serialNumberReaderProvider, Provider2 batteryChargingStatusProvider) {
    return new OpusSamanthaDeviceManager_Factory(textUtilsProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, appEnvironmentDiskCacheProvider, coroutineScopesProvider, pairingHelperProvider, analyticsHelperProvider, navigatorRepositoryProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, autoPauseReaderProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, autoStandByReaderProvider, autoStandByWriterProvider, autoStandByReadWriteHandlerProvider, autoStandbyProvider, extraConfigProviderFactoryProvider, batteryStatusReaderProvider, batteryStatusProvider, firmwareVersionProvider, dfuProvider, equalizerProvider, ancVoicePromptReadWriteHandlerProvider, ancVoicePromptProvider, serialNumberReaderProvider, batteryChargingStatusProvider);
  }

  /**
   * Builds the manager directly from already-resolved dependencies, bypassing the providers;
   * useful where the caller holds concrete instances. The parameter list mirrors the constructor
   * of OpusSamanthaDeviceManager one-for-one, so a constructor change must be repeated here, in
   * create, in the private constructor and in get().
   */
  public static OpusSamanthaDeviceManager newInstance(TextUtils textUtils,
      DataRepository dataRepository, CloudDevice cloudDevice, BESBleProviderImpl razerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      AppEnvironmentDiskCache appEnvironmentDiskCache, CoroutineScopes coroutineScopes,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      NavigatorRepository navigatorRepository, SharedPreferencesUtils sharedPreferencesUtils,
      ClassicMacUtils classicMacUtils, AutoPauseReader autoPauseReader,
      AutoPauseReadWriteHandler autoPauseReadWriteHandler, AutoPauseProvider autoPauseProvider,
      AutoStandByReader autoStandByReader, AutoStandByWriter autoStandByWriter,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      AutoStandbyProvider autoStandbyProvider,
      ExtraConfigProviderFactory extraConfigProviderFactory,
      BatteryStatusReader batteryStatusReader, BatteryProvider batteryStatusProvider,
      FirmwareVersionProvider firmwareVersionProvider, DfuProvider dfuProvider,
      EqualizerProvider equalizerProvider, AncVoicePromptReadWriteHandler ancVoicePromptReadWriteHandler,
      AncVoicePromptProvider ancVoicePromptProvider, RazerDeviceSerialNumberReader serialNumberReader,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // Arguments are passed straight through with no null checks, so a null from any provider
    // reaches the OpusSamanthaDeviceManager constructor unchanged.
    return new OpusSamanthaDeviceManager(textUtils, dataRepository, cloudDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, appEnvironmentDiskCache, coroutineScopes, pairingHelper, analyticsHelper, navigatorRepository, sharedPreferencesUtils, classicMacUtils, autoPauseReader, autoPauseReadWriteHandler, autoPauseProvider, autoStandByReader, autoStandByWriter, autoStandByReadWriteHandler, autoStandbyProvider, extraConfigProviderFactory, batteryStatusReader, batteryStatusProvider, firmwareVersionProvider, dfuProvider, equalizerProvider, ancVoicePromptReadWriteHandler, ancVoicePromptProvider, serialNumberReader, batteryChargingStatusProvider);
  }

  @Override
  public OpusSamanthaDeviceManager get() {
    // Each provider is asked exactly once per call, in parameter order, so every get() builds a
    // fresh manager with freshly resolved dependencies; any scoping or reuse of instances comes
    // from the providers themselves, not from this factory.
    return newInstance((TextUtils) textUtilsProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BESBleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (AutoPauseReader) autoPauseReaderProvider.get(), (AutoPauseReadWriteHandler) autoPauseReadWriteHandlerProvider.get(), (AutoPauseProvider) autoPauseProvider.get(), (AutoStandByReader) autoStandByReaderProvider.get(), (AutoStandByWriter) autoStandByWriterProvider.get(), (AutoStandByReadWriteHandler) autoStandByReadWriteHandlerProvider.get(), (AutoStandbyProvider) autoStandbyProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (BatteryProvider) batteryStatusProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (DfuProvider) dfuProvider.get(), (EqualizerProvider) equalizerProvider.get(), (AncVoicePromptReadWriteHandler) ancVoicePromptReadWriteHandlerProvider.get(), (AncVoicePromptProvider) ancVoicePromptProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }
}
