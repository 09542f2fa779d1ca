package com.daltanor.audio.ui.common.primer;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

public final class PermissionPrimerViewModel_Factory implements Provider2 {
  private final Provider2 commonParamsProvider;

  private final Provider2 commonUtilsParamsProvider;

  private final Provider2 commonRepositoryParamsProvider;

  private final Provider2 navigatorRepositoryProvider;

  private PermissionPrimerViewModel_Factory(Provider2 commonParamsProvider,
      Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PermissionPrimerViewModel get() {
    // The three parameter groups are fetched eagerly on every call and cast to their types, so a
    // provider that returns the wrong type fails here with a ClassCastException. Only the
    // navigator repository is deferred behind a lazy wrapper.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
  }

  /**
   * The argument order must match the constructor, because all four parameters share the type
   * Provider2, and a swapped pair would compile but then fail at the casts in get().
   */
  public static PermissionPrimerViewModel_Factory create(
      Provider2 commonParamsProvider, Provider2 commonUtilsParamsProvider,
      Provider2 commonRepositoryParamsProvider,
      Provider2 navigatorRepositoryProvider) {
    return new PermissionPrimerViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * This is static so callers that already hold all four dependencies can build the view model
   * without a factory instance.
   */
  public static PermissionPrimerViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      Dependency navigatorRepository) {
    return new PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
