/*
 * Supplies RoomKnownDeviceMapper objects for Dagger, each built from a CloudDeviceDiskCache and a
 * LocaleUtils. create() stores both providers. get() resolves them, cache first, and passes them
 * to the constructor in that same order.
 */
package com.daltanor.data.mapper;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import dagger.internal.Provider;

public final class RoomKnownDeviceMapper_Factory implements Provider<RoomKnownDeviceMapper> {
  /**
   * Held as a provider, so the disk cache is only looked up when a mapper is actually requested.
   */
  private final Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  private RoomKnownDeviceMapper_Factory(Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RoomKnownDeviceMapper_Factory create(
      Provider<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    return new RoomKnownDeviceMapper_Factory(cloudDeviceDiskCacheProvider, localeUtilsProvider);
  }

  public static RoomKnownDeviceMapper newInstance(CloudDeviceDiskCache cloudDeviceDiskCache,
      LocaleUtils localeUtils) {
    // The two argument types differ, so swapping them in this call would not compile.
    return new RoomKnownDeviceMapper(cloudDeviceDiskCache, localeUtils);
  }

  @Override
  public RoomKnownDeviceMapper get() {
    return newInstance(cloudDeviceDiskCacheProvider.get(), localeUtilsProvider.get());
  }
}
