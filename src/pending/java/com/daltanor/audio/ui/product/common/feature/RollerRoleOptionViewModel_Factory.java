package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates a new view model per get() call from a device manager and a known devices disk cache.
 */
public final class RollerRoleOptionViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private RollerRoleOptionViewModel_Factory(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public RollerRoleOptionViewModel get() {
    // Argument order must follow the constructor: device manager, then disk cache.
    return newInstance(DependencyProvider.resolve(deviceManagerFactoryProvider), DependencyProvider.resolve(knownDevicesDiskCacheProvider));
  }

  public static RollerRoleOptionViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    return new RollerRoleOptionViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  public static RollerRoleOptionViewModel newInstance(
      Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache) {
    return new RollerRoleOptionViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
