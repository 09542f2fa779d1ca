/*
 * Creates FirmwareManifestDiskCacheImpl objects for dependency injection from a
 * SharedPreferencesUtils and a Json, each supplied by a raw Provider. create() stores both. Each
 * get() reads the preferences helper first and then the Json, passes them through newInstance to
 * the constructor, and returns a new cache per call.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.common.utils.SharedPreferencesUtils;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class FirmwareManifestDiskCacheImpl_Factory implements Provider {
  private final Provider sharedPreferencesUtilsProvider;

  private final Provider jsonProvider;

  private FirmwareManifestDiskCacheImpl_Factory(Provider sharedPreferencesUtilsProvider,
      Provider jsonProvider) {
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.jsonProvider = jsonProvider;
  }

  public static FirmwareManifestDiskCacheImpl_Factory create(
      Provider sharedPreferencesUtilsProvider, Provider jsonProvider) {
    return new FirmwareManifestDiskCacheImpl_Factory(sharedPreferencesUtilsProvider, jsonProvider);
  }

  public static FirmwareManifestDiskCacheImpl newInstance(SharedPreferencesUtils sharedPreferencesUtils,
      Json classNameRegistry) {
    return new FirmwareManifestDiskCacheImpl(sharedPreferencesUtils, classNameRegistry);
  }

  @Override
  public FirmwareManifestDiskCacheImpl get() {
    // A provider that yields the wrong type fails here with a ClassCastException, not at compile
    // time.
    return newInstance((SharedPreferencesUtils) sharedPreferencesUtilsProvider.get(),
        (Json) jsonProvider.get());
  }
}
