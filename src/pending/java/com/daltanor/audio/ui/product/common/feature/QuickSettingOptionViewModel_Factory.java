package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates a new view model per get() call, resolving only the device manager dependency.
 */
public final class QuickSettingOptionViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private QuickSettingOptionViewModel_Factory(
      Provider2 deviceManagerFactoryProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
  }

  @Override
  public QuickSettingOptionViewModel get() {
    // The provider is resolved each time, not cached in this factory.
    return newInstance(DependencyProvider.resolve(deviceManagerFactoryProvider));
  }

  public static QuickSettingOptionViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider) {
    return new QuickSettingOptionViewModel_Factory(deviceManagerFactoryProvider);
  }

  public static QuickSettingOptionViewModel newInstance(
      Dependency deviceManagerFactory) {
    return new QuickSettingOptionViewModel(deviceManagerFactory);
  }
}
