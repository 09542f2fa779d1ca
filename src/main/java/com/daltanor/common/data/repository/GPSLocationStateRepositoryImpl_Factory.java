package com.daltanor.common.data.repository;

import android.content.Context;

import com.daltanor.common.utils.SystemUtils;

import unnamed.Provider2;

/**
 * Supplies GPSLocationStateRepositoryImpl from a Context provider and a SystemUtils provider.
 */
public final class GPSLocationStateRepositoryImpl_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private final Provider2 utilsProvider;

    private GPSLocationStateRepositoryImpl_Factory(Provider2 contextProvider,
                                                   Provider2 utilsProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public GPSLocationStateRepositoryImpl get() {
        // Each call reads both providers afresh; the order of the arguments must match the
        // repository constructor.
        return newInstance((Context) contextProvider.get(), (SystemUtils) utilsProvider.get());
    }

    public static GPSLocationStateRepositoryImpl_Factory create(
            Provider2 contextProvider,
            Provider2 utilsProvider) {
        return new GPSLocationStateRepositoryImpl_Factory(contextProvider, utilsProvider);
    }

    /**
     * Builds the repository directly from a Context and a SystemUtils.
     */
    public static GPSLocationStateRepositoryImpl newInstance(
            Context context,
            SystemUtils systemUtils) {
        return new GPSLocationStateRepositoryImpl(context, systemUtils);
    }
}
