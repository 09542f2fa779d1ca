/*
 * Builds V2EqCustomiseSheetViewModel from five dependency providers kept in fields. create()
 * stores the providers. Each get() resolves three of them at once, wraps the other two in
 * DoubleCheck lazies, and passes all five to newInstance, which calls the view model constructor
 * in the same order.
 */
package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class V2EqCustomiseSheetViewModel_Factory implements Provider {
  /**
   * Raw Provider fields return Object, so get() casts the three eager values. A mismatched
   * provider shows up there as a ClassCastException rather than at compile time.
   */
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider eqStateMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private V2EqCustomiseSheetViewModel_Factory(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider eqStateMapperProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * Each call makes new DoubleCheck wrappers, so a lazy dependency is fetched at most once per
   * view model, not once per factory. The two Lazy arguments are passed without a cast, so
   * swapping their providers is not caught here.
   */
  @Override
  public V2EqCustomiseSheetViewModel get() {
    // the last two dependencies are handed over lazily
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(eqStateMapperProvider), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * Provider order must match the constructor order; swapping two of them still compiles, because
   * all five share the type Provider.
   */
  public static V2EqCustomiseSheetViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider eqStateMapperProvider,
      Provider navigatorRepositoryProvider) {
    return new V2EqCustomiseSheetViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonUtilsParamsProvider, eqStateMapperProvider, navigatorRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so callers must pass already-built values in the constructor's
   * order.
   */
  public static V2EqCustomiseSheetViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, Lazy eqStateMapper,
      Lazy navigatorRepository) {
    return new V2EqCustomiseSheetViewModel(commonRepositoryParams, commonParams, commonUtilsParams, eqStateMapper, navigatorRepository);
  }
}
