package com.daltanor.device.manager.customequalizer;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import unnamed.Provider2;

/**
 * Unlike the Amelia equalizer factory, the read/write handler comes first and BLE second.
 */
public final class CustomEqualizerProviderImpl_Factory implements Provider2 {
    private final Provider2 readWriteHandlerProvider;
    private final Provider2 bleProvider;
    private final Provider2 coroutineScopesProvider;

    private CustomEqualizerProviderImpl_Factory(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        this.readWriteHandlerProvider = provider;
        this.bleProvider = provider2;
        this.coroutineScopesProvider = provider3;
    }

    /**
     * Order: handler, BLE, coroutine scopes; raw Provider2 types let a swap compile unnoticed.
     */
    public static CustomEqualizerProviderImpl_Factory create(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        return new CustomEqualizerProviderImpl_Factory(provider, provider2, provider3);
    }

    public static CustomEqualizerProviderImpl newInstance(CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler, BleProvider bleProvider, CoroutineScopes coroutineScopes) {
        return new CustomEqualizerProviderImpl(customEqualizerReadWriteHandler, bleProvider, coroutineScopes);
    }

    @Override // unnamed.Provider2
    public CustomEqualizerProviderImpl get() {
        // Each call builds a new CustomEqualizerProviderImpl from current provider values.
        return newInstance((CustomEqualizerReadWriteHandler) this.readWriteHandlerProvider.get(), (BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get());
    }
}
