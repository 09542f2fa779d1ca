/*
 * Builds CompatibilityModeProviderImpl objects from a BLE provider, a read/write handler,
 * coroutine scopes and text utils. The factory holds only the four providers. Each get() resolves
 * all four in constructor order and calls newInstance(), so every call produces a new instance
 * built from whatever the providers return at that moment.
 */
package com.daltanor.device.manager.compatibilitymode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import dagger.internal.Provider;

public final class CompatibilityModeProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    private final Provider readWriteHandlerProvider;
    private final Provider coroutineScopesProvider;
    private final Provider textUtilsProvider;

    /**
     * This constructor is private, so create() is the only way to build the factory.
     */
    private CompatibilityModeProviderImpl_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.bleProvider = provider;
        this.readWriteHandlerProvider = provider2;
        this.coroutineScopesProvider = provider3;
        this.textUtilsProvider = provider4;
    }

    /**
     * Order is BLE, read/write handler, coroutine scopes, text utils; all four are raw Provider,
     * so a mismatch compiles and fails later in get().
     */
    public static CompatibilityModeProviderImpl_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new CompatibilityModeProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * This can be used without the factory when all four dependencies are already at hand. It
     * forwards them to the constructor in the same order.
     */
    public static CompatibilityModeProviderImpl newInstance(BleProvider bleProvider, CompatibilityModeReadWriteHandler compatibilityModeReadWriteHandler, CoroutineScopes coroutineScopes, TextUtils textUtils) {
        return new CompatibilityModeProviderImpl(bleProvider, compatibilityModeReadWriteHandler, coroutineScopes, textUtils);
    }

    @Override // unnamed.Provider
    public CompatibilityModeProviderImpl get() {
        return newInstance((BleProvider) this.bleProvider.get(), (CompatibilityModeReadWriteHandler) this.readWriteHandlerProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get());
    }
}
