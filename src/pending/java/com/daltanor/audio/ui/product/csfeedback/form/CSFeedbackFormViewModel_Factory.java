package com.daltanor.audio.ui.product.csfeedback.form;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a CSFeedbackFormViewModel; there is no caching, so each get() returns a fresh instance.
 */
public final class CSFeedbackFormViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 feedbackHelperProvider;

  private final Provider2 navigatorRepositoryProvider;

  /**
   * Private; instances come from create(). The six providers are kept in constructor order.
   */
  private CSFeedbackFormViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 feedbackHelperProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.feedbackHelperProvider = feedbackHelperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public CSFeedbackFormViewModel get() {
    // The four params objects are resolved eagerly; the feedback helper and navigator are lazy and
    // are fetched only when the view model first asks.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(feedbackHelperProvider), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Argument order must mirror newInstance; identical Provider2 types let a swap compile
   * unnoticed.
   */
  public static CSFeedbackFormViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 feedbackHelperProvider,
      Provider2 navigatorRepositoryProvider) {
    return new CSFeedbackFormViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, feedbackHelperProvider, navigatorRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved params plus two lazy handles.
   */
  public static CSFeedbackFormViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Dependency feedbackHelper,
      Dependency navigatorRepository) {
    return new CSFeedbackFormViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, feedbackHelper, navigatorRepository);
  }
}
