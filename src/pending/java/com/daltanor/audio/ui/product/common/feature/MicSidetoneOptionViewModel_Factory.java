package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a new view model on every get() call, resolving the device manager dependency at that
 * moment rather than at construction.
 */
public final class MicSidetoneOptionViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private MicSidetoneOptionViewModel_Factory(
      Provider2 deviceManagerFactoryProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
  }

  @Override
  public MicSidetoneOptionViewModel get() {
    // Resolution is deferred to here, so each view model sees whatever the provider yields now.
    return newInstance(DependencyProvider.resolve(deviceManagerFactoryProvider));
  }

  public static MicSidetoneOptionViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider) {
    return new MicSidetoneOptionViewModel_Factory(deviceManagerFactoryProvider);
  }

  public static MicSidetoneOptionViewModel newInstance(
      Dependency deviceManagerFactory) {
    return new MicSidetoneOptionViewModel(deviceManagerFactory);
  }
}
