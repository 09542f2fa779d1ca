/*
 * Creates CurrentChromaEffectDiskCacheImpl objects for dependency injection from one
 * SharedPreferencesUtils held in a raw Provider. create() wraps the provider, and get() asks it
 * for a value, casts it and passes it to newInstance, which calls the constructor.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import dagger.internal.Provider;

public final class CurrentChromaEffectDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private CurrentChromaEffectDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static CurrentChromaEffectDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider) {
    return new CurrentChromaEffectDiskCacheImpl_Factory(sharedPreferencesUtilsProvider);
  }

  /**
   * Constructs the cache directly when a SharedPreferencesUtils is already available.
   */
  public static CurrentChromaEffectDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils) {
    return new CurrentChromaEffectDiskCacheImpl(sharedPreferencesUtils);
  }

  @Override
  public CurrentChromaEffectDiskCacheImpl get() {
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get());
  }
}
