/*
 * Creates ChromaConfigDiskCacheImpl objects for dependency injection from a JsonCacheDao and a
 * Json, each held in a raw Provider. create() stores both providers, and every get() reads them in
 * constructor order and passes the results through newInstance to the constructor.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class ChromaConfigDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider jsonProvider;

  private ChromaConfigDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static ChromaConfigDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    return new ChromaConfigDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  /**
   * Lets callers that already hold both objects build the cache without providers. The Json
   * arrives as classNameRegistry.
   */
  public static ChromaConfigDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      Json classNameRegistry) {
    return new ChromaConfigDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public ChromaConfigDiskCacheImpl get() {
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (Json) jsonProvider.get());
  }
}
