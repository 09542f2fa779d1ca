/*
 * Builds LaylaRemapViewModel instances from six providers captured by create. get() resolves the
 * repository, common, cache and utils parameter providers on every call. The remap state mapper
 * and navigator repository are handed over as Lazy handles that call their provider at most once
 * per view model. newInstance holds the constructor call shared by get() and direct callers.
 */
package com.daltanor.audio.ui.product.layla.remap;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LaylaRemapViewModel_Factory implements Provider {
  /**
   * Raw Provider fields hand back Object, so get() casts each resolved value.
   */
  private final Provider commonRepositoryParamsProvider;

  private final Provider laylaRemapStateMapperProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private LaylaRemapViewModel_Factory(
      Provider commonRepositoryParamsProvider,
      Provider laylaRemapStateMapperProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.laylaRemapStateMapperProvider = laylaRemapStateMapperProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaRemapViewModel get() {
    // The mapper Lazy sits second, between the repository params and the common params, matching
    // newInstance. The two Lazy arguments share the raw Lazy type, so swapping them would compile
    // and pass the wrong dependency.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(laylaRemapStateMapperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static LaylaRemapViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider laylaRemapStateMapperProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new LaylaRemapViewModel_Factory(commonRepositoryParamsProvider, laylaRemapStateMapperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  public static LaylaRemapViewModel newInstance(CommonRepositoryParams params,
      Lazy laylaRemapStateMapper, CommonParams params1,
      CommonCacheParams params2, CommonUtilsParams params3,
      Lazy navigatorRepository) {
    return new LaylaRemapViewModel(params, laylaRemapStateMapper, params1, params2, params3, navigatorRepository);
  }
}
