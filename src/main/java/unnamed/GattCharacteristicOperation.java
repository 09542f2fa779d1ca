/*
 * Mutable record pairing a GATT characteristic with a byte value.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

public final class GattCharacteristicOperation extends BaseRecord {
    public BluetoothGattCharacteristic characteristic;
    public byte[] value;
}
