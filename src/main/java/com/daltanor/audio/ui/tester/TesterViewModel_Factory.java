/*
 * Builds TesterViewModel instances by pulling each constructor argument from one of five providers
 * held since construction. The static create method wraps the providers. Each get call then
 * fetches the four common parameter objects and passes them, with a lazy handle for the navigator
 * repository, to newInstance, which calls the constructor. Every get call yields a new view model,
 * and the factory itself caches nothing.
 */
package com.daltanor.audio.ui.tester;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class TesterViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider navigatorRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create; the providers are stored as
   * given, with no null checks.
   */
  private TesterViewModel_Factory(Provider commonParamsProvider,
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

  /**
   * Each provider result is cast to its parameter type, so a provider yielding an object of
   * another type fails here with a ClassCastException.
   */
  @Override
  public TesterViewModel get() {
    // The four common parameters are fetched eagerly, but the navigator repository is wrapped with
    // DoubleCheck.lazy, so it is not fetched while the view model is being built.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static TesterViewModel_Factory create(Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new TesterViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * newInstance bypasses the providers entirely, letting a caller that already holds all five
   * arguments build the view model directly.
   */
  public static TesterViewModel newInstance(CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      CommonRepositoryParams commonRepositoryParams, Lazy navigatorRepository) {
    return new TesterViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
