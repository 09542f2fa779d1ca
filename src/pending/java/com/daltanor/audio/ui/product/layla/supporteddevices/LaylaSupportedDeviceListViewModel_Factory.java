package com.daltanor.audio.ui.product.layla.supporteddevices;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a LaylaSupportedDeviceListViewModel from five providers. Each get call makes a new view
 * model, and the providers are only read then, never in create.
 */
public final class LaylaSupportedDeviceListViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 manifestProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private LaylaSupportedDeviceListViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 manifestProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.manifestProvider = manifestProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaSupportedDeviceListViewModel get() {
    // The three common param groups are fetched eagerly on every get. The manifest and navigator
    // repository are wrapped lazily, so their providers run only when the view model reads them.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(manifestProvider), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * The arguments keep the constructor order. Swapping two providers still compiles, because all
   * are Provider2, but it fails with a ClassCastException at get.
   */
  public static LaylaSupportedDeviceListViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 manifestProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new LaylaSupportedDeviceListViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, manifestProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Lets a caller pass ready values directly, bypassing the providers.
   */
  public static LaylaSupportedDeviceListViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams, Dependency manifest,
      CommonUtilsParams commonUtilsParams, Dependency navigatorRepository) {
    return new LaylaSupportedDeviceListViewModel(commonParams, commonRepositoryParams, manifest, commonUtilsParams, navigatorRepository);
  }
}
