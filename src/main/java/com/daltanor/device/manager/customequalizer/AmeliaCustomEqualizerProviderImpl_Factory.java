/*
 * Builds AmeliaCustomEqualizerProviderImpl objects from a BLE provider, a read/write handler and
 * coroutine scopes. create() stores the three providers without resolving them. get() resolves
 * each one in that order, casts it and passes it to newInstance(), giving a new instance per call.
 */
package com.daltanor.device.manager.customequalizer;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class AmeliaCustomEqualizerProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;
    private final Provider coroutineScopesProvider;

    private AmeliaCustomEqualizerProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
    }

    /**
     * The order is BLE, handler, scopes. CustomEqualizerProviderImpl_Factory takes the handler
     * first instead.
     */
    public static AmeliaCustomEqualizerProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new AmeliaCustomEqualizerProviderImpl_Factory(provider, provider2, provider3);
    }

    public static AmeliaCustomEqualizerProviderImpl newInstance(BleProvider bleProvider, CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler, CoroutineScopes coroutineScopes) {
        return new AmeliaCustomEqualizerProviderImpl(bleProvider, customEqualizerReadWriteHandler, coroutineScopes);
    }

    @Override // unnamed.Provider
    public AmeliaCustomEqualizerProviderImpl get() {
        // A provider of the wrong type is only detected here, as a ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (CustomEqualizerReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get());
    }
}
