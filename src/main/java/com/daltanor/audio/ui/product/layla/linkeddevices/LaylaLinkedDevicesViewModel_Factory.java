/*
 * Builds LaylaLinkedDevicesViewModel instances from five providers captured by create. Each get()
 * resolves the three common parameter providers immediately. It wraps the linked-item mapper and
 * navigator repository providers in Lazy handles, so each of the two is fetched on its first get
 * and then reused. newInstance performs the construction for both get() and direct callers.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LaylaLinkedDevicesViewModel_Factory implements Provider {
  /**
   * Raw Provider fields return Object, so get() casts each common parameter; a mismatched binding
   * throws ClassCastException at that point.
   */
  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider laylaLinkedItemMapperProvider;

  private final Provider navigatorRepositoryProvider;

  private LaylaLinkedDevicesViewModel_Factory(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider laylaLinkedItemMapperProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.laylaLinkedItemMapperProvider = laylaLinkedItemMapperProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaLinkedDevicesViewModel get() {
    // The order here is CommonParams, CommonUtilsParams, CommonRepositoryParams, unlike the other
    // view model factories, and must match newInstance. The two Lazy arguments share one raw type,
    // so swapping them would still compile.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(laylaLinkedItemMapperProvider), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static LaylaLinkedDevicesViewModel_Factory create(
      Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider laylaLinkedItemMapperProvider,
      Provider navigatorRepositoryProvider) {
    return new LaylaLinkedDevicesViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, laylaLinkedItemMapperProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes already-resolved params plus Lazy wrappers for the mapper and navigator.
   */
  public static LaylaLinkedDevicesViewModel newInstance(CommonParams params,
      CommonUtilsParams params1, CommonRepositoryParams params2,
      Lazy laylaLinkedItemMapper,
      Lazy navigatorRepository) {
    return new LaylaLinkedDevicesViewModel(params, params1, params2, laylaLinkedItemMapper, navigatorRepository);
  }
}
