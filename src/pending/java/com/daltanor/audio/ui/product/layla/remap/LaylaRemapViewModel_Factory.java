package com.daltanor.audio.ui.product.layla.remap;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a LaylaRemapViewModel from six providers, with a new instance on each get().
 */
public final class LaylaRemapViewModel_Factory implements Provider2 {
  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 laylaRemapStateMapperProvider;

  private final Provider2 commonParamsProvider;

  private final Provider2 commonCacheParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private LaylaRemapViewModel_Factory(
      Provider2 commonRepositoryParamsProvider,
      Provider2 laylaRemapStateMapperProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.laylaRemapStateMapperProvider = laylaRemapStateMapperProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaRemapViewModel get() {
    // Order must match the constructor. The state mapper and the navigator are lazy, so they are
    // created only on first use. The remaining params are resolved now.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(laylaRemapStateMapperProvider), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Only factory entry point, because the constructor is private.
   */
  public static LaylaRemapViewModel_Factory create(
      Provider2 commonRepositoryParamsProvider,
      Provider2 laylaRemapStateMapperProvider,
      Provider2 commonParamsProvider,
      Provider2 commonCacheParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new LaylaRemapViewModel_Factory(commonRepositoryParamsProvider, laylaRemapStateMapperProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already-resolved common params and lazy wrappers for the state mapper and navigator.
   */
  public static LaylaRemapViewModel newInstance(CommonRepositoryParams params,
      Dependency laylaRemapStateMapper, CommonParams params1,
      CommonCacheParams params2, CommonUtilsParams params3,
      Dependency navigatorRepository) {
    return new LaylaRemapViewModel(params, laylaRemapStateMapper, params1, params2, params3, navigatorRepository);
  }
}
