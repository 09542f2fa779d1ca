/*
 * Builds TutorialViewModel instances from six providers kept in final fields. create() wraps the
 * private constructor. get() turns every provider into a Lazy with DoubleCheck.lazy and passes the
 * six to newInstance(), which calls the TutorialViewModel constructor. Since only Lazy handles are
 * passed, get() performs no casts.
 */
package com.daltanor.audio.ui.product.tutorial;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class TutorialViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider textUtilsProvider;

  private final Provider analyticsHelperProvider;

  private final Provider coroutineScopesProvider;

  private TutorialViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider deviceManagerFactoryProvider,
      Provider textUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  /**
   * No provider is called here. Each Lazy calls its provider on the view model's first read and
   * then reuses that value, so building a TutorialViewModel creates none of its dependencies up
   * front.
   */
  @Override
  public TutorialViewModel get() {
    // All six arguments go through DoubleCheck.resolve, in constructor order; swapping any
    // two silently miswires the view model because every parameter has the same Lazy type.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(textUtilsProvider), DoubleCheck.lazy(analyticsHelperProvider), DoubleCheck.lazy(coroutineScopesProvider));
  }

  /**
   * This is the only way to build the factory. The six providers are stored exactly as given, with
   * no null checks, and any problem surfaces only when a Lazy is first read.
   */
  public static TutorialViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider deviceManagerFactoryProvider,
      Provider textUtilsProvider,
      Provider analyticsHelperProvider,
      Provider coroutineScopesProvider) {
    return new TutorialViewModel_Factory(navigatorRepositoryProvider, knownDevicesDiskCacheProvider, deviceManagerFactoryProvider, textUtilsProvider, analyticsHelperProvider, coroutineScopesProvider);
  }

  /**
   * Every parameter shares the type Lazy, so the compiler cannot catch a reordered argument
   * here.
   */
  public static TutorialViewModel newInstance(Lazy navigatorRepository,
      Lazy knownDevicesDiskCache, Lazy deviceManagerFactory, Lazy textUtils,
      Lazy analyticsHelper, Lazy coroutineScopes) {
    return new TutorialViewModel(navigatorRepository, knownDevicesDiskCache, deviceManagerFactory, textUtils, analyticsHelper, coroutineScopes);
  }
}
