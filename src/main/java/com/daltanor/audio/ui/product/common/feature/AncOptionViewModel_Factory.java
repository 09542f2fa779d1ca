/*
 * Builds AncOptionViewModel instances: create stores a device manager provider and an analytics
 * helper provider, and each get wraps both as Lazy and passes them to newInstance, giving a new
 * view model per call.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AncOptionViewModel_Factory implements Provider {
    private final Provider analyticsHelperProvider;
    private final Provider deviceManagerFactoryProvider;

    private AncOptionViewModel_Factory(Provider provider2, Provider provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.analyticsHelperProvider = provider22;
    }

    /**
     * Arguments are assigned by position, device manager first and analytics helper second,
     * whatever order the fields are declared in.
     */
    public static AncOptionViewModel_Factory create(Provider provider2, Provider provider22) {
        return new AncOptionViewModel_Factory(provider2, provider22);
    }

    public static AncOptionViewModel newInstance(Lazy dependency, Lazy dependency2) {
        return new AncOptionViewModel(dependency, dependency2);
    }

    @Override // dagger.internal.Provider
    public AncOptionViewModel get() {
        // Both providers are wrapped as Lazy, not resolved here.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.analyticsHelperProvider));
    }
}
