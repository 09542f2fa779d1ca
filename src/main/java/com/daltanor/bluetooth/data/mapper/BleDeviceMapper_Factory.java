/*
 * Creates a BleDeviceMapper from a cloud device disk cache supplied by a stored provider. create
 * records the provider, and each get call builds a new mapper around whatever cache that provider
 * returns.
 */
package com.daltanor.bluetooth.data.mapper;

import com.daltanor.domain.repository.disk.CloudDeviceDiskCache;

import dagger.internal.Provider;

public final class BleDeviceMapper_Factory implements Provider {
    private final Provider cloudDeviceDiskCacheProvider;

    private BleDeviceMapper_Factory(Provider cloudDeviceDiskCacheProvider) {
        this.cloudDeviceDiskCacheProvider = cloudDeviceDiskCacheProvider;
    }

    @Override
    public BleDeviceMapper get() {
        return newInstance((CloudDeviceDiskCache) cloudDeviceDiskCacheProvider.get());
    }

    public static BleDeviceMapper_Factory create(Provider cloudDeviceDiskCacheProvider) {
        return new BleDeviceMapper_Factory(cloudDeviceDiskCacheProvider);
    }

    /**
     * Builds a mapper directly from the given cache, with no provider involved.
     */
    public static BleDeviceMapper newInstance(CloudDeviceDiskCache cloudDeviceDiskCache) {
        return new BleDeviceMapper(cloudDeviceDiskCache);
    }
}
