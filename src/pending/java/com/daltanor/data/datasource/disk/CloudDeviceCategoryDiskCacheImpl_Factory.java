package com.daltanor.data.datasource.disk;

import com.daltanor.data.mapper.RealmCategoryMapper;
import com.daltanor.data.room.dao.JsonCacheDao;

import unnamed.ClassNameRegistry;
import unnamed.Provider2;

/**
 * Provider for CloudDeviceCategoryDiskCacheImpl, built from a DAO, a category mapper and a
 * ClassNameRegistry.
 */
public final class CloudDeviceCategoryDiskCacheImpl_Factory implements Provider2 {
  private final Provider2 jsonCacheDaoProvider;

  private final Provider2 realmCategoryMapperProvider;

  private final Provider2 jsonProvider;

  private CloudDeviceCategoryDiskCacheImpl_Factory(Provider2 jsonCacheDaoProvider,
      Provider2 realmCategoryMapperProvider, Provider2 jsonProvider) {
    this.jsonCacheDaoProvider = jsonCacheDaoProvider;
    this.realmCategoryMapperProvider = realmCategoryMapperProvider;
    this.jsonProvider = jsonProvider;
  }

  public static CloudDeviceCategoryDiskCacheImpl_Factory create(Provider2 jsonCacheDaoProvider,
      Provider2 realmCategoryMapperProvider, Provider2 jsonProvider) {
    return new CloudDeviceCategoryDiskCacheImpl_Factory(jsonCacheDaoProvider, realmCategoryMapperProvider, jsonProvider);
  }

  public static CloudDeviceCategoryDiskCacheImpl newInstance(JsonCacheDao jsonCacheDao,
      RealmCategoryMapper realmCategoryMapper, ClassNameRegistry classNameRegistry) {
    return new CloudDeviceCategoryDiskCacheImpl(jsonCacheDao, realmCategoryMapper, classNameRegistry);
  }

  @Override
  public CloudDeviceCategoryDiskCacheImpl get() {
    // The providers are read in the constructor's parameter order: DAO, mapper, registry. Swapping
    // two of them compiles but throws ClassCastException at run time.
    return newInstance((JsonCacheDao) jsonCacheDaoProvider.get(),
        (RealmCategoryMapper) realmCategoryMapperProvider.get(),
        (ClassNameRegistry) jsonProvider.get());
  }
}
