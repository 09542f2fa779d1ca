/*
 * Builds a new roller role option view model on each get call from two injected providers, the
 * device manager factory and the known devices disk cache. Each is wrapped in a lazy handle, so
 * neither is fetched until the view model first uses it.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RollerRoleOptionViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private RollerRoleOptionViewModel_Factory(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public RollerRoleOptionViewModel get() {
    // Argument order must match the view model constructor, device manager first and disk cache
    // second; both are plain Lazy values, so a swap would still compile.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider));
  }

  public static RollerRoleOptionViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    return new RollerRoleOptionViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  public static RollerRoleOptionViewModel newInstance(
      Lazy deviceManagerFactory,
      Lazy knownDevicesDiskCache) {
    return new RollerRoleOptionViewModel(deviceManagerFactory, knownDevicesDiskCache);
  }
}
