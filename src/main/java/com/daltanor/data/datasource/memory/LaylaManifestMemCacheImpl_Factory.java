/*
 * Supplies LaylaManifestMemCacheImpl, which takes no constructor arguments, through one shared
 * factory.
 */
package com.daltanor.data.datasource.memory;

import dagger.internal.Provider;

public final class LaylaManifestMemCacheImpl_Factory implements Provider {
  @Override
  public LaylaManifestMemCacheImpl get() {
    return newInstance();
  }

  public static LaylaManifestMemCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaylaManifestMemCacheImpl newInstance() {
    return new LaylaManifestMemCacheImpl();
  }

  /**
   * The JVM initializes this holder on first use of INSTANCE. The factory is therefore created
   * lazily and only once, even when several threads call create at the same time.
   */
  public static final class InstanceHolder {
    static final LaylaManifestMemCacheImpl_Factory INSTANCE = new LaylaManifestMemCacheImpl_Factory();

    private InstanceHolder() {}
  }
}
