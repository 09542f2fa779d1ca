package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;
import com.daltanor.data.mapper.CustomEqualizerListMapper;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CustomEqualizerListDiskCacheImpl. Note the parameter order: preferences, registry,
 * mapper. The registry comes second here, unlike in the DAO-based factories.
 */
public final class CustomEqualizerListDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 jsonProvider;

  private final Provider2 customEqualizerListMapperProvider;

  private CustomEqualizerListDiskCacheImpl_Factory(Provider2 sharedPreferencesUtilsProvider,
      Provider2 jsonProvider, Provider2 customEqualizerListMapperProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.jsonProvider = jsonProvider;
    this.customEqualizerListMapperProvider = customEqualizerListMapperProvider;
  }

  public static CustomEqualizerListDiskCacheImpl_Factory create(
      Provider2 sharedPreferencesUtilsProvider, Provider2 jsonProvider,
      Provider2 customEqualizerListMapperProvider) {
    return new CustomEqualizerListDiskCacheImpl_Factory(sharedPreferencesUtilsProvider, jsonProvider, customEqualizerListMapperProvider);
  }

  public static CustomEqualizerListDiskCacheImpl newInstance(
      SharedPreferencesUtils sharedPreferencesUtils, ClassNameRegistry classNameRegistry,
      CustomEqualizerListMapper customEqualizerListMapper) {
    return new CustomEqualizerListDiskCacheImpl(sharedPreferencesUtils, classNameRegistry, customEqualizerListMapper);
  }

  @Override
  public CustomEqualizerListDiskCacheImpl get() {
    // jsonProvider sits in the middle slot and must yield a ClassNameRegistry. Swapping it with
    // the mapper provider compiles but fails at this cast.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (ClassNameRegistry) jsonProvider.get(),
        (CustomEqualizerListMapper) customEqualizerListMapperProvider.get());
  }
}
