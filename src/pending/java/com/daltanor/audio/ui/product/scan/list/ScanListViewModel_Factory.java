package com.daltanor.audio.ui.product.scan.list;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds a ScanListViewModel from six providers, with a new instance on each get() call.
 */
public final class ScanListViewModel_Factory implements Provider2 {
    private final Provider2 commonParamsProvider;

    private final Provider2 commonCacheParamsProvider;

    private final Provider2 commonUtilsParamsProvider;

    private final Provider2 commonRepositoryParamsProvider;

    private final Provider2 imageDownloaderProvider;

    private final Provider2 navigatorRepositoryProvider;

    /**
     * Constructor order differs from RemoteViewModel_Factory: common params come first and
     * repository params fourth.
     */
    private ScanListViewModel_Factory(Provider2 commonParamsProvider,
                                      Provider2 commonCacheParamsProvider,
                                      Provider2 commonUtilsParamsProvider,
                                      Provider2 commonRepositoryParamsProvider,
                                      Provider2 imageDownloaderProvider,
                                      Provider2 navigatorRepositoryProvider) {
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.imageDownloaderProvider = imageDownloaderProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    /**
     * Arguments are all Provider2, so a reordered call still compiles but casts fail at get()
     * time.
     */
    public static ScanListViewModel_Factory create(Provider2 commonParamsProvider,
                                                   Provider2 commonCacheParamsProvider,
                                                   Provider2 commonUtilsParamsProvider,
                                                   Provider2 commonRepositoryParamsProvider,
                                                   Provider2 imageDownloaderProvider,
                                                   Provider2 navigatorRepositoryProvider) {
        return new ScanListViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, imageDownloaderProvider, navigatorRepositoryProvider);
    }

    /**
     * Creates the view model directly from resolved values; the last two arguments are lazy
     * handles, not resolved objects.
     */
    public static ScanListViewModel newInstance(CommonParams commonParams,
                                                CommonCacheParams commonCacheParams,
                                                CommonUtilsParams commonUtilsParams,
                                                CommonRepositoryParams commonRepositoryParams,
                                                Dependency imageDownloader,
                                                Dependency navigatorRepository) {
        return new ScanListViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, imageDownloader, navigatorRepository);
    }

    @Override
    public ScanListViewModel get() {
        // Common params are resolved eagerly; the image downloader and navigator repository are
        // wrapped lazily, so their providers run only when first used. Each cast throws if a
        // provider yields the wrong type.
        return newInstance((CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), (CommonRepositoryParams) commonRepositoryParamsProvider.get(), DependencyProvider.lazy(imageDownloaderProvider), DependencyProvider.lazy(navigatorRepositoryProvider));
    }
}
