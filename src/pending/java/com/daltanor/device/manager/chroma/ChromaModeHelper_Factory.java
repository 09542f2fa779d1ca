package com.daltanor.device.manager.chroma;

import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Creates a new ChromaModeHelper on each get() call, depending only on TextUtils.
 */
public final class ChromaModeHelper_Factory implements Provider2 {
    private final Provider2 textUtilsProvider;

    private ChromaModeHelper_Factory(Provider2 textUtilsProvider) {
        this.textUtilsProvider = textUtilsProvider;
    }

    public static ChromaModeHelper_Factory create(Provider2 textUtilsProvider) {
        return new ChromaModeHelper_Factory(textUtilsProvider);
    }

    public static ChromaModeHelper newInstance(TextUtils textUtils) {
        return new ChromaModeHelper(textUtils);
    }

    @Override // unnamed.Provider2
    public ChromaModeHelper get() {
        // The cast is unchecked at compile time, so a mismatched binding fails only at runtime.
        return newInstance((TextUtils) this.textUtilsProvider.get());
    }
}
