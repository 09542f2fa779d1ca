/*
 * Gives an already built ScanRepositoryImpl its analytics logger through the shared
 * BaseScanRepositoryImpl_MembersInjector setter. This is the same step
 * ScanRepositoryImpl_Factory.get performs after construction.
 */
package com.daltanor.bluetooth.data.datasource.common.scan;

import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ScanRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider bleAnalyticsLoggerProvider;

    private ScanRepositoryImpl_MembersInjector(Provider bleAnalyticsLoggerProvider) {
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    public static MembersInjector create(Provider bleAnalyticsLoggerProvider) {
        return new ScanRepositoryImpl_MembersInjector(bleAnalyticsLoggerProvider);
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException if the object passed is not a ScanRepositoryImpl.
        injectMembers((ScanRepositoryImpl) instance);
    }

    public void injectMembers(ScanRepositoryImpl instance) {
        BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(
                instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
    }
}
