/*
 * Builds device manager instances from their injected collaborators through Dagger's Provider
 * interface. create() passes one Provider per dependency to the private constructor, which stores
 * them in final fields. Each later get() pulls a value from every Provider in
 * constructor-parameter order, casts it to the dependency's type, and hands the results to
 * newInstance, which calls the manager's constructor. newInstance is also public and static, so
 * callers that already hold the dependencies can build a manager without any Providers. The stored
 * Providers are the only state kept between calls.
 */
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

import dagger.internal.Provider;

/**
 * Provider-style factory for OpusSamanthaDeviceManager. It holds one Provider per constructor
 * dependency, 32 in all, and resolves them lazily each time get() is called.
 */
public final class OpusSamanthaDeviceManager_Factory implements Provider {
  /**
   * Every field uses the raw Provider type, so nothing at compile time ties a field to the type
   * its value must have. The only check is the cast in get(), which throws ClassCastException at
   * that point if a Provider yields an object of the wrong type.
   */
  private final Provider textUtilsProvider;

  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  /**
   * Despite its name, this Provider must yield a BESBleProviderImpl, since get() casts its value
   * to that class before passing it on as the fourth constructor argument.
   */
  private final Provider razerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider classicMacUtilsProvider;

  /**
   * The auto pause and auto standby readers must come from the bluetooth data-source reader
   * package, while their handler and writer counterparts are device manager types; get() casts
   * each value to the matching imported class.
   */
  private final Provider autoPauseReaderProvider;

  private final Provider autoPauseReadWriteHandlerProvider;

  private final Provider autoPauseProvider;

  private final Provider autoStandByReaderProvider;

  private final Provider autoStandByWriterProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider autoStandbyProvider;

  private final Provider extraConfigProviderFactoryProvider;

  private final Provider batteryStatusReaderProvider;

  /**
   * Although it is named for battery status, get() casts this value to BatteryProvider and passes
   * it right after the value from batteryStatusReaderProvider.
   */
  private final Provider batteryStatusProvider;

  private final Provider firmwareVersionProvider;

  private final Provider dfuProvider;

  private final Provider equalizerProvider;

  private final Provider ancVoicePromptReadWriteHandlerProvider;

  private final Provider ancVoicePromptProvider;

  /**
   * get() casts this value to the serial-number reader type imported from the serial package and
   * passes it as the second-to-last constructor argument.
   */
  private final Provider serialNumberReaderProvider;

  private final Provider batteryChargingStatusProvider;

