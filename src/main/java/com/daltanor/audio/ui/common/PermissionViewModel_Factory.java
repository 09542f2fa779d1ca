/*
 * Builds PermissionViewModel instances from four providers. The three params objects are resolved
 * eagerly on every get, and only the navigator repository is deferred behind a Lazy.
 */
package com.daltanor.audio.ui.common;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  private final Provider navigatorRepositoryProvider;

  private PermissionViewModel_Factory(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PermissionViewModel get() {
    // The params are fetched in the order commonParams, commonUtilsParams, commonRepositoryParams
    // before construction, so a failing provider stops the build. Only navigatorRepository waits
    // until first use.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  public static PermissionViewModel_Factory create(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new PermissionViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  // The three params types differ, so swapping them fails to compile. The raw Lazy is checked only
  // when it is used.
  public static PermissionViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      Lazy navigatorRepository) {
    return new PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
