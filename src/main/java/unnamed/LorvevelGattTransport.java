/*
 * Runs one Bluetooth LE GATT link to a remote device as a queue of GATT operations that execute
 * one at a time. open, init, write, setConnectionPriority and close each wrap a request in a
 * GattTask and pass it to addTask, which starts the task only when none is running. execTask arms
 * a per-task timeout and issues the Android call; completion callbacks or the timeout must then
 * call runNextTask or retryRunningTask to move on. The queue, the running task, the timeout timer
 * and the scan state share one reentrant lock, and every method that takes it waits at most 5 s.
 * closeGatt tears down the handle and drops all pending work.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Timer;
import java.util.UUID;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An instance serves one device at a time: open rebinds linkParam and tag, and a second open while
 * connected is refused with 3003.
 */
public final class LorvevelGattTransport extends PhysicalTransport {
    public final Context context;
    public final Handler handler;
    /**
     * Set by open; init, write, close and setConnectionPriority read its address when not
     * connected, so open must run before them.
     */
    public BleDeviceLink linkParam;
    /**
     * Fetched again in open, where a null adapter makes open return 3001.
     */
    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Log tag; open appends the device address so that log lines from different links can be told
     * apart.
     */
    public String tag = "LorvevelGATT";
    /**
     * Volatile because it is read outside both the lock and the synchronized blocks; most entry
     * points and do* methods refuse work while it is false.
     */
    public volatile boolean connected = false;
    /**
     * Created by doConnect and released by closeGatt; each GattTask captures the handle that was
     * current when the task was built.
     */
    public BluetoothGatt gatt;
    public BluetoothLeScanner scanner;
    /**
     * Set as soon as a start is requested, although the scan itself is posted 100 ms later, so a
     * second start in that window is ignored.
     */
    public volatile boolean scanning = false;
    /**
     * Guards taskQueue, runningTask and the timer fields; it is reentrant so that addTask,
     * runNextTask, execTask and closeGatt can nest on one thread.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public final ConcurrentLinkedQueue<GattTask> taskQueue = new ConcurrentLinkedQueue<>();
    /**
     * The task whose operation is in flight; while it is null, addTask starts the next task at
     * once.
     */
    public GattTask runningTask = null;
    /**
     * Each running task gets its own Timer and GattTimeoutTask; execTask replaces the pair, and
     * runNextTask, retryRunningTask and closeGatt cancel it.
     */
    public Timer connectTimer = null;
    public GattTimeoutTask connectTimeoutTask = null;
    /**
     * Scan timers and their tasks, all four cancelled together by setScan(false).
     */
    public Timer scanTimer = null;
    public Timer scanStopTimer = null;
    public GattTimeoutTask scanStopTask = null;
    public GattTimeoutTask scanTimeoutTask = null;
    /**
     * 240 * 1000 = 240000 ms, four minutes.
     */
    public final int SCAN_TIMEOUT_MS = 240 * 1000;
    /**
     * Used as the timeout of CONNECT tasks built by open.
     */
    public final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public final int SCAN_CYCLE_MS = 3000;
    /**
     * On API 33 and above, stopping a scan sets this to 240000 / 3000 = 80.
     */
    public int scanRestartCount = 0;
    /**
     * Delay before scheduleConnectableNotify posts its ConnectableNotifyTask.
     */
    public final int DELAY_MS_TO_NOTIFY_CONNECTABLE = 2000;
    /** The client characteristic configuration descriptor of a notifying characteristic. */
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public int leaReconnectCount = 0;
    /**
     * write builds a write task only when txCharacteristic is non-null.
     */
    public BluetoothGattCharacteristic txCharacteristic = null;
    public BluetoothGattCharacteristic rxCharacteristic = null;
    public final GattListenerMgr listenerMgr;
    public final GattCallback gattCallback;
    public final BleScanCallback scanCallback;

