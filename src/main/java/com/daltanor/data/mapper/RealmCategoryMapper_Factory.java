/*
 * Supplies RealmCategoryMapper objects for Dagger, each built around a RealmStringDataMapper drawn
 * from the stored provider. The private constructor means the factory can only be obtained through
 * create().
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmCategoryMapper_Factory implements Provider<RealmCategoryMapper> {
  private final Provider<RealmStringDataMapper> realmStringDataMapperProvider;

  private RealmCategoryMapper_Factory(
      Provider<RealmStringDataMapper> realmStringDataMapperProvider) {
    this.realmStringDataMapperProvider = realmStringDataMapperProvider;
  }

  public static RealmCategoryMapper_Factory create(
      Provider<RealmStringDataMapper> realmStringDataMapperProvider) {
    return new RealmCategoryMapper_Factory(realmStringDataMapperProvider);
  }

  public static RealmCategoryMapper newInstance(RealmStringDataMapper realmStringDataMapper) {
    return new RealmCategoryMapper(realmStringDataMapper);
  }

  @Override
  public RealmCategoryMapper get() {
    // A new RealmCategoryMapper comes back on every call, even if the provider returns the same
    // string-data mapper each time.
    return newInstance(realmStringDataMapperProvider.get());
  }
}
