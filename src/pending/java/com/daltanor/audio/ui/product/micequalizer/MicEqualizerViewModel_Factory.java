package com.daltanor.audio.ui.product.micequalizer;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a MicEqualizerViewModel. The four param groups are resolved on each get, and only the
 * navigator repository is deferred.
 */
public final class MicEqualizerViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private MicEqualizerViewModel_Factory(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public MicEqualizerViewModel get() {
    // The casts tie each provider to its parameter type. A miswired provider fails here with a
    // ClassCastException.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Keep this order in step with the constructor, since swapped Provider2 arguments still compile.
   */
  public static MicEqualizerViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new MicEqualizerViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Lets tests or callers supply the values directly.
   */
  public static MicEqualizerViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      Dependency navigatorRepository) {
    return new MicEqualizerViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }
}
