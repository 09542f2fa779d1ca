/*
 * Supplies RealmScanParamMapper objects for Dagger through a lazily created shared factory. This
 * mapper is one of the six inputs that RealmDeviceMapper_Factory resolves.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmScanParamMapper_Factory implements Provider<RealmScanParamMapper> {
  @Override
  public RealmScanParamMapper get() {
    // Delegates to newInstance, so injected and directly built mappers are made the same way.
    return newInstance();
  }

  public static RealmScanParamMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmScanParamMapper newInstance() {
    return new RealmScanParamMapper();
  }

  public static final class InstanceHolder {
    static final RealmScanParamMapper_Factory INSTANCE = new RealmScanParamMapper_Factory();

    private InstanceHolder() {}
  }
}
