/*
 * Builds ScanListViewModel objects for Dagger from six stored providers. Each get() fetches the
 * four common parameter objects at once and casts the raw Provider results. It wraps both the
 * image downloader and navigator repository providers in DoubleCheck lazies, then passes all six
 * to newInstance, which calls the constructor. Callers that already hold the values can call
 * newInstance directly.
 */
package com.daltanor.audio.ui.product.scan.list;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * CommonParams comes first and the repository parameters fourth, unlike the remote factory. The
 * constructor, create, newInstance and get all keep this order.
 */
public final class ScanListViewModel_Factory implements Provider {
    private final Provider commonParamsProvider;

    private final Provider commonCacheParamsProvider;

    private final Provider commonUtilsParamsProvider;

    private final Provider commonRepositoryParamsProvider;

    private final Provider imageDownloaderProvider;

    private final Provider navigatorRepositoryProvider;

    /**
     * Private, so create is the only entry, and the final fields tie each factory to one set of
     * providers.
     */
    private ScanListViewModel_Factory(Provider commonParamsProvider,
                                      Provider commonCacheParamsProvider,
                                      Provider commonUtilsParamsProvider,
                                      Provider commonRepositoryParamsProvider,
                                      Provider imageDownloaderProvider,
                                      Provider navigatorRepositoryProvider) {
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.imageDownloaderProvider = imageDownloaderProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    /**
     * Arguments are all Provider, so a reordered call still compiles but casts fail at get()
     * time.
     */
    public static ScanListViewModel_Factory create(Provider commonParamsProvider,
                                                   Provider commonCacheParamsProvider,
                                                   Provider commonUtilsParamsProvider,
                                                   Provider commonRepositoryParamsProvider,
                                                   Provider imageDownloaderProvider,
                                                   Provider navigatorRepositoryProvider) {
        return new ScanListViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, imageDownloaderProvider, navigatorRepositoryProvider);
    }

    /**
     * The two Lazy arguments come last, image downloader before navigator repository, as the
     * constructor call below expects.
     */
    public static ScanListViewModel newInstance(CommonParams commonParams,
                                                CommonCacheParams commonCacheParams,
                                                CommonUtilsParams commonUtilsParams,
                                                CommonRepositoryParams commonRepositoryParams,
                                                Lazy imageDownloader,
                                                Lazy navigatorRepository) {
        return new ScanListViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, imageDownloader, navigatorRepository);
    }

    @Override
    public ScanListViewModel get() {
        // Each call returns a new view model with two new DoubleCheck wrappers. Neither dependency
        // is fetched until the view model calls get() on that Lazy, and each wrapper then keeps
        // its first result. So two get() calls give two view models whose downloaders are fetched
        // separately.
        return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DoubleCheck.lazy(imageDownloaderProvider), DoubleCheck.lazy(navigatorRepositoryProvider));
    }
}
