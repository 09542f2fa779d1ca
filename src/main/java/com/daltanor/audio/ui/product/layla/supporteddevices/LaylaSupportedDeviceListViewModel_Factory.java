/*
 * Builds LaylaSupportedDeviceListViewModel instances for Dagger from five stored providers. create
 * passes the providers to the private constructor, which only saves them. Each call to get asks
 * the three common-parameter providers for their values at once, wraps the manifest and navigator
 * repository providers in DoubleCheck.lazy, and hands all five to newInstance, which calls the
 * view model constructor in the same order.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LaylaSupportedDeviceListViewModel_Factory implements Provider {
  /**
   * No provider is called while the factory is built; they are read only when get runs.
   */
  private final Provider commonParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider manifestProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private LaylaSupportedDeviceListViewModel_Factory(Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider manifestProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.manifestProvider = manifestProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaSupportedDeviceListViewModel get() {
    // The casts on the raw providers throw ClassCastException here if a provider yields the wrong
    // type. The two Lazy wrappers are new on every call, so each view model fetches its manifest
    // and navigator repository once, on first use, apart from any other instance.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(manifestProvider), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * The arguments keep the constructor order. Swapping two providers still compiles, because all
   * are Provider, but it fails with a ClassCastException at get.
   */
  public static LaylaSupportedDeviceListViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider manifestProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new LaylaSupportedDeviceListViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, manifestProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds the resolved values can build the view model without a
   * factory.
   */
  public static LaylaSupportedDeviceListViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams, Lazy manifest,
      CommonUtilsParams commonUtilsParams, Lazy navigatorRepository) {
    return new LaylaSupportedDeviceListViewModel(commonParams, commonRepositoryParams, manifest, commonUtilsParams, navigatorRepository);
  }
}
