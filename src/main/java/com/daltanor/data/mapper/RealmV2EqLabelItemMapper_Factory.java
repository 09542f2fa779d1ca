/*
 * Supplies RealmV2EqLabelItemMapper objects for Dagger. The mapper has no dependencies, and
 * RealmV2EqLabelMapper_Factory takes a provider of this type.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmV2EqLabelItemMapper_Factory implements Provider<RealmV2EqLabelItemMapper> {
  @Override
  public RealmV2EqLabelItemMapper get() {
    return newInstance();
  }

  public static RealmV2EqLabelItemMapper_Factory create() {
    // Hands back the InstanceHolder singleton instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static RealmV2EqLabelItemMapper newInstance() {
    return new RealmV2EqLabelItemMapper();
  }

  public static final class InstanceHolder {
    static final RealmV2EqLabelItemMapper_Factory INSTANCE = new RealmV2EqLabelItemMapper_Factory();

    private InstanceHolder() {}
  }
}
