package com.daltanor.audio.ui.product.common.feature;

import com.daltanor.common.utils.TextUtils;

import unnamed.Dependency;
import unnamed.DependencyProvider;
import unnamed.Provider2;

/**
 * Builds InputSourceOptionViewModel from three providers; only text utils is resolved eagerly.
 */
public final class InputSourceOptionViewModel_Factory implements Provider2 {
    private final Provider2 deviceManagerFactoryProvider;
    private final Provider2 knownDevicesDiskCacheProvider;
    private final Provider2 textUtilsProvider;

    private InputSourceOptionViewModel_Factory(Provider2 provider2, Provider2 provider22, Provider2 provider23) {
        this.deviceManagerFactoryProvider = provider2;
        this.knownDevicesDiskCacheProvider = provider22;
        this.textUtilsProvider = provider23;
    }

    public static InputSourceOptionViewModel_Factory create(Provider2 provider2, Provider2 provider22, Provider2 provider23) {
        return new InputSourceOptionViewModel_Factory(provider2, provider22, provider23);
    }

    /**
     * Argument order must match the constructor: device manager factory, disk cache, then a
     * concrete TextUtils.
     */
    public static InputSourceOptionViewModel newInstance(Dependency dependency, Dependency dependency2, TextUtils textUtils) {
        return new InputSourceOptionViewModel(dependency, dependency2, textUtils);
    }

    @Override // unnamed.Provider2
    public InputSourceOptionViewModel get() {
        // Text utils is fetched now and cast, unlike the other two, which are wrapped as
        // Dependency; the cast fails at runtime if the provider yields another type.
        return newInstance(DependencyProvider.from(this.deviceManagerFactoryProvider), DependencyProvider.from(this.knownDevicesDiskCacheProvider), (TextUtils) this.textUtilsProvider.get());
    }
}
