package com.daltanor.audio.ui.product.micequalizer.v2;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2MicEqViewModel. It creates a new instance on every get() and keeps no cache.
 */
public final class V2MicEqViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private V2MicEqViewModel_Factory(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The three common params are resolved per call, while the navigator repository stays wrapped as
   * a Dependency.
   */
  @Override
  public V2MicEqViewModel get() {
    // The navigator repository is handed over wrapped around its provider, not resolved here.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.of(navigatorRepositoryProvider));
  }

  /**
   * The order is repository, common, utils, navigator. Swapped providers fail at the casts in
   * get().
   */
  public static V2MicEqViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new V2MicEqViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * This must match the V2MicEqViewModel constructor's parameter order.
   */
  public static V2MicEqViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonUtilsParams commonUtilsParams,
      Dependency navigatorRepository) {
    return new V2MicEqViewModel(commonRepositoryParams, commonParams, commonUtilsParams, navigatorRepository);
  }
}
