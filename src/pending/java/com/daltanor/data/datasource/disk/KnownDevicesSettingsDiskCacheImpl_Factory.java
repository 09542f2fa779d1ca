package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import unnamed.Provider2;

/**
 * Provider for KnownDevicesSettingsDiskCacheImpl; each get() returns a new instance.
 */
public final class KnownDevicesSettingsDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 sharedPreferencesUtilsProvider;

  private KnownDevicesSettingsDiskCacheImpl_Factory(Provider2 sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static KnownDevicesSettingsDiskCacheImpl_Factory create(
      Provider2 sharedPreferencesUtilsProvider) {
    return new KnownDevicesSettingsDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static KnownDevicesSettingsDiskCacheImpl newInstance(
      SharedPreferencesUtils sharedPreferencesUtils) {
    return new KnownDevicesSettingsDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public KnownDevicesSettingsDiskCacheImpl get() {
    // This throws ClassCastException if the provider does not yield SharedPreferencesUtils.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
