/*
 * Builds a new quick connect option view model on each get call from the device manager factory
 * and analytics helper providers. Each is wrapped in a lazy handle, so neither dependency is
 * fetched until the view model first asks for it.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class QuickConnectOptionViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider analyticsHelperProvider;

  private QuickConnectOptionViewModel_Factory(
      Provider deviceManagerFactoryProvider,
      Provider analyticsHelperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public QuickConnectOptionViewModel get() {
    // Both arguments are untyped Lazy values, so swapping them would still compile; keep the
    // constructor's order, device manager first.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(analyticsHelperProvider));
  }

  public static QuickConnectOptionViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider analyticsHelperProvider) {
    return new QuickConnectOptionViewModel_Factory(deviceManagerFactoryProvider, analyticsHelperProvider);
  }

  public static QuickConnectOptionViewModel newInstance(
      Lazy deviceManagerFactory,
      Lazy analyticsHelper) {
    return new QuickConnectOptionViewModel(deviceManagerFactory, analyticsHelper);
  }
}
