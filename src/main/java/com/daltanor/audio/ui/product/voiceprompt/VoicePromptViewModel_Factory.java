/*
 * Builds VoicePromptViewModel instances for dependency injection. create stores four providers.
 * Each get resolves the first three providers to concrete objects straight away, but wraps the
 * navigator provider in a DoubleCheck lazy, so the navigator dependency is fetched only when the
 * view model first asks for it. newInstance holds the constructor call itself and can be used
 * without a factory.
 */
package com.daltanor.audio.ui.product.voiceprompt;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class VoicePromptViewModel_Factory implements Provider {
  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private VoicePromptViewModel_Factory(Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public VoicePromptViewModel get() {
    // Each call builds a new view model and a new Lazy, and that Lazy caches the navigator value
    // after its first get. The three casts throw ClassCastException if a provider returns some
    // other type.
    return newInstance((CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static VoicePromptViewModel_Factory create(
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new VoicePromptViewModel_Factory(commonUtilsParamsProvider, commonRepositoryParamsProvider, commonParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Parameters are positional and must follow the view model constructor's order.
   */
  public static VoicePromptViewModel newInstance(CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      Lazy navigatorRepository) {
    return new VoicePromptViewModel(commonUtilsParams, commonRepositoryParams, commonParams, navigatorRepository);
  }
}
