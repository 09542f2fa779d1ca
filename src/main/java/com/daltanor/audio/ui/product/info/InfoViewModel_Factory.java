/*
 * Builds InfoViewModel instances from five stored providers. create stores them, and get resolves
 * the four common parameter objects right away, casting each one to its type. The navigator
 * repository is passed as a Lazy that reads its provider only when first used, and newInstance
 * then calls the constructor with the arguments in that order.
 */
package com.daltanor.audio.ui.product.info;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class InfoViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private InfoViewModel_Factory(Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The constructor is private, so this static method is the way to build the factory, and each
   * call returns a new factory over the given providers.
   */
  public static InfoViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    return new InfoViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  public static InfoViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonCacheParams commonCacheParams,
      CommonUtilsParams commonUtilsParams, Lazy navigatorRepository) {
    return new InfoViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }

  /**
   * Each call makes a new view model and asks the four common providers once, in argument order. A
   * provider that returns the wrong type fails here with ClassCastException.
   */
  @Override
  public InfoViewModel get() {
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }
}
