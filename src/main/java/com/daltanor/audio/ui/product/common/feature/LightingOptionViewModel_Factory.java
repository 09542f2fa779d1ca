/*
 * Builds LightingOptionViewModel instances: create stores a device manager provider and a text
 * utils provider, and each get wraps both as Lazy and passes them to newInstance, so every call
 * returns a new view model.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class LightingOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;
    private final Provider textUtilsProvider;

    private LightingOptionViewModel_Factory(Provider provider2, Provider provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.textUtilsProvider = provider22;
    }

    /**
     * The first argument becomes the device manager provider and the second the text utils
     * provider; both are later wrapped as Lazy, so neither is resolved when the view model is
     * built.
     */
    public static LightingOptionViewModel_Factory create(Provider provider2, Provider provider22) {
        return new LightingOptionViewModel_Factory(provider2, provider22);
    }

    public static LightingOptionViewModel newInstance(Lazy dependency, Lazy dependency2) {
        return new LightingOptionViewModel(dependency, dependency2);
    }

    @Override // dagger.internal.Provider
    public LightingOptionViewModel get() {
        // Both providers are wrapped as Lazy, so text utils here is resolved later, unlike
        // in the input source factory.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.textUtilsProvider));
    }
}
