/*
 * Builds ProductListViewModel instances from six stored providers, none of which is called while
 * the factory or a view model is being built. create passes the providers to the private
 * constructor, which saves them. get wraps every one in DoubleCheck.lazy and passes the six Lazy
 * values to newInstance in constructor order, so each dependency is fetched only when the view
 * model first asks for it.
 */
package com.daltanor.audio.ui.product.list;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProductListViewModel_Factory implements Provider {
  /**
   * Kept as raw providers and left untouched until a view model first reads the Lazy wrapper built
   * from them.
   */
  private final Provider navigatorRepositoryProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider cloudDeviceCategoryDiskCacheProvider;

  private final Provider appUiStateMemCacheProvider;

  private final Provider localeUtilsProvider;

  private final Provider textUtilsProvider;

  private ProductListViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider cloudDeviceCategoryDiskCacheProvider,
      Provider appUiStateMemCacheProvider,
      Provider localeUtilsProvider, Provider textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.cloudDeviceCategoryDiskCacheProvider = cloudDeviceCategoryDiskCacheProvider;
    this.appUiStateMemCacheProvider = appUiStateMemCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public ProductListViewModel get() {
    // Each call makes fresh wrappers, so every view model caches its own results: if two view
    // models built here both read the navigator repository, that provider's get runs twice, once
    // for each. No provider is read in this method.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(cloudDeviceDiskCacheProvider), DoubleCheck.lazy(cloudDeviceCategoryDiskCacheProvider), DoubleCheck.lazy(appUiStateMemCacheProvider), DoubleCheck.lazy(localeUtilsProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  /**
   * The order must match the constructor. All parameters are Provider, so a swap still compiles
   * and only shows up when the view model first uses the value.
   */
  public static ProductListViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider cloudDeviceCategoryDiskCacheProvider,
      Provider appUiStateMemCacheProvider,
      Provider localeUtilsProvider, Provider textUtilsProvider) {
    return new ProductListViewModel_Factory(navigatorRepositoryProvider, cloudDeviceDiskCacheProvider, cloudDeviceCategoryDiskCacheProvider, appUiStateMemCacheProvider, localeUtilsProvider, textUtilsProvider);
  }

  /**
   * Takes only Lazy values, so a caller can pass wrappers over any source without resolving them
   * first.
   */
  public static ProductListViewModel newInstance(Lazy navigatorRepository,
      Lazy cloudDeviceDiskCache,
      Lazy cloudDeviceCategoryDiskCache,
      Lazy appUiStateMemCache, Lazy localeUtils, Lazy textUtils) {
    return new ProductListViewModel(navigatorRepository, cloudDeviceDiskCache, cloudDeviceCategoryDiskCache, appUiStateMemCache, localeUtils, textUtils);
  }
}
