/*
 * Builds AudioModeOptionViewModel instances: create stores a device manager provider and a
 * known-devices disk cache provider, and each get passes both as Lazy wrappers to newInstance, so
 * every call returns a new view model.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AudioModeOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;
    private final Provider knownDevicesDiskCacheProvider;

    private AudioModeOptionViewModel_Factory(Provider provider2, Provider provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.knownDevicesDiskCacheProvider = provider22;
    }

    /**
     * The first argument becomes the device manager provider and the second the known-devices disk
     * cache provider; swapping them would hand the view model the wrong dependency.
     */
    public static AudioModeOptionViewModel_Factory create(Provider provider2, Provider provider22) {
        return new AudioModeOptionViewModel_Factory(provider2, provider22);
    }

    public static AudioModeOptionViewModel newInstance(Lazy dependency, Lazy dependency2) {
        return new AudioModeOptionViewModel(dependency, dependency2);
    }

    @Override // dagger.internal.Provider
    public AudioModeOptionViewModel get() {
        // Both providers are wrapped as Lazy and resolved later by the view model.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.knownDevicesDiskCacheProvider));
    }
}
