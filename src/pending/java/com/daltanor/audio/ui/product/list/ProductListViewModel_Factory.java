package com.daltanor.audio.ui.product.list;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a ProductListViewModel. Every dependency is passed lazily, so get itself calls none of
 * the six providers.
 */
public final class ProductListViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 cloudDeviceCategoryDiskCacheProvider;

  private final Provider2 appUiStateMemCacheProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 textUtilsProvider;

  private ProductListViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 cloudDeviceCategoryDiskCacheProvider,
      Provider2 appUiStateMemCacheProvider,
      Provider2 localeUtilsProvider, Provider2 textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.cloudDeviceCategoryDiskCacheProvider = cloudDeviceCategoryDiskCacheProvider;
    this.appUiStateMemCacheProvider = appUiStateMemCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Each get wraps all six providers in new lazy holders. Two view models therefore do not share
    // a resolved value through these holders.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(cloudDeviceDiskCacheProvider), DependencyProvider.lazy(cloudDeviceCategoryDiskCacheProvider), DependencyProvider.lazy(appUiStateMemCacheProvider), DependencyProvider.lazy(localeUtilsProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * The order must match the constructor. All parameters are Provider2, so a swap still compiles
   * and only shows up when the view model first uses the value.
   */
  public static ProductListViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 cloudDeviceCategoryDiskCacheProvider,
      Provider2 appUiStateMemCacheProvider,
      Provider2 localeUtilsProvider, Provider2 textUtilsProvider) {
    return new ProductListViewModel_Factory(navigatorRepositoryProvider, cloudDeviceDiskCacheProvider, cloudDeviceCategoryDiskCacheProvider, appUiStateMemCacheProvider, localeUtilsProvider, textUtilsProvider);
  }

  /**
   * Takes prebuilt lazy dependencies and skips the providers.
   */
  public static ProductListViewModel newInstance(Dependency navigatorRepository,
      Dependency cloudDeviceDiskCache,
      Dependency cloudDeviceCategoryDiskCache,
      Dependency appUiStateMemCache, Dependency localeUtils, Dependency textUtils) {
    return new ProductListViewModel(navigatorRepository, cloudDeviceDiskCache, cloudDeviceCategoryDiskCache, appUiStateMemCache, localeUtils, textUtils);
  }
}
