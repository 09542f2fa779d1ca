/*
 * Builds OpusCherryDeviceManager objects for Dagger by holding one Provider for each of the
 * manager's 31 constructor arguments. create wraps a set of providers in a factory. Each later
 * get() call pulls a value from every provider, casts it to its argument type and hands them all
 * to newInstance, which runs the manager's constructor. newInstance can also be called directly
 * with ready-made objects, skipping the providers. The argument lists of the constructor, create
 * and newInstance are positional and must stay in one shared order.
 */
package com.daltanor.device.manager.impl.opus.cherry;

import com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1.CherryT1BleProviderImpl;
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReader;
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.device.manager.AutoStandbyProvider;
import com.daltanor.device.manager.DfuProvider;
import com.daltanor.device.manager.ExtraConfigProviderFactory;
import com.daltanor.device.manager.autopause.AutoPauseProvider;
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler;
import com.daltanor.device.manager.autopause.AutoPauseWriter;
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandler;
import com.daltanor.device.manager.autostandby.AutoStandByWriter;
import com.daltanor.device.manager.battery.BatteryProvider;
import com.daltanor.device.manager.battery.BatteryStatusReader;
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider;
import com.daltanor.device.manager.equalizer.EqualizerProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider;
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader;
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
 * The unchecked and rawtypes warnings are suppressed because Provider is used without a type
 * argument, and every value from it is narrowed by an unchecked cast in get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OpusCherryDeviceManager_Factory implements Provider {
  // Each field below supplies one argument of the manager's constructor, declared in the order
  // newInstance takes them. The fields are final and set once, so a factory always draws from the
  // providers it was created with.
  private final Provider textUtilsProvider;

  private final Provider dataRepositoryProvider;

  // Despite its suffix, this is simply a Provider whose values get() casts to CloudDevice and
  // passes as the manager's cloud device argument.
  private final Provider cloudDeviceProvider;

  // get() casts its values to the concrete CherryT1BleProviderImpl class, so this provider must
  // yield that class itself or a subclass.
  private final Provider razerBleManagerProvider;

  // Its values are also cast to a concrete class, BinFileFirmwareManagerImplRepository, rather
  // than to an interface.
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider pairingHelperProvider;

  private final Provider analyticsHelperProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider firmwareVersionReaderProvider;

  private final Provider extraConfigProviderFactoryProvider;

  // Three battery-related dependencies are injected separately: this reader, batteryProvider and
  // batteryChargingStatusProvider. Each has its own provider, and the factory does not tie them
  // together.
  private final Provider batteryStatusReaderProvider;

  // Several fields from here on (firmwareVersionProvider, batteryProvider, dfuProvider,
  // equalizerProvider, autoStandbyProvider, autoPauseProvider, batteryChargingStatusProvider)
  // share their name with the type they yield. Each is a Provider that returns a
  // FirmwareVersionProvider, BatteryProvider and so on, so one get() call on the field gives the
  // dependency itself.
  private final Provider firmwareVersionProvider;

  private final Provider batteryProvider;

  private final Provider dfuProvider;

  private final Provider equalizerProvider;

  // The auto-standby reader, writer, read-write handler and provider each arrive through their own
  // Provider. The factory only passes them along and makes no link between them.
  private final Provider autoStandByReaderProvider;

  private final Provider autoStandByWriterProvider;

  private final Provider autoStandByReadWriteHandlerProvider;

  private final Provider autoStandbyProvider;

  // The auto-pause group follows the same reader, writer, handler, provider pattern as the
  // auto-standby group above.
  private final Provider autoPauseReaderProvider;

  private final Provider autoPauseWriterProvider;

  private final Provider autoPauseReadWriteHandlerProvider;

  private final Provider autoPauseProvider;

  private final Provider serialNumberReaderProvider;

  private final Provider batteryChargingStatusProvider;

  // Private, so create is the only way to build a factory from outside. It stores the providers
  // without checking them, so a null provider goes unnoticed until get() calls it and a
  // NullPointerException is thrown.
  private OpusCherryDeviceManager_Factory(Provider textUtilsProvider,
      Provider dataRepositoryProvider, Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider navigatorRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider firmwareVersionReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider dfuProvider,
      Provider equalizerProvider,
      Provider autoStandByReaderProvider,
      Provider autoStandByWriterProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider,
      Provider autoPauseReaderProvider,
      Provider autoPauseWriterProvider,
      Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider,
      Provider serialNumberReaderProvider,
      Provider batteryChargingStatusProvider) {
    // Only assignments happen here and no provider is called. Building the factory therefore
    // resolves nothing, and every dependency is fetched later, on each get().
    this.textUtilsProvider = textUtilsProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.firmwareVersionReaderProvider = firmwareVersionReaderProvider;
    this.extraConfigProviderFactoryProvider = extraConfigProviderFactoryProvider;
    this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    this.firmwareVersionProvider = firmwareVersionProvider;
    this.batteryProvider = batteryProvider;
    this.dfuProvider = dfuProvider;
    this.equalizerProvider = equalizerProvider;
    this.autoStandByReaderProvider = autoStandByReaderProvider;
    this.autoStandByWriterProvider = autoStandByWriterProvider;
    this.autoStandByReadWriteHandlerProvider = autoStandByReadWriteHandlerProvider;
    this.autoStandbyProvider = autoStandbyProvider;
    this.autoPauseReaderProvider = autoPauseReaderProvider;
    this.autoPauseWriterProvider = autoPauseWriterProvider;
    this.autoPauseReadWriteHandlerProvider = autoPauseReadWriteHandlerProvider;
    this.autoPauseProvider = autoPauseProvider;
    this.serialNumberReaderProvider = serialNumberReaderProvider;
    this.batteryChargingStatusProvider = batteryChargingStatusProvider;
  }

  // Each call builds a new manager. Whether its dependencies are fresh objects or shared ones is
  // decided by each Provider's own get(), which this class does not control.
  @Override
  public OpusCherryDeviceManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // each exactly once per call. If one throws, or yields an object of the wrong class so that
    // its cast raises ClassCastException, the later providers are not called and no manager is
    // built. For example, with cloudDeviceProvider and dataRepositoryProvider swapped in create,
    // the second argument's cast to DataRepository would fail at the first get(), not when the
    // factory was created.
    return newInstance((TextUtils) textUtilsProvider.get(), (DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CherryT1BleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (PairingHelper) pairingHelperProvider.get(), (AnalyticsHelper) analyticsHelperProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get(), (FirmwareVersionReader) firmwareVersionReaderProvider.get(), (ExtraConfigProviderFactory) extraConfigProviderFactoryProvider.get(), (BatteryStatusReader) batteryStatusReaderProvider.get(), (FirmwareVersionProvider) firmwareVersionProvider.get(), (BatteryProvider) batteryProvider.get(), (DfuProvider) dfuProvider.get(), (EqualizerProvider) equalizerProvider.get(), (AutoStandByReader) autoStandByReaderProvider.get(), (AutoStandByWriter) autoStandByWriterProvider.get(), (AutoStandByReadWriteHandler) autoStandByReadWriteHandlerProvider.get(), (AutoStandbyProvider) autoStandbyProvider.get(), (AutoPauseReader) autoPauseReaderProvider.get(), (AutoPauseWriter) autoPauseWriterProvider.get(), (AutoPauseReadWriteHandler) autoPauseReadWriteHandlerProvider.get(), (AutoPauseProvider) autoPauseProvider.get(), (RazerDeviceSerialNumberReader) serialNumberReaderProvider.get(), (BatteryChargingStatusProvider) batteryChargingStatusProvider.get());
  }

  // Static entry point for building a factory. Every argument is typed only as Provider, so the
  // compiler cannot catch arguments in the wrong order. Such a mistake shows up only when get()
  // casts the values.
  public static OpusCherryDeviceManager_Factory create(Provider textUtilsProvider,
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider pairingHelperProvider,
      Provider analyticsHelperProvider,
      Provider navigatorRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider firmwareVersionReaderProvider,
      Provider extraConfigProviderFactoryProvider,
      Provider batteryStatusReaderProvider,
      Provider firmwareVersionProvider,
      Provider batteryProvider, Provider dfuProvider,
      Provider equalizerProvider,
      Provider autoStandByReaderProvider,
      Provider autoStandByWriterProvider,
      Provider autoStandByReadWriteHandlerProvider,
      Provider autoStandbyProvider,
      Provider autoPauseReaderProvider,
      Provider autoPauseWriterProvider,
      Provider autoPauseReadWriteHandlerProvider,
      Provider autoPauseProvider,
      Provider serialNumberReaderProvider,
      Provider batteryChargingStatusProvider) {
    // Passes the providers through unchanged and in the same order as its own parameters.
    return new OpusCherryDeviceManager_Factory(textUtilsProvider, dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, pairingHelperProvider, analyticsHelperProvider, navigatorRepositoryProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider, firmwareVersionReaderProvider, extraConfigProviderFactoryProvider, batteryStatusReaderProvider, firmwareVersionProvider, batteryProvider, dfuProvider, equalizerProvider, autoStandByReaderProvider, autoStandByWriterProvider, autoStandByReadWriteHandlerProvider, autoStandbyProvider, autoPauseReaderProvider, autoPauseWriterProvider, autoPauseReadWriteHandlerProvider, autoPauseProvider, serialNumberReaderProvider, batteryChargingStatusProvider);
  }

  // Builds the manager straight from finished objects, bypassing every provider. get() funnels
  // into this method, and callers that already hold all 31 dependencies can call it directly.
  public static OpusCherryDeviceManager newInstance(TextUtils textUtils,
      DataRepository dataRepository, CloudDevice cloudDevice,
      CherryT1BleProviderImpl razerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      PairingHelper pairingHelper, AnalyticsHelper analyticsHelper,
      NavigatorRepository navigatorRepository, SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache, FirmwareVersionReader firmwareVersionReader,
      ExtraConfigProviderFactory extraConfigProviderFactory, BatteryStatusReader batteryStatusReader,
      FirmwareVersionProvider firmwareVersionProvider, BatteryProvider batteryProvider,
      DfuProvider dfuProvider, EqualizerProvider equalizerProvider,
      AutoStandByReader autoStandByReader, AutoStandByWriter autoStandByWriter,
      AutoStandByReadWriteHandler autoStandByReadWriteHandler,
      AutoStandbyProvider autoStandbyProvider, AutoPauseReader autoPauseReader,
      AutoPauseWriter autoPauseWriter, AutoPauseReadWriteHandler autoPauseReadWriteHandler,
      AutoPauseProvider autoPauseProvider, RazerDeviceSerialNumberReader serialNumberReader,
      BatteryChargingStatusProvider batteryChargingStatusProvider) {
    // This is the only place in the class that calls the manager's constructor. A change to that
    // constructor's parameters must be mirrored here and in get(), create, the private constructor
    // and the field list, keeping all of them in the same order.
    return new OpusCherryDeviceManager(textUtils, dataRepository, cloudDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, pairingHelper, analyticsHelper, navigatorRepository, sharedPreferencesUtils, appEnvironmentDiskCache, firmwareVersionReader, extraConfigProviderFactory, batteryStatusReader, firmwareVersionProvider, batteryProvider, dfuProvider, equalizerProvider, autoStandByReader, autoStandByWriter, autoStandByReadWriteHandler, autoStandbyProvider, autoPauseReader, autoPauseWriter, autoPauseReadWriteHandler, autoPauseProvider, serialNumberReader, batteryChargingStatusProvider);
  }
}