    /**
     * Gives the listener manager the shared logger and an empty error-count map before the
     * callbacks are built, since the callbacks receive this instance.
     */
    public LorvevelGattTransport(Context context, Handler handler) {
        super(2);
        listenerMgr = new GattListenerMgr();
        listenerMgr.logger = LorvevelLogger.getInstance();
        this.listenerMgr.errorCounts = new ConcurrentHashMap<>();
        gattCallback = new GattCallback(this);
        scanCallback = new BleScanCallback(this, 0);
        new BleScanCallback(this, 1);
        this.handler = handler;
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Reissues the running task through execTask and returns its result. A task is tried at most
     * three times, retryCount going 0 to 1 to 2. When there is nothing to retry, or retries are
     * used up or the lock times out, it returns false. On giving up it cancels only the timeout;
     * runningTask stays set and the queue is not advanced.
     */
    public static boolean retryRunningTask(LorvevelGattTransport transport) {
        ReentrantLock reentrant_lock = transport.lock;
        try {
            // tryLock() succeeds at once if free or already held by this thread; otherwise wait up
            // to 5 s. On timeout the early return still passes through finally, which unlocks only
            // when the lock is held.
            if (!(reentrant_lock.tryLock() || reentrant_lock.tryLock(5000, TimeUnit.MILLISECONDS))) {
                return false;
            }
            GattTask task = transport.runningTask;
            if (task != null) {
                int retryCount = task.retryCount;
                // a task is retried at most twice
                if (retryCount != 2) {
                    retryCount++;
                    task.retryCount = retryCount;
                    transport.logger.d(transport.tag, "state = " + transport.runningTask.type.name() + " retry count= " + transport.runningTask.retryCount);
                    // The lock is reentrant, so execTask may take it again through closeGatt when
                    // it fails.
                    return transport.execTask(transport.runningTask);
                }
            }
            // Reached with no running task or with retries used up.
            if (transport.connectTimer != null) {
                transport.connectTimer.cancel();
                transport.connectTimer = null;
            }
            TimerTask timerTask = transport.connectTimeoutTask;
            if (timerTask != null) {
                timerTask.cancel();
                transport.connectTimeoutTask = null;
            }
        } catch (Exception e) {
            transport.logger.e(e);
            return false;
        } finally {
            if (reentrant_lock.isHeldByCurrentThread()) {
                reentrant_lock.unlock();
            }
        }
        return false;
    }

    /**
     * Ends the current task and starts the next queued one. On failure it reports the task type
     * through the listener manager. It returns quietly if the lock is not obtained within 5 s.
     */
    public final void runNextTask() {
        ReentrantLock reentrant_lock = this.lock;
        logger.d(this.tag, "function = runNextTask()");
        try {
            if (!(reentrant_lock.tryLock() || reentrant_lock.tryLock(5000, TimeUnit.MILLISECONDS))) {
                return;
            }
            // Cancelled here as well as in execTask, because an empty queue never reaches execTask
            // and the previous task's timeout would otherwise still fire.
            if (this.connectTimer != null) {
                this.connectTimer.cancel();
                this.connectTimer = null;
            }
            TimerTask timerTask = this.connectTimeoutTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.connectTimeoutTask = null;
            }
            // An empty queue sets runningTask to null, which lets the next addTask start its task
            // immediately.
            GattTask poll = taskQueue.poll();
            this.runningTask = poll;
            if (poll != null) {
                if (!execTask(poll)) {
        logger.e(this.tag, "error = Failed in execTask: " + this.runningTask.type.name());
                    // A failed task stays as runningTask, so addTask keeps queuing behind it until
                    // something calls runNextTask or closeGatt.
                    this.listenerMgr.reportFailure(this.runningTask.type.toString());
                }
            } else {
               logger.d(this.tag, "state = TaskQueue is empty!");
            }
        } catch (Exception e) {
           logger.e(e);
        } finally {
            if (reentrant_lock.isHeldByCurrentThread()) {
                reentrant_lock.unlock();
            }
        }
    }

