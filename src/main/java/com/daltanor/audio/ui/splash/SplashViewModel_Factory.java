/*
 * Builds SplashViewModel instances from six providers. create stores them, and each get wraps
 * every provider in its own DoubleCheck lazy before calling newInstance. None of the six
 * dependencies is resolved when the view model is built; each one is resolved only when the view
 * model first calls get on the matching Lazy. newInstance carries the constructor call and its
 * argument order.
 */
package com.daltanor.audio.ui.splash;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Provider {
  private final Provider dataRepositoryProvider;

  private final Provider appUpdateManifestMemCacheProvider;

  private final Provider packageInfoProvider;

  private final Provider networkStateRepositoryProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider regionalUrlProvider;

  private SplashViewModel_Factory(Provider dataRepositoryProvider,
      Provider appUpdateManifestMemCacheProvider,
      Provider packageInfoProvider,
      Provider networkStateRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider regionalUrlProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.appUpdateManifestMemCacheProvider = appUpdateManifestMemCacheProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.networkStateRepositoryProvider = networkStateRepositoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.regionalUrlProvider = regionalUrlProvider;
  }

  @Override
  public SplashViewModel get() {
    // Arguments are positional and all typed as Lazy, so swapping two providers here or in create
    // still compiles but gives the view model the wrong dependency.
    return newInstance(DoubleCheck.lazy(dataRepositoryProvider), DoubleCheck.lazy(appUpdateManifestMemCacheProvider), DoubleCheck.lazy(packageInfoProvider), DoubleCheck.lazy(networkStateRepositoryProvider), DoubleCheck.lazy(sharedPreferencesUtilsProvider), DoubleCheck.lazy(regionalUrlProvider));
  }

  /**
   * Takes the providers in the same order as newInstance's parameters, which get relies on.
   */
  public static SplashViewModel_Factory create(
      Provider dataRepositoryProvider,
      Provider appUpdateManifestMemCacheProvider,
      Provider packageInfoProvider,
      Provider networkStateRepositoryProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider regionalUrlProvider) {
    return new SplashViewModel_Factory(dataRepositoryProvider, appUpdateManifestMemCacheProvider, packageInfoProvider, networkStateRepositoryProvider, sharedPreferencesUtilsProvider, regionalUrlProvider);
  }

  public static SplashViewModel newInstance(Lazy dataRepository,
      Lazy appUpdateManifestMemCache, Lazy packageInfo,
      Lazy networkStateRepository,
      Lazy sharedPreferencesUtils, Lazy regionalUrl) {
    return new SplashViewModel(dataRepository, appUpdateManifestMemCache, packageInfo, networkStateRepository, sharedPreferencesUtils, regionalUrl);
  }
}
