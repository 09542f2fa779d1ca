/*
 * Supplies RealmStringDataMapper objects for Dagger from one shared factory.
 * RealmCategoryMapper_Factory and RealmDeviceMapper_Factory both take providers of this type.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmStringDataMapper_Factory implements Provider<RealmStringDataMapper> {
  @Override
  public RealmStringDataMapper get() {
    // Each call yields a separate mapper, and the factory itself holds no state.
    return newInstance();
  }

  public static RealmStringDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmStringDataMapper newInstance() {
    return new RealmStringDataMapper();
  }

  public static final class InstanceHolder {
    static final RealmStringDataMapper_Factory INSTANCE = new RealmStringDataMapper_Factory();

    private InstanceHolder() {}
  }
}
