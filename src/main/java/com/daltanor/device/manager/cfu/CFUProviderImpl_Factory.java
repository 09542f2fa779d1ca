/*
 * Builds CFUProviderImpl objects for dependency injection from a CloudDevice and a
 * CFUUpdateManager. Each is pulled from its own stored Provider whenever get() runs and is passed
 * through newInstance to the constructor.
 */
package com.daltanor.device.manager.cfu;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import dagger.internal.Provider;

public final class CFUProviderImpl_Factory implements Provider {
    private final Provider cfuUpdateManagerProvider;
    private final Provider cloudDeviceProvider;

    /**
     * The constructor takes the cloud device first, which is the reverse of the field declaration
     * order; create, newInstance and get() all keep the cloud-device-first order.
     */
    private CFUProviderImpl_Factory(Provider cloudDeviceProvider, Provider cfuUpdateManagerProvider) {
        this.cloudDeviceProvider = cloudDeviceProvider;
        this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    }

    public static CFUProviderImpl_Factory create(Provider cloudDeviceProvider, Provider cfuUpdateManagerProvider) {
        return new CFUProviderImpl_Factory(cloudDeviceProvider, cfuUpdateManagerProvider);
    }

    public static CFUProviderImpl newInstance(CloudDevice cloudDevice, CFUUpdateManager cfuUpdateManager) {
        return new CFUProviderImpl(cloudDevice, cfuUpdateManager);
    }

    @Override // unnamed.Provider
    public CFUProviderImpl get() {
        return newInstance((CloudDevice) this.cloudDeviceProvider.get(), (CFUUpdateManager) this.cfuUpdateManagerProvider.get());
    }
}
