/*
 * Builds CSFeedbackListViewModel instances from five stored providers: create keeps them, get
 * resolves them, and newInstance passes the results to the constructor in the same order. The four
 * common parameter bundles are fetched at once on every get. The navigator repository goes in as a
 * Lazy and is obtained only when the view model first asks for it.
 */
package com.daltanor.audio.ui.product.csfeedback;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CSFeedbackListViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private CSFeedbackListViewModel_Factory(Provider commonParamsProvider,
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
  public CSFeedbackListViewModel get() {
    // Each call makes a new view model and a new DoubleCheck around the navigator provider, so
    // that provider is called at most once per view model, on its first Lazy.get. A provider
    // returning the wrong type for any cast throws ClassCastException here.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * All parameters are Provider, so the compiler cannot catch a reordered argument list; keep it
   * in step with the constructor.
   */
  public static CSFeedbackListViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new CSFeedbackListViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Usable without providers when all arguments are already in hand.
   */
  public static CSFeedbackListViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Lazy navigatorRepository) {
    return new CSFeedbackListViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
