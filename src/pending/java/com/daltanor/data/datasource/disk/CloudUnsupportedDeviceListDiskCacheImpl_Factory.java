package com.daltanor.data.datasource.disk;

import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudUnsupportedDeviceListDiskCacheImpl; nothing is memoised here, so each get()
 * returns a distinct object.
 */
public final class CloudUnsupportedDeviceListDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 jsonProvider;

  private CloudUnsupportedDeviceListDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudUnsupportedDeviceListDiskCacheImpl_Factory create(
      Provider2 jsonCacheDaoProvider, Provider2 jsonProvider) {
    return new CloudUnsupportedDeviceListDiskCacheImpl_Factory(jsonCacheDaoProvider, jsonProvider);
  }

  public static CloudUnsupportedDeviceListDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      ClassNameRegistry classNameRegistry) {
    return new CloudUnsupportedDeviceListDiskCacheImpl(jsonCacheDao, classNameRegistry);
  }

  @Override
  public CloudUnsupportedDeviceListDiskCacheImpl get() {
    // jsonProvider has to supply a ClassNameRegistry; any other type makes this cast throw when
    // get() is called.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
