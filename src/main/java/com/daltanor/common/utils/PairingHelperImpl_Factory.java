/*
 * Supplies PairingHelperImpl objects with the same three dependency types that
 * LaylaPairingHelperImpl_Factory uses: a Context, a SystemUtils and CoroutineScopes. get()
 * resolves each stored provider and passes the results to newInstance, which constructs a new
 * helper on each call.
 */
package com.daltanor.common.utils;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class PairingHelperImpl_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider systemUtilsProvider;

    /**
     * Supplies the CoroutineScopes handed to the helper and is queried on every get().
     */
    private final Provider coroutineScopesProvider;

    private PairingHelperImpl_Factory(Provider contextProvider,
                                      Provider systemUtilsProvider,
                                      Provider coroutineScopesProvider) {
        this.contextProvider = contextProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
    }

    @Override
    public PairingHelperImpl get() {
        // The providers are queried in the order context, system utils, coroutine scopes, so any
        // side effects of resolving them happen in that order.
        return newInstance((Context) contextProvider.get(), (SystemUtils) systemUtilsProvider.get(),
                (CoroutineScopes) coroutineScopesProvider.get());
    }

    public static PairingHelperImpl_Factory create(
            Provider contextProvider,
            Provider systemUtilsProvider,
            Provider coroutineScopesProvider) {
        return new PairingHelperImpl_Factory(contextProvider, systemUtilsProvider, coroutineScopesProvider);
    }

    public static PairingHelperImpl newInstance(Context context, SystemUtils systemUtils,
                                                CoroutineScopes coroutineScopes) {
        return new PairingHelperImpl(context, systemUtils, coroutineScopes);
    }
}
