package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.ProductListJsonMapper;
import com.daltanor.data.mapper.RealmDeviceMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudDeviceDiskCacheImpl with four dependencies; every get() builds a new instance.
 */
public final class CloudDeviceDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 realmDeviceMapperProvider;

  private final Provider2 productListJsonMapperProvider;

  private final Provider2 jsonProvider;

  private CloudDeviceDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 realmDeviceMapperProvider, Provider2 productListJsonMapperProvider,
      Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmDeviceMapperProvider = realmDeviceMapperProvider;
    this.productListJsonMapperProvider = productListJsonMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudDeviceDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 realmDeviceMapperProvider, Provider2 productListJsonMapperProvider,
      Provider2 jsonProvider) {
    return new CloudDeviceDiskCacheImpl_Factory(jsonCacheDaoProvider, realmDeviceMapperProvider, productListJsonMapperProvider, jsonProvider);
  }

  public static CloudDeviceDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmDeviceMapper realmDeviceMapper, ProductListJsonMapper productListJsonMapper,
      ClassNameRegistry classNameRegistry) {
    return new CloudDeviceDiskCacheImpl(jsonCacheDao, realmDeviceMapper, productListJsonMapper, classNameRegistry);
  }

  @Override
  public CloudDeviceDiskCacheImpl get() {
    // The casts follow the order of newInstance's parameters. jsonProvider feeds the
    // ClassNameRegistry slot, and productListJsonMapperProvider feeds the ProductListJsonMapper
    // slot.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmDeviceMapper) realmDeviceMapperProvider.get(),
        (ProductListJsonMapper) productListJsonMapperProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
