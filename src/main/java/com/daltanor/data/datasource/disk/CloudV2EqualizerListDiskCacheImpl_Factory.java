/*
 * Creates CloudV2EqualizerListDiskCacheImpl objects for dependency injection from raw Providers of
 * a JsonCacheDao, a RealmV2EqualizerListMapper and a Json. The factory holds only the providers.
 * Each get() queries them in the order DAO, mapper, Json and passes the values through newInstance
 * to the constructor, so every call returns a new cache.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmV2EqualizerListMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CloudV2EqualizerListDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider realmListMapperProvider;

  private final Provider jsonProvider;

  private CloudV2EqualizerListDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider realmListMapperProvider, Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmListMapperProvider = realmListMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudV2EqualizerListDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider realmListMapperProvider, Provider jsonProvider) {
    return new CloudV2EqualizerListDiskCacheImpl_Factory(jsonCacheDaoProvider, realmListMapperProvider, jsonProvider);
  }

  /**
   * Direct builder for callers that hold concrete objects. The Json parameter is named
   * classNameRegistry and goes last, matching the constructor.
   */
  public static CloudV2EqualizerListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmV2EqualizerListMapper realmListMapper, Json classNameRegistry) {
    return new CloudV2EqualizerListDiskCacheImpl(jsonCacheDao, realmListMapper, classNameRegistry);
  }

  @Override
  public CloudV2EqualizerListDiskCacheImpl get() {
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmV2EqualizerListMapper) realmListMapperProvider.get(),
        (Json) jsonProvider.get());
  }
}
