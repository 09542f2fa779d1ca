/*
 * Builds RenameDeviceViewModel instances. create stores four providers, and each get wraps every
 * one of them in DoubleCheck.lazy before passing them to newInstance. So no provider is called
 * while the view model is built: each dependency is resolved on the first get of its Lazy and then
 * kept in that wrapper.
 */
package com.daltanor.audio.ui.product.edit;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RenameDeviceViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider localeUtilsProvider;

  private RenameDeviceViewModel_Factory(Provider navigatorRepositoryProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider localeUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RenameDeviceViewModel_Factory create(Provider navigatorRepositoryProvider,
      Provider cloudDeviceDiskCacheProvider, Provider knownDevicesDiskCacheProvider,
      Provider localeUtilsProvider) {
    return new RenameDeviceViewModel_Factory(navigatorRepositoryProvider, cloudDeviceDiskCacheProvider,
        knownDevicesDiskCacheProvider, localeUtilsProvider);
  }

  /**
   * All four arguments are Lazy, so a caller can hand over handles without resolving anything
   * first.
   */
  public static RenameDeviceViewModel newInstance(Lazy navigatorRepository,
      Lazy cloudDeviceDiskCache, Lazy knownDevicesDiskCache, Lazy localeUtils) {
    return new RenameDeviceViewModel(navigatorRepository, cloudDeviceDiskCache, knownDevicesDiskCache,
        localeUtils);
  }

  /**
   * Each call makes new Lazy wrappers, so cached values are not shared between view models through
   * them; any sharing comes only from how the providers are scoped.
   */
  @Override
  public RenameDeviceViewModel get() {
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider),
        DoubleCheck.lazy(cloudDeviceDiskCacheProvider),
        DoubleCheck.lazy(knownDevicesDiskCacheProvider),
        DoubleCheck.lazy(localeUtilsProvider));
  }
}
