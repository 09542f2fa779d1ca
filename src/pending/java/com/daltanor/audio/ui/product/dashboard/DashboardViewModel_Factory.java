package com.daltanor.audio.ui.product.dashboard;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.Provider2;

/**
 * Builds a DashboardViewModel; every get() returns a fresh view model.
 */
public final class DashboardViewModel_Factory implements Provider2<DashboardViewModel> {
    private final Provider2<CommonRepositoryParams> commonRepositoryParamsProvider;

    private final Provider2<CommonParams> commonParamsProvider;

    private final Provider2<CommonCacheParams> commonCacheParamsProvider;

    private final Provider2<CommonUtilsParams> commonUtilsParamsProvider;

    /**
     * Element type is unchecked; this provider is only passed to LazyFactory.lazy.
     */
    private final Provider2<?> navigatorRepositoryProvider;

    private DashboardViewModel_Factory(
            Provider2<CommonRepositoryParams> commonRepositoryParamsProvider,
            Provider2<CommonParams> commonParamsProvider,
            Provider2<CommonCacheParams> commonCacheParamsProvider,
            Provider2<CommonUtilsParams> commonUtilsParamsProvider,
            Provider2<?> navigatorRepositoryProvider) {
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    /**
     * The repository, common, cache and utils params are resolved eagerly each call; the navigator
     * repository is deferred until first use.
     */
    @Override
    public DashboardViewModel get() {
        return newInstance(
                commonRepositoryParamsProvider.get(),
                commonParamsProvider.get(),
                commonCacheParamsProvider.get(),
                commonUtilsParamsProvider.get(),
                LazyFactory.lazy(navigatorRepositoryProvider));
    }

    /**
     * Order here is repository, common, cache, utils, navigator, which differs from the feedback
     * factory; swapping same-typed arguments would still compile.
     */
    public static DashboardViewModel_Factory create(
            Provider2<CommonRepositoryParams> commonRepositoryParamsProvider,
            Provider2<CommonParams> commonParamsProvider,
            Provider2<CommonCacheParams> commonCacheParamsProvider,
            Provider2<CommonUtilsParams> commonUtilsParamsProvider,
            Provider2<?> navigatorRepositoryProvider) {
        return new DashboardViewModel_Factory(
                commonRepositoryParamsProvider,
                commonParamsProvider,
                commonCacheParamsProvider,
                commonUtilsParamsProvider,
                navigatorRepositoryProvider);
    }

    /**
     * Order must match the DashboardViewModel constructor exactly.
     */
    public static DashboardViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
                                                 CommonParams commonParams,
                                                 CommonCacheParams commonCacheParams,
                                                 CommonUtilsParams commonUtilsParams,
                                                 LazyValue navigatorRepository) {
        return new DashboardViewModel(commonRepositoryParams, commonParams, commonCacheParams,
                commonUtilsParams, navigatorRepository);
    }
}
