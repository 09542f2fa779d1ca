/*
 * Builds DashboardViewModel instances for Dagger. The create method stores five providers, and
 * each call to get resolves four of them at once. It wraps the navigator repository provider in a
 * Lazy, then passes everything to newInstance and on to the view model constructor. Each get
 * returns a new view model that shares only the stored providers with earlier ones.
 */
package com.daltanor.audio.ui.product.dashboard;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DashboardViewModel_Factory implements Provider<DashboardViewModel> {
    /**
     * Listed first because newInstance and the DashboardViewModel constructor take
     * CommonRepositoryParams as their first argument.
     */
    private final Provider<CommonRepositoryParams> commonRepositoryParamsProvider;

    private final Provider<CommonParams> commonParamsProvider;

    private final Provider<CommonCacheParams> commonCacheParamsProvider;

    private final Provider<CommonUtilsParams> commonUtilsParamsProvider;

    /**
     * Element type is unchecked; this provider is only passed to DoubleCheck.lazy.
     */
    private final Provider<?> navigatorRepositoryProvider;

    /**
     * Private, so factories come only from create, and the providers are kept without null checks.
     */
    private DashboardViewModel_Factory(
            Provider<CommonRepositoryParams> commonRepositoryParamsProvider,
            Provider<CommonParams> commonParamsProvider,
            Provider<CommonCacheParams> commonCacheParamsProvider,
            Provider<CommonUtilsParams> commonUtilsParamsProvider,
            Provider<?> navigatorRepositoryProvider) {
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    @Override
    public DashboardViewModel get() {
        // The common providers are called in argument order on every get. DoubleCheck.lazy defers
        // the navigator provider until the Lazy's first get and caches that value for this view
        // model only, since each call builds a new Lazy.
        return newInstance(
                commonRepositoryParamsProvider.get(),
                commonParamsProvider.get(),
                commonCacheParamsProvider.get(),
                commonUtilsParamsProvider.get(),
                DoubleCheck.lazy(navigatorRepositoryProvider));
    }

    public static DashboardViewModel_Factory create(
            Provider<CommonRepositoryParams> commonRepositoryParamsProvider,
            Provider<CommonParams> commonParamsProvider,
            Provider<CommonCacheParams> commonCacheParamsProvider,
            Provider<CommonUtilsParams> commonUtilsParamsProvider,
            Provider<?> navigatorRepositoryProvider) {
        return new DashboardViewModel_Factory(
                commonRepositoryParamsProvider,
                commonParamsProvider,
                commonCacheParamsProvider,
                commonUtilsParamsProvider,
                navigatorRepositoryProvider);
    }

    /**
     * The parameter order (repository, common, cache, utils, navigator) has to match the
     * DashboardViewModel constructor, and swapping two same-shaped arguments here would still need
     * to type-check against it.
     */
    public static DashboardViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
                                                 CommonParams commonParams,
                                                 CommonCacheParams commonCacheParams,
                                                 CommonUtilsParams commonUtilsParams,
                                                 Lazy navigatorRepository) {
        return new DashboardViewModel(commonRepositoryParams, commonParams, commonCacheParams,
                commonUtilsParams, navigatorRepository);
    }
}
