package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

/**
 * Provider for ChromaColorListDiskCacheImpl, which is created fresh on every get() call.
 */
public final class ChromaColorListDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider jsonProvider;

  private ChromaColorListDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static ChromaColorListDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider jsonProvider) {
    return new ChromaColorListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static ChromaColorListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      Json classNameRegistry) {
    return new ChromaColorListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public ChromaColorListDiskCacheImpl get() {
    // The argument order must match the constructor, and jsonProvider must yield a
    // Json despite its name; a wrong wiring shows up only as a ClassCastException
    // here.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (Json) jsonProvider.get());
  }
}
