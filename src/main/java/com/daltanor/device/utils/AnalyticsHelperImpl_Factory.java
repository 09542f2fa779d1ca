/*
 * Builds AnalyticsHelperImpl objects from four dependencies: a DeviceManagerFactory, the cloud
 * device disk cache, the known devices disk cache and LocaleUtils. create stores one provider per
 * dependency. get() asks each provider in that order, casts the values and passes them to
 * newInstance, which calls the constructor, so each get() returns a new helper.
 */
package com.daltanor.device.utils;

import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.device.manager.impl.DeviceManagerFactory;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache;

import dagger.internal.Provider;

public final class AnalyticsHelperImpl_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider localeUtilsProvider;

  /**
   * The argument order here, and in create and newInstance, is the constructor's parameter order.
   * All four are untyped Providers, so swapping two still compiles and shows up only at the casts
   * in get().
   */
  private AnalyticsHelperImpl_Factory(Provider deviceManagerFactoryProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider localeUtilsProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public AnalyticsHelperImpl get() {
    return newInstance((DeviceManagerFactory) deviceManagerFactoryProvider.get(), (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(), (KnownDevicesDiskCache) knownDevicesDiskCacheProvider.get(), (LocaleUtils) localeUtilsProvider.get());
  }

  public static AnalyticsHelperImpl_Factory create(Provider deviceManagerFactoryProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider localeUtilsProvider) {
    return new AnalyticsHelperImpl_Factory(deviceManagerFactoryProvider, cloudDeviceDiskCacheProvider, knownDevicesDiskCacheProvider, localeUtilsProvider);
  }

  public static AnalyticsHelperImpl newInstance(DeviceManagerFactory deviceManagerFactory,
      CloudDeviceDiskCache cloudDeviceDiskCache, KnownDevicesDiskCache knownDevicesDiskCache,
      LocaleUtils localeUtils) {
    return new AnalyticsHelperImpl(deviceManagerFactory, cloudDeviceDiskCache, knownDevicesDiskCache, localeUtils);
  }
}
