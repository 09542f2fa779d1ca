package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery;

import unnamed.LazyFactory;
import unnamed.LazyValue;
import unnamed.Provider2;

/**
 * Both dependencies are deferred, so neither provider runs while the view model is being
 * constructed.
 */
public final class HeroBatteryViewModel_Factory implements Provider2<HeroBatteryViewModel> {
    private final Provider2<?> deviceManagerFactoryProvider;

    private final Provider2<?> knownDevicesDiskCacheProvider;

    private HeroBatteryViewModel_Factory(
            Provider2<?> deviceManagerFactoryProvider,
            Provider2<?> knownDevicesDiskCacheProvider) {
        this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
        this.knownDevicesDiskCacheProvider = knownDevicesDiskCacheProvider;
    }

    @Override
    public HeroBatteryViewModel get() {
        // Each call wraps the providers afresh, so lazy values are not shared between view models.
        return newInstance(LazyFactory.lazy(deviceManagerFactoryProvider),
                LazyFactory.lazy(knownDevicesDiskCacheProvider));
    }

    public static HeroBatteryViewModel_Factory create(
            Provider2<?> deviceManagerFactoryProvider,
            Provider2<?> knownDevicesDiskCacheProvider) {
        return new HeroBatteryViewModel_Factory(deviceManagerFactoryProvider, knownDevicesDiskCacheProvider);
    }

    /**
     * Takes LazyValue wrappers rather than resolved objects; callers must wrap the providers
     * themselves.
     */
    public static HeroBatteryViewModel newInstance(LazyValue deviceManagerFactory,
                                                   LazyValue knownDevicesDiskCache) {
        return new HeroBatteryViewModel(deviceManagerFactory, knownDevicesDiskCache);
    }
}
