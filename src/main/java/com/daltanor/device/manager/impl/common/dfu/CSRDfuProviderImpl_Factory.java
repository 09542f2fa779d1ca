/*
 * Builds a CSRDfuProviderImpl for dependency injection from ten dagger Providers. create keeps the
 * providers, and each get call asks every one of them for a value, casts it and hands the results
 * to newInstance, which calls the constructor. The BLE slot expects the concrete
 * CherryT1BleProviderImpl class and the firmware slot expects
 * BinFileFirmwareManagerImplRepository. A binding to a different implementation breaks only when
 * get runs.
 */
package com.daltanor.device.manager.impl.common.dfu;

import com.daltanor.bluetooth.data.datasource.chipset.csr.opus.t1.CherryT1BleProviderImpl;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

public final class CSRDfuProviderImpl_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  /**
   * Third constructor argument. get casts its value to CherryT1BleProviderImpl, so only that class
   * or a subclass of it is accepted.
   */
  private final Provider razerBleManagerProvider;

  private final Provider firmwareManagerProvider;

  /**
   * Follows the BES factory's order, with the known-devices cache fifth, not the AudioWise
   * factory's order, where it is eleventh.
   */
  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider firmwareManifestDiskCacheProvider;

  private final Provider coroutineScopesProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  /**
   * Private. It keeps the providers without resolving them, so no dependency is created until get
   * is called.
   */
  private CSRDfuProviderImpl_Factory(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.razerBleManagerProvider = razerBleManagerProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.firmwareManifestDiskCacheProvider = firmwareManifestDiskCacheProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public CSRDfuProviderImpl get() {
    // Each call performs ten provider lookups in argument order, and whether those values are
    // shared or fresh is up to the providers. A mismatched type raises a ClassCastException here,
    // while a null passes through to the constructor.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (CherryT1BleProviderImpl) razerBleManagerProvider.get(), (BinFileFirmwareManagerImplRepository) firmwareManagerProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (FirmwareManifestDiskCache) firmwareManifestDiskCacheProvider.get(), (CoroutineScopes) coroutineScopesProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  /**
   * Positional Provider arguments; order must track the constructor because the compiler cannot
   * tell the providers apart.
   */
  public static CSRDfuProviderImpl_Factory create(Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider razerBleManagerProvider,
      Provider firmwareManagerProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider firmwareManifestDiskCacheProvider,
      Provider coroutineScopesProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new CSRDfuProviderImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, razerBleManagerProvider, firmwareManagerProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, firmwareManifestDiskCacheProvider, coroutineScopesProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
  }

  /**
   * Lets a CSRDfuProviderImpl be built from plain objects without providers. The distinct
   * parameter types make a misordered call fail to compile.
   */
  public static CSRDfuProviderImpl newInstance(DataRepository dataRepository,
      CloudDevice cloudManifestDevice, CherryT1BleProviderImpl razerBleManager,
      BinFileFirmwareManagerImplRepository firmwareManager,
      KnownDevicesDiskCache knownDevicesDiskCache, CloudDeviceDiskCache cloudDeviceDiskCache,
      FirmwareManifestDiskCache firmwareManifestDiskCache, CoroutineScopes coroutineScopes,
      SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    return new CSRDfuProviderImpl(dataRepository, cloudManifestDevice, razerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache, firmwareManifestDiskCache, coroutineScopes, sharedPreferencesUtils, appEnvironmentDiskCache);
  }
}
