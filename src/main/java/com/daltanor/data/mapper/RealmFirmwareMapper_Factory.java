/*
 * Supplies RealmFirmwareMapper objects for Dagger from one shared, argument-free factory.
 */
package com.daltanor.data.mapper;

import dagger.internal.Provider;

public final class RealmFirmwareMapper_Factory implements Provider<RealmFirmwareMapper> {
  @Override
  public RealmFirmwareMapper get() {
    return newInstance();
  }

  public static RealmFirmwareMapper_Factory create() {
    // Repeated calls return the same factory object, so identity comparisons between the results
    // hold.
    return InstanceHolder.INSTANCE;
  }

  public static RealmFirmwareMapper newInstance() {
    return new RealmFirmwareMapper();
  }

  public static final class InstanceHolder {
    static final RealmFirmwareMapper_Factory INSTANCE = new RealmFirmwareMapper_Factory();

    private InstanceHolder() {}
  }
}
