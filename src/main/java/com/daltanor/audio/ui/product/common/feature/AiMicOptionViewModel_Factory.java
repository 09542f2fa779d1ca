/*
 * Builds AiMicOptionViewModel instances for the dependency graph: create stores two providers, and
 * each get call passes them to newInstance as Lazy wrappers, so every call yields a new view
 * model.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AiMicOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;
    private final Provider textUtilsProvider;

    private AiMicOptionViewModel_Factory(Provider provider2, Provider provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.textUtilsProvider = provider22;
    }

    /**
     * The first argument becomes the device manager provider and the second the text utils
     * provider, so callers must pass them in that order.
     */
    public static AiMicOptionViewModel_Factory create(Provider provider2, Provider provider22) {
        return new AiMicOptionViewModel_Factory(provider2, provider22);
    }

    public static AiMicOptionViewModel newInstance(Lazy dependency, Lazy dependency2) {
        return new AiMicOptionViewModel(dependency, dependency2);
    }

    @Override // dagger.internal.Provider
    public AiMicOptionViewModel get() {
        // Each provider is wrapped as a Lazy rather than resolved here, so the view model
        // decides when to fetch it.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.textUtilsProvider));
    }
}
