package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import unnamed.Provider2;

/**
 * Provider for UnixTimeDiskCacheImpl; it caches no instance, so repeated get() calls return
 * separate objects.
 */
public final class UnixTimeDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 sharedPreferencesUtilsProvider;

  private UnixTimeDiskCacheImpl_Factory(Provider2 sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static UnixTimeDiskCacheImpl_Factory create(
      Provider2 sharedPreferencesUtilsProvider) {
    return new UnixTimeDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static UnixTimeDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils) {
    return new UnixTimeDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public UnixTimeDiskCacheImpl get() {
    // The dependency is resolved again on each call, and the cast fails at run time if the
    // provider's type is wrong.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
