/*
 * Builds AddDeviceViewModel instances from five stored providers: four for the common parameter
 * groups and one for the navigator repository. create stores them, get resolves and casts the
 * common objects, and newInstance hands them to the constructor. The field order differs from
 * InfoViewModel_Factory because each factory follows its own view model's constructor.
 */
package com.daltanor.audio.ui.product.landing.add;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AddDeviceViewModel_Factory implements Provider {
  /**
   * Field order matches the constructor parameters and newInstance. Swapping two Provider
   * arguments in create would still compile but would pass the wrong dependency.
   */
  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private AddDeviceViewModel_Factory(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonCacheParamsProvider, Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The constructor is private, so callers get a factory only through this method, and each call
   * returns a new one.
   */
  public static AddDeviceViewModel_Factory create(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider commonCacheParamsProvider, Provider navigatorRepositoryProvider) {
    return new AddDeviceViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, commonCacheParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Calls the constructor directly, so a view model can be built from ready objects without any
   * providers.
   */
  public static AddDeviceViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      CommonCacheParams commonCacheParams, Lazy navigatorRepository) {
    return new AddDeviceViewModel(commonParams, commonUtilsParams, commonRepositoryParams, commonCacheParams, navigatorRepository);
  }

  @Override
  public AddDeviceViewModel get() {
    // The common parameter objects are resolved and cast immediately, and a wrong type throws
    // ClassCastException; the navigator repository is deferred through DoubleCheck.lazy.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }
}
