/*
 * Supplies FirmwareManifestDownloaderRepositoryImpl with four dependencies: a DataRepository, a
 * CloudDevice, SharedPreferencesUtils and an AppEnvironmentDiskCache. create captures the four
 * providers once and keeps them in final fields. Each get call asks every provider again and
 * passes the fresh results through newInstance to the constructor.
 */
package com.daltanor.data.datasource.firmware;

import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;
import com.daltanor.domain.repository.DataRepository;
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirmwareManifestDownloaderRepositoryImpl_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider cloudDeviceProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private FirmwareManifestDownloaderRepositoryImpl_Factory(
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.cloudDeviceProvider = cloudDeviceProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
  }

  @Override
  public FirmwareManifestDownloaderRepositoryImpl get() {
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // and if one throws, the later ones are never asked. A provider that returns null passes its
    // cast, and the constructor receives null.
    return newInstance((DataRepository) dataRepositoryProvider.get(), (CloudDevice) cloudDeviceProvider.get(), (SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(), (AppEnvironmentDiskCache) appEnvironmentDiskCacheProvider.get());
  }

  // The argument order must match the constructor's. All four parameters share the raw Provider
  // type, so a swap compiles but fails with ClassCastException at get.
  public static FirmwareManifestDownloaderRepositoryImpl_Factory create(
      Provider dataRepositoryProvider,
      Provider cloudDeviceProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider appEnvironmentDiskCacheProvider) {
    return new FirmwareManifestDownloaderRepositoryImpl_Factory(dataRepositoryProvider, cloudDeviceProvider, sharedPreferencesUtilsProvider, appEnvironmentDiskCacheProvider);
  }

  public static FirmwareManifestDownloaderRepositoryImpl newInstance(
      DataRepository dataRepository, CloudDevice cloudDevice,
      SharedPreferencesUtils sharedPreferencesUtils,
      AppEnvironmentDiskCache appEnvironmentDiskCache) {
    return new FirmwareManifestDownloaderRepositoryImpl(dataRepository, cloudDevice, sharedPreferencesUtils, appEnvironmentDiskCache);
  }
}
