package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for ChromaConfigDiskCacheImpl; each get() pulls both dependencies again and returns a
 * new instance.
 */
public final class ChromaConfigDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 jsonProvider;

  private ChromaConfigDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static ChromaConfigDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    return new ChromaConfigDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static ChromaConfigDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      ClassNameRegistry classNameRegistry) {
    return new ChromaConfigDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public ChromaConfigDiskCacheImpl get() {
    // Both raw providers are cast here, so a mis-wired provider fails at this call and not when
    // the graph is built.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
