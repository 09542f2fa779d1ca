package com.daltanor.device.manager.battery;

import com.daltanor.bluetooth.data.datasource.common.BleProvider;

import unnamed.Provider2;

/**
 * Creates a new BatteryProviderImpl on each get() call from a BLE provider and a battery status
 * reader.
 */
public final class BatteryProviderImpl_Factory implements Provider2 {
    private final Provider2 batteryStatusReaderProvider;
    private final Provider2 bleProvider;

    private BatteryProviderImpl_Factory(Provider2 bleProvider, Provider2 batteryStatusReaderProvider) {
        this.bleProvider = bleProvider;
        this.batteryStatusReaderProvider = batteryStatusReaderProvider;
    }

    public static BatteryProviderImpl_Factory create(Provider2 bleProvider, Provider2 batteryStatusReaderProvider) {
        return new BatteryProviderImpl_Factory(bleProvider, batteryStatusReaderProvider);
    }

    public static BatteryProviderImpl newInstance(BleProvider bleProvider, BatteryStatusReader batteryStatusReader) {
        return new BatteryProviderImpl(bleProvider, batteryStatusReader);
    }

    @Override // unnamed.Provider2
    public BatteryProviderImpl get() {
        // Both providers are queried on every call. A mismatched provider type fails with
        // ClassCastException here.
        return newInstance((BleProvider) this.bleProvider.get(), (BatteryStatusReader) this.batteryStatusReaderProvider.get());
    }
}
