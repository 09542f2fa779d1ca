package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmV2EqLabelMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudV2EqualizerLabelDiskCacheImpl. The field realmLabelMapperProvider must yield a
 * RealmV2EqLabelMapper.
 */
public final class CloudV2EqualizerLabelDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 realmLabelMapperProvider;

  private final Provider2 jsonProvider;

  private CloudV2EqualizerLabelDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 realmLabelMapperProvider, Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmLabelMapperProvider = realmLabelMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudV2EqualizerLabelDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 realmLabelMapperProvider, Provider2 jsonProvider) {
    return new CloudV2EqualizerLabelDiskCacheImpl_Factory(jsonCacheDaoProvider, realmLabelMapperProvider, jsonProvider);
  }

  public static CloudV2EqualizerLabelDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmV2EqLabelMapper realmLabelMapper, ClassNameRegistry classNameRegistry) {
    return new CloudV2EqualizerLabelDiskCacheImpl(jsonCacheDao, realmLabelMapper, classNameRegistry);
  }

  @Override
  public CloudV2EqualizerLabelDiskCacheImpl get() {
    // Order is DAO, label mapper, then registry, matching the constructor. Because the providers
    // are untyped, a mismatch appears only as a ClassCastException at this line.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmV2EqLabelMapper) realmLabelMapperProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
