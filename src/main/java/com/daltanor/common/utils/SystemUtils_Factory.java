/*
 * Supplies SystemUtils objects, which several other factories here take as a dependency: get()
 * resolves a Context from the stored provider and constructs a new SystemUtils through
 * newInstance.
 */
package com.daltanor.common.utils;

import android.content.Context;

import dagger.internal.Provider;

public final class SystemUtils_Factory implements Provider {

    private final Provider contextProvider;

    private SystemUtils_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SystemUtils get() {
        return newInstance((Context) contextProvider.get());
    }

    public static SystemUtils_Factory create(Provider contextProvider) {
        return new SystemUtils_Factory(contextProvider);
    }

    public static SystemUtils newInstance(Context context) {
        return new SystemUtils(context);
    }
}
