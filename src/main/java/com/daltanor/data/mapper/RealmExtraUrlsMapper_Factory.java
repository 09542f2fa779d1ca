/*
 * Supplies RealmExtraUrlsMapper objects for Dagger. With no dependencies, create() returns the
 * single factory kept in InstanceHolder.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmExtraUrlsMapper_Factory implements Provider<RealmExtraUrlsMapper> {
  @Override
  public RealmExtraUrlsMapper get() {
    return newInstance();
  }

  public static RealmExtraUrlsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmExtraUrlsMapper newInstance() {
    return new RealmExtraUrlsMapper();
  }

  public static final class InstanceHolder {
    static final RealmExtraUrlsMapper_Factory INSTANCE = new RealmExtraUrlsMapper_Factory();

    /**
     * The private constructor keeps InstanceHolder a pure holder for INSTANCE.
     */
    private InstanceHolder() {}
  }
}
