package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates a new view model on each get() call from a device manager and a known devices disk
 * cache.
 */
public final class OutputSourceOptionViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private OutputSourceOptionViewModel_Factory(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public OutputSourceOptionViewModel get() {
    // Both dependencies are resolved per call, in constructor argument order: device manager
    // first, then disk cache.
    return newInstance(DependencyProvider.resolve(deviceManagerFactoryProvider), DependencyProvider.resolve(knownDevicesDiskCacheProvider));
  }

  public static OutputSourceOptionViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    return new OutputSourceOptionViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  public static OutputSourceOptionViewModel newInstance(
      Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache) {
    return new OutputSourceOptionViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
