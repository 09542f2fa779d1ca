/*
 * Supplies RealmV2EqualizerListItemMapper objects for Dagger from a shared argument-free factory.
 * RealmV2EqualizerListMapper_Factory takes a provider of this type.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmV2EqualizerListItemMapper_Factory implements Provider<RealmV2EqualizerListItemMapper> {
  @Override
  public RealmV2EqualizerListItemMapper get() {
    return newInstance();
  }

  public static RealmV2EqualizerListItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmV2EqualizerListItemMapper newInstance() {
    return new RealmV2EqualizerListItemMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built once, on the first access to InstanceHolder, which happens through create().
     */
    static final RealmV2EqualizerListItemMapper_Factory INSTANCE = new RealmV2EqualizerListItemMapper_Factory();

    private InstanceHolder() {}
  }
}
