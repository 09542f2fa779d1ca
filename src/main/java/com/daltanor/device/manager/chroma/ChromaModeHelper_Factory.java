/*
 * Builds ChromaModeHelper objects for dependency injection. get() reads TextUtils from the one
 * stored Provider, casts it and passes it through newInstance to the constructor, with no caching,
 * so each call returns a new helper.
 */
package com.daltanor.device.manager.chroma;

import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class ChromaModeHelper_Factory implements Provider {
    private final Provider textUtilsProvider;

    private ChromaModeHelper_Factory(Provider textUtilsProvider) {
        this.textUtilsProvider = textUtilsProvider;
    }

    public static ChromaModeHelper_Factory create(Provider textUtilsProvider) {
        return new ChromaModeHelper_Factory(textUtilsProvider);
    }

    public static ChromaModeHelper newInstance(TextUtils textUtils) {
        return new ChromaModeHelper(textUtils);
    }

    @Override // unnamed.Provider
    public ChromaModeHelper get() {
        return newInstance((TextUtils) this.textUtilsProvider.get());
    }
}
