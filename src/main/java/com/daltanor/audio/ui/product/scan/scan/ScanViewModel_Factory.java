/*
 * Builds ScanViewModel objects for Dagger from five stored providers. Each get() fetches the four
 * common parameter objects at once and casts the raw results. It wraps only the navigator
 * repository provider in a DoubleCheck lazy, then passes all five to newInstance, which calls the
 * ScanViewModel constructor. Callers that already hold the values can call newInstance directly.
 */
package com.daltanor.audio.ui.product.scan.scan;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * CommonParams comes first and the repository parameters fourth, unlike the remote factory, so
 * copying code between them needs care.
 */
public final class ScanViewModel_Factory implements Provider {
    private final Provider commonParamsProvider;

    private final Provider commonCacheParamsProvider;

    private final Provider commonUtilsParamsProvider;

    private final Provider commonRepositoryParamsProvider;

    private final Provider navigatorRepositoryProvider;

    /**
     * Private, so create is the only entry, and the final fields tie each factory to one set of
     * providers.
     */
    private ScanViewModel_Factory(Provider commonParamsProvider,
                                  Provider commonCacheParamsProvider,
                                  Provider commonUtilsParamsProvider,
                                  Provider commonRepositoryParamsProvider,
                                  Provider navigatorRepositoryProvider) {
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    /**
     * The order must stay common, cache, utils, repository, navigator, because nothing but the
     * casts in get() checks it.
     */
    public static ScanViewModel_Factory create(Provider commonParamsProvider,
                                               Provider commonCacheParamsProvider,
                                               Provider commonUtilsParamsProvider,
                                               Provider commonRepositoryParamsProvider,
                                               Provider navigatorRepositoryProvider) {
        return new ScanViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
    }

    public static ScanViewModel newInstance(CommonParams commonParams,
                                            CommonCacheParams commonCacheParams,
                                            CommonUtilsParams commonUtilsParams,
                                            CommonRepositoryParams commonRepositoryParams,
                                            Lazy navigatorRepository) {
        return new ScanViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
    }

    @Override
    public ScanViewModel get() {
        // Each call makes a new ScanViewModel with its own Lazy. The navigator repository is
        // fetched only on that Lazy's first get() and reused after that.
        return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
    }
}
