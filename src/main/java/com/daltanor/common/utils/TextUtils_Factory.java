package com.daltanor.common.utils;

import android.content.Context;

import unnamed.Provider2;

/**
 * Supplies TextUtils instances, each built around the Context the provider yields.
 */
public final class TextUtils_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private TextUtils_Factory(Provider2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TextUtils get() {
        // Every call creates a new TextUtils.
        return newInstance((Context) contextProvider.get());
    }

    public static TextUtils_Factory create(Provider2 contextProvider) {
        return new TextUtils_Factory(contextProvider);
    }

    public static TextUtils newInstance(Context context) {
        return new TextUtils(context);
    }
}
