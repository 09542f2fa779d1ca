package com.daltanor.common.utils;

import android.content.Context;

import unnamed.Provider2;

/**
 * Supplies SystemUtils instances built from a Context provider.
 */
public final class SystemUtils_Factory implements Provider2 {

    private final Provider2 contextProvider;

    private SystemUtils_Factory(Provider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SystemUtils get() {
        // The provider must yield a Context, or this cast fails.
        return newInstance((Context) contextProvider.get());
    }

    public static SystemUtils_Factory create(Provider2 contextProvider) {
        return new SystemUtils_Factory(contextProvider);
    }

    public static SystemUtils newInstance(Context context) {
        return new SystemUtils(context);
    }
}
