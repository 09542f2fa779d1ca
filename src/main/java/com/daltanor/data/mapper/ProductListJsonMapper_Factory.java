/*
 * Supplies ProductListJsonMapper objects for Dagger, each built with a LocaleUtils taken from the
 * provider given to create().
 */
package com.daltanor.data.mapper;

import com.daltanor.common.utils.LocaleUtils;

import dagger.internal.Provider;

public final class ProductListJsonMapper_Factory implements Provider<ProductListJsonMapper> {
  private final Provider<LocaleUtils> localeUtilsProvider;

  private ProductListJsonMapper_Factory(Provider<LocaleUtils> localeUtilsProvider) {
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static ProductListJsonMapper_Factory create(Provider<LocaleUtils> localeUtilsProvider) {
    return new ProductListJsonMapper_Factory(localeUtilsProvider);
  }

  public static ProductListJsonMapper newInstance(LocaleUtils localeUtils) {
    return new ProductListJsonMapper(localeUtils);
  }

  @Override
  public ProductListJsonMapper get() {
    // LocaleUtils is resolved here, at call time. The constructor only stores the provider, so
    // building the factory never calls it.
    return newInstance(localeUtilsProvider.get());
  }
}
