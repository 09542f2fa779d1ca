package com.daltanor.device.manager.batterycharging;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import unnamed.Provider2;

/**
 * Creates a new BatteryChargingStatusProviderImpl on each get() call. The generic
 * readWriteHandlerProvider must yield a BatteryChargingStatusReadWriteHandler.
 */
public final class BatteryChargingStatusProviderImpl_Factory implements Provider2 {
    private final Provider2 bleProvider;
    private final Provider2 readWriteHandlerProvider;

    private BatteryChargingStatusProviderImpl_Factory(Provider2 bleProvider, Provider2 readWriteHandlerProvider) {
        this.bleProvider = bleProvider;
        this.readWriteHandlerProvider = readWriteHandlerProvider;
    }

    public static BatteryChargingStatusProviderImpl_Factory create(Provider2 bleProvider, Provider2 readWriteHandlerProvider) {
        return new BatteryChargingStatusProviderImpl_Factory(bleProvider, readWriteHandlerProvider);
    }

    public static BatteryChargingStatusProviderImpl newInstance(BleProvider bleProvider, BatteryChargingStatusReadWriteHandler batteryChargingStatusReadWriteHandler) {
        return new BatteryChargingStatusProviderImpl(bleProvider, batteryChargingStatusReadWriteHandler);
    }

    @Override // unnamed.Provider2
    public BatteryChargingStatusProviderImpl get() {
        // The unchecked casts mean that binding the wrong handler type compiles fine but throws
        // ClassCastException when get() runs.
        return newInstance((BleProvider) this.bleProvider.get(), (BatteryChargingStatusReadWriteHandler) this.readWriteHandlerProvider.get());
    }
}
