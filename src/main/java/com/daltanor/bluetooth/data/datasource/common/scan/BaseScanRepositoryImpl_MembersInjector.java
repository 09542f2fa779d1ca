/*
 * Fills the bleAnalyticsLogger field of a BaseScanRepositoryImpl by direct assignment, using a
 * value from the stored provider when injectMembers runs. The LaylaScanRepositoryImpl and
 * ScanRepositoryImpl factories and injectors also call the static injectBleAnalyticsLogger, so
 * that field is set the same way for each.
 */
package com.daltanor.bluetooth.data.datasource.common.scan;

import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseScanRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider bleAnalyticsLoggerProvider;

    private BaseScanRepositoryImpl_MembersInjector(Provider bleAnalyticsLoggerProvider) {
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    public static MembersInjector create(Provider bleAnalyticsLoggerProvider) {
        return new BaseScanRepositoryImpl_MembersInjector(bleAnalyticsLoggerProvider);
    }

    public static void injectBleAnalyticsLogger(
            BaseScanRepositoryImpl instance, BleAnalyticsLogger bleAnalyticsLogger) {
        // Writing the field directly requires bleAnalyticsLogger to be visible from this package,
        // so it cannot be made private.
        instance.bleAnalyticsLogger = bleAnalyticsLogger;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((BaseScanRepositoryImpl) instance);
    }

    public void injectMembers(BaseScanRepositoryImpl instance) {
        injectBleAnalyticsLogger(instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
    }
}
