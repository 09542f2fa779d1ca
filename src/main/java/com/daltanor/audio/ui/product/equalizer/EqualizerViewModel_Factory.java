/*
 * Builds EqualizerViewModel instances. create stores five providers. Each get resolves the
 * repository, common, cache and utils parameter objects at once, wraps the navigator repository
 * provider in DoubleCheck.lazy, and passes all five to newInstance, which calls the constructor.
 * Nothing is cached in this class, so every get returns a new view model.
 */
package com.daltanor.audio.ui.product.equalizer;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The raw Provider type means the values are cast in get; a provider of the wrong type fails there
 * with a ClassCastException.
 */
public final class EqualizerViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  /**
   * Only this dependency stays unresolved until the view model first calls get on its Lazy.
   */
  private final Provider navigatorRepositoryProvider;

  private EqualizerViewModel_Factory(Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The order is repository, common, cache, utils, navigator; since every parameter has the same
   * raw type, swapped arguments compile and fail only at the casts.
   */
  public static EqualizerViewModel_Factory create(Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    return new EqualizerViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider,
        commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * The repository params come first here, so the order must follow EqualizerViewModel's
   * constructor, not that of the other view model factories.
   */
  public static EqualizerViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new EqualizerViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams,
        navigatorRepository);
  }

  /**
   * The four eager lookups run left to right in argument order, before the view model exists; each
   * call makes a new Lazy wrapper for the navigator.
   */
  @Override
  public EqualizerViewModel get() {
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(),
        (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(),
        (CommonUtilsParams) commonUtilsParamsProvider.get(),
        DoubleCheck.lazy(navigatorRepositoryProvider));
  }
}
