package com.daltanor.common.data.repository;

import android.content.Context;

import com.daltanor.common.utils.BleAnalyticsLogger;

import unnamed.Provider2;

/**
 * Supplies BluetoothStateRepositoryImpl built from a Context and a BleAnalyticsLogger, each taken
 * from its own provider.
 */
public final class BluetoothStateRepositoryImpl_Factory implements Provider2 {
    private final Provider2 contextProvider;

    private final Provider2 bleAnalyticsLoggerProvider;

    private BluetoothStateRepositoryImpl_Factory(Provider2 contextProvider,
                                                 Provider2 bleAnalyticsLoggerProvider) {
        this.contextProvider = contextProvider;
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    @Override
    public BluetoothStateRepositoryImpl get() {
        // Both providers are asked again on every get(), so each repository receives whatever
        // instances those providers hand out at that moment.
        return newInstance((Context) contextProvider.get(), (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
    }

    public static BluetoothStateRepositoryImpl_Factory create(
            Provider2 contextProvider,
            Provider2 bleAnalyticsLoggerProvider) {
        return new BluetoothStateRepositoryImpl_Factory(contextProvider, bleAnalyticsLoggerProvider);
    }

    /**
     * Builds the repository from objects already in hand, so callers need not go through a
     * provider.
     */
    public static BluetoothStateRepositoryImpl newInstance(
            Context context,
            BleAnalyticsLogger bleAnalyticsLogger) {
        return new BluetoothStateRepositoryImpl(context, bleAnalyticsLogger);
    }
}
