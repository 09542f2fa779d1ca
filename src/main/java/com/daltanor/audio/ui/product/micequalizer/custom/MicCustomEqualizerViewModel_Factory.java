/*
 * Builds MicCustomEqualizerViewModel instances for Dagger. create stores four providers, and get
 * pulls the three common parameter objects from them. It then hands those, plus a Lazy over the
 * navigator repository provider, to newInstance, which calls the view model constructor. The
 * factory keeps no other state, so each get call yields a new view model.
 */
package com.daltanor.audio.ui.product.micequalizer.custom;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The providers are raw, so the casts in get are not checked at compile time; a provider that
 * hands back the wrong type fails with ClassCastException only when get runs.
 */
public final class MicCustomEqualizerViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * Private, so instances come only from create; the arguments are stored as given, with no null
   * checks.
   */
  private MicCustomEqualizerViewModel_Factory(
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
   * The three common params are resolved on every call. The navigator repository is passed as a
   * Lazy and is not resolved at this point.
   */
  @Override
  public MicCustomEqualizerViewModel get() {
    // The navigator repository is handed over wrapped around its provider, not resolved here.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static MicCustomEqualizerViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new MicCustomEqualizerViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold resolved values; the
   * argument order must match the constructor: repository params, common params, utils params,
   * then the Lazy.
   */
  public static MicCustomEqualizerViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, Lazy navigatorRepository) {
    return new MicCustomEqualizerViewModel(commonRepositoryParams, commonParams, commonUtilsParams, navigatorRepository);
  }
}
