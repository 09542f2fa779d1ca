/*
 * Creates CloudUnsupportedDeviceListDiskCacheImpl objects for dependency injection from a
 * JsonCacheDao provider and a Json provider. create() captures the two raw providers, and get()
 * fetches from them in that order and builds a fresh cache via newInstance. newInstance passes the
 * DAO first and the Json, named classNameRegistry, second.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CloudUnsupportedDeviceListDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider jsonProvider;

  private CloudUnsupportedDeviceListDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudUnsupportedDeviceListDiskCacheImpl_Factory create(
      Provider jsonCacheDaoProvider, Provider jsonProvider) {
    return new CloudUnsupportedDeviceListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  /**
   * Builds the cache from objects already at hand, skipping the providers.
   */
  public static CloudUnsupportedDeviceListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      Json classNameRegistry) {
    return new CloudUnsupportedDeviceListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public CloudUnsupportedDeviceListDiskCacheImpl get() {
    // jsonProvider has to supply a Json; any other type makes this cast throw when
    // get() is called.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (Json) jsonProvider.get());
  }
}
