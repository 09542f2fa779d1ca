/*
 * Supplies BleAnalyticsLogger objects: get() resolves a SystemUtils from the stored provider and
 * passes it to newInstance, which constructs a new logger on each call.
 */
package com.daltanor.common.utils;

import dagger.internal.Provider;

public final class BleAnalyticsLogger_Factory implements Provider {

    private final Provider systemUtilsProvider;

    private BleAnalyticsLogger_Factory(Provider systemUtilsProvider) {
        this.systemUtilsProvider = systemUtilsProvider;
    }

    @Override
    public BleAnalyticsLogger get() {
        return newInstance((SystemUtils) systemUtilsProvider.get());
    }

    public static BleAnalyticsLogger_Factory create(Provider systemUtilsProvider) {
        return new BleAnalyticsLogger_Factory(systemUtilsProvider);
    }

    /**
     * Public and static, so code that already holds a SystemUtils can build a logger without a
     * factory.
     */
    public static BleAnalyticsLogger newInstance(SystemUtils systemUtils) {
        return new BleAnalyticsLogger(systemUtils);
    }
}
