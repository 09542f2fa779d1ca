package com.daltanor.device.manager.compatibilitymode;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;
import com.daltanor.common.di.CoroutineScopes;
import com.daltanor.common.utils.TextUtils;

import unnamed.Provider2;

/**
 * Holds one provider per constructor argument; each get() call builds a new
 * AmeliaCompatibilityModeProviderImpl from whatever the providers return at that moment.
 */
public final class AmeliaCompatibilityModeProviderImpl_Factory implements Provider2 {
    private final Provider2 bleProvider;

    private final Provider2 coroutineScopesProvider;

    private final Provider2 textUtilsProvider;

    private final Provider2 readWriteHandlerProvider;

    private AmeliaCompatibilityModeProviderImpl_Factory(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        this.bleProvider = provider;
        this.coroutineScopesProvider = provider2;
        this.textUtilsProvider = provider3;
        this.readWriteHandlerProvider = provider4;
    }

    /**
     * Arguments must come in field order: BLE, coroutine scopes, text utils, read/write handler.
     * Swapping two would only fail at the cast in get().
     */
    public static AmeliaCompatibilityModeProviderImpl_Factory create(Provider2 provider, Provider2 provider2, Provider2 provider3, Provider2 provider4) {
        return new AmeliaCompatibilityModeProviderImpl_Factory(provider, provider2, provider3, provider4);
    }

    public static AmeliaCompatibilityModeProviderImpl newInstance(BleProvider bleProvider, CoroutineScopes coroutineScopes, TextUtils textUtils, CompatibilityModeReadWriteHandler compatibilityModeReadWriteHandler) {
        return new AmeliaCompatibilityModeProviderImpl(bleProvider, coroutineScopes, textUtils, compatibilityModeReadWriteHandler);
    }

    @Override // unnamed.Provider2
    public AmeliaCompatibilityModeProviderImpl get() {
        // Casts are unchecked until runtime, so a provider yielding the wrong type throws
        // ClassCastException here, not at wiring time.
        return newInstance((BleProvider) this.bleProvider.get(), (CoroutineScopes) this.coroutineScopesProvider.get(), (TextUtils) this.textUtilsProvider.get(), (CompatibilityModeReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
