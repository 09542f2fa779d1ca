package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a HeroCameraViewModel from two providers. Each get() call returns a new view model,
 * because nothing here caches the result.
 */
public final class HeroCameraViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private HeroCameraViewModel_Factory(Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public HeroCameraViewModel get() {
    // Both providers are wrapped through DependencyProvider.from instead of being resolved here.
    // Argument order must match the constructor's parameter order.
    return newInstance(DependencyProvider.from(deviceManagerFactoryProvider), DependencyProvider.from(knownDevicesDiskCacheProvider));
  }

  public static HeroCameraViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    return new HeroCameraViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  /**
   * Static entry point that builds the view model from dependencies that are already resolved.
   */
  public static HeroCameraViewModel newInstance(Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache) {
    return new HeroCameraViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
