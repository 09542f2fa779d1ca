package unnamed;

/**
 * A watcher of one GATT link registered with the link's GattListenerMgr (pendingOperations,
 * by name). The GATT callbacks only check the entries; the connectable notice reaches them.
 */
public interface PendingOperation {
    /** The device with this address can be connected again (scanning saw it advertise). */
    void onConnectable(String address);
}
