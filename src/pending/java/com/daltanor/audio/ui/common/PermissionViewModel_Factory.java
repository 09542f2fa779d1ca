package com.daltanor.audio.ui.common;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private PermissionViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PermissionViewModel get() {
    // The three params objects are obtained eagerly in this order, and the navigator repository
    // stays lazy until used.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  public static PermissionViewModel_Factory create(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new PermissionViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  // Argument order must match the PermissionViewModel constructor.
  public static PermissionViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      Dependency navigatorRepository) {
    return new PermissionViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
