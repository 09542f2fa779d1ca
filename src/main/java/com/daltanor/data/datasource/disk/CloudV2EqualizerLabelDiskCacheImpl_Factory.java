/*
 * Creates CloudV2EqualizerLabelDiskCacheImpl objects for dependency injection from three raw
 * Providers: a JsonCacheDao, a RealmV2EqLabelMapper and a Json. create() stores them. Each get()
 * reads all three in that order and passes the results to newInstance, which builds a new cache.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmV2EqLabelMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CloudV2EqualizerLabelDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider realmLabelMapperProvider;

  private final Provider jsonProvider;

  private CloudV2EqualizerLabelDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider realmLabelMapperProvider, Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmLabelMapperProvider = realmLabelMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudV2EqualizerLabelDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider realmLabelMapperProvider, Provider jsonProvider) {
    return new CloudV2EqualizerLabelDiskCacheImpl_Factory(jsonCacheDaoProvider, realmLabelMapperProvider, jsonProvider);
  }

  public static CloudV2EqualizerLabelDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmV2EqLabelMapper realmLabelMapper, Json classNameRegistry) {
    return new CloudV2EqualizerLabelDiskCacheImpl(jsonCacheDao, realmLabelMapper, classNameRegistry);
  }

  @Override
  public CloudV2EqualizerLabelDiskCacheImpl get() {
    // The middle provider, stored as realmLabelMapperProvider, must yield a RealmV2EqLabelMapper.
    // Because the fields are raw Providers, a mis-wired binding fails only at this cast.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmV2EqLabelMapper) realmLabelMapperProvider.get(),
        (Json) jsonProvider.get());
  }
}
