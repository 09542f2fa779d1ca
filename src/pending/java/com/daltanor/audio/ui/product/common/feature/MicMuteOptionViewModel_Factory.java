package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds MicMuteOptionViewModel from the device manager factory provider alone.
 */
public final class MicMuteOptionViewModel_Factory implements Provider2 {
    private final Provider2 deviceManagerFactoryProvider;

    private MicMuteOptionViewModel_Factory(Provider2 provider2) {
        this.deviceManagerFactoryProvider = provider2;
    }

    public static MicMuteOptionViewModel_Factory create(Provider2 provider2) {
        return new MicMuteOptionViewModel_Factory(provider2);
    }

    /**
     * The single Dependency goes straight to the constructor.
     */
    public static MicMuteOptionViewModel newInstance(Dependency dependency) {
        return new MicMuteOptionViewModel(dependency);
    }

    @Override // unnamed.Provider2
    public MicMuteOptionViewModel get() {
        // The provider is wrapped as Dependency and resolved later by the view model.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider));
    }
}
