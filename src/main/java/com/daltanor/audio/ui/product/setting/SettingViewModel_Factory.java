/*
 * Builds SettingViewModel instances from six providers held in final fields. The constructor is
 * private, so create() is the only way to get a factory. get() reads the four common parameter
 * objects at once, wraps the other two providers as Lazy handles, and passes all six to
 * newInstance(), which calls the SettingViewModel constructor. Callers that already hold the
 * arguments can call newInstance() directly.
 */
package com.daltanor.audio.ui.product.setting;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class SettingViewModel_Factory implements Provider {
  /**
   * The providers are raw types, so their get() returns Object and each value is cast to its
   * parameter type. A provider bound to the wrong type fails only at run time, with a
   * ClassCastException thrown inside get().
   */
  private final Provider commonRepositoryParamsProvider;

  private final Provider pairingHelperProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private SettingViewModel_Factory(Provider commonRepositoryParamsProvider,
      Provider pairingHelperProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.pairingHelperProvider = pairingHelperProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * The four common providers are called on every get(). DoubleCheck.lazy only wraps
   * pairingHelperProvider and navigatorRepositoryProvider, so neither is called until the view
   * model first reads its Lazy, and each Lazy then keeps that first value.
   */
  @Override
  public SettingViewModel get() {
    // Arguments are taken in constructor order; the four common params are fetched with get()
    // directly while pairingHelper and navigatorRepository go through DoubleCheck.resolve,
    // so each get() builds a new SettingViewModel.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(pairingHelperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static SettingViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider pairingHelperProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new SettingViewModel_Factory(commonRepositoryParamsProvider, pairingHelperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * The two Lazy parameters sit second and sixth, matching the SettingViewModel constructor.
   * Swapping them here would still compile.
   */
  public static SettingViewModel newInstance(CommonRepositoryParams commonRepositoryParams,

      Lazy pairingHelper, CommonParams commonParams, CommonCacheParams commonCacheParams,
      CommonUtilsParams commonUtilsParams, Lazy navigatorRepository) {
    return new SettingViewModel(commonRepositoryParams, pairingHelper, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }
}
