/*
 * Builds RemapViewModel instances for Dagger from six providers. create() only stores them. get()
 * passes every one to the view model wrapped in DoubleCheck.lazy, so no dependency is resolved
 * while the view model is being built. Each Lazy calls its provider on its first get() and reuses
 * that value afterwards. Because every get() makes fresh Lazy wrappers, that caching holds per
 * view model instance.
 */
package com.daltanor.audio.ui.product.remap;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class RemapViewModel_Factory implements Provider {
  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider navigatorRepositoryProvider;

  private final Provider remapGestureItemMapperProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider textUtilsProvider;

  private RemapViewModel_Factory(Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider navigatorRepositoryProvider,
      Provider remapGestureItemMapperProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider textUtilsProvider) {
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.remapGestureItemMapperProvider = remapGestureItemMapperProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RemapViewModel get() {
    // No cast happens here because only Lazy wrappers are passed, so a provider that yields a
    // mismatched type is not detected at this point.
    return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(remapGestureItemMapperProvider), DoubleCheck.lazy(cloudDeviceDiskCacheProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  public static RemapViewModel_Factory create(
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider navigatorRepositoryProvider,
      Provider remapGestureItemMapperProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider textUtilsProvider) {
    return new RemapViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, navigatorRepositoryProvider, remapGestureItemMapperProvider, cloudDeviceDiskCacheProvider, textUtilsProvider);
  }

  /**
   * Lets a caller build the view model with its own Lazy objects, bypassing the stored providers.
   */
  public static RemapViewModel newInstance(Lazy deviceManagerFactory,
      Lazy knownDevicesDiskCache, Lazy navigatorRepository,
      Lazy remapGestureItemMapper, Lazy cloudDeviceDiskCache,
      Lazy textUtils) {
    return new RemapViewModel(deviceManagerFactory, knownDevicesDiskCache, navigatorRepository, remapGestureItemMapper, cloudDeviceDiskCache, textUtils);
  }
}
