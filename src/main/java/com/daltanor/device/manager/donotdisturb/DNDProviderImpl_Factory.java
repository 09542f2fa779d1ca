/*
 * Builds DNDProviderImpl objects from a BLE provider, a DNDModeReadWriteHandler, coroutine scopes
 * and text utils. create() only stores the four providers. Each get() resolves them in that order,
 * casts them and calls newInstance(), so every call constructs a new instance.
 */
package com.daltanor.device.manager.donotdisturb;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class DNDProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;
    private final Provider coroutineScopesProvider;
    private final Provider textUtilsProvider;

    private DNDProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
        this.textUtilsProvider = provider4;
    }

    /**
     * This takes the same argument order as P3DNDProviderImpl_Factory. P4DNDProviderImpl_Factory
     * puts the handler last instead.
     */
    public static DNDProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DNDProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static DNDProviderImpl newInstance(BleProvider bleProvider, DNDModeReadWriteHandler dNDModeReadWriteHandler, CoroutineScopes coroutineScopes, TextUtils textUtils) {
        return new DNDProviderImpl(bleProvider, dNDModeReadWriteHandler, coroutineScopes, textUtils);
    }

    @Override // unnamed.Provider
    public DNDProviderImpl get() {
        // Because the fields are raw Provider, a wrongly ordered create() call compiles and only
        // fails here, with a ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (DNDModeReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}
