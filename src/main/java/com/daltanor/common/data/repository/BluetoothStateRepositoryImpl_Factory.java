/*
 * Supplies BluetoothStateRepositoryImpl objects: the factory keeps providers for the Android
 * Context and the BleAnalyticsLogger, and get() resolves both and passes them to newInstance,
 * which calls the constructor. Each get() builds a new repository, and create() is the only way to
 * obtain a factory because the constructor is private.
 */
package com.daltanor.common.data.repository;

import android.content.Context;

import com.daltanor.common.utils.BleAnalyticsLogger;

import dagger.internal.Provider;

public final class BluetoothStateRepositoryImpl_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider bleAnalyticsLoggerProvider;

    private BluetoothStateRepositoryImpl_Factory(Provider contextProvider,
                                                 Provider bleAnalyticsLoggerProvider) {
        this.contextProvider = contextProvider;
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    @Override
    public BluetoothStateRepositoryImpl get() {
        // Both providers are queried on every call, context first, then the logger.
        return newInstance((Context) contextProvider.get(), (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
    }

    public static BluetoothStateRepositoryImpl_Factory create(
            Provider contextProvider,
            Provider bleAnalyticsLoggerProvider) {
        return new BluetoothStateRepositoryImpl_Factory(contextProvider, bleAnalyticsLoggerProvider);
    }

    public static BluetoothStateRepositoryImpl newInstance(
            Context context,
            BleAnalyticsLogger bleAnalyticsLogger) {
        return new BluetoothStateRepositoryImpl(context, bleAnalyticsLogger);
    }
}
