/*
 * Supplies SharedPreferencesUtils objects: get() takes a Context from the stored provider and
 * passes it to newInstance, so each call constructs a new SharedPreferencesUtils around that
 * context.
 */
package com.daltanor.common.utils;

import android.content.Context;

import dagger.internal.Provider;

public final class SharedPreferencesUtils_Factory implements Provider {
    private final Provider contextProvider;

    private SharedPreferencesUtils_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferencesUtils get() {
        return newInstance((Context) contextProvider.get());
    }

    /**
     * The only way to build the factory, since its constructor is private.
     */
    public static SharedPreferencesUtils_Factory create(Provider contextProvider) {
        return new SharedPreferencesUtils_Factory(contextProvider);
    }

    public static SharedPreferencesUtils newInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }
}
