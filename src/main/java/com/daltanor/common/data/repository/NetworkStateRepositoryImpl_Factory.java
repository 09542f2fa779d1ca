/*
 * Supplies NetworkStateRepositoryImpl objects: get() takes a Context from the stored provider and
 * passes it to newInstance, which builds a new repository on each call; create() wraps the
 * provider.
 */
package com.daltanor.common.data.repository;

import android.content.Context;

import dagger.internal.Provider;

public final class NetworkStateRepositoryImpl_Factory implements Provider {
    private final Provider contextProvider;

    private NetworkStateRepositoryImpl_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkStateRepositoryImpl get() {
        // The provider is asked again on every call rather than once in the constructor.
        return newInstance((Context) contextProvider.get());
    }

    public static NetworkStateRepositoryImpl_Factory create(Provider contextProvider) {
        return new NetworkStateRepositoryImpl_Factory(contextProvider);
    }

    public static NetworkStateRepositoryImpl newInstance(Context context) {
        return new NetworkStateRepositoryImpl(context);
    }
}
