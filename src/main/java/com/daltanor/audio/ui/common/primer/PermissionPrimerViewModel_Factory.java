/*
 * Builds PermissionPrimerViewModel instances from three parameter bundles and a navigator
 * repository. The bundles are fetched eagerly on each get(), while the navigator repository is
 * wrapped in a Lazy and resolved only when the ViewModel first reads it. create() stores the
 * providers, and newInstance() forwards already-resolved values to the constructor.
 */
package com.daltanor.audio.ui.common.primer;

import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PermissionPrimerViewModel_Factory implements Provider {
  private final Provider commonParamsProvider;

  private final Provider commonUtilsParamsProvider;

  private final Provider commonRepositoryParamsProvider;

  /**
   * Unlike the other three, get() never calls this provider directly; it is only wrapped.
   */
  private final Provider navigatorRepositoryProvider;

  private PermissionPrimerViewModel_Factory(Provider commonParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonParamsProvider = commonParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public PermissionPrimerViewModel get() {
    // The three bundle providers are called on every get(), not deferred, so any cost or failure
    // in building them happens when the ViewModel is created.
    return newInstance((CommonParams) commonParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * The argument order must match the constructor, because all four parameters share the type
   * Provider, and a swapped pair would compile but then fail at the casts in get().
   */
  public static PermissionPrimerViewModel_Factory create(
      Provider commonParamsProvider, Provider commonUtilsParamsProvider,
      Provider commonRepositoryParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new PermissionPrimerViewModel_Factory(commonParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Takes resolved values, so it can also build the ViewModel without any providers.
   */
  public static PermissionPrimerViewModel newInstance(CommonParams commonParams,
      CommonUtilsParams commonUtilsParams, CommonRepositoryParams commonRepositoryParams,
      Lazy navigatorRepository) {
    return new PermissionPrimerViewModel(commonParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
  }
}
