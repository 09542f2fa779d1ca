/*
 * Builds LaylaDashboardViewModel objects from five stored providers. create() captures them in
 * constructor order, and get() resolves the four common parameter bundles before newInstance()
 * calls the constructor. Only the navigator repository is deferred through a Lazy. The bundles are
 * therefore obtained on every get() before the view model exists, while the navigator is fetched
 * on its first use.
 */
package com.daltanor.audio.ui.product.dashboard.layla;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LaylaDashboardViewModel_Factory implements Provider {
  private final Provider commonRepositoryParamsProvider;

  private final Provider commonParamsProvider;

  private final Provider commonCacheParamsProvider;

  private final Provider commonUtilsParamsProvider;

  /**
   * This is the only provider that is wrapped rather than called, and its DoubleCheck wrapper
   * invokes it at most once per view model, on the first Lazy.get().
   */
  private final Provider navigatorRepositoryProvider;

  private LaylaDashboardViewModel_Factory(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.commonCacheParamsProvider = commonCacheParamsProvider;
    this.commonUtilsParamsProvider = commonUtilsParamsProvider;
    this.navigatorRepositoryProvider = navigatorRepositoryProvider;
  }

  @Override
  public LaylaDashboardViewModel get() {
    // The four Common*Params values are resolved right away with get() and cast. If a provider
    // yields a different type, the cast throws ClassCastException. The navigator is instead passed
    // wrapped through DoubleCheck.from. Argument order must match the constructor's.
    return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
  }

  /**
   * All five parameters share the raw Provider type, so a call with arguments in the wrong order
   * still compiles, and the mistake surfaces only when get() casts the provider results.
   */
  public static LaylaDashboardViewModel_Factory create(
      Provider commonRepositoryParamsProvider,
      Provider commonParamsProvider,
      Provider commonCacheParamsProvider,
      Provider commonUtilsParamsProvider,
      Provider navigatorRepositoryProvider) {
    return new LaylaDashboardViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved bundles and a Lazy navigator build the view model
   * directly, without any provider lookups.
   */
  public static LaylaDashboardViewModel newInstance(
      CommonRepositoryParams commonRepositoryParams, CommonParams commonParams,
      CommonCacheParams commonCacheParams, CommonUtilsParams commonUtilsParams,
      Lazy navigatorRepository) {
    return new LaylaDashboardViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
  }
}
