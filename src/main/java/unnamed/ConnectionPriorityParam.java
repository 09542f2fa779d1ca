package unnamed;

/** The connection priority a SET_CONNECTION_PRIORITY task asks for (BluetoothGatt.CONNECTION_PRIORITY_*). */
public final class ConnectionPriorityParam extends BaseRecord {
    public int priority;
}
