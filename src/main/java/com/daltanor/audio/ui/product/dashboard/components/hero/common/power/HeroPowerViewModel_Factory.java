package com.daltanor.audio.ui.product.dashboard.components.hero.common.power;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builds a HeroPowerViewModel from three providers. Each get() call returns a new view model,
 * because nothing here caches the result.
 */
public final class HeroPowerViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private HeroPowerViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public HeroPowerViewModel get() {
    // All three providers are wrapped with DoubleCheck.from. The order is navigator, then
    // device manager factory, then disk cache, matching the constructor. Swapping any two breaks
    // construction, because all three share the Lazy type and the compiler will not catch
    // the mistake.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider));
  }

  public static HeroPowerViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider) {
    return new HeroPowerViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  /**
   * Static entry point that takes dependencies that are already resolved, in the same order as the
   * constructor.
   */
  public static HeroPowerViewModel newInstance(Lazy navigatorRepository,
      Lazy deviceManagerFactory, Lazy knownDevicesDiskCache) {
    return new HeroPowerViewModel(navigatorRepository, deviceManagerFactory, knownDevicesDiskCache);
  }
}
