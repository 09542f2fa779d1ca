/*
 * Supplies RealmChromaColorListMapper objects for Dagger. The mapper takes no arguments, so
 * create() hands out one lazily built factory held in InstanceHolder.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmChromaColorListMapper_Factory implements Provider<RealmChromaColorListMapper> {
  @Override
  public RealmChromaColorListMapper get() {
    return newInstance();
  }

  public static RealmChromaColorListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmChromaColorListMapper newInstance() {
    return new RealmChromaColorListMapper();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched. JVM class initialization makes this happen
     * only once, even across threads.
     */
    static final RealmChromaColorListMapper_Factory INSTANCE = new RealmChromaColorListMapper_Factory();

    private InstanceHolder() {}
  }
}
