package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import unnamed.Provider2;

/**
 * Builds a new AppEnvironmentDiskCacheImpl on each get(); no instance is cached here, so any
 * sharing of one instance has to be arranged by whoever wraps this provider.
 */
public final class AppEnvironmentDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 sharedPreferencesUtilsProvider;

  private AppEnvironmentDiskCacheImpl_Factory(Provider2 sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static AppEnvironmentDiskCacheImpl_Factory create(
      Provider2 sharedPreferencesUtilsProvider) {
    return new AppEnvironmentDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static AppEnvironmentDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils) {
    return new AppEnvironmentDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public AppEnvironmentDiskCacheImpl get() {
    // The provider is raw, so the cast fails at run time with ClassCastException if it was wired
    // to something other than SharedPreferencesUtils.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
