package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for FirmwareManifestDiskCacheImpl, backed by SharedPreferencesUtils and not by the JSON
 * cache DAO.
 */
public final class FirmwareManifestDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 jsonProvider;

  private FirmwareManifestDiskCacheImpl_Factory(Provider2 sharedPreferencesUtilsProvider,
      Provider2 jsonProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.jsonProvider = jsonProvider;
  }

  public static FirmwareManifestDiskCacheImpl_Factory create(
      Provider2 sharedPreferencesUtilsProvider, Provider2 jsonProvider) {
    return new FirmwareManifestDiskCacheImpl_Factory(sharedPreferencesUtilsProvider, jsonProvider);
  }

  public static FirmwareManifestDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils,
      ClassNameRegistry classNameRegistry) {
    return new FirmwareManifestDiskCacheImpl(sharedPreferencesUtils, classNameRegistry);
  }

  @Override
  public FirmwareManifestDiskCacheImpl get() {
    // Both dependencies are fetched again on every get(), and a new instance is returned each
    // time.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
