/*
 * Builds PairGuideViewModel instances for Dagger from five providers. create() only stores the
 * providers, and nothing is resolved until get() is called. Each get() pulls the four common
 * parameter objects at once and wraps the navigator repository provider in a Lazy. It then hands
 * all five to newInstance(), which calls the PairGuideViewModel constructor. Every call yields a
 * new view model, so no instance is shared through this factory.
 */
package com.daltanor.audio.ui.product.pairguide;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PairGuideViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private PairGuideViewModel_Factory(Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PairGuideViewModel get() {
    // The four common parameter providers are called right away and cast, so a provider returning
    // another type fails here with ClassCastException. The navigator repository is wrapped by
    // DoubleCheck.lazy, which calls the provider only on the first get() of that Lazy and then
    // reuses the value.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static PairGuideViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new PairGuideViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Direct construction that skips the stored providers, so the caller must pass already resolved
   * objects and its own Lazy.
   */
  public static PairGuideViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Lazy navigatorRepository) {
    return new PairGuideViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
