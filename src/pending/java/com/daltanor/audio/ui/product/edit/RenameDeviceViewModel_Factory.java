package com.daltanor.audio.ui.product.edit;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a RenameDeviceViewModel. Every one of its dependencies is passed lazily, so building it
 * calls none of the four providers.
 */
public final class RenameDeviceViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 localeUtilsProvider;

  private RenameDeviceViewModel_Factory(Provider2 navigatorRepositoryProvider,
      Provider2 cloudDeviceDiskCacheProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 localeUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  public static RenameDeviceViewModel_Factory create(Provider2 navigatorRepositoryProvider,
      Provider2 cloudDeviceDiskCacheProvider, Provider2 knownDevicesDiskCacheProvider,
      Provider2 localeUtilsProvider) {
    return new RenameDeviceViewModel_Factory(navigatorRepositoryProvider, cloudDeviceDiskCacheProvider,
        knownDevicesDiskCacheProvider, localeUtilsProvider);
  }

  /**
   * The arguments reach the RenameDeviceViewModel constructor in this order. A change to that
   * order must be mirrored in get().
   */
  public static RenameDeviceViewModel newInstance(Dependency navigatorRepository,
      Dependency cloudDeviceDiskCache, Dependency knownDevicesDiskCache, Dependency localeUtils) {
    return new RenameDeviceViewModel(navigatorRepository, cloudDeviceDiskCache, knownDevicesDiskCache,
        localeUtils);
  }

  @Override
  public RenameDeviceViewModel get() {
    // A fresh view model comes from each get() call. Each provider is only consulted later, when
    // the view model reads its wrapped dependency.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider),
        DependencyProvider.lazy(cloudDeviceDiskCacheProvider),
        DependencyProvider.lazy(knownDevicesDiskCacheProvider),
        DependencyProvider.lazy(localeUtilsProvider));
  }
}
