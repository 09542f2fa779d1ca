/*
 * Builds HsAudioOptionViewModel instances: create stores a device manager provider and a
 * known-devices disk cache provider, and each get hands both to newInstance as Lazy wrappers, so
 * every call returns a new view model.
 */
package com.daltanor.audio.ui.product.common.feature;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class HsAudioOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;
    private final Provider knownDevicesDiskCacheProvider;

    private HsAudioOptionViewModel_Factory(Provider provider2, Provider provider22) {
        this.deviceManagerFactoryProvider = provider2;
        this.knownDevicesDiskCacheProvider = provider22;
    }

    /**
     * Providers are assigned by position, device manager first and known-devices disk cache
     * second; passing them in the other order would give the view model the wrong dependency.
     */
    public static HsAudioOptionViewModel_Factory create(Provider provider2, Provider provider22) {
        return new HsAudioOptionViewModel_Factory(provider2, provider22);
    }

    public static HsAudioOptionViewModel newInstance(Lazy dependency, Lazy dependency2) {
        return new HsAudioOptionViewModel(dependency, dependency2);
    }

    @Override // dagger.internal.Provider
    public HsAudioOptionViewModel get() {
        // Both providers are wrapped as Lazy and resolved later by the view model.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.knownDevicesDiskCacheProvider));
    }
}
