package com.daltanor.common.utils;

import android.content.Context;

import com.daltanor.common.di.CoroutineScopes;

import unnamed.Provider2;

/**
 * Supplies LaylaPairingHelperImpl from three providers: Context, SystemUtils and CoroutineScopes.
 */
public final class LaylaPairingHelperImpl_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private final Provider2 systemUtilsProvider;

    private final Provider2 coroutineScopesProvider;

    private LaylaPairingHelperImpl_Factory(Provider2 contextProvider,
                                           Provider2 systemUtilsProvider,
                                           Provider2 coroutineScopesProvider) {
        this.contextProvider = contextProvider;
        this.systemUtilsProvider = systemUtilsProvider;
        this.coroutineScopesProvider = coroutineScopesProvider;
    }

    @Override
    public LaylaPairingHelperImpl get() {
        // All three providers are read on every call, in constructor order; swapping the two casts
        // would fail at runtime, not at compile time, because the providers are untyped.
        return newInstance((Context) contextProvider.get(), (SystemUtils) systemUtilsProvider.get(),
                (CoroutineScopes) coroutineScopesProvider.get());
    }

    public static LaylaPairingHelperImpl_Factory create(
            Provider2 contextProvider,
            Provider2 systemUtilsProvider,
            Provider2 coroutineScopesProvider) {
        return new LaylaPairingHelperImpl_Factory(contextProvider, systemUtilsProvider, coroutineScopesProvider);
    }

    /**
     * Builds the helper directly when the context, utilities and scopes are already in hand.
     */
    public static LaylaPairingHelperImpl newInstance(Context context,
                                                     SystemUtils systemUtils,
                                                     CoroutineScopes coroutineScopes) {
        return new LaylaPairingHelperImpl(context, systemUtils, coroutineScopes);
    }
}
