/*
 * Supplies RealmChromaPropertyCustomizationMapper objects for Dagger through one shared factory.
 * RealmChromaModePropertyMapper_Factory takes a provider of this type.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmChromaPropertyCustomizationMapper_Factory implements Provider<RealmChromaPropertyCustomizationMapper> {
  @Override
  public RealmChromaPropertyCustomizationMapper get() {
    return newInstance();
  }

  public static RealmChromaPropertyCustomizationMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmChromaPropertyCustomizationMapper newInstance() {
    return new RealmChromaPropertyCustomizationMapper();
  }

  public static final class InstanceHolder {
    /**
     * Created by the JVM when InstanceHolder is first initialized, which happens only once per
     * class loader.
     */
    static final RealmChromaPropertyCustomizationMapper_Factory INSTANCE = new RealmChromaPropertyCustomizationMapper_Factory();

    private InstanceHolder() {}
  }
}
