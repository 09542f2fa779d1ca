/*
 * Builds a new quick setting option view model on each get call. It wraps the injected device
 * manager factory provider in a lazy handle, so the dependency is fetched only when the view model
 * first asks for it.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class QuickSettingOptionViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private QuickSettingOptionViewModel_Factory(
      Provider deviceManagerFactoryProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
  }

  @Override
  public QuickSettingOptionViewModel get() {
    // The lazy wrapper caches the first value it fetches.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider));
  }

  public static QuickSettingOptionViewModel_Factory create(
      Provider deviceManagerFactoryProvider) {
    return new QuickSettingOptionViewModel_Factory(deviceManagerFactoryProvider);
  }

  public static QuickSettingOptionViewModel newInstance(
      Lazy deviceManagerFactory) {
    return new QuickSettingOptionViewModel(deviceManagerFactory);
  }
}
