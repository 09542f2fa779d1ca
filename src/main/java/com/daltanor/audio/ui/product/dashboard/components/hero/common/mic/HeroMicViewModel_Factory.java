/*
 * Builds HeroMicViewModel objects from two stored providers. create() captures them, and get()
 * wraps each in a Lazy before newInstance() calls the constructor. The mic view model therefore
 * reaches its device manager factory and disk cache only when it first asks for them.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class HeroMicViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private HeroMicViewModel_Factory(Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  /**
   * Every call produces a separate view model; each DoubleCheck wrapper queries its provider no
   * more than once and keeps the result.
   */
  @Override
  public HeroMicViewModel get() {
    // Providers are wrapped with DoubleCheck.from and not resolved here. Argument order
    // must follow the constructor's.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider));
  }

  public static HeroMicViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    return new HeroMicViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  public static HeroMicViewModel newInstance(Lazy deviceManagerFactory,
      Lazy knownDevicesDiskCache) {
    return new HeroMicViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
