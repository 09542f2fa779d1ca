package com.daltanor.audio.ui.product.connected;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds an OnBoardViewModel from eight providers; each get() call makes a new view model, and
 * none is cached here.
 */
public final class OnBoardViewModel_Factory implements Provider2 {
  private final Provider2 navigatorRepositoryProvider;

  private final Provider2 deviceManagerFactoryProvider;

  private final Provider2 knownDevicesDiskCacheProvider;

  private final Provider2 cloudDeviceDiskCacheProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 localeUtilsProvider;

  private final Provider2 textUtilsProvider;

  /**
   * Private, so instances come only through create(); the eight providers are stored in the order
   * the view model constructor expects.
   */
  private OnBoardViewModel_Factory(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 localeUtilsProvider,
      Provider2 textUtilsProvider) {
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.localeUtilsProvider = localeUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public OnBoardViewModel get() {
    // Only the two params objects are resolved right away; the other six are wrapped lazily, so
    // their providers run only when the view model first uses them.
    return newInstance(DependencyProvider.lazy(navigatorRepositoryProvider), DependencyProvider.lazy(deviceManagerFactoryProvider), DependencyProvider.lazy(knownDevicesDiskCacheProvider), DependencyProvider.lazy(cloudDeviceDiskCacheProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), DependencyProvider.lazy(localeUtilsProvider), DependencyProvider.lazy(textUtilsProvider));
  }

  /**
   * Argument order must match the constructor; every parameter is the untyped Provider2, so a
   * swapped pair still compiles.
   */
  public static OnBoardViewModel_Factory create(
      Provider2 navigatorRepositoryProvider,
      Provider2 deviceManagerFactoryProvider,
      Provider2 knownDevicesDiskCacheProvider,
      Provider2 cloudDeviceDiskCacheProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 localeUtilsProvider,
      Provider2 textUtilsProvider) {
    return new OnBoardViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, commonParamsProvider, commonCacheParamsProvider, localeUtilsProvider, textUtilsProvider);
  }

  /**
   * Takes already-resolved values, so a caller can build the view model without going through the
   * providers.
   */
  public static OnBoardViewModel newInstance(Dependency navigatorRepository,
      Dependency deviceManagerFactory, Dependency knownDevicesDiskCache,
      Dependency cloudDeviceDiskCache, CommonParams commonParams,
      CommonCacheParams commonCacheParams, Dependency localeUtils, Dependency textUtils) {
    return new OnBoardViewModel(navigatorRepository, deviceManagerFactory, knownDevicesDiskCache, cloudDeviceDiskCache, commonParams, commonCacheParams, localeUtils, textUtils);
  }
}
