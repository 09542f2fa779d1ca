/*
 * Supplies LaylaPairingHelperImpl objects: the factory holds providers for a Context, a
 * SystemUtils and CoroutineScopes, and get() resolves all three and passes them to newInstance,
 * which calls the constructor. Each get() yields a new helper, and create() takes the providers in
 * the same order as the constructor parameters.
 */
package com.daltanor.common.utils;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class LaylaPairingHelperImpl_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider systemUtilsProvider;

    private final Provider coroutineScopesProvider;

    private LaylaPairingHelperImpl_Factory(Provider contextProvider,
                                           Provider systemUtilsProvider,
                                           Provider coroutineScopesProvider) {
        this.contextProvider = contextProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
    }

    @Override
    public LaylaPairingHelperImpl get() {
        // Argument order matters: the raw Provider fields carry no type, so providers mixed up at
        // create() surface only here, as a ClassCastException.
        return newInstance((Context) contextProvider.get(), (SystemUtils) systemUtilsProvider.get(),
                (CoroutineScopes) coroutineScopesProvider.get());
    }

    public static LaylaPairingHelperImpl_Factory create(
            Provider contextProvider,
            Provider systemUtilsProvider,
            Provider coroutineScopesProvider) {
        return new LaylaPairingHelperImpl_Factory(contextProvider, systemUtilsProvider, coroutineScopesProvider);
    }

    public static LaylaPairingHelperImpl newInstance(Context context,
                                                     SystemUtils systemUtils,
                                                     CoroutineScopes coroutineScopes) {
        return new LaylaPairingHelperImpl(context, systemUtils, coroutineScopes);
    }
}
