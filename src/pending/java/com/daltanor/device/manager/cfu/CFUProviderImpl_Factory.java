package com.daltanor.device.manager.cfu;

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager;
import com.daltanor.domain.model.cloudmanifest.CloudDevice;

import unnamed.Provider2;

/**
 * Creates a new CFUProviderImpl on each get() call. The cloud device comes first in every
 * signature, even though the fields are declared in the opposite order.
 */
public final class CFUProviderImpl_Factory implements Provider2 {
    private final Provider2 cfuUpdateManagerProvider;
    private final Provider2 cloudDeviceProvider;

    private CFUProviderImpl_Factory(Provider2 cloudDeviceProvider, Provider2 cfuUpdateManagerProvider) {
        this.cloudDeviceProvider = cloudDeviceProvider;
        this.cfuUpdateManagerProvider = cfuUpdateManagerProvider;
    }

    public static CFUProviderImpl_Factory create(Provider2 cloudDeviceProvider, Provider2 cfuUpdateManagerProvider) {
        return new CFUProviderImpl_Factory(cloudDeviceProvider, cfuUpdateManagerProvider);
    }

    public static CFUProviderImpl newInstance(CloudDevice cloudDevice, CFUUpdateManager cfuUpdateManager) {
        return new CFUProviderImpl(cloudDevice, cfuUpdateManager);
    }

    @Override // unnamed.Provider2
    public CFUProviderImpl get() {
        // The CloudDevice is read from its provider on each call, so each instance takes whatever
        // device the provider currently returns.
        return newInstance((CloudDevice) this.cloudDeviceProvider.get(), (CFUUpdateManager) this.cfuUpdateManagerProvider.get());
    }
}
