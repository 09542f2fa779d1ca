/*
 * Builds CSFeedbackFormViewModel instances from six stored providers: create keeps them, get
 * resolves them, and newInstance hands them to the constructor in the same order. The four common
 * parameter bundles are fetched at once on every get. The feedback helper and navigator repository
 * are wrapped as Lazy, so their providers run only when the view model first reads them.
 */
package com.daltanor.audio.ui.product.csfeedback.form;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CSFeedbackFormViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  /**
   * Read only through DoubleCheck.lazy, never by a direct get in this class.
   */
  private final Provider feedbackHelperProvider;

  private final Provider navigatorRepositoryProvider;

  private CSFeedbackFormViewModel_Factory(Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider feedbackHelperProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.feedbackHelperProvider = feedbackHelperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public CSFeedbackFormViewModel get() {
    // Two new DoubleCheck wrappers per call mean each view model gets the feedback helper and
    // navigator repository from their providers at most once, apart from other view models. The
    // four casts throw ClassCastException if a provider yields another type.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(feedbackHelperProvider), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * Argument order must mirror newInstance; identical Provider types let a swap compile
   * unnoticed.
   */
  public static CSFeedbackFormViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider feedbackHelperProvider,
      Provider navigatorRepositoryProvider) {
    return new CSFeedbackFormViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, feedbackHelperProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already resolved common bundles and ready Lazy handles, so it builds the view model
   * without any provider.
   */
  public static CSFeedbackFormViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Lazy feedbackHelper,
      Lazy navigatorRepository) {
    return new CSFeedbackFormViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, feedbackHelper, navigatorRepository);
  }
}
