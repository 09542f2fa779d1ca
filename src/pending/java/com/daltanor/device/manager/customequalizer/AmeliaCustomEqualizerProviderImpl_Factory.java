package com.daltanor.device.manager.customequalizer;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;

import unnamed.Provider2;

/**
 * Factory for AmeliaCustomEqualizerProviderImpl; every get() call constructs a new instance.
 */
public final class AmeliaCustomEqualizerProviderImpl_Factory implements Provider2 {
    private final Provider2 bleProvider;
    private final Provider2 readWriteHandlerProvider;
    private final Provider2 coroutineScopesProvider;

    private AmeliaCustomEqualizerProviderImpl_Factory(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
    }

    /**
     * Order: BLE, read/write handler, coroutine scopes. The sibling CustomEqualizer factory puts
     * the handler first, so the two cannot share call sites.
     */
    public static AmeliaCustomEqualizerProviderImpl_Factory create(Provider2 provider, Provider2 provider2, Provider2 provider3) {
        return new AmeliaCustomEqualizerProviderImpl_Factory(provider, provider2, provider3);
    }

    public static AmeliaCustomEqualizerProviderImpl newInstance(BleProvider bleProvider, CustomEqualizerReadWriteHandler customEqualizerReadWriteHandler, CoroutineScopes coroutineScopes) {
        return new AmeliaCustomEqualizerProviderImpl(bleProvider, customEqualizerReadWriteHandler, coroutineScopes);
    }

    @Override // unnamed.Provider2
    public AmeliaCustomEqualizerProviderImpl get() {
        // A wrong-typed provider surfaces here as ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (CustomEqualizerReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get());
    }
}
