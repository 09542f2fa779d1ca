/*
 * Supplies RealmChromaPropertyLevelMapper objects: create() always hands back the single factory
 * held in InstanceHolder, yet every get() or newInstance() call builds a fresh mapper.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

/**
 * Shared-instance factory; the level mapper takes no arguments, so get() just delegates to
 * newInstance().
 */
public final class RealmChromaPropertyLevelMapper_Factory implements Provider<RealmChromaPropertyLevelMapper> {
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

  /**
   * The JVM initializes this nested class, and so INSTANCE, only when create() first reads it.
   */
  public static final class InstanceHolder {
    static final RealmChromaPropertyLevelMapper_Factory INSTANCE = new RealmChromaPropertyLevelMapper_Factory();

    private InstanceHolder() {}
  }
}
