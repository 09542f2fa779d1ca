/*
 * Creates AppEnvironmentDiskCacheImpl objects for dependency injection from a single
 * SharedPreferencesUtils held in a raw Provider. create() builds the factory, and get() asks that
 * provider for a value and hands it to newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import dagger.internal.Provider;

public final class AppEnvironmentDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private AppEnvironmentDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static AppEnvironmentDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider) {
    return new AppEnvironmentDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static AppEnvironmentDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils) {
    return new AppEnvironmentDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public AppEnvironmentDiskCacheImpl get() {
    // Each call constructs a new cache. Because the provider is raw, this cast is the only type
    // check on its value.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
