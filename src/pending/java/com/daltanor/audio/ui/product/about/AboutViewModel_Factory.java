package com.daltanor.audio.ui.product.about;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds AboutViewModel from eleven providers, each stored as given and only resolved when the
 * view model asks for it.
 */
public final class AboutViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 appEnvironmentDiskCacheProvider;

  private final Provider2 uiHandlerProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 realmManagerProvider;

  private final Provider2 knownDeviceDaoProvider;

  private final Provider2 textUtilsProvider;

  private final Provider2 sharedPreferencesUtilsProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 analyticsHelperProvider;

  /**
   * Parameter order must match create and newInstance exactly, since all eleven share the type
   * Provider2 and a swap would still compile.
   */
  private AboutViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 uiHandlerProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 realmManagerProvider,
      Provider2 knownDeviceDaoProvider, Provider2 textUtilsProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 analyticsHelperProvider) {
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
    // Each provider is wrapped lazily, so no dependency is fetched until the view model first uses
    // it; a new view model is built on every call.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider),
        DependencyProvider.lazy(appEnvironmentDiskCacheProvider),
        DependencyProvider.lazy(uiHandlerProvider),
        DependencyProvider.lazy(deviceManagerFactoryProvider),
        DependencyProvider.lazy(cloudDeviceDiskCacheProvider),
        DependencyProvider.lazy(realmManagerProvider),
        DependencyProvider.lazy(knownDeviceDaoProvider),
        DependencyProvider.lazy(textUtilsProvider),
        DependencyProvider.lazy(sharedPreferencesUtilsProvider),
        DependencyProvider.lazy(knownDevicesDiskCacheProvider),
        DependencyProvider.lazy(analyticsHelperProvider));
  }

  /**
   * The order of arguments is positional; reordering here silently passes the wrong provider into
   * a field of the same type.
   */
  public static AboutViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 appEnvironmentDiskCacheProvider,
      Provider2 uiHandlerProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 realmManagerProvider,
      Provider2 knownDeviceDaoProvider, Provider2 textUtilsProvider,
      Provider2 sharedPreferencesUtilsProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 analyticsHelperProvider) {
    return new AboutViewModel_Factory(navigatorRepositoryProvider, appEnvironmentDiskCacheProvider, uiHandlerProvider, deviceManagerFactoryProvider, cloudDeviceDiskCacheProvider, realmManagerProvider, knownDeviceDaoProvider, textUtilsProvider, sharedPreferencesUtilsProvider, knownDevicesDiskCacheProvider, analyticsHelperProvider);
  }

  /**
   * Lets callers build the view model directly from already wrapped dependencies without going
   * through a factory instance.
   */
  public static AboutViewModel newInstance(Dependency navigatorRepository,
      Dependency appEnvironmentDiskCache,
      Dependency uiHandler, Dependency deviceManagerFactory,
      Dependency cloudDeviceDiskCache,
      Dependency realmManager, Dependency knownDeviceDao,
      Dependency textUtils, Dependency sharedPreferencesUtils,
      Dependency knownDevicesDiskCache,
      Dependency analyticsHelper) {
    return new AboutViewModel(navigatorRepository, appEnvironmentDiskCache, uiHandler, deviceManagerFactory, cloudDeviceDiskCache, realmManager, knownDeviceDao, textUtils, sharedPreferencesUtils, knownDevicesDiskCache, analyticsHelper);
  }
}
