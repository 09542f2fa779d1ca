/*
 * Builds LaylaScanRepositoryImpl objects in two stages. The constructor receives a context, a
 * device mapper and a manifest cache, and then BaseScanRepositoryImpl_MembersInjector writes the
 * analytics logger into the base-class field. create only stores the four providers, and every get
 * call asks each provider again for a new value.
 */
package com.daltanor.bluetooth.data.datasource.common.scan;

import android.content.Context;

import com.daltanor.bluetooth.data.mapper.LaylaSupportedBleDeviceMapper;
import com.daltanor.common.utils.BleAnalyticsLogger;
import com.daltanor.domain.repository.memory.LaylaManifestMemCache;

import dagger.internal.Provider;

public final class LaylaScanRepositoryImpl_Factory implements Provider {
    private final Provider contextProvider;

    private final Provider bleDeviceMapperProvider;

    private final Provider laylaManifestMemCacheProvider;

    private final Provider bleAnalyticsLoggerProvider;

    private LaylaScanRepositoryImpl_Factory(
            Provider contextProvider,
            Provider bleDeviceMapperProvider,
            Provider laylaManifestMemCacheProvider,
            Provider bleAnalyticsLoggerProvider) {
        this.contextProvider = contextProvider;
        this.bleDeviceMapperProvider = bleDeviceMapperProvider;
        this.laylaManifestMemCacheProvider = laylaManifestMemCacheProvider;
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    @Override
    public LaylaScanRepositoryImpl get() {
        // Raw provider results are cast to the parameter types, so a provider of the wrong type
        // fails here with ClassCastException before anything is built.
        LaylaScanRepositoryImpl instance =
                newInstance(
                        (Context) contextProvider.get(),
                        (LaylaSupportedBleDeviceMapper) bleDeviceMapperProvider.get(),
                        (LaylaManifestMemCache) laylaManifestMemCacheProvider.get());
        // The logger is assigned only after the constructor returns, so it is not yet injected
        // while code inside the LaylaScanRepositoryImpl constructor runs.
        BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(
                instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
        return instance;
    }

    public static LaylaScanRepositoryImpl_Factory create(
            Provider contextProvider,
            Provider bleDeviceMapperProvider,
            Provider laylaManifestMemCacheProvider,
            Provider bleAnalyticsLoggerProvider) {
        return new LaylaScanRepositoryImpl_Factory(
                contextProvider,
                bleDeviceMapperProvider,
                laylaManifestMemCacheProvider,
                bleAnalyticsLoggerProvider);
    }

    /**
     * Builds the repository without the analytics logger, so a caller that uses this alone must
     * inject the logger itself, as get does.
     */
    public static LaylaScanRepositoryImpl newInstance(
            Context context,
            LaylaSupportedBleDeviceMapper laylaSupportedBleDeviceMapper,
            LaylaManifestMemCache laylaManifestMemCache) {
        return new LaylaScanRepositoryImpl(
                context, laylaSupportedBleDeviceMapper, laylaManifestMemCache);
    }
}
