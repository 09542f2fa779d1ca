/*
 * Builds InputSourceOptionViewModel instances from three providers: device manager and
 * known-devices disk cache are handed over as Lazy wrappers, while the text utils provider is
 * resolved on every get call, so each new view model receives its TextUtils at construction.
 */
package com.daltanor.audio.ui.product.common.feature;

import com.daltanor.common.utils.TextUtils;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class InputSourceOptionViewModel_Factory implements Provider {
    private final Provider deviceManagerFactoryProvider;
    private final Provider knownDevicesDiskCacheProvider;
    private final Provider textUtilsProvider;

    private InputSourceOptionViewModel_Factory(Provider provider2, Provider provider22, Provider provider23) {
        this.deviceManagerFactoryProvider = provider2;
        this.knownDevicesDiskCacheProvider = provider22;
        this.textUtilsProvider = provider23;
    }

    /**
     * Providers are taken by position: device manager, then known-devices disk cache, then text
     * utils.
     */
    public static InputSourceOptionViewModel_Factory create(Provider provider2, Provider provider22, Provider provider23) {
        return new InputSourceOptionViewModel_Factory(provider2, provider22, provider23);
    }

    /**
     * Unlike the other option factories, the third argument is an already resolved TextUtils, not
     * a Lazy.
     */
    public static InputSourceOptionViewModel newInstance(Lazy dependency, Lazy dependency2, TextUtils textUtils) {
        return new InputSourceOptionViewModel(dependency, dependency2, textUtils);
    }

    @Override // dagger.internal.Provider
    public InputSourceOptionViewModel get() {
        // Text utils is fetched now and cast, unlike the other two, which are wrapped as
        // Lazy; the cast fails at runtime if the provider yields another type.
        return newInstance(DoubleCheck.lazy(this.deviceManagerFactoryProvider), DoubleCheck.lazy(this.knownDevicesDiskCacheProvider), (TextUtils) this.textUtilsProvider.get());
    }
}
