package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds AncOptionViewModel from two providers on every get call.
 */
public final class AncOptionViewModel_Factory implements Provider2 {
    private final Provider2 analyticsHelperProvider;
    private final Provider2 deviceManagerFactoryProvider;

    /**
     * The constructor takes the device manager factory first although the fields are declared in
     * another order.
     */
    private AncOptionViewModel_Factory(Provider2 provider2, Provider2 provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.analyticsHelperProvider = provider22;
    }

    public static AncOptionViewModel_Factory create(Provider2 provider2, Provider2 provider22) {
        return new AncOptionViewModel_Factory(provider2, provider22);
    }

    /**
     * Argument order must match the AncOptionViewModel constructor.
     */
    public static AncOptionViewModel newInstance(Dependency dependency, Dependency dependency2) {
        return new AncOptionViewModel(dependency, dependency2);
    }

    @Override // unnamed.Provider2
    public AncOptionViewModel get() {
        // Both providers are wrapped as Dependency, not resolved here.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider), DependencyProvider.from(this.analyticsHelperProvider));
    }
}
