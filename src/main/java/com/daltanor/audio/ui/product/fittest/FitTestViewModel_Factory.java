/*
 * Builds FitTestViewModel instances from four stored providers, one per constructor dependency.
 * create captures the providers, get wraps each one in a Lazy, and newInstance passes them to the
 * constructor. None of the dependencies is fetched while the view model is being built.
 */
package com.daltanor.audio.ui.product.fittest;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class FitTestViewModel_Factory implements Provider {
  /**
   * Each field holds the provider for the constructor argument in the same position, and the
   * constructor and create keep that order.
   */
  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider analyticsHelperProvider;

  private FitTestViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider deviceManagerFactoryProvider, Provider analyticsHelperProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * The constructor is private, so this is the only way to get a factory from outside the class,
   * and each call makes a new one.
   */
  public static FitTestViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider deviceManagerFactoryProvider, Provider analyticsHelperProvider) {
    return new FitTestViewModel_Factory(navigatorRepositoryProvider, knownDevicesDiskCacheProvider, deviceManagerFactoryProvider, analyticsHelperProvider);
  }

  /**
   * Parameter order must match the FitTestViewModel constructor; all four arrive as Lazy
   * wrappers.
   */
  public static FitTestViewModel newInstance(Lazy navigatorRepository,
      Lazy knownDevicesDiskCache, Lazy deviceManagerFactory,
      Lazy analyticsHelper) {
    return new FitTestViewModel(navigatorRepository, knownDevicesDiskCache, deviceManagerFactory, analyticsHelper);
  }

  /**
   * Each call returns a new view model with fresh Lazy wrappers. Two view models therefore hold
   * separate wrappers over the same four providers.
   */
  @Override
  public FitTestViewModel get() {
    // Every argument is wrapped with DoubleCheck.lazy, so each dependency is obtained from
    // its provider on demand instead of while the view model is being built.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(analyticsHelperProvider));
  }
}
