package com.daltanor.data.mapper;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import unnamed.Provider2;

/**
 * Same dependencies as the Realm known-device factory; both providers are resolved again on each
 * get().
 */
public final class RoomKnownDeviceMapper_Factory implements Provider2<RoomKnownDeviceMapper> {
  private final Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider2<LocaleUtils> localeUtilsProvider;

  private RoomKnownDeviceMapper_Factory(Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<LocaleUtils> localeUtilsProvider) {
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RoomKnownDeviceMapper_Factory create(
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<LocaleUtils> localeUtilsProvider) {
    return new RoomKnownDeviceMapper_Factory(cloudDeviceDiskCacheProvider, localeUtilsProvider);
  }

  /**
   * Cache first, then locale utilities, matching the RoomKnownDeviceMapper constructor.
   */
  public static RoomKnownDeviceMapper newInstance(CloudDeviceDiskCache cloudDeviceDiskCache,
      LocaleUtils localeUtils) {
    return new RoomKnownDeviceMapper(cloudDeviceDiskCache, localeUtils);
  }

  @Override
  public RoomKnownDeviceMapper get() {
    return newInstance(cloudDeviceDiskCacheProvider.get(), localeUtilsProvider.get());
  }
}
