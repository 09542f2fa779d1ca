/*
 * Builds CSFeedbackProductViewModel instances for Dagger. The create method stores five providers.
 * Each call to get pulls the four common parameter objects from their providers right away and
 * wraps the navigator repository provider in a Lazy. It then passes all five to newInstance, which
 * calls the view model constructor. The only state kept between get calls is the stored providers,
 * so every call yields a new view model.
 */
package com.daltanor.audio.ui.product.csfeedback.product;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CSFeedbackProductViewModel_Factory implements Provider<CSFeedbackProductViewModel> {
    private final Provider<CommonParams> commonParamsProvider;

    private final Provider<CommonCacheParams> commonCacheParamsProvider;

    private final Provider<CommonUtilsParams> commonUtilsParamsProvider;

    private final Provider<CommonRepositoryParams> commonRepositoryParamsProvider;

    /**
     * Typed as Provider<?> because it is only ever wrapped by DoubleCheck.lazy, so the view model
     * receives a raw Lazy whose element type is never checked here.
     */
    private final Provider<?> navigatorRepositoryProvider;

    /**
     * The constructor is private, so create is the only way to obtain a factory, and the providers
     * are stored without null checks.
     */
    private CSFeedbackProductViewModel_Factory(Provider<CommonParams> commonParamsProvider,
                                               Provider<CommonCacheParams> commonCacheParamsProvider,
                                               Provider<CommonUtilsParams> commonUtilsParamsProvider,
                                               Provider<CommonRepositoryParams> commonRepositoryParamsProvider,
                                               Provider<?> navigatorRepositoryProvider) {
        this.commonParamsProvider = commonParamsProvider;
        this.commonCacheParamsProvider = commonCacheParamsProvider;
        this.commonUtilsParamsProvider = commonUtilsParamsProvider;
        this.commonRepositoryParamsProvider = commonRepositoryParamsProvider;
        this.navigatorRepositoryProvider = navigatorRepositoryProvider;
    }

    @Override
    public CSFeedbackProductViewModel get() {
        // The four common providers are called immediately, once per get. DoubleCheck.lazy returns
        // a Lazy that calls the navigator provider only on its first get and caches that result. A
        // fresh Lazy is made on each call, so the caching is per view model.
        return newInstance(commonParamsProvider.get(), commonCacheParamsProvider.get(), commonUtilsParamsProvider.get(), commonRepositoryParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
    }

    public static CSFeedbackProductViewModel_Factory create(
            Provider<CommonParams> commonParamsProvider,
            Provider<CommonCacheParams> commonCacheParamsProvider,
            Provider<CommonUtilsParams> commonUtilsParamsProvider,
            Provider<CommonRepositoryParams> commonRepositoryParamsProvider,
            Provider<?> navigatorRepositoryProvider) {
        return new CSFeedbackProductViewModel_Factory(commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, commonRepositoryParamsProvider, navigatorRepositoryProvider);
    }

    /**
     * The argument order must match the CSFeedbackProductViewModel constructor, which takes
     * CommonParams first, unlike DashboardViewModel_Factory, which starts with
     * CommonRepositoryParams.
     */
    public static CSFeedbackProductViewModel newInstance(CommonParams commonParams,
                                                         CommonCacheParams commonCacheParams,
                                                         CommonUtilsParams commonUtilsParams,
                                                         CommonRepositoryParams commonRepositoryParams,
                                                         Lazy navigatorRepository) {
        return new CSFeedbackProductViewModel(commonParams, commonCacheParams, commonUtilsParams, commonRepositoryParams, navigatorRepository);
    }
}
