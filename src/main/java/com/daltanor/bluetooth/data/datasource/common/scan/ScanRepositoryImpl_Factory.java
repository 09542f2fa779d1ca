/*
 * Creates ScanRepositoryImpl instances from eight providers. Seven feed the constructor: context,
 * device mapper, cloud device disk cache, address, locale and text helpers, and the pairing
 * helper. The eighth supplies the analytics logger, which BaseScanRepositoryImpl_MembersInjector
 * assigns afterwards. create only captures the providers, and nothing is built until get runs.
 * Each get call builds a new repository and queries every provider again, while newInstance
 * performs the constructor step alone.
 */
package com.daltanor.bluetooth.data.datasource.common.scan;

import android.content.Context;

import com.daltanor.bluetooth.data.mapper.BleDeviceMapper;
import com.daltanor.bluetooth.utils.BleAddressUtils;
import com.daltanor.common.utils.BleAnalyticsLogger;
import com.daltanor.common.utils.LocaleUtils;
import com.daltanor.common.utils.PairingHelper;
import com.daltanor.common.utils.TextUtils;
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import dagger.internal.Provider;

public final class ScanRepositoryImpl_Factory implements Provider {
    /**
     * Provider fields are raw, so their element types are enforced only by the casts in get.
     */
    private final Provider contextProvider;

    private final Provider bleDeviceMapperProvider;

    private final Provider cloudDeviceDiskCacheProvider;

    private final Provider bleAddressUtilsProvider;

    private final Provider localeUtilsProvider;

    private final Provider textUtilsProvider;

    private final Provider pairingHelperProvider;

    /**
     * This provider is kept apart from the constructor providers because its logger is written
     * into a field after construction.
     */
    private final Provider bleAnalyticsLoggerProvider;

    private ScanRepositoryImpl_Factory(
            Provider contextProvider,
            Provider bleDeviceMapperProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider bleAddressUtilsProvider,
            Provider localeUtilsProvider,
            Provider textUtilsProvider,
            Provider pairingHelperProvider,
            Provider bleAnalyticsLoggerProvider) {
        this.contextProvider = contextProvider;
        this.bleDeviceMapperProvider = bleDeviceMapperProvider;
        this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
        this.bleAddressUtilsProvider = bleAddressUtilsProvider;
        this.localeUtilsProvider = localeUtilsProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.pairingHelperProvider = pairingHelperProvider;
        this.bleAnalyticsLoggerProvider = bleAnalyticsLoggerProvider;
    }

    @Override
    public ScanRepositoryImpl get() {
        // Arguments are fetched and cast in the order listed, matching newInstance's parameters.
        // If providers are reordered in create or the constructor, a cast fails or a value reaches
        // the wrong parameter.
        ScanRepositoryImpl instance =
                newInstance(
                        (Context) contextProvider.get(),
                        (BleDeviceMapper) bleDeviceMapperProvider.get(),
                        (CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get(),
                        (BleAddressUtils) bleAddressUtilsProvider.get(),
                        (LocaleUtils) localeUtilsProvider.get(),
                        (TextUtils) textUtilsProvider.get(),
                        (PairingHelper) pairingHelperProvider.get());
        // This runs after construction, so the ScanRepositoryImpl constructor cannot rely on the
        // logger already being injected.
        BaseScanRepositoryImpl_MembersInjector.injectBleAnalyticsLogger(
                instance, (BleAnalyticsLogger) bleAnalyticsLoggerProvider.get());
        return instance;
    }

    /**
     * The parameter order must match the private constructor and how get uses each field, because
     * all eight arguments share the raw Provider type and the compiler cannot catch a swap.
     */
    public static ScanRepositoryImpl_Factory create(
            Provider contextProvider,
            Provider bleDeviceMapperProvider,
            Provider cloudDeviceDiskCacheProvider,
            Provider bleAddressUtilsProvider,
            Provider localeUtilsProvider,
            Provider textUtilsProvider,
            Provider pairingHelperProvider,
            Provider bleAnalyticsLoggerProvider) {
        return new ScanRepositoryImpl_Factory(
                contextProvider,
                bleDeviceMapperProvider,
                cloudDeviceDiskCacheProvider,
                bleAddressUtilsProvider,
                localeUtilsProvider,
                textUtilsProvider,
                pairingHelperProvider,
                bleAnalyticsLoggerProvider);
    }

    public static ScanRepositoryImpl newInstance(
            Context context,
            BleDeviceMapper bleDeviceMapper,
            CloudDeviceDiskCache cloudDeviceDiskCache,
            BleAddressUtils bleAddressUtils,
            LocaleUtils localeUtils,
            TextUtils textUtils,
            PairingHelper pairingHelper) {
        return new ScanRepositoryImpl(
                context,
                bleDeviceMapper,
                cloudDeviceDiskCache,
                bleAddressUtils,
                localeUtils,
                textUtils,
                pairingHelper);
    }
}
