package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Builds MicMuteOptionViewModel from the device manager factory provider alone.
 */
public final class MicMuteOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;

    private MicMuteOptionViewModel_Factory(Provider provider2) {
        this.deviceManagerFactoryProvider = provider2;
    }

    public static MicMuteOptionViewModel_Factory create(Provider provider2) {
        return new MicMuteOptionViewModel_Factory(provider2);
    }

    /**
     * The single Lazy goes straight to the constructor.
     */
    public static MicMuteOptionViewModel newInstance(Lazy dependency) {
        return new MicMuteOptionViewModel(dependency);
    }

    @Override // dagger.internal.Provider
    public MicMuteOptionViewModel get() {
        // The provider is wrapped as Lazy and resolved later by the view model.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider));
    }
}
