package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds LightingOptionViewModel from the device manager factory and text utils providers on every
 * get call.
 */
public final class LightingOptionViewModel_Factory implements Provider2 {
    private final Provider2 deviceManagerFactoryProvider;
    private final Provider2 textUtilsProvider;

    private LightingOptionViewModel_Factory(Provider2 provider2, Provider2 provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.textUtilsProvider = provider22;
    }

    public static LightingOptionViewModel_Factory create(Provider2 provider2, Provider2 provider22) {
        return new LightingOptionViewModel_Factory(provider2, provider22);
    }

    /**
     * Argument order must match the LightingOptionViewModel constructor: device manager factory,
     * then text utils.
     */
    public static LightingOptionViewModel newInstance(Dependency dependency, Dependency dependency2) {
        return new LightingOptionViewModel(dependency, dependency2);
    }

    @Override // unnamed.Provider2
    public LightingOptionViewModel get() {
        // Both providers are wrapped as Dependency, so text utils here is resolved later, unlike
        // in the input source factory.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider), DependencyProvider.from(this.textUtilsProvider));
    }
}
