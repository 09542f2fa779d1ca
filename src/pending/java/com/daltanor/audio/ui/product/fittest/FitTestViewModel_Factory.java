package com.daltanor.audio.ui.product.fittest;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a FitTestViewModel on each get() call and keeps only providers, so no dependency is
 * created when the factory is made.
 */
public final class FitTestViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 analyticsHelperProvider;

  private FitTestViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 deviceManagerFactoryProvider, Provider2 analyticsHelperProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static FitTestViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 deviceManagerFactoryProvider, Provider2 analyticsHelperProvider) {
    return new FitTestViewModel_Factory(navigatorRepositoryProvider, knownDevicesDiskCacheProvider, deviceManagerFactoryProvider, analyticsHelperProvider);
  }

  /**
   * Parameter order must match the FitTestViewModel constructor; all four arrive as Dependency
   * wrappers.
   */
  public static FitTestViewModel newInstance(Dependency navigatorRepository,
      Dependency knownDevicesDiskCache, Dependency deviceManagerFactory,
      Dependency analyticsHelper) {
    return new FitTestViewModel(navigatorRepository, knownDevicesDiskCache, deviceManagerFactory, analyticsHelper);
  }

  @Override
  public FitTestViewModel get() {
    // Every argument is wrapped with DependencyProvider.lazy, so each dependency is obtained from
    // its provider on demand instead of while the view model is being built.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(analyticsHelperProvider));
  }
}
