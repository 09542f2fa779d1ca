/*
 * Creates CustomEqualizerListDiskCacheImpl objects for dependency injection from three raw
 * Providers: SharedPreferencesUtils, Json and CustomEqualizerListMapper, in that order. Unlike the
 * factories in this package that take a JsonCacheDao, its first dependency is the preferences
 * helper. create() stores the providers, and each get() reads all three and builds a new cache
 * through newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.mapper.CustomEqualizerListMapper;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CustomEqualizerListDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private final Provider jsonProvider;

  private final Provider customEqualizerListMapperProvider;

  /**
   * Field assignment follows parameter order. Every parameter is a raw Provider, so the compiler
   * cannot catch a swapped pair.
   */
  private CustomEqualizerListDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider,
      Provider jsonProvider, Provider customEqualizerListMapperProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.jsonProvider = jsonProvider;
    this.customEqualizerListMapperProvider = customEqualizerListMapperProvider;
  }

  public static CustomEqualizerListDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider, Provider jsonProvider,
      Provider customEqualizerListMapperProvider) {
    return new CustomEqualizerListDiskCacheImpl_Factory(sharedPreferencesUtilsProvider, jsonProvider, customEqualizerListMapperProvider);
  }

  /**
   * Direct path that takes ready objects in constructor order, with the Json in the middle as
   * classNameRegistry.
   */
  public static CustomEqualizerListDiskCacheImpl newInstance(
      SharedPreferencesUtils sharedPreferencesUtils, Json classNameRegistry,
      CustomEqualizerListMapper customEqualizerListMapper) {
    return new CustomEqualizerListDiskCacheImpl(sharedPreferencesUtils, classNameRegistry, customEqualizerListMapper);
  }

  @Override
  public CustomEqualizerListDiskCacheImpl get() {
    // jsonProvider sits in the middle slot and must yield a Json. Swapping it with
    // the mapper provider compiles but fails at this cast.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (Json) jsonProvider.get(),
        (CustomEqualizerListMapper) customEqualizerListMapperProvider.get());
  }
}
