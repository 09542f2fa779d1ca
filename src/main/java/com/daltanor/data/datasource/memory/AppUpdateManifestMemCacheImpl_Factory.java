/*
 * Supplies AppUpdateManifestMemCacheImpl, which needs no dependencies. create returns a single
 * shared factory, but the sharing does not extend to the product: each get or newInstance call
 * constructs a separate cache.
 */
package com.daltanor.data.datasource.memory;

import dagger.internal.Provider;

public final class AppUpdateManifestMemCacheImpl_Factory implements Provider {
  @Override
  public AppUpdateManifestMemCacheImpl get() {
    return newInstance();
  }

  public static AppUpdateManifestMemCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateManifestMemCacheImpl newInstance() {
    return new AppUpdateManifestMemCacheImpl();
  }

  public static final class InstanceHolder {
    static final AppUpdateManifestMemCacheImpl_Factory INSTANCE = new AppUpdateManifestMemCacheImpl_Factory();

    private InstanceHolder() {}
  }
}
