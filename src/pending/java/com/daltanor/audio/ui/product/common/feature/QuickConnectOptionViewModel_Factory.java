package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates a new view model on each get() call from a device manager and an analytics helper.
 */
public final class QuickConnectOptionViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 analyticsHelperProvider;

  private QuickConnectOptionViewModel_Factory(
      Provider2 deviceManagerFactoryProvider,
      Provider2 analyticsHelperProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public QuickConnectOptionViewModel get() {
    // Argument order must match the constructor: device manager first, analytics helper second.
    return newInstance(DependencyProvider.resolve(deviceManagerFactoryProvider), DependencyProvider.resolve(analyticsHelperProvider));
  }

  public static QuickConnectOptionViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 analyticsHelperProvider) {
    return new QuickConnectOptionViewModel_Factory(deviceManagerFactoryProvider, analyticsHelperProvider);
  }

  public static QuickConnectOptionViewModel newInstance(
      Dependency deviceManagerFactory,
      Dependency analyticsHelper) {
    return new QuickConnectOptionViewModel(deviceManagerFactory, analyticsHelper);
  }
}
