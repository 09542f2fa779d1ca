package com.daltanor.data.mapper;

import unnamed.Provider2;

/**
 * Shared-instance factory; the level mapper takes no arguments, so get() just delegates to
 * newInstance().
 */
public final class RealmChromaPropertyLevelMapper_Factory implements Provider2<RealmChromaPropertyLevelMapper> {
  @Override
  public RealmChromaPropertyLevelMapper get() {
    return newInstance();
  }

  public static RealmChromaPropertyLevelMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmChromaPropertyLevelMapper newInstance() {
    return new RealmChromaPropertyLevelMapper();
  }

  public static final class InstanceHolder {
    static final RealmChromaPropertyLevelMapper_Factory INSTANCE = new RealmChromaPropertyLevelMapper_Factory();

    private InstanceHolder() {}
  }
}
