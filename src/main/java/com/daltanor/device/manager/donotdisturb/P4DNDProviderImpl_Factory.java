/*
 * Builds P4DNDProviderImpl objects from a BLE provider, coroutine scopes, text utils and a
 * DNDModeReadWriteHandler, in that order. create() stores the providers. get() resolves each one,
 * casts it and calls newInstance(), so every call constructs a new instance.
 */
package com.daltanor.device.manager.donotdisturb;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class P4DNDProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider coroutineScopesProvider;
    private final Provider textUtilsProvider;
    private final Provider readWriteHandlerProvider;

    private P4DNDProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.bleProvider = provider;
        this.coroutineScopesProvider = provider2;
        this.textUtilsProvider = provider3;
        this.readWriteHandlerProvider = provider4;
    }

    /**
     * The handler comes last here, whereas DNDProviderImpl_Factory and P3DNDProviderImpl_Factory
     * take it second. The raw Provider parameters let a misordered call compile.
     */
    public static P4DNDProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new P4DNDProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static P4DNDProviderImpl newInstance(BleProvider bleProvider, CoroutineScopes coroutineScopes, TextUtils textUtils, DNDModeReadWriteHandler dNDModeReadWriteHandler) {
        return new P4DNDProviderImpl(bleProvider, coroutineScopes, textUtils, dNDModeReadWriteHandler);
    }

    @Override // unnamed.Provider
    public P4DNDProviderImpl get() {
        // A misordered provider only surfaces here, as a ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get(), (DNDModeReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
