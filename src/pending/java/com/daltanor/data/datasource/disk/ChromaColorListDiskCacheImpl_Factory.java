package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for ChromaColorListDiskCacheImpl, which is created fresh on every get() call.
 */
public final class ChromaColorListDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 jsonProvider;

  private ChromaColorListDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static ChromaColorListDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    return new ChromaColorListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static ChromaColorListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      ClassNameRegistry classNameRegistry) {
    return new ChromaColorListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public ChromaColorListDiskCacheImpl get() {
    // The argument order must match the constructor, and jsonProvider must yield a
    // ClassNameRegistry despite its name; a wrong wiring shows up only as a ClassCastException
    // here.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
