/*
 * Holds an index, an owner repository and a receiver object, and on invoke() dispatches to one of
 * five static helpers belonging to the Bluetooth, GPS location and network state repositories,
 * returning that helper's result.
 */
package com.daltanor.common.data.repository;

import kotlin.jvm.functions.Function0;

// Cleanup action of a state-observing flow; index selects which observer is torn down.
public final class ReceiverUnregisterAction implements Function0 {

    /**
     * Values 0 to 3 each pick a specific helper; any other value, negatives included, falls
     * through to the network case.
     */
    public final int index;

    /**
     * Cast to the repository type that matches index: BluetoothStateRepositoryImpl for 0 to 2,
     * GPSLocationStateRepositoryImpl for 3, NetworkStateRepositoryImpl otherwise.
     */
    public final Object owner;

    /**
     * Must be the nested receiver or callback type for the chosen case; a mismatch throws
     * ClassCastException when invoke() runs, not at construction.
     */
    public final Object receiver;

    public ReceiverUnregisterAction(int index, Object owner, Object receiver) {
        this.index = index;
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BluetoothStateRepositoryImpl$observeACLConnectionState$1
                        .unregisterReceiver((BluetoothStateRepositoryImpl) this.owner,
                                (BluetoothStateRepositoryImpl$observeACLConnectionState$1$btStateReceiver$1)
                                        this.receiver);
            case 1:
                return BluetoothStateRepositoryImpl$observeBluetoothAdapterState$1
                        .unregisterReceiver((BluetoothStateRepositoryImpl) this.owner,
                                (BluetoothStateRepositoryImpl$observeBluetoothAdapterState$1$btStateReceiver$1)
                                        this.receiver);
            case 2:
                return BluetoothStateRepositoryImpl$observeBluetoothBondState$1
                        .unregisterReceiver((BluetoothStateRepositoryImpl) this.owner,
                                (BluetoothStateRepositoryImpl$observeBluetoothBondState$1$btStateReceiver$1)
                                        this.receiver);
            case 3:
                return GPSLocationStateRepositoryImpl$observe$1
                        .unregisterReceiverIfRequired((GPSLocationStateRepositoryImpl) this.owner,
                                (GPSLocationStateRepositoryImpl$observe$1$locationStateReceiver$1)
                                        this.receiver);
            // Reached for every index other than 0 to 3, so the owner and receiver must have the
            // network types whenever index falls outside that range.
            default:
                return NetworkStateRepositoryImpl$connectedState$1
                        .unregisterCallback((NetworkStateRepositoryImpl) this.owner,
                                (NetworkStateRepositoryImpl$connectedState$1$callback$1)
                                        this.receiver);
        }
    }
}
