/*
 * Supplies RealmKnownDeviceMapper objects for Dagger from a CloudDeviceDiskCache and a
 * LocaleUtils, the same two inputs RoomKnownDeviceMapper_Factory uses. create() keeps both
 * providers. get() resolves the cache, then the locale utilities, and builds a new mapper.
 */
package com.daltanor.data.mapper;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import dagger.internal.Provider;

public final class RealmKnownDeviceMapper_Factory implements Provider<RealmKnownDeviceMapper> {
  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  /**
   * The constructor is private, so the only way to obtain this factory is create().
   */
  private RealmKnownDeviceMapper_Factory(Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RealmKnownDeviceMapper_Factory create(
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new RealmKnownDeviceMapper_Factory(cloudDeviceDiskCacheProvider, localeUtilsProvider);
  }

  public static RealmKnownDeviceMapper newInstance(CloudDeviceDiskCache cloudDeviceDiskCache,
      LocaleUtils localeUtils) {
    return new RealmKnownDeviceMapper(cloudDeviceDiskCache, localeUtils);
  }

  @Override
  public RealmKnownDeviceMapper get() {
    // Both providers are called on every get(), so any reuse of the disk cache or locale utilities
    // depends on those providers.
    return newInstance(cloudDeviceDiskCacheProvider.get(), localeUtilsProvider.get());
  }
}
