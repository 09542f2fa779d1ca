/*
 * Builds V2MicEqViewModel instances for Dagger. create captures four raw providers, and get asks
 * three of them for fresh objects and wraps the navigator repository provider with
 * DoubleCheck.lazy. newInstance then runs the constructor. Nothing is cached between calls, so
 * each get returns a separate view model that holds its own Lazy.
 */
package com.daltanor.audio.ui.product.micequalizer.v2;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2MicEqViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  /**
   * This factory never resolves this provider; DoubleCheck.lazy calls it at most once per view
   * model, on the first Lazy.get.
   */
  private final Provider navigatorRepositoryProvider;

  private V2MicEqViewModel_Factory(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The three common params are resolved per call, while the navigator repository stays wrapped as
   * a Lazy.
   */
  @Override
  public V2MicEqViewModel get() {
    // The navigator repository is handed over wrapped around its provider, not resolved here.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * The argument order is repository, common, utils, navigator; because the types are raw, a
   * misordered call compiles and fails only at the casts in get.
   */
  public static V2MicEqViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new V2MicEqViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Returns a new view model on every call; the Lazy is forwarded as is.
   */
  public static V2MicEqViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new V2MicEqViewModel(commonRepositoryParams, commonParams, commonUtilsParams, navigatorRepository);
  }
}
