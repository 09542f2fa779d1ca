package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

/** The characteristic a SET_NOTIFICATION task turns notifications on for. */
public final class NotificationParam extends BaseRecord {
    public BluetoothGattCharacteristic characteristic;
    public boolean enable = true;
}
