package unnamed;

import android.bluetooth.BluetoothDevice;

/** The transport a GATT connection asks for (BluetoothDevice.TRANSPORT_AUTO, _BREDR, _LE). */
public enum LinkType {
    AUTO(BluetoothDevice.TRANSPORT_AUTO),
    BREDR(BluetoothDevice.TRANSPORT_BREDR),
    LE(BluetoothDevice.TRANSPORT_LE);

    private final int value;

    LinkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
