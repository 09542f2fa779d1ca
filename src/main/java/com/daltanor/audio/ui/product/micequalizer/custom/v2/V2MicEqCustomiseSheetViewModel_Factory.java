/*
 * Builds V2MicEqCustomiseSheetViewModel instances for Dagger. create stores four raw providers,
 * and get resolves three of them and passes the fourth as a Lazy to newInstance, which runs the
 * constructor. Unlike the other two factories in this package tree, this one puts common params
 * before repository params, and it does so in the fields, create, get and newInstance alike.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2MicEqCustomiseSheetViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * Only create calls this; the four providers are kept as given, without null checks.
   */
  private V2MicEqCustomiseSheetViewModel_Factory(Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * Common, repository and utils params are resolved fresh on each call. The navigator repository
   * is passed on as a Lazy wrapping its provider.
   */
  @Override
  public V2MicEqCustomiseSheetViewModel get() {
    // The navigator repository is handed over wrapped around its provider, not resolved here.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * The parameters are raw Provider, so swapping the first two arguments still compiles but makes
   * get throw ClassCastException at its casts.
   */
  public static V2MicEqCustomiseSheetViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new V2MicEqCustomiseSheetViewModel_Factory(commonParamsProvider, commonRepositoryParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Direct path around the providers; every call constructs a new view model, and the Lazy is
   * passed through untouched.
   */
  public static V2MicEqCustomiseSheetViewModel newInstance(CommonParams commonParams,
      CommonRepositoryParams commonRepositoryParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new V2MicEqCustomiseSheetViewModel(commonParams, commonRepositoryParams, commonUtilsParams, navigatorRepository);
  }
}
