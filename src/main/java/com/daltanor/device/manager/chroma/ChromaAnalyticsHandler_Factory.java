/*
 * Builds ChromaAnalyticsHandler objects for dependency injection around one AnalyticsHelper, which
 * get() reads from the stored Provider on each call and passes through newInstance to the
 * constructor.
 */
package com.daltanor.device.manager.chroma;

import com.daltanor.device.utils.AnalyticsHelper;

import dagger.internal.Provider;

public final class ChromaAnalyticsHandler_Factory implements Provider {
    private final Provider analyticsHelperProvider;

    private ChromaAnalyticsHandler_Factory(Provider analyticsHelperProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    public static ChromaAnalyticsHandler_Factory create(Provider analyticsHelperProvider) {
        return new ChromaAnalyticsHandler_Factory(analyticsHelperProvider);
    }

    public static ChromaAnalyticsHandler newInstance(AnalyticsHelper analyticsHelper) {
        return new ChromaAnalyticsHandler(analyticsHelper);
    }

    @Override // unnamed.Provider
    public ChromaAnalyticsHandler get() {
        // Every call returns a new handler. Whether those handlers share one AnalyticsHelper
        // depends on the supplied Provider.
        return newInstance((AnalyticsHelper) this.analyticsHelperProvider.get());
    }
}
