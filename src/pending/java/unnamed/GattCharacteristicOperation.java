package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Pending GATT operation carrying the target characteristic and the bytes to use with it.
 */
public final class GattCharacteristicOperation extends bn1 {
    public BluetoothGattCharacteristic characteristic;
    public byte[] value;
}
