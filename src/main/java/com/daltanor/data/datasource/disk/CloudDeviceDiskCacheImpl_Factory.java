/*
 * Supplies CloudDeviceDiskCacheImpl instances to dependency injection from four raw Providers: a
 * JsonCacheDao, a RealmDeviceMapper, a ProductListJsonMapper and a Json. The constructor is
 * private, so create() is the only way to obtain the factory. The factory keeps only the
 * providers, not their values. Every get() call fetches each dependency anew and builds a new
 * cache through newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.ProductListJsonMapper;
import com.daltanor.data.mapper.RealmDeviceMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import kotlinx.serialization.json.Json;
import dagger.internal.Provider;

public final class CloudDeviceDiskCacheImpl_Factory implements Provider {
  private final Provider jsonCacheDaoProvider;

  private final Provider realmDeviceMapperProvider;

  private final Provider productListJsonMapperProvider;

  private final Provider jsonProvider;

  /**
   * The parameter order must stay in step with create() and with the field each provider lands in.
   * All four parameters share the raw Provider type, so a swap would still compile.
   */
  private CloudDeviceDiskCacheImpl_Factory(Provider jsonCacheDaoProvider,
      Provider realmDeviceMapperProvider, Provider productListJsonMapperProvider,
      Provider jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmDeviceMapperProvider = realmDeviceMapperProvider;
    this.productListJsonMapperProvider = productListJsonMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudDeviceDiskCacheImpl_Factory create(Provider jsonCacheDaoProvider,
      Provider realmDeviceMapperProvider, Provider productListJsonMapperProvider,
      Provider jsonProvider) {
    return new CloudDeviceDiskCacheImpl_Factory(jsonCacheDaoProvider, realmDeviceMapperProvider, productListJsonMapperProvider, jsonProvider);
  }

  /**
   * Direct construction path that takes ready objects in the constructor's order.
   */
  public static CloudDeviceDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmDeviceMapper realmDeviceMapper, ProductListJsonMapper productListJsonMapper,
      Json classNameRegistry) {
    return new CloudDeviceDiskCacheImpl(jsonCacheDao, realmDeviceMapper, productListJsonMapper, classNameRegistry);
  }

  @Override
  public CloudDeviceDiskCacheImpl get() {
    // The casts follow the order of newInstance's parameters. jsonProvider feeds the
    // Json slot, and productListJsonMapperProvider feeds the ProductListJsonMapper
    // slot.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmDeviceMapper) realmDeviceMapperProvider.get(),
        (ProductListJsonMapper) productListJsonMapperProvider.get(),
        (Json) jsonProvider.get());
  }
}
