/*
 * Creates UnixTimeDiskCacheImpl objects for dependency injection from one SharedPreferencesUtils
 * behind a raw Provider. create() stores the provider, and get() fetches from it and builds a new
 * cache via newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import dagger.internal.Provider;

public final class UnixTimeDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private UnixTimeDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static UnixTimeDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider) {
    return new UnixTimeDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  public static UnixTimeDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils) {
    return new UnixTimeDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public UnixTimeDiskCacheImpl get() {
    // This cast is the only type check on the raw provider's value.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
