/*
 * Builds HeroCameraViewModel objects for dependency injection from two stored providers. create()
 * captures the providers, and get() wraps each one in a Lazy and passes both to newInstance(),
 * which calls the view model constructor. The view model therefore receives handles rather than
 * resolved dependencies.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class HeroCameraViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private HeroCameraViewModel_Factory(Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  /**
   * Each call yields a new view model with its own fresh Lazy wrappers, and a DoubleCheck wrapper
   * calls its provider at most once and then caches the value.
   */
  @Override
  public HeroCameraViewModel get() {
    // Both providers are wrapped through DoubleCheck.from instead of being resolved here.
    // Argument order must match the constructor's parameter order.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider));
  }

  public static HeroCameraViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    return new HeroCameraViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  public static HeroCameraViewModel newInstance(Lazy deviceManagerFactory,
      Lazy knownDevicesDiskCache) {
    return new HeroCameraViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
