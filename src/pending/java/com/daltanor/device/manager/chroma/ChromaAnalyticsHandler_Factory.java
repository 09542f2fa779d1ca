package com.daltanor.device.manager.chroma;

import com.daltanor.device.utils.AnalyticsHelper;

import unnamed.Provider2;

/**
 * Creates a new ChromaAnalyticsHandler on each get() call. Its only dependency is AnalyticsHelper.
 */
public final class ChromaAnalyticsHandler_Factory implements Provider2 {
    private final Provider2 analyticsHelperProvider;

    private ChromaAnalyticsHandler_Factory(Provider2 analyticsHelperProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static ChromaAnalyticsHandler_Factory create(Provider2 analyticsHelperProvider) {
        return new ChromaAnalyticsHandler_Factory(analyticsHelperProvider);
    }

    public static ChromaAnalyticsHandler newInstance(AnalyticsHelper analyticsHelper) {
        return new ChromaAnalyticsHandler(analyticsHelper);
    }

    @Override // unnamed.Provider2
    public ChromaAnalyticsHandler get() {
        // A provider that returns a non-AnalyticsHelper throws ClassCastException here.
        return newInstance((AnalyticsHelper) this.analyticsHelperProvider.get());
    }
}