  /**
   * Private, so create() is the only way to obtain a factory. It stores references without
   * validating them, so a null Provider is accepted here and surfaces as a NullPointerException
   * only when get() calls it.
   */
  private OpusSamanthaDeviceManager_Factory(Provider textUtilsProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider appEnvironmentDiskCacheProvider,
      Provider coroutineScopesProvider, Provider pairingHelperProvider,
      Provider analyticsHelperProvider, Provider navigatorRepositoryProvider,
      Provider sharedPreferencesUtilsProvider, Provider classicMacUtilsProvider,
      Provider autoPauseReaderProvider, Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider, Provider autoStandByReaderProvider,
      Provider autoStandByWriterProvider, Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider, Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider, Provider batteryStatusProvider,
      Provider firmwareVersionProvider, Provider dfuProvider, Provider equalizerProvider,
      Provider ancVoicePromptReadWriteHandlerProvider, Provider ancVoicePromptProvider,
      Provider serialNumberReaderProvider, Provider batteryChargingStatusProvider) {
    // These assignments only copy references, so the Providers stay shared with whoever passed
    // them. No value is requested from any of them until get() runs.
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
   * All parameters are positional and share the raw Provider type, so swapping two arguments still
   * compiles. The mistake shows up only when get() casts, as a ClassCastException, or not at all
   * if both Providers yield compatible types. For example, passing dfuProvider and
   * equalizerProvider in each other's slots makes the cast to DfuProvider in get() receive the
   * equalizer value, which fails unless that value's class also implements DfuProvider.
   */
  public static OpusSamanthaDeviceManager_Factory create(Provider textUtilsProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider, Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider, Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider, Provider appEnvironmentDiskCacheProvider,
      Provider coroutineScopesProvider, Provider pairingHelperProvider,
      Provider analyticsHelperProvider, Provider navigatorRepositoryProvider,
      Provider sharedPreferencesUtilsProvider, Provider classicMacUtilsProvider,
      Provider autoPauseReaderProvider, Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider, Provider autoStandByReaderProvider,
      Provider autoStandByWriterProvider, Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider, Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider, Provider batteryStatusProvider,
      Provider firmwareVersionProvider, Provider dfuProvider, Provider equalizerProvider,
      Provider ancVoicePromptReadWriteHandlerProvider, Provider ancVoicePromptProvider,
      Provider serialNumberReaderProvider, Provider batteryChargingStatusProvider) {
    // Forwards every argument in the same order the constructor declares them. The order must
    // match slot by slot because the constructor assigns purely by position.
    return new OpusSamanthaDeviceManager_Factory(textUtilsProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, appEnvironmentDiskCacheProvider, coroutineScopesProvider, pairingHelperProvider, analyticsHelperProvider, navigatorRepositoryProvider, sharedPreferencesUtilsProvider, classicMacUtilsProvider, autoPauseReaderProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, autoStandByReaderProvider, autoStandByWriterProvider, autoStandByReadWriteHandlerProvider, autoStandbyProvider, extraConfigProviderFactoryProvider, batteryStatusReaderProvider, batteryStatusProvider, firmwareVersionProvider, dfuProvider, equalizerProvider, ancVoicePromptReadWriteHandlerProvider, ancVoicePromptProvider, serialNumberReaderProvider, batteryChargingStatusProvider);
  }

  /**
   * Calls the manager's constructor directly with already-resolved values, so no Provider is
   * involved and the dependencies can be supplied as plain objects. It does the same final step as
   * get(), without the lookups and casts.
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
    // Uses new, so every call returns a separate manager object. Whether the dependencies inside
    // are shared between managers depends on what the Providers or callers hand in, not on this
    // method.
    return new OpusSamanthaDeviceManager(textUtils, dataRepository, cloudDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, appEnvironmentDiskCache, coroutineScopes, pairingHelper, analyticsHelper, navigatorRepository, sharedPreferencesUtils, classicMacUtils, autoPauseReader, autoPauseReadWriteHandler, autoPauseProvider, autoStandByReader, autoStandByWriter, autoStandByReadWriteHandler, autoStandbyProvider, extraConfigProviderFactory, batteryStatusReader, batteryStatusProvider, firmwareVersionProvider, dfuProvider, equalizerProvider, ancVoicePromptReadWriteHandler, ancVoicePromptProvider, serialNumberReader, batteryChargingStatusProvider);
  }

  /**
   * Returns a newly constructed manager on every call. Nothing here caches the result, so a caller
   * that wants a single instance must keep it itself.
   */
  @Override
  public OpusSamanthaDeviceManager get() {
    // Java evaluates arguments left to right, so the Providers are asked for values in field
    // order, from text utilities first to battery charging status last. If one throws, the ones
    // after it are never called and no manager is created. A Provider returning null passes the
    // cast unchanged and reaches the constructor as null.
    return newInstance((TextUtils) textUtilsProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (BESBleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (ClassicMacUtils) classicMacUtilsProvider.get(), (AutoPauseReader) autoPauseReaderProvider.get(), (AutoPauseReadWriteHandler) autoPauseReadWriteHandlerProvider.get(), (AutoPauseProvider) autoPauseProvider.get(), (AutoStandByReader) autoStandByReaderProvider.get(), (AutoStandByWriter) autoStandByWriterProvider.get(), (AutoStandByReadWriteHandler) autoStandByReadWriteHandlerProvider.get(), (AutoStandbyProvider) autoStandbyProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (BatteryProvider) batteryStatusProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (DfuProvider) dfuProvider.get(), (EqualizerProvider) equalizerProvider.get(), (AncVoicePromptReadWriteHandler) ancVoicePromptReadWriteHandlerProvider.get(), (AncVoicePromptProvider) ancVoicePromptProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }
}
