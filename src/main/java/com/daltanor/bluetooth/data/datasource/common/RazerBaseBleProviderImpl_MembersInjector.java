/*
 * Gives a RazerBaseBleProviderImpl its analytics logger after construction. injectMembers takes
 * one BleAnalyticsLogger from the stored provider and passes it to the instance's
 * injectAnalyticsLogger method instead of writing a field.
 */
package com.daltanor.bluetooth.data.datasource.common;

import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RazerBaseBleProviderImpl_MembersInjector implements MembersInjector {
    private final Provider loggerProvider;

    private RazerBaseBleProviderImpl_MembersInjector(Provider loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector create(Provider loggerProvider) {
        return new RazerBaseBleProviderImpl_MembersInjector(loggerProvider);
    }

    public static void injectInjectAnalyticsLogger(
            RazerBaseBleProviderImpl instance, BleAnalyticsLogger bleAnalyticsLogger) {
        instance.injectAnalyticsLogger(bleAnalyticsLogger);
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((RazerBaseBleProviderImpl) instance);
    }

    public void injectMembers(RazerBaseBleProviderImpl instance) {
        // Provider.get runs on every injectMembers call, so whether instances share one logger
        // depends on how that provider was built.
        injectInjectAnalyticsLogger(instance, (BleAnalyticsLogger) loggerProvider.get());
    }
}
