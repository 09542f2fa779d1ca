/*
 * Builds AmeliaCompatibilityModeProviderImpl objects from four injected providers. create() only
 * stores the providers. get() pulls one value from each provider, casts it and passes them to
 * newInstance(), so every get() call constructs a new instance.
 */
package com.daltanor.device.manager.compatibilitymode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class AmeliaCompatibilityModeProviderImpl_Factory implements Provider {
    private final Provider bleProvider;

    private final Provider coroutineScopesProvider;

    private final Provider textUtilsProvider;

    private final Provider readWriteHandlerProvider;

    private AmeliaCompatibilityModeProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.bleProvider = provider;
        this.coroutineScopesProvider = provider2;
        this.textUtilsProvider = provider3;
        this.readWriteHandlerProvider = provider4;
    }

    /**
     * The slot order is BLE, coroutine scopes, text utils, then the read/write handler.
     * CompatibilityModeProviderImpl_Factory uses a different order.
     */
    public static AmeliaCompatibilityModeProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new AmeliaCompatibilityModeProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static AmeliaCompatibilityModeProviderImpl newInstance(BleProvider bleProvider, CoroutineScopes coroutineScopes, TextUtils textUtils, CompatibilityModeReadWriteHandler compatibilityModeReadWriteHandler) {
        return new AmeliaCompatibilityModeProviderImpl(bleProvider, coroutineScopes, textUtils, compatibilityModeReadWriteHandler);
    }

    @Override // unnamed.Provider
    public AmeliaCompatibilityModeProviderImpl get() {
        // The providers are resolved left to right on each call. A provider of the wrong type
        // passes create() and only fails here, with a ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get(), (CompatibilityModeReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
