/*
 * Supplies combined CFU and DFU provider objects from fourteen Dagger providers. create() stores
 * the providers, and each get() resolves them in field order, casts each result and passes them to
 * newInstance(), which calls the constructor. Like the other firmware factories, this one takes a
 * repository, a cloud device record, disk caches, shared preferences and coroutine scopes. It also
 * takes a DFU read/write handler, a primary and a secondary BLE provider, a zip firmware manager,
 * a navigator repository and a CFU update manager.
 */
package com.daltanor.device.manager.impl.common.dfu;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.domain.repository.NavigatorRepository;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.device.manager.dfu.DfuReadWriteHandler;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.ZipFirmwareManagerRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

/**
 * The raw Provider fields make the fourteen casts in get() unchecked, and these suppressions
 * silence the warnings. Any mismatch shows up only at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AmeliaT2V2AudioWiseCfuAndDfuProviderImpl_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  private final Provider dfuReadWriteHandlerProvider;

  // The primary and secondary fields both resolve to BleProvider, so the compiler cannot tell them
  // apart. Their positions in create(), get() and newInstance() must stay aligned, or the two
  // links are swapped without any error.
  private final Provider primaryRazerBleManagerProvider;

  private final Provider secondaryRazerBleManagerProvider;

  // get() casts this to ZipFirmwareManagerRepository, whereas the two other firmware factories
  // here use the bin-file firmware manager.
  private final Provider firmwareManagerProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider cfuUpdateManagerProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  // The constructor is private, so create() is the only entry point. The fourteen arguments are
  // kept as given, so a null provider fails only when get() reaches it.
  private AmeliaT2V2AudioWiseCfuAndDfuProviderImpl_Factory(
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider dfuReadWriteHandlerProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider navigatorRepositoryProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider appEnvironmentDiskCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.dfuReadWriteHandlerProvider = dfuReadWriteHandlerProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public AmeliaT2V2AudioWiseCfuAndDfuProviderImpl get() {
    // Each call builds a new object and resolves all fourteen providers again. A
    // ClassCastException here means a provider is bound to the wrong type. For example, if
    // create() received the secondary BLE provider before the primary one, get() would still
    // succeed, because both casts are to BleProvider, but the constructor would receive the two
    // links reversed.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (DfuReadWriteHandler) dfuReadWriteHandlerProvider.get(), (BleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (NavigatorRepository) navigatorRepositoryProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (CFUUpdateManager) cfuUpdateManagerProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  // The parameters follow the constructor's order. All fourteen are raw Provider, so a swap
  // compiles, and a swap of the two BleProvider slots also raises no ClassCastException to flag
  // it.
  public static AmeliaT2V2AudioWiseCfuAndDfuProviderImpl_Factory create(
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider dfuReadWriteHandlerProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider navigatorRepositoryProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider cfuUpdateManagerProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new AmeliaT2V2AudioWiseCfuAndDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, dfuReadWriteHandlerProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, navigatorRepositoryProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, cfuUpdateManagerProvider, appEnvironmentDiskCacheProvider);
  }

  // Builds the object directly from resolved dependencies. The typed parameters catch order
  // mistakes between different types at compile time, but not a swap of the two BleProvider
  // arguments.
  public static AmeliaT2V2AudioWiseCfuAndDfuProviderImpl newInstance(
      DataRepository dataRepository, CloudDevice cloudDevice,
      DfuReadWriteHandler dfuReadWriteHandler, BleProvider primaryRazerBleManagerProvider,
      BleProvider secondaryRazerBleManagerProvider,
      ZipFirmwareManagerRepository firmwareManager, KnownDevicesDiskCache knownDevicesDiskCache,
      CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache,
      NavigatorRepository navigatorRepository, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, CFUUpdateManager cfuUpdateManager,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    return new AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(dataRepository, cloudDevice, dfuReadWriteHandler, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, navigatorRepository, coroutineScopes, sharedPreferencesUtils, cfuUpdateManager, appEnvironmentDiskCache);
  }
}
