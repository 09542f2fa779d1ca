package com.daltanor.device.manager.donotdisturb;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Factory for DNDProviderImpl; shares argument order with the P3 variant, not with P4.
 */
public final class DNDProviderImpl_Factory implements Provider2 {
    private final Provider2 bleProvider;
    private final Provider2 readWriteHandlerProvider;
    private final Provider2 coroutineScopesProvider;
    private final Provider2 textUtilsProvider;

    private DNDProviderImpl_Factory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
        this.textUtilsProvider = provider4;
    }

    /**
     * Order: BLE, DND read/write handler, coroutine scopes, text utils.
     */
    public static DNDProviderImpl_Factory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        return new DNDProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static DNDProviderImpl newInstance(BleProvider bleProvider, DNDModeReadWriteHandler dNDModeReadWriteHandler, CoroutineScopes coroutineScopes, TextUtils textUtils) {
        return new DNDProviderImpl(bleProvider, dNDModeReadWriteHandler, coroutineScopes, textUtils);
    }

    @Override // unnamed.Provider2
    public DNDProviderImpl get() {
        // Casts fail at runtime if wiring supplies providers in another order.
        return newInstance((BleProvider) this.bleProvider.get(), (DNDModeReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}
