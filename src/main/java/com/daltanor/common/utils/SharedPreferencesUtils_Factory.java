package com.daltanor.common.utils;

import android.content.Context;

import unnamed.Provider2;

/**
 * Supplies SharedPreferencesUtils instances, each built around the Context the provider yields.
 */
public final class SharedPreferencesUtils_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private SharedPreferencesUtils_Factory(Provider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferencesUtils get() {
        // Every call builds a new utility; this factory caches nothing.
        return newInstance((Context) contextProvider.get());
    }

    public static SharedPreferencesUtils_Factory create(Provider2 contextProvider) {
        return new SharedPreferencesUtils_Factory(contextProvider);
    }

    public static SharedPreferencesUtils newInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }
}
