package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds AiMicOptionViewModel from two providers, resolving both on every get call.
 */
public final class AiMicOptionViewModel_Factory implements Provider2 {
    private final Provider2 deviceManagerFactoryProvider;
    private final Provider2 textUtilsProvider;

    /**
     * Private so instances come only through create.
     */
    private AiMicOptionViewModel_Factory(Provider2 provider2, Provider2 provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.textUtilsProvider = provider22;
    }

    public static AiMicOptionViewModel_Factory create(Provider2 provider2, Provider2 provider22) {
        return new AiMicOptionViewModel_Factory(provider2, provider22);
    }

    /**
     * Argument order must match the AiMicOptionViewModel constructor: device manager factory
     * first, then text utils.
     */
    public static AiMicOptionViewModel newInstance(Dependency dependency, Dependency dependency2) {
        return new AiMicOptionViewModel(dependency, dependency2);
    }

    @Override // unnamed.Provider2
    public AiMicOptionViewModel get() {
        // Each provider is wrapped as a Dependency rather than resolved here, so the view model
        // decides when to fetch it.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider), DependencyProvider.from(this.textUtilsProvider));
    }
}
