package com.daltanor.audio.ui.product.layla.linkeddevices;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a LaylaLinkedDevicesViewModel. A new instance is created on every get().
 */
public final class LaylaLinkedDevicesViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 laylaLinkedItemMapperProvider;

  private final Provider2 navigatorRepositoryProvider;

  private LaylaLinkedDevicesViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 laylaLinkedItemMapperProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.laylaLinkedItemMapperProvider = laylaLinkedItemMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaLinkedDevicesViewModel get() {
    // Order follows the constructor: the common params are resolved immediately. The item mapper
    // and the navigator are lazy, so they are not created until the view model first uses them.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(laylaLinkedItemMapperProvider), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * Only way to build the factory, since the constructor is private.
   */
  public static LaylaLinkedDevicesViewModel_Factory create(
      Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 laylaLinkedItemMapperProvider,
      Provider2 navigatorRepositoryProvider) {
    return new LaylaLinkedDevicesViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, laylaLinkedItemMapperProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already-resolved params plus Dependency wrappers for the mapper and navigator.
   */
  public static LaylaLinkedDevicesViewModel newInstance(CommonParams params,
      CommonUtilsParams params1, CommonRepositoryParams params2,
      Dependency laylaLinkedItemMapper,
      Dependency navigatorRepository) {
    return new LaylaLinkedDevicesViewModel(params, params1, params2, laylaLinkedItemMapper, navigatorRepository);
  }
}
