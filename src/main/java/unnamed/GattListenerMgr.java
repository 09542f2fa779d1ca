package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tells the listeners of a GATT transport what the link did (TransportListener values: the
 * sessions of the hosts on that link) and counts failures per operation.
 */
public final class GattListenerMgr {
    public LorvevelLogger logger;
    public ConcurrentHashMap listeners = new ConcurrentHashMap();
    public ConcurrentHashMap errorCounts = new ConcurrentHashMap();
    public ConcurrentHashMap pendingOperations = new ConcurrentHashMap();

    private ArrayList<TransportListener> transportListeners() {
        ArrayList<TransportListener> out = new ArrayList<>();
        for (Object value : listeners.values()) {
            if (value instanceof TransportListener) {
                out.add((TransportListener) value);
            }
        }
        return out;
    }

    public void onConnected(BluetoothGatt gatt) {
        logger.d("GattListenerMgr", "function = onGattConnected");
        for (TransportListener l : transportListeners()) {
            l.onTransportConnected();
        }
    }

    public void onDisconnected(BluetoothGatt gatt) {
        logger.d("GattListenerMgr", "function = onGattDisconnected");
        for (TransportListener l : transportListeners()) {
            l.onTransportDisconnected();
        }
    }

    public void onServicesDiscovered() {
        logger.d("GattListenerMgr", "function = onServicesDiscovered");
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu) {
        logger.d("GattListenerMgr", "function = onMtuChanged: " + mtu);
    }

    /** Notifications on the RX characteristic are set up: the link can carry data. */
    public void onTxRxInitialized() {
        logger.d("GattListenerMgr", "function = onTxRxInitialized");
        for (TransportListener l : transportListeners()) {
            l.onTransportInitialized();
        }
    }

    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        for (TransportListener l : transportListeners()) {
            l.onTransportDataReceived(value);
        }
    }

    /**
     * The device at address advertises again: every watcher and every host session on the link
     * hears that it can be connected.
     */
    public synchronized void notifyConnectable(String address) {
        for (Object value : pendingOperations.values()) {
            ((PendingOperation) value).onConnectable(address);
        }
        notifyScanStarted();
    }

    public void notifyScanStarted() {
        for (TransportListener l : transportListeners()) {
            l.onTransportWaitingConnectable();
        }
    }

    public void reportError(BluetoothGatt gatt, int errorCode) {
        logger.e("GattListenerMgr", "error = " + errorCode);
        for (TransportListener l : transportListeners()) {
            l.onTransportError(errorCode);
        }
    }

    public void reportGattError(BluetoothGatt gatt, int errorCode) {
        reportError(gatt, errorCode);
    }

    /** A GATT operation failed or timed out; counted per operation name. */
    public void reportFailure(String operation) {
        Integer count = (Integer) errorCounts.get(operation);
        errorCounts.put(operation, count == null ? 1 : count + 1);
        logger.e("GattListenerMgr", "error = " + operation + " failed " + errorCounts.get(operation) + " time(s)");
    }

    public void reportTaskTimeout(String operation) {
        reportFailure(operation);
    }
}
