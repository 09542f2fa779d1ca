/*
 * Supplies this package's TextUtils, not android.text.TextUtils, built from a Context: get()
 * resolves the context from the stored provider, and newInstance constructs a new instance on each
 * call.
 */
package com.daltanor.common.utils;

import android.content.Context;

import dagger.internal.Provider;

public final class TextUtils_Factory implements Provider {
    private final Provider contextProvider;

    private TextUtils_Factory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TextUtils get() {
        return newInstance((Context) contextProvider.get());
    }

    public static TextUtils_Factory create(Provider contextProvider) {
        return new TextUtils_Factory(contextProvider);
    }

    public static TextUtils newInstance(Context context) {
        return new TextUtils(context);
    }
}
