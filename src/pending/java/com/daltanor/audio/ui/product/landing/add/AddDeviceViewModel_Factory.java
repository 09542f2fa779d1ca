package com.daltanor.audio.ui.product.landing.add;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates an AddDeviceViewModel on each get() call; the providers are stored in the same order as
 * the constructor parameters.
 */
public final class AddDeviceViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private AddDeviceViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonCacheParamsProvider, Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  public static AddDeviceViewModel_Factory create(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonCacheParamsProvider, Provider2 navigatorRepositoryProvider) {
    return new AddDeviceViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, commonCacheParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Argument order must match the AddDeviceViewModel constructor: params, utils, repository,
   * cache, then navigator.
   */
  public static AddDeviceViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      CommonCacheParams commonCacheParams, Dependency navigatorRepository) {
    return new AddDeviceViewModel(commonParams, commonUtilsParams, commonRepositoryParams, commonCacheParams, navigatorRepository);
  }

  @Override
  public AddDeviceViewModel get() {
    // The common parameter objects are resolved and cast immediately, and a wrong type throws
    // ClassCastException; the navigator repository is deferred through DependencyProvider.lazy.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }
}
