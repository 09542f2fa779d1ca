package unnamed;

/** The operations the GATT transport queues; one runs at a time. */
public enum GattTaskType {
    CONNECT,
    DISCONNECT,
    DISCOVER_SERVICES,
    SET_MTU,
    SET_CONNECTION_PRIORITY,
    SET_NOTIFICATION,
    INITIALIZE_TXRX,
    WRITE_CHARACTERISTIC,
    READ_CHARACTERISTIC,
    WRITE_DESCRIPTOR,
    READ_REMOTE_RSSI
}
