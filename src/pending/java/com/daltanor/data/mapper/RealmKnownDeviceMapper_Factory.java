package com.daltanor.data.mapper;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import unnamed.Provider2;

/**
 * Known-device mapper takes a disk cache and locale utilities; both come from providers and are
 * fetched on each get().
 */
public final class RealmKnownDeviceMapper_Factory implements Provider2<RealmKnownDeviceMapper> {
  private final Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider;

  private final Provider2<LocaleUtils> localeUtilsProvider;

  private RealmKnownDeviceMapper_Factory(Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<LocaleUtils> localeUtilsProvider) {
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RealmKnownDeviceMapper_Factory create(
      Provider2<CloudDeviceDiskCache> cloudDeviceDiskCacheProvider,
      Provider2<LocaleUtils> localeUtilsProvider) {
    return new RealmKnownDeviceMapper_Factory(cloudDeviceDiskCacheProvider, localeUtilsProvider);
  }

  /**
   * Cache comes first, then locale utilities, matching the RealmKnownDeviceMapper constructor.
   */
  public static RealmKnownDeviceMapper newInstance(CloudDeviceDiskCache cloudDeviceDiskCache,
      LocaleUtils localeUtils) {
    return new RealmKnownDeviceMapper(cloudDeviceDiskCache, localeUtils);
  }

  @Override
  public RealmKnownDeviceMapper get() {
    return newInstance(cloudDeviceDiskCacheProvider.get(), localeUtilsProvider.get());
  }
}
