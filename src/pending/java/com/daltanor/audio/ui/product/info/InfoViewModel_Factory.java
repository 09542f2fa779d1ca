package com.daltanor.audio.ui.product.info;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Creates an InfoViewModel on each get() call from five stored providers.
 */
public final class InfoViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private InfoViewModel_Factory(Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider, Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider, Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  public static InfoViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider, Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider, Provider2 navigatorRepositoryProvider) {
    return new InfoViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Argument order follows the InfoViewModel constructor, which differs from the order the
   * providers are stored in AddDeviceViewModel_Factory.
   */
  public static InfoViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonCacheParams commonCacheParams,
      CommonUtilsParams commonUtilsParams, Dependency navigatorRepository) {
    return new InfoViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }

  @Override
  public InfoViewModel get() {
    // The four common parameter objects are fetched at once and cast, so a provider returning the
    // wrong type fails here with ClassCastException; only the navigator repository is wrapped
    // lazily.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }
}
