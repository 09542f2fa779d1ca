package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudWhiteListDiskCacheImpl; a new instance is returned on each get().
 */
public final class CloudWhiteListDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 jsonProvider;

  private CloudWhiteListDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudWhiteListDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    return new CloudWhiteListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static CloudWhiteListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      ClassNameRegistry classNameRegistry) {
    return new CloudWhiteListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public CloudWhiteListDiskCacheImpl get() {
    // The casts assume the DAO provider comes first and the ClassNameRegistry provider second, the
    // same order as in create().
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
