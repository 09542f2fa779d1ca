/*
 * Plain record pairing an Android Bluetooth device with an integer state value.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceState extends BaseRecord {
    public int state;
    public BluetoothDevice device;
}
