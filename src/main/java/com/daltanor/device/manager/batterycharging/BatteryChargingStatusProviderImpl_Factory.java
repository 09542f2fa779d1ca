/*
 * Builds BatteryChargingStatusProviderImpl objects for dependency injection. create stores one
 * Provider for the BleProvider and one for the BatteryChargingStatusReadWriteHandler, and get()
 * reads both and forwards them through newInstance to the constructor.
 */
package com.daltanor.device.manager.batterycharging;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import dagger.internal.Provider;

public final class BatteryChargingStatusProviderImpl_Factory implements Provider {
    private final Provider bleProvider;
    /**
     * This field must yield a BatteryChargingStatusReadWriteHandler, because get() casts its value
     * to that type.
     */
    private final Provider readWriteHandlerProvider;

    private BatteryChargingStatusProviderImpl_Factory(Provider bleProvider, Provider readWriteHandlerProvider) {
        this.bleProvider = bleProvider;
        this.readWriteHandlerProvider = readWriteHandlerProvider;
    }

    public static BatteryChargingStatusProviderImpl_Factory create(Provider bleProvider, Provider readWriteHandlerProvider) {
        return new BatteryChargingStatusProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
    }

    /**
     * newInstance lets callers that already hold both dependencies build the object without going
     * through Providers.
     */
    public static BatteryChargingStatusProviderImpl newInstance(BleProvider bleProvider, BatteryChargingStatusReadWriteHandler batteryChargingStatusReadWriteHandler) {
        return new BatteryChargingStatusProviderImpl(bleProvider, batteryChargingStatusReadWriteHandler);
    }

    @Override // unnamed.Provider
    public BatteryChargingStatusProviderImpl get() {
        return newInstance((BleProvider) this.bleProvider.get(), (BatteryChargingStatusReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
