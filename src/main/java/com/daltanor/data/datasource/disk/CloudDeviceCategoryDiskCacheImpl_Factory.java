/*
 * Wires CloudDeviceCategoryDiskCacheImpl into dependency injection. The three dependencies sit in
 * raw Providers that are set once through create(). get() queries them left to right (DAO, mapper,
 * Json), casts each result and builds a new cache through newInstance. A provider bound to the
 * wrong type therefore surfaces as a ClassCastException only when get() runs.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmCategoryMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

/**
 * Provider for CloudDeviceCategoryDiskCacheImpl, built from a DAO, a category mapper and a
 * Json.
 */
public final class CloudDeviceCategoryDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider realmCategoryMapperProvider;

  private final Provider jsonProvider;

  private CloudDeviceCategoryDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider realmCategoryMapperProvider, Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmCategoryMapperProvider = realmCategoryMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudDeviceCategoryDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider realmCategoryMapperProvider, Provider jsonProvider) {
    return new CloudDeviceCategoryDiskCacheImpl_Factory(jsonCacheDaoProvider, realmCategoryMapperProvider, jsonProvider);
  }

  /**
   * Builds the cache from concrete objects without any provider. The parameters follow the
   * constructor's order, with the Json passed as classNameRegistry.
   */
  public static CloudDeviceCategoryDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmCategoryMapper realmCategoryMapper, Json classNameRegistry) {
    return new CloudDeviceCategoryDiskCacheImpl(jsonCacheDao, realmCategoryMapper, classNameRegistry);
  }

  @Override
  public CloudDeviceCategoryDiskCacheImpl get() {
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmCategoryMapper) realmCategoryMapperProvider.get(),
        (Json) jsonProvider.get());
  }
}
