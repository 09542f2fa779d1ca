/*
 * Supplies ProductListMapper objects to Dagger: get and newInstance each build a new mapper, and
 * create returns one shared factory.
 */
package com.daltanor.audio.ui.mapper;

import dagger.internal.Provider;

public final class ProductListMapper_Factory implements Provider {
  @Override
  public ProductListMapper get() {
    return newInstance();
  }

  public static ProductListMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProductListMapper newInstance() {
    return new ProductListMapper();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, so the factory isn't created until create is
     * called.
     */
    static final ProductListMapper_Factory INSTANCE = new ProductListMapper_Factory();

    private InstanceHolder() {}
  }
}
