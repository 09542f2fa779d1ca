/*
 * Supplies V2EqUIDataMapper objects through a dagger Provider. The factory itself is one shared
 * instance, while each get() call builds a new mapper with no caching.
 */
package com.daltanor.audio.ui.product.equalizer.v2.mapper;

import dagger.internal.Provider;

public final class V2EqUIDataMapper_Factory implements Provider {
  @Override
  public V2EqUIDataMapper get() {
    return newInstance();
  }

  public static V2EqUIDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static V2EqUIDataMapper newInstance() {
    return new V2EqUIDataMapper();
  }

  public static final class InstanceHolder {
    static final V2EqUIDataMapper_Factory INSTANCE = new V2EqUIDataMapper_Factory();

    private InstanceHolder() {
    }
  }
}
