/*
 * Supplies RealmImageMapper objects for Dagger. RealmDeviceMapper_Factory in this package takes a
 * provider of this type as one of its six inputs.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmImageMapper_Factory implements Provider<RealmImageMapper> {
  @Override
  public RealmImageMapper get() {
    return newInstance();
  }

  public static RealmImageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmImageMapper newInstance() {
    // Each call returns a distinct object.
    return new RealmImageMapper();
  }

  public static final class InstanceHolder {
    static final RealmImageMapper_Factory INSTANCE = new RealmImageMapper_Factory();

    private InstanceHolder() {}
  }
}
