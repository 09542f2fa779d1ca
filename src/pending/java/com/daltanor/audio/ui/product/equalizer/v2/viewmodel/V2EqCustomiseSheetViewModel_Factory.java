package com.daltanor.audio.ui.product.equalizer.v2.viewmodel;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds V2EqCustomiseSheetViewModel from five providers; the three parameter bundles are resolved
 * eagerly, the mapper and navigator repository only on first use.
 */
public final class V2EqCustomiseSheetViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 eqStateMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private V2EqCustomiseSheetViewModel_Factory(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 eqStateMapperProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.eqStateMapperProvider = eqStateMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * Each call makes a new view model and pulls fresh parameter bundles; it does not cache the
   * result.
   */
  @Override
  public V2EqCustomiseSheetViewModel get() {
    // the last two dependencies are handed over lazily
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(eqStateMapperProvider), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Provider order must match the constructor order; swapping two of them still compiles, because
   * all five share the type Provider2.
   */
  public static V2EqCustomiseSheetViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 eqStateMapperProvider,
      Provider2 navigatorRepositoryProvider) {
    return new V2EqCustomiseSheetViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonUtilsParamsProvider, eqStateMapperProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already resolved bundles plus lazy handles, so callers can build the view model without
   * any provider.
   */
  public static V2EqCustomiseSheetViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, Dependency eqStateMapper,
      Dependency navigatorRepository) {
    return new V2EqCustomiseSheetViewModel(commonRepositoryParams, commonParams, commonUtilsParams, eqStateMapper, navigatorRepository);
  }
}
