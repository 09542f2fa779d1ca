package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a HeroMicViewModel from two providers. Each get() call returns a new view model, because
 * nothing here caches the result.
 */
public final class HeroMicViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private HeroMicViewModel_Factory(Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public HeroMicViewModel get() {
    // Providers are wrapped with DependencyProvider.from and not resolved here. Argument order
    // must follow the constructor's.
    return newInstance(DependencyProvider.from(deviceManagerFactoryProvider), DependencyProvider.from(knownDevicesDiskCacheProvider));
  }

  public static HeroMicViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    return new HeroMicViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  /**
   * Static entry point that takes dependencies that are already resolved.
   */
  public static HeroMicViewModel newInstance(Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache) {
    return new HeroMicViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
