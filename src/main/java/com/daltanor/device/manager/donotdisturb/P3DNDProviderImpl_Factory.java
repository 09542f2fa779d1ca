/*
 * Builds P3DNDProviderImpl objects from the same four dependency kinds, in the same order, as
 * DNDProviderImpl_Factory: BLE provider, DNDModeReadWriteHandler, coroutine scopes, text utils.
 * create() stores the providers, and they are resolved only in get(). get() casts each result and
 * constructs a new instance per call through newInstance().
 */
package com.daltanor.device.manager.donotdisturb;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class P3DNDProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;
    private final Provider coroutineScopesProvider;
    private final Provider textUtilsProvider;

    private P3DNDProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
        this.textUtilsProvider = provider4;
    }

    public static P3DNDProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new P3DNDProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * This bypasses the providers when the dependencies are already built. It forwards them to the
     * constructor unchanged.
     */
    public static P3DNDProviderImpl newInstance(BleProvider bleProvider, DNDModeReadWriteHandler dNDModeReadWriteHandler, CoroutineScopes coroutineScopes, TextUtils textUtils) {
        return new P3DNDProviderImpl(bleProvider, dNDModeReadWriteHandler, coroutineScopes, textUtils);
    }

    @Override // unnamed.Provider
    public P3DNDProviderImpl get() {
        // Each cast throws ClassCastException if its provider supplies another type.
        return newInstance((BleProvider) this.bleProvider.get(), (DNDModeReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}
