package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Dependency-free factory whose shared instance is built lazily on first create().
 */
public final class RealmScanParamMapper_Factory implements Provider2<RealmScanParamMapper> {
  @Override
  public RealmScanParamMapper get() {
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
