/*
 * Injects the analytics logger into an existing LaylaScanRepositoryImpl. It delegates to
 * BaseScanRepositoryImpl_MembersInjector because the field is reached through the
 * BaseScanRepositoryImpl type, so this class adds no setter of its own.
 */
package com.daltanor.bluetooth.data.datasource.common.scan;

import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LaylaScanRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider bleAnalyticsLoggerProvider;

    private LaylaScanRepositoryImpl_MembersInjector(Provider bleAnalyticsLoggerProvider) {
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    public static MembersInjector create(Provider bleAnalyticsLoggerProvider) {
        return new LaylaScanRepositoryImpl_MembersInjector(bleAnalyticsLoggerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((LaylaScanRepositoryImpl) instance);
    }

    public void injectMembers(LaylaScanRepositoryImpl instance) {
        // A new logger value is requested from the provider each time injectMembers runs.
        BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(
                instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
    }
}
