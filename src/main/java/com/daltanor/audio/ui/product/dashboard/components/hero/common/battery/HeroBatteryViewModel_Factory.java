/*
 * Builds HeroBatteryViewModel instances for Dagger. Neither dependency is resolved during get:
 * both providers are wrapped in DoubleCheck.lazy, so each new view model receives two Lazy handles
 * that fetch and cache their values on first use.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class HeroBatteryViewModel_Factory implements Provider<HeroBatteryViewModel> {
    /**
     * Both providers are typed Provider<?> because they are only wrapped, never called, by this
     * factory.
     */
    private final Provider<?> deviceManagerFactoryProvider;

    private final Provider<?> knownDevicesDiskCacheProvider;

    private HeroBatteryViewModel_Factory(
            Provider<?> deviceManagerFactoryProvider,
            Provider<?> knownDevicesDiskCacheProvider) {
        this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
        this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    }

    @Override
    public HeroBatteryViewModel get() {
        // Two new Lazy objects are created per get, so the device manager factory and disk cache
        // are fetched at most once per view model, not once per factory.
        return newInstance(DoubleCheck.lazy(deviceManagerFactoryProvider),
                DoubleCheck.lazy(knownDevicesDiskCacheProvider));
    }

    public static HeroBatteryViewModel_Factory create(
            Provider<?> deviceManagerFactoryProvider,
            Provider<?> knownDevicesDiskCacheProvider) {
        return new HeroBatteryViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
    }

    /**
     * Takes Lazy wrappers rather than resolved objects; callers must wrap the providers
     * themselves.
     */
    public static HeroBatteryViewModel newInstance(Lazy deviceManagerFactory,
                                                   Lazy knownDevicesDiskCache) {
        return new HeroBatteryViewModel(deviceManagerFactory, knownDevicesDiskCache);
    }
}
