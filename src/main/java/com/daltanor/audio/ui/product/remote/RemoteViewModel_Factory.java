/*
 * Builds RemoteViewModel objects for Dagger from five providers that are stored when the factory
 * is made. Each get() fetches the four common parameter objects at once and casts the raw Provider
 * results. It wraps the navigator repository provider in a DoubleCheck lazy and passes all five to
 * newInstance, which calls the RemoteViewModel constructor. Callers that already hold the values
 * can call newInstance directly and skip the providers.
 */
package com.daltanor.audio.ui.product.remote;

import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams;
import com.daltanor.audio.ui.common.viewmodel.CommonParams;
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams;
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The raw Provider fields carry no type, so the cast in get() alone fixes what each one must
 * return.
 */
public final class RemoteViewModel_Factory implements Provider {
    private final Provider commonRepositoryParamsProvider;

    private final Provider commonParamsProvider;

    private final Provider commonCacheParamsProvider;

    private final Provider commonUtilsParamsProvider;

    private final Provider navigatorRepositoryProvider;

    /**
     * Private, so instances come only through create, and the final fields tie a factory to one
     * set of providers for its whole life.
     */
    private RemoteViewModel_Factory(Provider commonRepositoryParamsProvider,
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

    /**
     * Parameter order must match the constructor order, since all arguments share the Provider
     * type and a swap would still compile.
     */
    public static RemoteViewModel_Factory create(Provider commonRepositoryParamsProvider,
                                                 Provider commonParamsProvider,
                                                 Provider commonCacheParamsProvider,
                                                 Provider commonUtilsParamsProvider,
                                                 Provider navigatorRepositoryProvider) {
        return new RemoteViewModel_Factory(commonRepositoryParamsProvider, commonParamsProvider, commonCacheParamsProvider, commonUtilsParamsProvider, navigatorRepositoryProvider);
    }

    /**
     * Repository parameters come first here, while the scan factories put CommonParams first.
     */
    public static RemoteViewModel newInstance(CommonRepositoryParams commonRepositoryParams,
                                              CommonParams commonParams,
                                              CommonCacheParams commonCacheParams,
                                              CommonUtilsParams commonUtilsParams,
                                              Lazy navigatorRepository) {
        return new RemoteViewModel(commonRepositoryParams, commonParams, commonCacheParams, commonUtilsParams, navigatorRepository);
    }

    @Override
    public RemoteViewModel get() {
        // Each call builds a new RemoteViewModel with its own DoubleCheck. The navigator
        // repository is not fetched until that view model first calls get() on its Lazy, and that
        // first result is then reused.
        return newInstance((CommonRepositoryParams) commonRepositoryParamsProvider.get(), (CommonParams) commonParamsProvider.get(), (CommonCacheParams) commonCacheParamsProvider.get(), (CommonUtilsParams) commonUtilsParamsProvider.get(), DoubleCheck.lazy(navigatorRepositoryProvider));
    }
}
