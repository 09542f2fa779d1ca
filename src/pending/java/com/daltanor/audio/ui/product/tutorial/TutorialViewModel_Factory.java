package com.daltanor.audio.ui.product.tutorial;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class TutorialViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 analyticsHelperProvider;

  private final Provider2 coroutineScopesProvider;

  /**
   * Stores providers rather than values so each get() resolves dependencies afresh.
   */
  private TutorialViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 textUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.coroutineScopesProvider = coroutineScopesProvider;
  }

  @Override
  public TutorialViewModel get() {
    // All six arguments go through DependencyProvider.resolve, in constructor order; swapping any
    // two silently miswires the view model because every parameter has the same Dependency type.
    return newInstance(DependencyProvider.resolve(navigatorRepositoryProvider), DependencyProvider.resolve(knownDevicesDiskCacheProvider), DependencyProvider.resolve(deviceManagerFactoryProvider), DependencyProvider.resolve(textUtilsProvider), DependencyProvider.resolve(analyticsHelperProvider), DependencyProvider.resolve(coroutineScopesProvider));
  }

  public static TutorialViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 textUtilsProvider,
      Provider2 analyticsHelperProvider,
      Provider2 coroutineScopesProvider) {
    return new TutorialViewModel_Factory(navigatorRepositoryProvider, knownDevicesDiskCacheProvider, deviceManagerFactoryProvider, textUtilsProvider, analyticsHelperProvider, coroutineScopesProvider);
  }

  /**
   * Every parameter shares the type Dependency, so the compiler cannot catch a reordered argument
   * here.
   */
  public static TutorialViewModel newInstance(Dependency navigatorRepository,
      Dependency knownDevicesDiskCache, Dependency deviceManagerFactory, Dependency textUtils,
      Dependency analyticsHelper, Dependency coroutineScopes) {
    return new TutorialViewModel(navigatorRepository, knownDevicesDiskCache, deviceManagerFactory, textUtils, analyticsHelper, coroutineScopes);
  }
}
