/*
 * Builds DfuViewModel instances for injection. create stores five providers, and each get call
 * resolves the four common parameter objects from their providers and passes them to newInstance
 * together with a lazy handle on the navigator repository. In this file newInstance is the only
 * place the constructor is called, so nothing is cached here and every get returns a new view
 * model.
 */
package com.daltanor.audio.ui.product.dfu;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Provider is used raw, so every value taken from the held providers is cast to its parameter
 * type; a provider that yields the wrong type fails with a ClassCastException inside get.
 */
public final class DfuViewModel_Factory implements Provider {
  /**
   * The providers are held, not resolved, so each get asks them again; whether that gives a shared
   * or a new object depends on how each provider is scoped.
   */
  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  /**
   * This is the only dependency wrapped in a Lazy, and get makes a new wrapper per call, so its
   * cached value is held by one view model only.
   */
  private final Provider navigatorRepositoryProvider;

  /**
   * Private so that instances come only through create.
   */
  private DfuViewModel_Factory(Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * Arguments are positional and all share the raw Provider type, so swapping two would still
   * compile and would only fail at the casts in get.
   */
  public static DfuViewModel_Factory create(Provider commonParamsProvider,
      Provider commonCacheParamsProvider, Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider, Provider navigatorRepositoryProvider) {
    return new DfuViewModel_Factory(commonParamsProvider, commonCacheParamsProvider,
        commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that holds its own instances can build the
   * view model without any Provider.
   */
  public static DfuViewModel newInstance(CommonParams commonParams, CommonCacheParams commonCacheParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      Lazy navigatorRepository) {
    return new DfuViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams,
        navigatorRepository);
  }

  /**
   * Java evaluates the arguments left to right, so the four eager lookups run in the order common,
   * cache, utils, then repository params.
   */
  @Override
  public DfuViewModel get() {
    // The four params are resolved eagerly and cast to their types. The navigator repository is
    // only wrapped by DoubleCheck.lazy, so its provider is not called while the view model
    // is being built.
    return newInstance((CommonParams) commonParamsProvider.get(),
        (CommonCacheParams) commonCacheParamsProvider.get(),
        (CommonUtilsParams) commonUtilsParamsProvider.get(),
        (CommonRepositoryParams) commonRepositoryParamsProvider.get(),
        DoubleCheck.lazy(navigatorRepositoryProvider));
  }
}
