package com.daltanor.audio.ui.product.remap;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a RemapViewModel whose six dependencies are all passed lazily.
 */
public final class RemapViewModel_Factory implements Provider2 {
  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 remapGestureItemMapperProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 textUtilsProvider;

  /**
   * Private, so instances come only through create; all six parameters share one type, so the
   * order must match newInstance.
   */
  private RemapViewModel_Factory(Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 remapGestureItemMapperProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 textUtilsProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.remapGestureItemMapperProvider = remapGestureItemMapperProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RemapViewModel get() {
    // Each dependency is wrapped lazily, so none of them is resolved while the view model is
    // built, only on first use.
    return newInstance(DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(remapGestureItemMapperProvider), DependencyProvider.lazy(cloudDeviceDiskCacheProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * The argument order must stay the same as the constructor and newInstance, since a swap of
   * these same-typed providers would still compile.
   */
  public static RemapViewModel_Factory create(
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 navigatorRepositoryProvider,
      Provider2 remapGestureItemMapperProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 textUtilsProvider) {
    return new RemapViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, navigatorRepositoryProvider, remapGestureItemMapperProvider, cloudDeviceDiskCacheProvider, textUtilsProvider);
  }

  /**
   * Takes lazy wrappers, so callers can build the view model without resolving any dependency.
   */
  public static RemapViewModel newInstance(Dependency deviceManagerFactory,
      Dependency knownDevicesDiskCache, Dependency navigatorRepository,
      Dependency remapGestureItemMapper, Dependency cloudDeviceDiskCache,
      Dependency textUtils) {
    return new RemapViewModel(deviceManagerFactory, knownDevicesDiskCache, navigatorRepository, remapGestureItemMapper, cloudDeviceDiskCache, textUtils);
  }
}
