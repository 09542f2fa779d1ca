package com.daltanor.audio.ui.product.micequalizer.custom.v2;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2MicEqCustomiseSheetViewModel. Note that common params come first here, unlike the other
 * two factories.
 */
public final class V2MicEqCustomiseSheetViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private V2MicEqCustomiseSheetViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * Common, repository and utils params are resolved fresh on each call. The navigator repository
   * is passed on as a Dependency wrapping its provider.
   */
  @Override
  public V2MicEqCustomiseSheetViewModel get() {
    // The navigator repository is handed over wrapped around its provider, not resolved here.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.of(navigatorRepositoryProvider));
  }

  /**
   * The argument order is common, repository, utils, navigator. A mismatch would show up as a
   * ClassCastException in get().
   */
  public static V2MicEqCustomiseSheetViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new V2MicEqCustomiseSheetViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * The order must follow the V2MicEqCustomiseSheetViewModel constructor, which starts with
   * CommonParams.
   */
  public static V2MicEqCustomiseSheetViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams, CommonUtilsParams commonUtilsParams,
      Dependency navigatorRepository) {
    return new V2MicEqCustomiseSheetViewModel(commonParams, commonRepositoryParams, commonUtilsParams, navigatorRepository);
  }
}
