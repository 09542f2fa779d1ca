package com.daltanor.audio.ui.product.pair;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a PairViewModel from five providers; each call to get makes a new instance rather than
 * caching one.
 */
public final class PairViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  /**
   * Private, so instances come only through create, which keeps the argument order in one place.
   */
  private PairViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PairViewModel get() {
    // The four common params are fetched eagerly on every get, while the navigator repository is
    // wrapped lazily and resolved only when the view model first uses it.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * The provider order here must match the constructor and newInstance order, since all five share
   * one type and a swap would not be caught at compile time.
   */
  public static PairViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new PairViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already resolved values, so it can build the view model without any providers.
   */
  public static PairViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Dependency navigatorRepository) {
    return new PairViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
