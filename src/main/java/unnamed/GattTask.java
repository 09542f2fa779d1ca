package unnamed;

import android.bluetooth.BluetoothGatt;

/** One queued GATT operation: its type, the GATT it runs on, its parameter, timeout and retries. */
public final class GattTask {
    private static int nextId;

    public final GattTaskType type;
    public final BluetoothGatt gatt;
    public final Object payload;
    public final int id;
    public int timeoutMs = 3000;
    public int retryCount;

    public GattTask(GattTaskType type, BluetoothGatt gatt, Object payload) {
        this.type = type;
        this.gatt = gatt;
        this.payload = payload;
        synchronized (GattTask.class) {
            this.id = ++nextId;
        }
    }
}
