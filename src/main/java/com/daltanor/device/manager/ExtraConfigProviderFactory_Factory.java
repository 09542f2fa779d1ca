/*
 * Supplies ExtraConfigProviderFactory objects, which take no dependencies, so one factory held in
 * InstanceHolder serves every caller of create().
 */
package com.daltanor.device.manager;

import dagger.internal.Provider;

public final class ExtraConfigProviderFactory_Factory implements Provider {
  @Override
  public ExtraConfigProviderFactory get() {
    // The factory is shared, but each get() still constructs a new ExtraConfigProviderFactory.
    return newInstance();
  }

  public static ExtraConfigProviderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExtraConfigProviderFactory newInstance() {
    return new ExtraConfigProviderFactory();
  }

  public static final class InstanceHolder {
    /**
     * The JVM sets this field when InstanceHolder is first used, and in this file only create()
     * uses it.
     */
    static final ExtraConfigProviderFactory_Factory INSTANCE = new ExtraConfigProviderFactory_Factory();

    private InstanceHolder() {}
  }
}
