/*
 * Builds AboutViewModel objects for Dagger from eleven dependency providers. create hands the
 * providers to the private constructor, which keeps them in final fields. Each get wraps every
 * provider in DoubleCheck.lazy and passes the eleven Lazy handles to newInstance, which calls the
 * AboutViewModel constructor. No dependency is fetched while the view model is built; each is
 * resolved only when the view model first reads its Lazy. The same argument order runs through the
 * constructor, create, get and newInstance.
 */
package com.daltanor.audio.ui.product.about;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AboutViewModel_Factory implements Provider {
  /**
   * The providers are only stored here; none is asked for a value until a Lazy made from it in get
   * is first read.
   */
  private final Provider navigatorRepositoryProvider;

  private final Provider appEnvironmentDiskCacheProvider;

  private final Provider uiHandlerProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider realmManagerProvider;

  private final Provider knownDeviceDaoProvider;

  private final Provider textUtilsProvider;

  private final Provider sharedPreferencesUtilsProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider analyticsHelperProvider;

  /**
   * Parameter order must match create and newInstance exactly, since all eleven share the type
   * Provider and a swap would still compile.
   */
  private AboutViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider uiHandlerProvider,
      Provider deviceManagerFactoryProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider realmManagerProvider,
      Provider knownDeviceDaoProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider analyticsHelperProvider) {
    // The fields are final and set once, so a factory keeps serving the same providers for its
    // whole life.
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.appEnvironmentDiskCacheProvider = appEnvironmentDiskCacheProvider;
    this.uiHandlerProvider = uiHandlerProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.knownDeviceDaoProvider = knownDeviceDaoProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AboutViewModel get() {
    // Each call makes fresh wrappers, so every view model gets its own Lazy handles; a handle
    // calls its provider at most once and then returns the cached result.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider),
        DoubleCheck.lazy(appEnvironmentDiskCacheProvider),
        DoubleCheck.lazy(uiHandlerProvider),
        DoubleCheck.lazy(deviceManagerFactoryProvider),
        DoubleCheck.lazy(cloudDeviceDiskCacheProvider),
        DoubleCheck.lazy(realmManagerProvider),
        DoubleCheck.lazy(knownDeviceDaoProvider),
        DoubleCheck.lazy(textUtilsProvider),
        DoubleCheck.lazy(sharedPreferencesUtilsProvider),
        DoubleCheck.lazy(knownDevicesDiskCacheProvider),
        DoubleCheck.lazy(analyticsHelperProvider));
  }

  /**
   * Only forwards to the private constructor; it fetches nothing and keeps the providers exactly
   * as given.
   */
  public static AboutViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider appEnvironmentDiskCacheProvider,
      Provider uiHandlerProvider,
      Provider deviceManagerFactoryProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider realmManagerProvider,
      Provider knownDeviceDaoProvider, Provider textUtilsProvider,
      Provider sharedPreferencesUtilsProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider analyticsHelperProvider) {
    return new AboutViewModel_Factory(navigatorRepositoryProvider, appEnvironmentDiskCacheProvider, uiHandlerProvider, deviceManagerFactoryProvider, cloudDeviceDiskCacheProvider, realmManagerProvider, knownDeviceDaoProvider, textUtilsProvider, sharedPreferencesUtilsProvider, knownDevicesDiskCacheProvider, analyticsHelperProvider);
  }

  /**
   * Takes ready-made Lazy handles instead of providers, so it needs no factory instance; the
   * eleven values go to the AboutViewModel constructor in the same order.
   */
  public static AboutViewModel newInstance(Lazy navigatorRepository,
      Lazy appEnvironmentDiskCache,
      Lazy uiHandler, Lazy deviceManagerFactory,
      Lazy cloudDeviceDiskCache,
      Lazy realmManager, Lazy knownDeviceDao,
      Lazy textUtils, Lazy sharedPreferencesUtils,
      Lazy knownDevicesDiskCache,
      Lazy analyticsHelper) {
    return new AboutViewModel(navigatorRepository, appEnvironmentDiskCache, uiHandler, deviceManagerFactory, cloudDeviceDiskCache, realmManager, knownDeviceDao, textUtils, sharedPreferencesUtils, knownDevicesDiskCache, analyticsHelper);
  }
}
