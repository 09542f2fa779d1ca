/*
 * Builds CustomEqualizerSheetViewModel instances. create stores five providers. Each get resolves
 * the repository, common, cache and utils parameter objects at once, wraps the navigator
 * repository provider in DoubleCheck.lazy, and hands all five to newInstance. newInstance calls
 * the constructor directly, so every get returns a new sheet view model and nothing is kept
 * between calls.
 */
package com.daltanor.audio.ui.product.equalizer.custom;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The raw Provider type means each resolved value is cast in get; a mismatched provider fails
 * there with a ClassCastException.
 */
public final class CustomEqualizerSheetViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  /**
   * This provider is called only when the view model first uses its Lazy, and the result is then
   * kept by that wrapper.
   */
  private final Provider navigatorRepositoryProvider;

  private CustomEqualizerSheetViewModel_Factory(Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  /**
   * All parameters share the raw Provider type, so the order repository, common, cache, utils,
   * navigator is checked only by the casts in get.
   */
  public static CustomEqualizerSheetViewModel_Factory create(Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider, Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider, Provider navigatorRepositoryProvider) {
    return new CustomEqualizerSheetViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider,
        commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes resolved values, so a caller can build the sheet view model with its own instances and
   * without any Provider.
   */
  public static CustomEqualizerSheetViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
      CommonParams commonParams, CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new CustomEqualizerSheetViewModel(commonRepositoryParams, commonParams, commonCacheParams,
        commonUtilsParams, navigatorRepository);
  }

  /**
   * Left-to-right evaluation resolves repository, common, cache, then utils params before
   * construction; the navigator is wrapped, not resolved.
   */
  @Override
  public CustomEqualizerSheetViewModel get() {
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(),
        (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(),
        (CommonUtilsParams) commonUtilsParamsProvider.get(),
        DoubleCheck.lazy(navigatorRepositoryProvider));
  }
}
