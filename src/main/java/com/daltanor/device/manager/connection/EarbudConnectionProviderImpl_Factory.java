/*
 * Builds EarbudConnectionProviderImpl objects from a BLE provider and a read/write handler.
 * create() stores both providers. Each get() resolves and casts them, then constructs a new
 * instance through newInstance().
 */
package com.daltanor.device.manager.connection;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class EarbudConnectionProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;

    private EarbudConnectionProviderImpl_Factory(Provider provider, Provider provider2) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
    }

    public static EarbudConnectionProviderImpl_Factory create(Provider provider, Provider provider2) {
        return new EarbudConnectionProviderImpl_Factory(provider, provider2);
    }

    public static EarbudConnectionProviderImpl newInstance(BleProvider bleProvider, EarbudConnectionReadWriteHandler earbudConnectionReadWriteHandler) {
        return new EarbudConnectionProviderImpl(bleProvider, earbudConnectionReadWriteHandler);
    }

    @Override // unnamed.Provider
    public EarbudConnectionProviderImpl get() {
        // The BLE provider is resolved before the handler. Either cast throws ClassCastException
        // if its provider supplies another type.
        return newInstance((BleProvider) this.bleProvider.get(), (EarbudConnectionReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
