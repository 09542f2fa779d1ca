/*
 * Creates CloudWhiteListDiskCacheImpl objects for dependency injection from a JsonCacheDao and a
 * Json, each behind a raw Provider. The constructor is private, so create() is the public entry.
 * get() pulls one value from each provider and builds a new cache through newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CloudWhiteListDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider jsonProvider;

  private CloudWhiteListDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudWhiteListDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    return new CloudWhiteListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  /**
   * Builds the cache straight from a DAO and a Json, with no providers involved.
   */
  public static CloudWhiteListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      Json classNameRegistry) {
    return new CloudWhiteListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public CloudWhiteListDiskCacheImpl get() {
    // The casts assume the DAO provider comes first and the Json provider second, the
    // same order as in create().
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (Json) jsonProvider.get());
  }
}
