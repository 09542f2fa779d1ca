/*
 * Builds MicEqualizerViewModel instances from five stored providers. create passes them to the
 * private constructor, which only saves them. Each get resolves the repository, common, cache and
 * utils parameters at once, wraps only the navigator repository in DoubleCheck.lazy, and passes
 * all five to newInstance in constructor order. The first two parameters come in the reverse order
 * of the Layla device list factory's, so code copied between the two factories must have them
 * swapped.
 */
package com.daltanor.audio.ui.product.micequalizer;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MicEqualizerViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private MicEqualizerViewModel_Factory(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public MicEqualizerViewModel get() {
    // Any of the four casts throws ClassCastException here if its provider yields the wrong type.
    // The navigator wrapper is new on each call, so each view model fetches that repository once,
    // when it first reads it.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * Keep this order in step with the constructor, since swapped Provider arguments still compile.
   */
  public static MicEqualizerViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new MicEqualizerViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Static, so the view model can be built from resolved values without a factory instance.
   */
  public static MicEqualizerViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new MicEqualizerViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }
}
