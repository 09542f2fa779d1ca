/*
 * Creates KnownDevicesSettingsDiskCacheImpl objects for dependency injection from a single
 * SharedPreferencesUtils behind a raw Provider. create() wraps that provider. Each get() fetches a
 * value, casts it and hands it to newInstance, which calls the constructor and so returns a new
 * cache every time.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import dagger.internal.Provider;

public final class KnownDevicesSettingsDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private KnownDevicesSettingsDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static KnownDevicesSettingsDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider) {
    return new KnownDevicesSettingsDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static KnownDevicesSettingsDiskCacheImpl newInstance(
      SharedPreferencesUtils sharedPreferencesUtils) {
    return new KnownDevicesSettingsDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public KnownDevicesSettingsDiskCacheImpl get() {
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
