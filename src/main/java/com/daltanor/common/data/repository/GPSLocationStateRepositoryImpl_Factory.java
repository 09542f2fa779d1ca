/*
 * Supplies GPSLocationStateRepositoryImpl objects by resolving a Context and a SystemUtils from
 * the two stored providers and passing them to newInstance. create() is the only way to build the
 * factory, and each get() constructs a new repository.
 */
package com.daltanor.common.data.repository;

import android.content.Context;

import com.daltanor.common.utils.SystemUtils;

import dagger.internal.Provider;

public final class GPSLocationStateRepositoryImpl_Factory implements Provider {
    private final Provider contextProvider;

    /**
     * Must yield a SystemUtils; get() casts its result, so any other type fails with
     * ClassCastException.
     */
    private final Provider utilsProvider;

    private GPSLocationStateRepositoryImpl_Factory(Provider contextProvider,
                                                   Provider utilsProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public GPSLocationStateRepositoryImpl get() {
        return newInstance((Context) contextProvider.get(), (SystemUtils) utilsProvider.get());
    }

    public static GPSLocationStateRepositoryImpl_Factory create(
            Provider contextProvider,
            Provider utilsProvider) {
        return new GPSLocationStateRepositoryImpl_Factory(contextProvider, utilsProvider);
    }

    public static GPSLocationStateRepositoryImpl newInstance(
            Context context,
            SystemUtils systemUtils) {
        return new GPSLocationStateRepositoryImpl(context, systemUtils);
    }
}
