/*
 * Builds CustomEqualizerProviderImpl objects, taking the read/write handler first, then the BLE
 * provider and coroutine scopes. The factory keeps the three providers and resolves nothing until
 * get(). get() pulls one value from each, casts it and forwards them to newInstance(), so every
 * call constructs a new instance.
 */
package com.daltanor.device.manager.customequalizer;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import dagger.internal.Provider;

public final class CustomEqualizerProviderImpl_Factory implements Provider {
    private final Provider readWriteHandlerProvider;
    private final Provider bleProvider;
    private final Provider coroutineScopesProvider;

    private CustomEqualizerProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.readWriteHandlerProvider = provider;
        this.bleProvider = provider2;
        this.coroutineScopesProvider = provider3;
    }

    /**
     * Order: handler, BLE, coroutine scopes; raw Provider types let a swap compile unnoticed.
     */
    public static CustomEqualizerProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new CustomEqualizerProviderImpl_Factory(provider, provider2, provider3);
    }

    /**
     * This is the direct construction path for callers that already hold the dependencies. Its
     * parameter order matches create() and the constructor.
     */
    public static CustomEqualizerProviderImpl newInstance(CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler, BleProvider bleProvider, CoroutineScopes coroutineScopes) {
        return new CustomEqualizerProviderImpl(customEqualizerReadWriteHandler, bleProvider, coroutineScopes);
    }

    @Override // unnamed.Provider
    public CustomEqualizerProviderImpl get() {
        // Resolution runs in the order handler, BLE, scopes.
        return newInstance((CustomEqualizerReadWriteHandler) this.readWriteHandlerProvider.get(), (BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get());
    }
}
