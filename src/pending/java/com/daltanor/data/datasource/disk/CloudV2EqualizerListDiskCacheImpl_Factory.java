package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmV2EqualizerListMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudV2EqualizerListDiskCacheImpl. The field realmListMapperProvider must yield a
 * RealmV2EqualizerListMapper.
 */
public final class CloudV2EqualizerListDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 realmListMapperProvider;

  private final Provider2 jsonProvider;

  private CloudV2EqualizerListDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 realmListMapperProvider, Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmListMapperProvider = realmListMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudV2EqualizerListDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 realmListMapperProvider, Provider2 jsonProvider) {
    return new CloudV2EqualizerListDiskCacheImpl_Factory(jsonCacheDaoProvider, realmListMapperProvider, jsonProvider);
  }

  public static CloudV2EqualizerListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmV2EqualizerListMapper realmListMapper, ClassNameRegistry classNameRegistry) {
    return new CloudV2EqualizerListDiskCacheImpl(jsonCacheDao, realmListMapper, classNameRegistry);
  }

  @Override
  public CloudV2EqualizerListDiskCacheImpl get() {
    // Each call re-fetches all three dependencies, so whether they are shared depends on the
    // providers passed to create(), not on this class.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmV2EqualizerListMapper) realmListMapperProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