    /**
     * Queues a task and starts it only when nothing is running. Otherwise the task waits until the
     * current one completes and runNextTask is called. A null task is offered too, and
     * ConcurrentLinkedQueue throws on null; that throw is caught and logged here.
     */
    public final void addTask(GattTask task) {
        ReentrantLock reentrant_lock = this.lock;
       logger.d(this.tag, "addTask");
        try {
            if (!reentrant_lock.tryLock()) {
                if (!reentrant_lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                   // A task whose lock wait times out is dropped and only logged.
                   logger.d(this.tag, "tryLock fail, lose: " + task.type.name());
                    return;
                }
            }
            // The task is offered before the idle check, so runNextTask polls tasks in arrival
            // order and an idle queue starts this very task.
            this.taskQueue.offer(task);
            if (this.runningTask == null) {
                // Called while holding the lock; reentrancy lets runNextTask lock again.
                runNextTask();
            } else {
               logger.d(this.tag, "mRunningTask is " + this.runningTask.type.name());
            }
        } catch (Exception e) {
           logger.e(e);
        } finally {
            if (reentrant_lock.isHeldByCurrentThread()) {
                reentrant_lock.unlock();
            }
        }
    }

    /**
     * Can be called while the lock is already held, for example from execTask's catch block, since
     * the lock is reentrant.
     */
    public final void closeGatt() {
        ReentrantLock l = this.lock;
       logger.d(this.tag, "function = closeGatt()");
        try {
            if (!(l.tryLock() || l.tryLock(5000, TimeUnit.MILLISECONDS))) {
                return;
            }
            if (this.connectTimer != null) {
                this.connectTimer.cancel();
                this.connectTimer = null;
            }
            TimerTask timerTask = this.connectTimeoutTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.connectTimeoutTask = null;
            }
            if (this.gatt != null) {
                // disconnect is followed by close so the handle's resources are released; nulling
                // it lets open treat the link as absent.
                this.gatt.disconnect();
                this.gatt.close();
                this.gatt = null;
            }
            // Every queued task is discarded, not only the running one, so callers must queue work
            // again after a reconnect.
            this.runningTask = null;
            taskQueue.clear();
        } catch (Exception e) {
           logger.e(e);
        } finally {
            if (l.isHeldByCurrentThread()) {
                l.unlock();
            }
        }
    }

    /**
     * Runs as the CONNECT task. It passes autoConnect false and the link type's value as the
     * transport argument to connectGatt. A returned handle gives 0, although the connection itself
     * completes later in the callback; a null handle gives 3001.
     */
    public final int doConnect(BluetoothDeviceState param) {
        BluetoothDevice dev = param.device;
        logger.d(this.tag, "function = doConnect: " + dev.getAddress());
        logger.d(this.tag, "Transport: " + param.state);
        // Takes the lock reentrantly when reached from execTask.
        stopCheckConnectable();
        if ((this.gatt = dev.connectGatt(this.context, false, gattCallback, param.state)) != null) {
            return 0;
        }
        logger.e(this.tag, "error = connectGatt return null");
        return 3001;
    }

    /**
     * Stops any scan, then posts a ConnectableNotifyTask for dev on the handler after 2000 ms.
     */
    public final void scheduleConnectableNotify(BluetoothDevice dev) {
        stopCheckConnectable();
       logger.d(this.tag, "varibale = target bdAddr: " + dev.getAddress());
       logger.d(this.tag, "varibale = DELAY_MS_TO_NOTIFY_CONNECTABLE: " + DELAY_MS_TO_NOTIFY_CONNECTABLE);
        handler.postDelayed(new ConnectableNotifyTask(11, this, dev), DELAY_MS_TO_NOTIFY_CONNECTABLE);
    }

    @Override
    public int open(BtTarget target) {
       logger.d(this.tag, "function = open()");
        if (target == null) {
               logger.e(this.tag, "error = linkParam is invalid");
            return 3001;
        }

        // A target that is not a BleDeviceLink throws ClassCastException here.
        this.linkParam = (BleDeviceLink) target;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        String bdAddr = this.linkParam.address;
        this.tag = "LorvevelGATT_" + bdAddr;
               logger.d(this.tag, "rename TAG");
        if (this.adapter != null && bdAddr != null) {
            // A stale handle that is not connected is closed first, which also empties the task
            // queue.
            if (this.gatt != null) {
                if (!this.connected) {
                    this.closeGatt();
                } else {
                               logger.d(this.tag, "state = " + bdAddr + " is already connected!");
                    return 3003;
                }
            }
            BluetoothDevice dev = this.adapter.getRemoteDevice(bdAddr);
            if (dev == null) {
                               logger.e(this.tag, "error = Device not found.");
                return 3001;
            }
            BluetoothDeviceState param = new BluetoothDeviceState();
            param.device = dev;
            param.state = this.linkParam.gattLinkType.getValue();
            // A CONNECT task carries no GATT handle, since doConnect creates it.
            GattTask task = new GattTask(GattTaskType.CONNECT, null, param);
            task.timeoutMs = this.CONNECT_TIMEOUT_MS;
            this.addTask(task);
            return 0;
        }
               logger.e(this.tag, "error = BluetoothAdapter not initialized or invalid parameter.");
        return 3001;
    }

    @Override
    public void startCheckConnectable() {
           logger.d(this.tag, "function = startCheckConnectable");

        try {
            // If the lock cannot be taken, finally leaves it alone.
            if ((this.lock.tryLock() || this.lock.tryLock(5000, TimeUnit.MILLISECONDS)) && !this.scanning) {
                this.setScan(true);
            }
        } catch (Exception e) {
               logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }
    }

    @Override
    public void stopCheckConnectable() {
        try {
            if ((this.lock.tryLock() || this.lock.tryLock(5000, TimeUnit.MILLISECONDS)) && this.scanning) {
                this.setScan(false);
            }
        } catch (Exception e) {
               logger.e(e);
        } finally {
            if (this.lock.isHeldByCurrentThread()) {
                this.lock.unlock();
            }
        }
    }

    /**
     * Takes no lock itself; both callers hold the lock when they call it. Each direction acts only
     * when scanning is in the opposite state, so repeated calls do nothing.
     */
    public final void setScan(boolean enable) {
        if (enable && !this.scanning) {
            this.scanning = true;
            logger.d(this.tag, "variable = TIMEOUT_MS_OF_BLE_SCAN: " + SCAN_TIMEOUT_MS);
            // The start runs 100 ms later on the handler through ScanStartTask.
            handler.postDelayed(new ScanStartTask(this, 1), 100);
        } else if (!enable && this.scanning) {
            this.scanning = false;
            if (this.scanTimer != null) {
                this.scanTimer.cancel();
                this.scanTimer = null;
            }
            if (this.scanStopTask != null) {
                this.scanStopTask.cancel();
                this.scanStopTask = null;
            }
            if (this.scanStopTimer != null) {
                this.scanStopTimer.cancel();
                this.scanStopTimer = null;
            }
            if (this.scanTimeoutTask != null) {
                this.scanTimeoutTask.cancel();
                this.scanTimeoutTask = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                   logger.d(this.tag, "state = stopLEAScan");
                this.scanRestartCount = SCAN_TIMEOUT_MS / SCAN_CYCLE_MS;
            }
               logger.d(this.tag, "state = stopLeScan");
            // Runs after the timers are cancelled, so none of them can restart the scan.
            this.scanner.stopScan(this.scanCallback);
        }
    }

    /**
     * Synchronized on the instance, a separate monitor from lock; the task carries the current
     * handle and the priority unchanged.
     */
    public final synchronized void setConnectionPriority(int priority) {
        logger.d(this.tag, "function = setConnectionPriority(): priority: " + priority);
        if (!this.connected) {
            logger.e(this.tag, "error = " + this.linkParam.address + " is not connected!");
            return;
        }
        ConnectionPriorityParam param = new ConnectionPriorityParam();
        param.priority = priority;
        addTask(new GattTask(GattTaskType.SET_CONNECTION_PRIORITY, this.gatt, param));
    }

    @Override
    public int write(byte[] bArray) {
        // The characteristic is read before entering the synchronized block.
        BluetoothGattCharacteristic tx = this.txCharacteristic;
        synchronized (this) {
           logger.d(this.tag, "function = writeCharacteristic()");
            if (!this.connected) {
                logger.e(this.tag, "error = " + this.linkParam.address + " is not connected!");
                return 3002;
            }
            GattTask task = null;
            if (tx != null) {
                GattCharacteristicOperation op = new GattCharacteristicOperation();
                op.characteristic = tx;
                op.value = bArray;
                task = new GattTask(GattTaskType.WRITE_CHARACTERISTIC, this.gatt, op);
            }
            addTask(task);
        }
        return 0;
    }

    @Override
    public int init() {
           logger.d(this.tag, "function = init()");
        if (!this.connected) {
               logger.d(this.tag, "error = " + this.linkParam.address + " is not connected!");
            return 3002;
        }
        synchronized (this) {
               logger.d(this.tag, "function = discoverServices()");
            if (!this.connected) {
                   logger.e(this.tag, "error = " + this.linkParam.address + " is not connected!");
            } else {
                GattTask task = new GattTask(GattTaskType.DISCOVER_SERVICES, this.gatt, null);
                this.addTask(task);
            }
        }
        if (this.linkParam.gattLinkType == LinkType.LE) {
            int requestedMtu = this.linkParam.mtu;
            synchronized (this) {
                   logger.d(this.tag, "function = setMtu(): mtu: " + requestedMtu);
                if (!this.connected) {
                   logger.e(this.tag, "error = " + this.linkParam.address + " is not connected!");
                } else {
                    int mtu = requestedMtu;
                    // Clamped to 23..517: 10 becomes 23, 600 becomes 517, and 185 is unchanged.
                    if (mtu < 23) {
                        mtu = 23;
                    } else if (mtu > 517) {
                        mtu = 517;
                    }
                    MtuParam param = new MtuParam();
                    param.mtu = mtu;
                    GattTask task = new GattTask(GattTaskType.SET_MTU, this.gatt, param);
                    this.addTask(task);
                }
            }
        }
        GattTask task = null;
        if (this.linkParam != null) {
            // The INITIALIZE_TXRX task carries linkParam as its payload.
            task = new GattTask(GattTaskType.INITIALIZE_TXRX, this.gatt, this.linkParam);
        }
        addTask(task);
        return 0;
    }

    /**
     * The check uses the task's handle, while the services come from the current handle. Work
     * continues on a GattInitThread, and execTask has already returned true, so the task's timeout
     * stays armed until that thread ends the task.
     */
    public final void doInitializeTxRx(BluetoothGatt gatt) {
            logger.d(this.tag, "function = doInitializeTxRx()");
        if (gatt != null) {
               logger.d(this.tag, "variable = BDA: " + gatt.getDevice().getAddress());
            new GattInitThread(this, this.gatt.getServices()).start();
        }
    }

    /**
     * Returns 0 when the discovery request is accepted, with results arriving later in the
     * callback. It returns 3002 without a connected handle and 3011 when discoverServices returns
     * false.
     */
    public final int doDiscoverServices() {

           logger.d(LorvevelGattTransport.this.tag, "function = doDiscoverServices()");
        if (this.gatt == null) {
              logger.e(LorvevelGattTransport.this.tag, "error = gatt is null");
            return 3002;
        }

        if (!LorvevelGattTransport.this.connected) {
              logger.e(LorvevelGattTransport.this.tag, "error = gatt is not connected");
            return 3002;
        }

           logger.d(LorvevelGattTransport.this.tag, "state = discoverServices: " + LorvevelGattTransport.this.gatt.getDevice().getAddress());
        if (!LorvevelGattTransport.this.gatt.discoverServices()) {
            return 3011;
        }

        return 0;
    }

    /**
     * The result of requestConnectionPriority is ignored; true means only that the link was
     * connected and a ScanStartTask was posted.
     */
    public final boolean doSetConnectionPriority(ConnectionPriorityParam param) {
           logger.d(LorvevelGattTransport.this.tag, "function = doSetConnectionPriority()");
        if (!LorvevelGattTransport.this.connected) {
            logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
            return false;
        }

        LorvevelGattTransport.this.gatt.requestConnectionPriority(param.priority);
        LorvevelGattTransport.this.handler.post(new ScanStartTask(this, 0));

        return true;
    }

    /**
     * Enables notifications on the RX characteristic while the INITIALIZE_TXRX task is running;
     * the descriptor write's callback then reports the link initialised and runs the next task.
     */
    public final boolean setNotification(NotificationParam param) {
        return doSetNotification(param);
    }

    /** The initialisation thread failed: the INITIALIZE_TXRX task ends and the next one runs. */
    public final void onInitComplete() {
        logger.d(this.tag, "function = onInitComplete()");
        runNextTask();
    }

    /**
     * First enables notifications locally, then writes the enable value to the client
     * configuration descriptor. True means only that the descriptor write was issued.
     */
    public final boolean doSetNotification(NotificationParam param) {
           logger.d(LorvevelGattTransport.this.tag, "function = doSetNotification()");
        if (!LorvevelGattTransport.this.connected) {
            logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
            return false;
        }

        if (!LorvevelGattTransport.this.gatt.setCharacteristicNotification(param.characteristic, true)) {
            logger.e(LorvevelGattTransport.this.tag, "error = setCharacteristicNotification return false");
            return false;
        }

        BluetoothGattDescriptor descriptor = param.characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if (descriptor == null) {
            logger.e(LorvevelGattTransport.this.tag, "error = getDescriptor return null");
            return false;
        }

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        BluetoothGattCharacteristic char_ = descriptor.getCharacteristic();
        int writeType = char_.getWriteType();
        // The write type is switched to WRITE_TYPE_DEFAULT only for this descriptor write and
        // restored afterwards. If writeDescriptor fails, the return skips the restore and
        // WRITE_TYPE_DEFAULT stays.
        char_.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        if (!LorvevelGattTransport.this.gatt.writeDescriptor(descriptor)) {
            logger.e(LorvevelGattTransport.this.tag, "error = writeDescriptor return false");
            return false;
        }

        char_.setWriteType(writeType);
        return true;
    }

    /**
     * Stores the bytes in the characteristic and issues the write with that characteristic's
     * current write type; the result is whether Android accepted the request.
     */
    public final boolean doWriteCharacteristic(GattCharacteristicOperation param) {
       logger.d(LorvevelGattTransport.this.tag, "function = doWriteCharacteristic()");
        if (!LorvevelGattTransport.this.connected) {
            logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
            return false;
        }

        BluetoothGattCharacteristic char_ = param.characteristic;

        if (!char_.setValue(param.value)) {
            logger.e(LorvevelGattTransport.this.tag, "error = characteristic.setValue return false");
            return false;
        }

       // The whole payload is logged in hex on every write.
       logger.d(LorvevelGattTransport.this.tag, "write = " + ByteUtil.toHexString("", param.value));

        return LorvevelGattTransport.this.gatt.writeCharacteristic(char_);
    }

    /**
     * The result of readRemoteRssi is ignored, so true means only that the link was connected.
     */
    private boolean doReadRemoteRssi() {
       logger.d(LorvevelGattTransport.this.tag, "function = doReadRemoteRssi()");
        if (!LorvevelGattTransport.this.connected) {
            logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
            return false;
        }
        LorvevelGattTransport.this.gatt.readRemoteRssi();
        return true;
    }

    /**
     * Arms the per-task timeout, then starts the operation. Returning true means the operation was
     * issued, not finished. Completion or the timeout has to drive runNextTask or a retry. Any
     * exception reports error 3021 and closes the GATT, which clears the queue.
     */
    public final boolean execTask(GattTask task_) {
        try {
            logger.d(LorvevelGattTransport.this.tag, "state = execTask: " + task_.type.name());
            if (LorvevelGattTransport.this.connectTimer != null) {
                LorvevelGattTransport.this.connectTimer.cancel();
                LorvevelGattTransport.this.connectTimer = null;
            }

            if (LorvevelGattTransport.this.connectTimeoutTask != null) {
                LorvevelGattTransport.this.connectTimeoutTask.cancel();
                LorvevelGattTransport.this.connectTimeoutTask = null;
            }

            // A new Timer per task; the delay is the task's own timeoutMs.
            LorvevelGattTransport.this.connectTimer = new Timer();
            LorvevelGattTransport.this.connectTimeoutTask = new GattTimeoutTask(this, 0);
            LorvevelGattTransport.this.connectTimer.schedule(LorvevelGattTransport.this.connectTimeoutTask, (long) task_.timeoutMs);

            switch (task_.type) {
                case CONNECT: {
                    // A failed connectGatt ends the task with false, and the armed timeout is left
                    // running.
                    if (doConnect((BluetoothDeviceState) task_.payload) == 0) {
                        break;
                    }
                    return false;
                }
                // Returns at once; the init thread ends the task later.
                case INITIALIZE_TXRX: {
                    this.doInitializeTxRx(task_.gatt);
                    return true;
                }
                case DISCONNECT: {
                    if(task_.gatt!=null) {
                       logger.d(LorvevelGattTransport.this.tag, "state = Trying to disconnect gatt: " + task_.gatt.getDevice().getAddress());
                        // Only disconnects; the handle is not closed here.
                        task_.gatt.disconnect();
                        return true;
                    }
                    // With a null handle nothing is sent, yet the task still returns true.
                    break;
                }
                case DISCOVER_SERVICES: {
                    if (doDiscoverServices() != 0) {
                        return false;
                    }
                    break;
                }
                case SET_MTU: {
                    MtuParam p = (MtuParam) task_.payload;
                       logger.d(this.tag, "function = doSetMTU()");
                    if (!LorvevelGattTransport.this.connected) {
                        logger.e(this.tag, "error = GATT is not connected");
                        return false;
                    }

                    // The requestMtu result is ignored; the callback is expected to advance the
                    // queue.
                    LorvevelGattTransport.this.gatt.requestMtu(p.mtu);
                    return true;
                }
                case SET_CONNECTION_PRIORITY: {
                    return this.doSetConnectionPriority((ConnectionPriorityParam) task_.payload);
                }
                case SET_NOTIFICATION: {
                    return this.doSetNotification((NotificationParam) task_.payload);
                }
                case WRITE_CHARACTERISTIC: {
                    return LorvevelGattTransport.this.doWriteCharacteristic((GattCharacteristicOperation) task_.payload);
                }
                case READ_CHARACTERISTIC: {
                    // no payload of the expected type is ever created for this task
                    if (task_.payload != null) {
                        throw new ClassCastException();
                    }
                    logger.d(LorvevelGattTransport.this.tag, "function = doReadCharacteristic()");
                    if (LorvevelGattTransport.this.connected) {
                        throw new NullPointerException();
                    }
                    logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
                    return false;
                }
                case WRITE_DESCRIPTOR: {
                    // no payload of the expected type is ever created for this task
                    if (task_.payload != null) {
                        throw new ClassCastException();
                    }
                    logger.d(LorvevelGattTransport.this.tag, "function = doWriteDescriptor()");
                    if (LorvevelGattTransport.this.connected) {
                        throw new NullPointerException();
                    }
                    logger.e(LorvevelGattTransport.this.tag, "error = GATT is not connected");
                    return false;
                }
                case READ_REMOTE_RSSI: {
                    return LorvevelGattTransport.this.doReadRemoteRssi();
                }
                default:
                    return false;
            }
            return true;
        } catch (Exception e) {
               logger.e(e);
            task_.type.name();
            LorvevelGattTransport.this.listenerMgr.reportError(LorvevelGattTransport.this.gatt, 3021);
            LorvevelGattTransport.this.closeGatt();
            return false;
        }
    }

    @Override
    public int close() {
           logger.d(LorvevelGattTransport.this.tag, "function = close()");
        if (!this.connected) {
               logger.d(LorvevelGattTransport.this.tag, "error = " + LorvevelGattTransport.this.linkParam.address + " is not connected!");
            return 3002;
        }

        GattTask task = new GattTask(GattTaskType.DISCONNECT, this.gatt, null);
        this.addTask(task);
        return 0;
    }
}
