/*
 * Holds two booleans, a characteristic or descriptor and a byte array, and builds one log message
 * from all of them. The selector chooses both the method and the cast.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class l implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final boolean b;
    public final boolean c;
    public final Parcelable e;
    public final byte[] d;

    public l(final boolean flagA, final boolean flagB,
              final Parcelable charOrDesc,
              final byte[] payload,
              final int type) {
        this.a = type;
        this.b = flagA;
        this.c = flagB;
        this.e = charOrDesc;
        this.d = payload;
    }

    @Override
    public final String log() {
        // Selector 0 requires e to be a BluetoothGattDescriptor and calls c; every other value
        // requires a BluetoothGattCharacteristic and calls K. In both cases b and c come first and
        // the payload last.
        switch (a) {
            case 0:
                return BleManagerHandler.c(b, c,
                        (BluetoothGattDescriptor) e, d);
            default:
                return BleManagerHandler.K(b, c,
                        (BluetoothGattCharacteristic) e, d);
        }
    }
}
