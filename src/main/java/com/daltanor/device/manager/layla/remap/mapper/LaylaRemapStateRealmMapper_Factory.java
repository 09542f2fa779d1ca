/*
 * Supplies LaylaRemapStateRealmMapper instances, which need no dependencies; get returns a new
 * mapper on each call.
 */
package com.daltanor.device.manager.layla.remap.mapper;

import dagger.internal.Provider;

public final class LaylaRemapStateRealmMapper_Factory implements Provider<LaylaRemapStateRealmMapper> {
  @Override
  public LaylaRemapStateRealmMapper get() {
    return newInstance();
  }

  public static LaylaRemapStateRealmMapper_Factory create() {
    // The factory holds no state, so create returns the single instance from InstanceHolder, built
    // when that class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static LaylaRemapStateRealmMapper newInstance() {
    return new LaylaRemapStateRealmMapper();
  }

  public static final class InstanceHolder {
    static final LaylaRemapStateRealmMapper_Factory INSTANCE = new LaylaRemapStateRealmMapper_Factory();

    private InstanceHolder() {}
  }
}
