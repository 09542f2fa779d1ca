package com.daltanor.audio.ui.product.common.feature;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds AudioModeOptionViewModel from the device manager factory and known-devices disk cache
 * providers.
 */
public final class AudioModeOptionViewModel_Factory implements Provider2 {
    private final Provider2 deviceManagerFactoryProvider;
    private final Provider2 knownDevicesDiskCacheProvider;

    private AudioModeOptionViewModel_Factory(Provider2 provider2, Provider2 provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.knownDevicesDiskCacheProvider = provider22;
    }

    public static AudioModeOptionViewModel_Factory create(Provider2 provider2, Provider2 provider22) {
        return new AudioModeOptionViewModel_Factory(provider2, provider22);
    }

    /**
     * Argument order must match the AudioModeOptionViewModel constructor: device manager factory,
     * then disk cache.
     */
    public static AudioModeOptionViewModel newInstance(Dependency dependency, Dependency dependency2) {
        return new AudioModeOptionViewModel(dependency, dependency2);
    }

    @Override // unnamed.Provider2
    public AudioModeOptionViewModel get() {
        // Both providers are wrapped as Dependency and resolved later by the view model.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider), DependencyProvider.from(this.knownDevicesDiskCacheProvider));
    }
}
