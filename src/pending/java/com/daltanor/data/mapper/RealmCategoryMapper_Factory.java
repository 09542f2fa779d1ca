package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Factory wrapping RealmCategoryMapper; the string-data mapper is fetched from its provider each
 * time get() runs.
 */
public final class RealmCategoryMapper_Factory implements Provider2<RealmCategoryMapper> {
  private final Provider2<RealmStringDataMapper> realmStringDataMapperProvider;

  private RealmCategoryMapper_Factory(
      Provider2<RealmStringDataMapper> realmStringDataMapperProvider) {
    this.realmStringDataMapperProvider = realmStringDataMapperProvider;
  }

  public static RealmCategoryMapper_Factory create(
      Provider2<RealmStringDataMapper> realmStringDataMapperProvider) {
    return new RealmCategoryMapper_Factory(realmStringDataMapperProvider);
  }

  /**
   * Construction path for callers that already hold a RealmStringDataMapper instance.
   */
  public static RealmCategoryMapper newInstance(RealmStringDataMapper realmStringDataMapper) {
    return new RealmCategoryMapper(realmStringDataMapper);
  }

  @Override
  public RealmCategoryMapper get() {
    return newInstance(realmStringDataMapperProvider.get());
  }
}
