/*
 * Supplies RealmCopyrightMapper objects for Dagger through a single argument-free factory shared
 * via InstanceHolder.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmCopyrightMapper_Factory implements Provider<RealmCopyrightMapper> {
  @Override
  public RealmCopyrightMapper get() {
    // Returns a fresh mapper on each call; only the factory itself is shared.
    return newInstance();
  }

  public static RealmCopyrightMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmCopyrightMapper newInstance() {
    return new RealmCopyrightMapper();
  }

  public static final class InstanceHolder {
    static final RealmCopyrightMapper_Factory INSTANCE = new RealmCopyrightMapper_Factory();

    private InstanceHolder() {}
  }
}
