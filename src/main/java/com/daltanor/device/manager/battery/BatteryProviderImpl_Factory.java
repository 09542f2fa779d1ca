/*
 * Builds BatteryProviderImpl objects for dependency injection. On each get() it pulls a
 * BleProvider and a BatteryStatusReader from its two stored Providers and passes them, in that
 * order, through newInstance to the constructor.
 */
package com.daltanor.device.manager.battery;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class BatteryProviderImpl_Factory implements Provider {
    private final Provider batteryStatusReaderProvider;
    private final Provider bleProvider;

    private BatteryProviderImpl_Factory(Provider bleProvider, Provider batteryStatusReaderProvider) {
        this.bleProvider = bleProvider;
        this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    }

    public static BatteryProviderImpl_Factory create(Provider bleProvider, Provider batteryStatusReaderProvider) {
        return new BatteryProviderImpl_Factory(bleProvider, batteryStatusReaderProvider);
    }

    public static BatteryProviderImpl newInstance(BleProvider bleProvider, BatteryStatusReader batteryStatusReader) {
        return new BatteryProviderImpl(bleProvider, batteryStatusReader);
    }

    @Override // unnamed.Provider
    public BatteryProviderImpl get() {
        // Both Providers are asked on every call, so each call returns a new BatteryProviderImpl.
        // A value of the wrong type fails here with ClassCastException.
        return newInstance((BleProvider) this.bleProvider.get(), (BatteryStatusReader) this.batteryStatusReaderProvider.get());
    }
}
