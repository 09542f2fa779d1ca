/*
 * Supplies AppUIStateMemCacheImpl, which needs no dependencies. create always returns the one
 * factory held in InstanceHolder, while get and newInstance build a new cache on every call.
 */
package com.daltanor.data.datasource.memory;

import dagger.internal.Provider;

public final class AppUIStateMemCacheImpl_Factory implements Provider {
  @Override
  public AppUIStateMemCacheImpl get() {
    return newInstance();
  }

  public static AppUIStateMemCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUIStateMemCacheImpl newInstance() {
    return new AppUIStateMemCacheImpl();
  }

  public static final class InstanceHolder {
    static final AppUIStateMemCacheImpl_Factory INSTANCE = new AppUIStateMemCacheImpl_Factory();

    private InstanceHolder() {}
  }
}
