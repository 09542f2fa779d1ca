/*
 * Assembles an AudioWiseDfuProviderImpl for dependency injection. create stores twelve dagger
 * Providers, and each get call pulls one value from every provider, casts it to the matching
 * parameter type and passes all twelve to newInstance, which calls the constructor. Two of the
 * providers, primary and secondary, both yield a BleProvider. newInstance can also be called
 * directly with ready objects, which skips the providers entirely.
 */
package com.daltanor.device.manager.impl.common.dfu;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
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
 * Builds an AudioWiseDfuProviderImpl from twelve providers. Their order in the constructor, create
 * and newInstance must match the AudioWiseDfuProviderImpl constructor exactly, because most of
 * them share the Provider type and a swap still compiles.
 */
public final class AudioWiseDfuProviderImpl_Factory implements Provider {
  /**
   * Every field is a raw Provider, so the type of the value it yields is checked only by the cast
   * in get.
   */
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  private final Provider dfuReadWriteHandlerProvider;

  /**
   * The primary and secondary BLE providers are cast to the same BleProvider type in get, so only
   * their field names keep them apart. The primary goes to the fourth constructor argument and the
   * secondary to the fifth.
   */
  private final Provider primaryRazerBleManagerProvider;

  private final Provider secondaryRazerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  /**
   * In this factory the known-devices cache comes eleventh, after coroutine scopes and shared
   * preferences. The BES and CSR factories put it fifth, so do not copy argument order between
   * them.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and calls none of
   * them, which means no dependency is resolved when the factory is built.
   */
  private AudioWiseDfuProviderImpl_Factory(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider dfuReadWriteHandlerProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider appEnvironmentDiskCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.dfuReadWriteHandlerProvider = dfuReadWriteHandlerProvider;
    this.primaryRazerBleManagerProvider = primaryRazerBleManagerProvider;
    this.secondaryRazerBleManagerProvider = secondaryRazerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public AudioWiseDfuProviderImpl get() {
    // Calls get on every provider once per call, in argument order, so building one
    // AudioWiseDfuProviderImpl takes twelve lookups. Whether those return shared or fresh objects
    // depends on the providers. A provider that yields the wrong type fails here with a
    // ClassCastException rather than at create time. A null passes the cast unchanged into the
    // constructor.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (DfuReadWriteHandler) dfuReadWriteHandlerProvider.get(), (BleProvider) primaryRazerBleManagerProvider.get(), (BleProvider) secondaryRazerBleManagerProvider.get(), (ZipFirmwareManagerRepository) firmwareManagerProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  /**
   * This is the only way to reach the private constructor. It forwards the twelve providers in the
   * same order it receives them.
   */
  public static AudioWiseDfuProviderImpl_Factory create(
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider dfuReadWriteHandlerProvider,
      Provider primaryRazerBleManagerProvider,
      Provider secondaryRazerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new AudioWiseDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, dfuReadWriteHandlerProvider, primaryRazerBleManagerProvider, secondaryRazerBleManagerProvider, firmwareManagerProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, knownDevicesDiskCacheProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * The typed parameters let a caller build the object without any providers. The two BleProvider
   * parameters still accept each other's value, so their order matters here too.
   */
  public static AudioWiseDfuProviderImpl newInstance(DataRepository dataRepository,
      CloudDevice cloudManifestDevice, DfuReadWriteHandler dfuReadWriteHandler,
      BleProvider primaryRazerBleManager, BleProvider secondaryRazerBleManager,
      ZipFirmwareManagerRepository firmwareManager, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils, KnownDevicesDiskCache knownDevicesDiskCache,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    return new AudioWiseDfuProviderImpl(dataRepository, cloudManifestDevice, dfuReadWriteHandler, primaryRazerBleManager, secondaryRazerBleManager, firmwareManager, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, knownDevicesDiskCache, appEnvironmentDiskCache);
  }
}
