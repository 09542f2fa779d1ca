/*
 * Receives GATT callbacks from the Android Bluetooth stack for one connection and turns them into
 * actions on the owning transport. Each callback first drops events whose device address differs
 * from the transport's target address, then logs the event. Data is either forwarded to the
 * listener manager or, for the result of a queued operation, the callback checks that the
 * transport's running task has the matching type before posting a follow-up TaskRunnable to the
 * transport's handler. On a failed result the transport is first asked to retry the running task,
 * and only when no retry happens is the error reported and, in most callbacks, the GATT closed.
 * All callbacks except onReadRemoteRssi serialize on this object's lock.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.Set;

public final class GattCallback extends BluetoothGattCallback {

    /**
     * Last connection state taken from a reported change, starting at disconnected.
     * onConnectionStateChange uses it to drop repeated successful reports of the same state, and
     * its failure path overwrites it with whatever state was reported.
     */
    public int connectionState = BluetoothGatt.STATE_DISCONNECTED;
    /**
     * Transport whose target address, logger, listener manager, handler and running task every
     * callback reads; it is set once here and never replaced.
     */
    public final LorvevelGattTransport connection;

    public GattCallback(LorvevelGattTransport connection) {
        super();
        this.connection = connection;
    }

    /**
     * Handles notifications pushed by the device. Unlike the result callbacks it does not consult
     * the running task, so every change from the target device is logged as hex and passed
     * straight to the listener manager.
     */
    @Override
    public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        String address = gatt.getDevice().getAddress();
        // The comparison ignores case, so the same address in different letter case still counts
        // as the target; events from any other device are dropped without notice.
        if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
            return;
        }
        String name = gatt.getDevice().getName();
        this.connection.logger.d(this.connection.tag, "function = " + name + "(" + address + "): onCharacteristicChanged: characteristic UUID: " + characteristic.getUuid().toString());

        this.connection.logger.d(this.connection.tag, "recv = " + ByteUtil.toHexString("", characteristic.getValue()));

        // Forwarding happens while this method still holds the object's lock, so listener code
        // runs serialized with the other locked callbacks.
        this.connection.listenerMgr.handleCharacteristic(characteristic);
    }

    /**
     * Completes a characteristic read. On success the value is delivered only when the running
     * task is READ_CHARACTERISTIC, so a read result that arrives while another task type is
     * running is dropped.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (this) {
            super.onCharacteristicRead(gatt, characteristic, status);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(this.connection.tag, "function = " + name + "(" + address + "): onCharacteristicRead: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString());
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // A true result means the transport has taken the task again, so nothing is closed
                // or reported.
                if (LorvevelGattTransport.retryRunningTask(this.connection)) {
                    return;
                }
                // With no retry, the GATT is closed before the error is reported, and the error
                // goes out only when a task was running.
                this.connection.closeGatt();

                GattTask mRunningTask = this.connection.runningTask;
                if (mRunningTask != null) {
                    GattListenerMgr listenerMgr = this.connection.listenerMgr;
                    mRunningTask.type.toString();
                    listenerMgr.reportError(gatt, status);
                    return;
                }
                return;
            }
            GattTask mRunningTask = this.connection.runningTask;
            if (mRunningTask != null && mRunningTask.type == GattTaskType.READ_CHARACTERISTIC) {
                this.connection.listenerMgr.handleCharacteristic(characteristic);
                // Advancing the queue is posted to the transport's handler, so it runs from the
                // handler's queue and not inside this locked callback.
                this.connection.handler.post(new TaskRunnable(this, 3));
            }
        }
    }

    /**
     * Completes a characteristic write. A failure goes through the same retry, close and report
     * steps as a read. A success logs the running task and, for a write task, its payload bytes
     * before posting the continuation.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (this) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(
                    this.connection.tag,
                    "function = " + name + "(" + address + "): onCharacteristicWrite: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString()
            );

            if (status != BluetoothGatt.GATT_SUCCESS) {
                this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, status != BluetoothGatt.GATT_SUCCESS");

                if (!LorvevelGattTransport.retryRunningTask(this.connection)){
                    this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, runTaskRetry() == false");
                    this.connection.closeGatt();

                    GattTask mRunningTask = this.connection.runningTask;
                    if (mRunningTask != null) {
                        GattListenerMgr listenerMgr = this.connection.listenerMgr;
                        mRunningTask.type.toString();
                        listenerMgr.reportError(gatt, status);
                    }
                }
            } else {
                if (this.connection.runningTask != null) {
                    this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, mRunningTask != null");
                    this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, mRunningTask is "+this.connection.runningTask.type.name());
                    // The cast relies on write tasks carrying a GattCharacteristicOperation
                    // payload; other task types are only named in the log.
                    if (this.connection.runningTask.type == GattTaskType.WRITE_CHARACTERISTIC){
                        this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, mRunningTask TargetData: " + ByteUtil.toHexString("",((GattCharacteristicOperation)this.connection.runningTask.payload).value));
                    }
                }else{
                    this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, mRunningTask == null");
                }
                GattTask mRunningTask = this.connection.runningTask;
                // A successful write with no running task, or with a task of another type, is
                // logged but does not advance the queue.
                if (mRunningTask != null && mRunningTask.type == GattTaskType.WRITE_CHARACTERISTIC) {
                    this.connection.logger.d(this.connection.tag, "onCharacteristicWrite, mMainHandler.post");
                    this.connection.handler.post(new TaskRunnable(this, 4));
                }
            }
        }
    }

    /**
     * Tracks link state. A status other than success or 21 marks the link down, stores the
     * reported state and tries a retry. Otherwise the change is applied only if it differs from
     * the stored state.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        synchronized (this) {
            super.onConnectionStateChange(gatt, status, newState);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                this.connection.logger.d(this.connection.tag,"state = skip! target BDA: "+this.connection.linkParam.address);
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(
                    this.connection.tag,
                    "function = " + name + "(" + address + "): onConnectionStateChange: status: " + status + "; newState: " + newState
            );

            // status 21 is treated like success here
            if (status != BluetoothGatt.GATT_SUCCESS && status != 21) {
                this.connection.logger.d(this.connection.tag,"state = status is not GATT_SUCCESS");
                // The reported state is stored on failure even when it equals the old one, so a
                // later successful report of that same state is then ignored.
                this.connectionState = newState;
                this.connection.connected = false;

                if (!LorvevelGattTransport.retryRunningTask(this.connection)) {
                    this.connection.logger.d(this.connection.tag,"state = failed to retry");
                    // Here the error is reported before the GATT is closed, the reverse of the
                    // other callbacks. Listeners also hear of the disconnect when the failed
                    // report says disconnected.
                    GattTask runningTask = this.connection.runningTask;
                    if (runningTask != null) {
                        GattListenerMgr listenerMgr = this.connection.listenerMgr;
                        runningTask.type.toString();
                        listenerMgr.reportError(gatt, status);
                    }
                    this.connection.closeGatt();
                    if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                        this.connection.listenerMgr.onDisconnected(gatt);
                    }
                } else {
                    this.connection.logger.d(this.connection.tag,"state = retry");
                }

                return;
            }
            // Worked case: a successful connected report sets the state to connected, and a second
            // connected report returns here without notifying listeners again. Because the field
            // starts at disconnected, a first successful disconnected report is ignored as well.
            if (this.connectionState == newState) {
                this.connection.logger.d(this.connection.tag,"state = currentState is newState");
                return;
            }
            this.connectionState = newState;
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                this.connection.logger.d(this.connection.tag,"state = new State is STATE_DISCONNECTED");
                this.connection.connected = false;
                // A clean disconnect closes the GATT before listeners are told.
                this.connection.closeGatt();
                this.connection.listenerMgr.onDisconnected(gatt);
                return;
            }
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                this.connection.logger.d(this.connection.tag,"state = new State is STATE_CONNECTED");
                this.connection.connected = true;
                this.connection.listenerMgr.onConnected(gatt);
                // A task that is already marked running is resumed through the handler once the
                // link is up.
                if (this.connection.runningTask != null) {
                    this.connection.handler.post(new TaskRunnable(this, 0));
                }
            }
        }
    }


    /**
     * Completes a descriptor write. An accepted result calls onTxRxInitialized when the running
     * task is INITIALIZE_TXRX, and the continuation is posted whenever a task is running.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        synchronized (this) {
            super.onDescriptorWrite(gatt, descriptor, status);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(
                    this.connection.tag,
                    "function = " + name + "(" + address + "): onDescriptorWrite: status: " + status + "; descriptor UUID: " + descriptor.getUuid().toString()
            );

            // an invalid attribute length is treated like success here
            if (status == BluetoothGatt.GATT_SUCCESS || status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH) {
                GattTask runningTask = this.connection.runningTask;
                if (runningTask != null) {
                    GattTaskType type = runningTask.type;
                    GattTaskType gattType2 = GattTaskType.INITIALIZE_TXRX;
                    GattListenerMgr listenerMgr = this.connection.listenerMgr;
                    if (type == gattType2) {
                        listenerMgr.onTxRxInitialized();
                    } else {
                        // Any other task type that reaches this point must carry a
                        // NotificationParam payload, or this cast throws ClassCastException.
                        NotificationParam gattNotificationData = (NotificationParam) runningTask.payload;
                        BluetoothGattCharacteristic currentCharacteristic = gattNotificationData.characteristic;

                        synchronized (listenerMgr) {
                            PendingOperation pendingOperation;
                            for (Map.Entry entry :
                                    (Set<Map.Entry>) listenerMgr.pendingOperations.entrySet()) {
                                pendingOperation = (PendingOperation) entry.getValue();

                                pendingOperation.getClass();
                            }
                        }
                    }
                    // This is posted for both task branches; with no running task, an accepted
                    // write is dropped without advancing anything.
                    this.connection.handler.post(new TaskRunnable(this, 5));
                    return;
                }
                return;
            }

            // Failure handling matches the other callbacks: retry first, otherwise close the GATT
            // and report the error for a running task.
            if (LorvevelGattTransport.retryRunningTask(this.connection)) {
                return;
            }
            this.connection.closeGatt();
            GattTask runningTask = this.connection.runningTask;
            if (runningTask != null) {
                GattListenerMgr listenerMgr = this.connection.listenerMgr;
                runningTask.type.toString();
                listenerMgr.reportError(gatt, status);
            }
        }
    }



    /**
     * Reports a negotiated MTU. The queue advances only when the running task is SET_MTU.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        synchronized (this) {
            super.onMtuChanged(gatt, mtu, status);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(
                    this.connection.tag,
                    "function = " + name + "(" + address + "): onMtuChanged: status: " + status + "; mtu: " + mtu
            );

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (LorvevelGattTransport.retryRunningTask(this.connection)) {
                    return;
                }
                this.connection.closeGatt();
                GattTask mRunningTask = this.connection.runningTask;
                if (mRunningTask != null) {
                    GattListenerMgr listenerMgr = this.connection.listenerMgr;
                    mRunningTask.type.toString();
                    listenerMgr.reportError(gatt, status);
                    return;
                }
                return;
            }

            // Listeners hear the new size before the task check, so an MTU change that no queued
            // task asked for still reaches them.
            this.connection.listenerMgr.onMtuChanged(gatt, mtu);
            GattTask mRunningTask = this.connection.runningTask;
            if (mRunningTask != null && mRunningTask.type == GattTaskType.SET_MTU) {
                this.connection.handler.post(new TaskRunnable(this, 2));
            }
        }
    }


    /**
     * Reports a remote signal-strength reading. It does not take this object's lock, and after a
     * failure that is not retried it reports the error for a running task without closing the
     * GATT.
     */
    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        String address = gatt.getDevice().getAddress();
        if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
            this.connection.logger.d(this.connection.tag,"state = skip! target BDA: "+this.connection.linkParam.address);
            return;
        }
        String name = gatt.getDevice().getName();
        this.connection.logger.d(
                this.connection.tag,
                ChipStringConcat.builder("function = ", name, "(", address, "): onReadRemoteRssi: status: ").append(status).append("; rssi: ")
                        .append(rssi).toString()
        );

        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (LorvevelGattTransport.retryRunningTask(this.connection)) {
                return;
            }
            GattTask mRunningTask = this.connection.runningTask;
            if (mRunningTask != null) {
                GattListenerMgr listenerMgr = this.connection.listenerMgr;
                mRunningTask.type.toString();
                listenerMgr.reportError(gatt, status);
                return;
            }
            return;
        }

        GattListenerMgr listenerMgr = this.connection.listenerMgr;
        synchronized (listenerMgr) {
            PendingOperation operation;
            for (Map.Entry entry :
                    (Set<Map.Entry>) listenerMgr.pendingOperations.entrySet()) {
                operation = (PendingOperation) entry.getValue();
                operation.getClass();
            }
        }

        GattTask mRunningTask = this.connection.runningTask;
        // The queue advances only for a READ_REMOTE_RSSI task; the reading itself is only logged,
        // not forwarded to listeners.
        if (mRunningTask != null && mRunningTask.type == GattTaskType.READ_REMOTE_RSSI) {
            this.connection.handler.post(new TaskRunnable(this, 6));
        }
    }


    /**
     * Completes service discovery. On success listeners are told that discovery finished, and the
     * continuation is posted only when the running task is DISCOVER_SERVICES.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        synchronized (this) {
            super.onServicesDiscovered(gatt, status);
            String address = gatt.getDevice().getAddress();
            if (!address.equalsIgnoreCase(this.connection.linkParam.address)) {
                return;
            }
            String name = gatt.getDevice().getName();
            this.connection.logger.d(
                    this.connection.tag,
                    "function = " + name + "(" + address + "): onServicesDiscovered: status: " + status
            );

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (LorvevelGattTransport.retryRunningTask(this.connection)) {
                    return;
                }
                this.connection.closeGatt();
                GattTask mRunningTask = this.connection.runningTask;
                if (mRunningTask != null) {
                    GattListenerMgr listenerMgr = this.connection.listenerMgr;
                    mRunningTask.type.toString();
                    listenerMgr.reportError(gatt, status);
                    return;
                }
                return;
            }

            this.connection.listenerMgr.onServicesDiscovered();
            GattTask mRunningTask = this.connection.runningTask;
            if (mRunningTask != null && mRunningTask.type == GattTaskType.DISCOVER_SERVICES) {
                this.connection.handler.post(new TaskRunnable(this, 1));
            }
        }
    }

}
