/*
 * A Loggable that pairs a target object b with an int c. On log() it passes both to one of three
 * static message builders, chosen by the id a.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class w implements BleManagerHandler.Loggable {
    // Selects which handler message log() returns.
    public final int a;
    public final Object b;
    public final int c;

    public w(final Object target,
             final int property, final int id) {
        this.a = id;
        this.b = target;
        this.c = property;
    }

    @Override
    public final String log() {
        // Ids 0 and 1 expect b to be a BluetoothGattCharacteristic, while any other id expects a
        // BleManagerHandler$1 instance. The constructor's id and target must therefore agree, or
        // log() throws on the cast.
        switch (a) {
            case 0: {
                return BleManagerHandler.A1((BluetoothGattCharacteristic) b, c);
            }
            case 1: {
                return BleManagerHandler.A0((BluetoothGattCharacteristic) b, c);
            }
            default: {
                return BleManagerHandler$1.a((BleManagerHandler$1) b, c);
            }
        }
    }
}
