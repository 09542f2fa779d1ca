/*
 * Creates KnownDevicesDiskCacheImpl objects for dependency injection from four raw Providers: a
 * KnownDeviceDao, a RoomKnownDeviceMapper, a CloudDeviceDiskCache and a ProductListJsonMapper. The
 * cloud cache dependency is typed by its domain interface, so this cache receives whatever binding
 * supplies that interface. create() stores the providers, and each get() reads all four in order
 * and builds a new cache through newInstance.
 */
package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.ProductListJsonMapper;
import com.daltanor.data.mapper.RoomKnownDeviceMapper;
import com.daltanor.data.room.dao.KnownDeviceDao;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import dagger.internal.Provider;

public final class KnownDevicesDiskCacheImpl_Factory implements Provider {
  private final Provider knownDeviceDaoProvider;

  /**
   * Supplies the RoomKnownDeviceMapper. Its field name differs from both the mapper type and
   * newInstance's parameter, so match it by its second position rather than by name.
   */
  private final Provider razerDeviceMapperProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider productListJsonMapperProvider;

  private KnownDevicesDiskCacheImpl_Factory(Provider knownDeviceDaoProvider,
      Provider razerDeviceMapperProvider, Provider cloudDeviceDiskCacheProvider,
      Provider productListJsonMapperProvider) {
    this.knownDeviceDaoProvider = knownDeviceDaoProvider;
    this.razerDeviceMapperProvider = razerDeviceMapperProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.productListJsonMapperProvider = productListJsonMapperProvider;
  }

  public static KnownDevicesDiskCacheImpl_Factory create(Provider knownDeviceDaoProvider,
      Provider razerDeviceMapperProvider, Provider cloudDeviceDiskCacheProvider,
      Provider productListJsonMapperProvider) {
    return new KnownDevicesDiskCacheImpl_Factory(knownDeviceDaoProvider, razerDeviceMapperProvider, cloudDeviceDiskCacheProvider, productListJsonMapperProvider);
  }

  public static KnownDevicesDiskCacheImpl newInstance(KnownDeviceDao knownDeviceDao,
      RoomKnownDeviceMapper roomKnownDeviceMapper, CloudDeviceDiskCache cloudDeviceDiskCache,
      ProductListJsonMapper productListJsonMapper) {
    return new KnownDevicesDiskCacheImpl(knownDeviceDao, roomKnownDeviceMapper, cloudDeviceDiskCache, productListJsonMapper);
  }

  @Override
  public KnownDevicesDiskCacheImpl get() {
    // Arguments are fetched left to right, so the DAO provider runs before the mapper, cloud cache
    // and JSON mapper providers.
    return newInstance((KnownDeviceDao) knownDeviceDaoProvider.get(),
        (RoomKnownDeviceMapper) razerDeviceMapperProvider.get(),
        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
        (ProductListJsonMapper) productListJsonMapperProvider.get());
  }
}
