package unnamed;

/** The transport a GATT connection asks for (BluetoothDevice.TRANSPORT_AUTO, _BREDR, _LE). */
public enum LinkType {
    AUTO(0),
    BREDR(1),
    LE(2);

    private final int value;

    LinkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
