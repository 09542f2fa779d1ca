/*
 * Builds OnBoardViewModel instances for Dagger: create stores eight providers, and each get call
 * turns them into constructor arguments and passes them to newInstance, which calls the
 * constructor directly. Six dependencies reach the view model as Lazy wrappers, so their providers
 * are not called until the view model asks for them. CommonParams and CommonCacheParams are
 * fetched from their providers on every get. The factory keeps no other state, so one instance can
 * serve any number of get calls, each returning a new view model.
 */
package com.daltanor.audio.ui.product.connected;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class OnBoardViewModel_Factory implements Provider {
  private final Provider navigatorRepositoryProvider;

  private final Provider deviceManagerFactoryProvider;

  private final Provider knownDevicesDiskCacheProvider;

  private final Provider cloudDeviceDiskCacheProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider localeUtilsProvider;

  private final Provider textUtilsProvider;

  private OnBoardViewModel_Factory(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider localeUtilsProvider,
      Provider textUtilsProvider) {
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
    // Each call makes fresh DoubleCheck wrappers, so each view model calls each lazy provider at
    // most once, on its first Lazy.get, and two view models from this factory do not share those
    // wrappers. The two casts throw ClassCastException if a provider yields another type.
    return newInstance(DoubleCheck.lazy(navigatorRepositoryProvider), DoubleCheck.lazy(deviceManagerFactoryProvider), DoubleCheck.lazy(knownDevicesDiskCacheProvider), DoubleCheck.lazy(cloudDeviceDiskCacheProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), DoubleCheck.lazy(localeUtilsProvider), DoubleCheck.lazy(textUtilsProvider));
  }

  /**
   * Argument order must match the constructor; every parameter is the untyped Provider, so a
   * swapped pair still compiles.
   */
  public static OnBoardViewModel_Factory create(
      Provider navigatorRepositoryProvider,
      Provider deviceManagerFactoryProvider,
      Provider knownDevicesDiskCacheProvider,
      Provider cloudDeviceDiskCacheProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider localeUtilsProvider,
      Provider textUtilsProvider) {
    return new OnBoardViewModel_Factory(navigatorRepositoryProvider, deviceManagerFactoryProvider, knownDevicesDiskCacheProvider, cloudDeviceDiskCacheProvider, commonParamsProvider, commonCacheParamsProvider, localeUtilsProvider, textUtilsProvider);
  }

  /**
   * Bypasses the providers, so a caller that already holds the resolved and lazy values can build
   * the view model with the constructor's own argument order.
   */
  public static OnBoardViewModel newInstance(Lazy navigatorRepository,
      Lazy deviceManagerFactory, Lazy knownDevicesDiskCache,
      Lazy cloudDeviceDiskCache, CommonParams commonParams,
      CommonCacheParams commonCacheParams, Lazy localeUtils, Lazy textUtils) {
    return new OnBoardViewModel(navigatorRepository, deviceManagerFactory, knownDevicesDiskCache, cloudDeviceDiskCache, commonParams, commonCacheParams, localeUtils, textUtils);
  }
}
