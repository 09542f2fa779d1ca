package com.daltanor.audio.ui.product.dashboard.components.hero.common.power;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a HeroPowerViewModel from three providers. Each get() call returns a new view model,
 * because nothing here caches the result.
 */
public final class HeroPowerViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private HeroPowerViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
  }

  @Override
  public HeroPowerViewModel get() {
    // All three providers are wrapped with DependencyProvider.from. The order is navigator, then
    // device manager factory, then disk cache, matching the constructor. Swapping any two breaks
    // construction, because all three share the Dependency type and the compiler will not catch
    // the mistake.
    return newInstance(DependencyProvider.from(navigatorRepositoryProvider), DependencyProvider.from(deviceManagerFactoryProvider), DependencyProvider.from(knownDevicesDiskCacheProvider));
  }

  public static HeroPowerViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider) {
    return new HeroPowerViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
  }

  /**
   * Static entry point that takes dependencies that are already resolved, in the same order as the
   * constructor.
   */
  public static HeroPowerViewModel newInstance(Dependency navigatorRepository,
      Dependency deviceManagerFactory, Dependency knownDevicesDiskCache) {
    return new HeroPowerViewModel(navigatorRepository, deviceManagerFactory, knownDevicesDiskCache);
  }
}
