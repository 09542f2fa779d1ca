package com.daltanor.audio.ui.product.scan.scan;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a ScanViewModel from five providers, with a fresh instance per get().
 */
public final class ScanViewModel_Factory implements Provider2 {
    private final Provider2 commonParamsProvider;

    private final Provider2 commonCacheParamsProvider;

    private final Provider2 commonUtilsParamsProvider;

    private final Provider2 commonRepositoryParamsProvider;

    private final Provider2 navigatorRepositoryProvider;

    /**
     * Order matches ScanListViewModel_Factory without the image downloader, not
     * RemoteViewModel_Factory.
     */
    private ScanViewModel_Factory(Provider2 commonParamsProvider,
                                  Provider2 commonCacheParamsProvider,
                                  Provider2 commonUtilsParamsProvider,
                                  Provider2 commonRepositoryParamsProvider,
                                  Provider2 navigatorRepositoryProvider) {
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    /**
     * All parameters share one type, so a swapped argument compiles and then fails on a cast in
     * get().
     */
    public static ScanViewModel_Factory create(Provider2 commonParamsProvider,
                                               Provider2 commonCacheParamsProvider,
                                               Provider2 commonUtilsParamsProvider,
                                               Provider2 commonRepositoryParamsProvider,
                                               Provider2 navigatorRepositoryProvider) {
        return new ScanViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
    }

    /**
     * Direct construction path; the navigator repository argument is a lazy handle.
     */
    public static ScanViewModel newInstance(CommonParams commonParams,
                                            CommonCacheParams commonCacheParams,
                                            CommonUtilsParams commonUtilsParams,
                                            CommonRepositoryParams commonRepositoryParams,
                                            Dependency navigatorRepository) {
        return new ScanViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
    }

    @Override
    public ScanViewModel get() {
        // Only the navigator repository is deferred; the other four are fetched on every call.
        return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(navigatorRepositoryProvider));
    }
}
