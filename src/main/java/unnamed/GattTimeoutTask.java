/*
 * Runs one of three timer actions on a shared GATT transport, selected by the kind given at
 * construction. Kind 0 handles a timeout of the transport's running task while holding the
 * transport's lock, then moves its queue on. Kind 1 asks the Bluetooth adapter again for the LE
 * Audio profile proxy until a retry budget is spent. Any other kind stops the connectable check
 * and reports error 3001 with no GATT handle. Every piece of state read or written lives on the
 * target transport, not on this task.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class GattTimeoutTask extends TimerTask {
    public final int kind;
    public final LorvevelGattTransport target;

    public GattTimeoutTask(LorvevelGattTransport lorvevelGattTransport, int kind) {
        super();
        this.kind = kind;
        this.target = lorvevelGattTransport;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        LorvevelGattTransport lorvevelGattTransport = this.target;
        switch (kind) {
            case 0:
                // Timeout of the running GATT task
                ReentrantLock reentrantLock = lorvevelGattTransport.lock;
                lorvevelGattTransport.logger.d(lorvevelGattTransport.tag, "GattTimeoutTask()");
                boolean locked = false;
                try {
                    // A free lock is taken at once; otherwise the task waits up to 5000 ms. If the
                    // lock is still held after that, nothing happens, and the finally block does
                    // not unlock. An interrupt during the wait lands in the catch below.
                    locked = reentrantLock.tryLock() || reentrantLock.tryLock(5000L, TimeUnit.MILLISECONDS);
                    if (locked) {
                        GattTask gattTask = lorvevelGattTransport.runningTask;
                        if (gattTask != null) {
                            GattTaskType taskType = gattTask.type;
                            GattListenerMgr listenerMgr = lorvevelGattTransport.listenerMgr;
                            // A CONNECT timeout reports error 3001 with that task's GATT handle,
                            // then closes the GATT and returns without starting the next task. The
                            // finally block still releases the lock.
                            if (taskType == GattTaskType.CONNECT) {
                                BluetoothGatt bluetoothGatt = gattTask.gatt;
                                taskType.toString();
                                listenerMgr.reportGattError(bluetoothGatt, 3001);
                                lorvevelGattTransport.closeGatt();
                                return;
                            }
                            String typeName = taskType.toString();
                            int taskId = lorvevelGattTransport.runningTask.id;
                            listenerMgr.reportTaskTimeout(typeName);
                        }
                        // Also reached when no task is running, so a timeout firing on an idle
                        // transport still tries to advance the queue.
                        lorvevelGattTransport.runNextTask();
                    }
                } catch (Exception e) {
                    lorvevelGattTransport.logger.e(e);
                } finally {
                    // Unlocking a ReentrantLock this thread does not hold throws
                    // IllegalMonitorStateException, so unlock only when one of the tryLock calls
                    // succeeded.
                    if (locked) {
                        reentrantLock.unlock();
                    }
                }
                return;
            case 1:
                // Retry the profile proxy request until the timeout is used up
                int restartCount = lorvevelGattTransport.scanRestartCount;
                // The budget is the number of cycles that fit in the timeout, using integer
                // division. For example, 10000 / 1000 allows 10 retries: counts 0 to 9 retry, and
                // count 10 falls through to stop.
                if (restartCount < lorvevelGattTransport.SCAN_TIMEOUT_MS / lorvevelGattTransport.SCAN_CYCLE_MS) {
                    lorvevelGattTransport.scanRestartCount = restartCount + 1;
                    lorvevelGattTransport.adapter.getProfileProxy(lorvevelGattTransport.context, new BluetoothServiceListener(1, lorvevelGattTransport), BluetoothProfile.LE_AUDIO);
                    return;
                }
                // Budget used up: stop checking instead of asking again.
                lorvevelGattTransport.stopCheckConnectable();
                return;
            default:
                lorvevelGattTransport.stopCheckConnectable();
                lorvevelGattTransport.listenerMgr.reportGattError(null, 3001);
                return;
        }
    }
}
