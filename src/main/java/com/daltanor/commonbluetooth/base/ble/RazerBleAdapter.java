/*
 * Manages Bluetooth Low Energy GATT connections to one or more peripherals and the command traffic
 * sent over them. A connect call opens a GATT handle per device and blocks on a per-address latch.
 * The shared callback then carries the connection forward: optional MTU request, then service
 * discovery, then subscription to the configured notify characteristic. Only after that is the
 * latch released with success or a failure status. Commands are written to the configured write
 * characteristic. Replies arrive as notifications and reach the waiting sender through latches
 * keyed by the reply's first byte, or held in a list for follow-up notifications. Shared lists of
 * connecting and connected handles drive every address lookup, and closeConnections or the
 * adapter-off receiver tears them all down.
 */
package com.daltanor.commonbluetooth.base.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.daltanor.commonbluetooth.base.LogsHelper;



import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.net.ProtocolException;


public class RazerBleAdapter {

    /**
     * Standard Bluetooth UUID of the client characteristic configuration descriptor. Both
     * setCharacteristicNotification variants write this descriptor to turn notifications on or off
     * for a characteristic.
     */
    private static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Maps BluetoothProfile state codes to readable names for the connection-state log line only.
     * A state missing from the map prints as null.
     */
    private static HashMap<Integer, String> state = new HashMap<>();

    /**
     * Static counter bumped by every send method before its write and printed in the data_ log
     * lines, so one value is shared by all instances. Starting at -1 makes the first write log 0.
     */
    static int sessionID = -1;

    static {
        state.put(BluetoothProfile.STATE_DISCONNECTED, "Disconnected");
        state.put(BluetoothProfile.STATE_DISCONNECTING, "Disconnecting");
        state.put(BluetoothProfile.STATE_CONNECTING, "Connecting");
        state.put(BluetoothProfile.STATE_CONNECTED, "Connected");
    }

    protected BluetoothAdapter adapter;
    private RazerBleConfig mRazerBleConfig;
    private Context mcontext;
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatProfile;

    /**
     * One ConnectionLatch per device address for the connection attempt in flight. connectToDevice
     * puts it before waiting, and the callback paths (state change, MTU, discovery, initGatt)
     * release it with success or a failure status and then remove it.
     */
    private HashMap<String, ConnectionLatch> gattConnectionHashMap;
    /**
     * A single callback instance is passed to every connectGatt call, so events for all devices
     * arrive in one place and share the maps below.
     */
    private CustomBleCallback callback = new CustomBleCallback();
    /**
     * Handles between connectGatt and a settled latch. onConnectionStateChange ignores
     * STATE_CONNECTED events for any device whose address is not in this list.
     */
    private List<BluetoothGatt> connectingDevice;
    /**
     * Handles whose connection completed. Every address lookup in the send, read and notification
     * methods searches only this list, so a device still connecting counts as not connected there.
     */
    private List<BluetoothGatt> connectedDevice;
    /**
     * Extra (service UUID, characteristic UUID) pairs taken from the config in the constructor.
     * initGatt enables their notifications on a background thread after the main subscription;
     * setRazerBleConfig does not refresh this copy.
     */
    private Set<Pair<UUID, UUID>> extraNotifChracteristics;

    private ThreadPoolExecutor chromaPool;
    private ThreadPoolExecutor singlePool;

    private Handler logsHandler;
    /**
     * Addresses from the most recent connectDeviceList call. closeConnections disconnects each of
     * them through the profile proxy as well, so it reaches devices even when no handle for them
     * is in the lists.
     */
    private List<String> lastAdddresses = new ArrayList<>();

    private Context mContext;
    private boolean withBonding = false;

    /**
     * Time of the last STATE_CONNECTED event. justScanEverything skips scanning within 15 000 ms
     * of it.
     */
    private volatile long lastSuccess = 0;
    /**
     * Set by forceClose and cleared when connectToDevices or connectToDevicesAsync starts. Those
     * methods check it between steps and return an empty list when it is set.
     */
    private volatile boolean forceClosed = false;
    /**
     * Collects log lines, each followed by the LogsHelper key and a "|" separator, until
     * sendShipbookLogsBuffer writes them out as one debug line.
     */
    StringBuffer shipbookLogsBuffer = new StringBuffer();
    long lastBufferSent = 0;
    /**
     * Runs on the main looper through logsHandler. It writes the whole buffer as one Log.d entry,
     * stamps lastBufferSent for beenAwhileSinceBufferSent and starts a fresh buffer.
     */
    private Runnable sendShipbookLogsBuffer = new Runnable() {
        @Override
        public void run() {
            String msg = shipbookLogsBuffer.toString();
            android.util.Log.d("RazerBleAdapter", msg);
            lastBufferSent = System.currentTimeMillis();
            shipbookLogsBuffer = new StringBuffer();
        }
    };

    /**
     * Convenience form that logs as not important.
     */
    private void log(String msg) {
        log(msg, false);
    }

    /**
     * Each message goes to Logcat at once at error level and is also appended to the batched
     * buffer. The LogsHelper key is added only when a LogsHelper instance exists; otherwise an
     * empty key is used.
     */
    private void log(String msg, boolean important) {
        android.util.Log.e("RazerBleAdapter", msg);
        String additionalKey = "";
        if (LogsHelper.getInstance() != null) {
            additionalKey = LogsHelper.getInstance().getStringKey();
        }

        shipbookLogsBuffer.append(msg + " " + additionalKey + "|");
        // Each log line restarts a 10 s timer, unless more than 10 s have passed since the last
        // send, in which case the buffer is sent at once.
        logsHandler.removeCallbacks(sendShipbookLogsBuffer);
        if (beenAwhileSinceBufferSent()) {
            logsHandler.post(sendShipbookLogsBuffer);
        } else {
            logsHandler.postDelayed(sendShipbookLogsBuffer, 10000);
        }
    }


    /**
     * True when more than 10 000 ms have passed since the last flush. lastBufferSent starts at 0,
     * so the first log line after construction is posted at once rather than delayed.
     */
    private boolean beenAwhileSinceBufferSent() {
        return (System.currentTimeMillis() - lastBufferSent) > 1000 * 10;
    }


    /**
     * Called by the constructor and by both connectDeviceList overloads, so a lost proxy is asked
     * for again on the next connect. While gatProfile is null, the reflective call in
     * disconnectFromPRoxy throws inside its own try and only prints the stack trace.
     */
    private void checkProxy(Context context) {
        if (gatProfile == null) {
            // Asks for the GATT profile proxy once. gatProfile stays null until the
            // service connects, and is reset to null when it disconnects.
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
                    gatProfile = (BluetoothGatt) bluetoothProfile;
                }

                @Override
                public void onServiceDisconnected(int i) {

                    gatProfile = null;
                }
            }, BluetoothProfile.GATT);
        }
    }

    /**
     * logsHandler is assigned first, before any later step can call log(). mContext and mcontext
     * both hold the application context, and the receiver below is registered on the context that
     * was passed in.
     */
    public RazerBleAdapter(Context context, RazerBleConfig mRazerBleConfig, boolean withBonding) {
        this.withBonding = withBonding;
        logsHandler = new Handler(Looper.getMainLooper());
        this.mRazerBleConfig = mRazerBleConfig;
        this.mContext = context.getApplicationContext();

        extraNotifChracteristics = this.mRazerBleConfig.getExtraNotifCharacteristics();
        checkProxy(mContext);

        new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                    }
                });
                return thread;
            }
        };

        // Bounded queues: the rejection policies set on the pools below only take effect once
        // these capacities (30 and 40 waiting tasks) are full.
        LinkedBlockingQueue<Runnable> chromaQueue = new LinkedBlockingQueue<>(30);

        LinkedBlockingQueue<Runnable> singleFifoQueue = new LinkedBlockingQueue<>(40);


        // Exactly one worker thread, so commands submitted through sendCommandToSinglePool run one
        // at a time in submission order. Once 40 tasks are waiting, DiscardPolicy silently drops
        // each new submission.
        singlePool = new ThreadPoolExecutor(1, 1, 2000,
                TimeUnit.MILLISECONDS, singleFifoQueue);
        singlePool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // One worker thread as well. When 30 tasks are waiting, DiscardOldestPolicy drops the
        // oldest queued task and enqueues the new one, so a burst of fire-and-forget writes keeps
        // the most recent 30.
        chromaPool = new ThreadPoolExecutor(1, 1, 40,
                TimeUnit.MILLISECONDS, chromaQueue);
        chromaPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
        mcontext = context.getApplicationContext();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Synchronized wrappers make each single add, remove or clear atomic across the callback,
        // worker and caller threads. Iterating over them is not locked, which is why the loops in
        // cancelPendingOperations and closeConnections sit inside try blocks.
        connectedDevice = Collections.synchronizedList(new ArrayList<>());
        connectingDevice = Collections.synchronizedList(new ArrayList<>());
        connectionListeners = Collections.synchronizedList(new ArrayList<>());
        dataListeners = Collections.synchronizedList(new ArrayList<>());
        // Plain maps for response latches keyed by first byte, connection latches keyed by
        // address, and descriptor-write latches keyed by characteristic UUID.
        responseLatchHashMap = new HashMap<>();
        gattConnectionHashMap = new HashMap<>();
        descriptorWriteLatchMap = new HashMap<>();


        // Listens for adapter state changes for the life of the context. When the adapter reports
        // STATE_OFF, every connection is closed and connection listeners get onDisconnected with a
        // null handle.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The default of -1 is returned when the extra is missing, and it never equals
                // STATE_OFF.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    // onReceive runs on the main thread, and closeConnections is synchronized and
                    // may sleep between devices. Running the teardown on a new thread keeps the
                    // receiver from blocking behind a connect routine that holds the monitor.
                    new Thread(() -> {
                        closeConnections();
                        sendObserversDisconnected(null);
                    }).start();
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

    }

    /**
     * Later lookups of service, write, read and notify UUIDs and MTU use the new config, but
     * extraNotifChracteristics keeps the set read in the constructor.
     */
    public void setRazerBleConfig(RazerBleConfig mRazerBleConfig) {
        this.mRazerBleConfig = mRazerBleConfig;
    }

    /**
     * Disconnects the device through the GATT profile proxy via reflection.
     */
    public void disconnectFromPRoxy(BluetoothDevice peripheral) throws Exception {
        try {
            // The two-argument disconnect is looked up as a declared method and made accessible
            // before being invoked on the profile proxy. The result is only logged, and any
            // exception is caught and printed here.
            Method method = BluetoothGatt.class.getDeclaredMethod("disconnect", BluetoothDevice.class);
            method.setAccessible(true);
            log("disconnecting from reflection:" + peripheral.getAddress() + "result:" + method.invoke(gatProfile, peripheral));
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Resolves the address to a BluetoothDevice on the default adapter and disconnects it through
     * the proxy path.
     */
    private void disconnectFromProxy(String address) throws Exception {
        disconnectFromPRoxy(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
    }

    /**
     * The flag is set before closeConnections because that method is synchronized on the same
     * monitor as connectToDevices. A running connect loop sees the flag after its current device,
     * returns, and releases the monitor so the close can proceed.
     */
    public void forceClose() {
        forceClosed = true;
        closeConnections();
    }

    @SuppressLint("MissingPermission")
    public void cancelPendingOperations() {
        try {
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(justScanCallback);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        // isRecentlyForcedCancel reads this stamp. For the next 1000 ms, connect loops abort at
        // their next check and return null or an empty list.
        lastForceCancel = System.currentTimeMillis();
        // Counting each latch down wakes any thread blocked in connectToDevice's await before its
        // timeout, so the connect loop reaches its next cancellation check.
        for (String address : gattConnectionHashMap.keySet()) {
            gattConnectionHashMap.get(address).countDown();
        }
        try {
            gattConnectionHashMap.clear();
        } catch (Exception e) {
        }
        try {
            // For each handle, disconnect runs before close, and each step has its own try so a
            // failing disconnect still lets close run.
            for (BluetoothGatt gatt : connectedDevice) {
                try {
                    gatt.disconnect();
                } catch (Exception e) {
                }
                try {
                    gatt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // the list may change while iterating; wait briefly and try once more
            try {
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                for (BluetoothGatt gatt : connectedDevice) {
                    try {
                        gatt.disconnect();
                    } catch (Exception e1) {
                    }
                    try {
                        gatt.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (Exception e1) {
            }
        }
        try {
            // Connecting handles are also disconnected and closed. Here both calls share one try,
            // so an exception from disconnect skips close for that handle.
            for (BluetoothGatt gatt : connectingDevice) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            try {
                for (BluetoothGatt gatt : connectingDevice) {
                    try {
                        gatt.disconnect();
                        gatt.close();
                    } catch (Exception e1) {
                    }
                }
            } catch (Exception e1) {
            }
        }
        // The lists are emptied only after every handle was closed, so the disconnect callbacks
        // that follow find nothing left to remove.
        try {
            connectingDevice.clear();
        } catch (Exception e) {
        }
        try {
            connectedDevice.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Static, so a cancel on any instance also aborts connect loops running on every other
     * instance.
     */
    private static volatile long lastForceCancel = 0;

    /**
     * Example: with a cancel at 5000 ms, a check at 5999 ms returns true and a check at 6000 ms
     * returns false.
     */
    private static boolean isRecentlyForcedCancel() {
        return System.currentTimeMillis() - lastForceCancel < 1000;
    }

    /**
     * Stored as weak references so registration does not keep a listener alive. A listener that is
     * already present (by equals) is not added twice, and references that were cleared stay in the
     * list but are skipped when events are sent.
     */
    public void addRazerConnectionListener(RazerBleConnectionListener listener) {
        log("adding observer:" + listener.getClass().getCanonicalName());
        for (WeakReference<RazerBleConnectionListener> eventWeakReference : connectionListeners) {
            if (eventWeakReference.get() != null && eventWeakReference.get().equals(listener)) {
                return;
            }
        }
        this.connectionListeners.add(new WeakReference<>(listener));
    }

    /**
     * Removes only the first live reference equal to the listener. A null listener is ignored.
     */
    public void removeRazerConnectionListener(RazerBleConnectionListener listener) {
        if (listener != null) {
            int index = -1;
            int i = 0;
            for (WeakReference<RazerBleConnectionListener> eventWeakReference : connectionListeners) {
                if (eventWeakReference.get() != null && eventWeakReference.get().equals(listener)) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index > -1) {
                connectionListeners.remove(index);
            }
        }
    }

    /**
     * Same weak-reference and duplicate rules as connection listeners, but a null listener is
     * ignored here.
     */
    public void addRazerDataListener(RazerBleDataListener listener) {
        if (listener != null) {
            for (WeakReference<RazerBleDataListener> eventWeakReference : dataListeners) {
                if (eventWeakReference.get() != null && eventWeakReference.get().equals(listener)) {
                    return;
                }
            }
            this.dataListeners.add(new WeakReference<>(listener));
        }
    }

    public void removeRazerDataListener(RazerBleDataListener listener) {
        if (listener != null) {
            int index = -1;
            int i = 0;
            for (WeakReference<RazerBleDataListener> eventWeakReference : dataListeners) {
                if (eventWeakReference.get() != null && eventWeakReference.get().equals(listener)) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index > -1) {
                dataListeners.remove(index);
            }
        }
    }

    /**
     * Each live listener gets its own Runnable posted to the main thread, so data listeners always
     * run on the main looper in list order. The weak reference is checked again inside run because
     * the listener may be collected between posting and running.
     */
    private void sendCharacteristicNotiy(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] data) {
        for (final WeakReference<RazerBleDataListener> listenerReference : dataListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onCharacteristicNotify(gatt, characteristic, data);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same main-thread delivery as the other send helpers. Each exception is handed to every live
     * connection listener.
     */
    private void sendExceptionToObservers(final Exception exception) {
        for (final WeakReference<RazerBleConnectionListener> listenerReference : connectionListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onException(exception);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delivers log text, together with the major flag, to every live connection listener on the
     * main thread.
     */
    private void sendLogsToObservers(final String logs, final boolean major) {
        for (final WeakReference<RazerBleConnectionListener> listenerReference : connectionListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onLogs(logs, major);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posted on the main thread. connectToDevice calls this on success and for an
     * already-connected device, and isConnecting calls it for a handle still connecting.
     */
    private void sendObserversConnected(final BluetoothGatt gatt) {
        for (final WeakReference<RazerBleConnectionListener> listenerReference : connectionListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onConnected(gatt);
                        }
                    }
                });
            }
        }
    }

    /**
     * gatt is null when the adapter-off receiver reports a blanket disconnect, so listeners must
     * accept a null handle.
     */
    private void sendObserversDisconnected(final BluetoothGatt gatt) {
        for (final WeakReference<RazerBleConnectionListener> listenerReference : connectionListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onDisconnected(gatt);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called from onMtuChanged with the negotiated value, whether the request came from the
     * connect flow or from changeMtu.
     */
    private void sendObserversMtuChange(final BluetoothGatt gatt, final int mtu) {
        for (final WeakReference<RazerBleConnectionListener> listenerReference : connectionListeners) {
            if (listenerReference != null && listenerReference.get() != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listenerReference != null && listenerReference.get() != null) {
                            listenerReference.get().onMtuChange(gatt, mtu);
                        }
                    }
                });
            }
        }
    }


    public boolean isAdapterEnabled() {
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    @SuppressLint("MissingPermission")
    public void changeMtu(int MTU) {
        log("checking if needed mtu change" + currentMtus.keySet().toString());
        boolean needUpdate = false;
        fromLateChangeMtu = true;
        for (BluetoothGatt bluetoothGatt : connectedDevice) {

            if (currentMtus.containsKey(bluetoothGatt.getDevice())) {
                log("mtu already changed");
                needUpdate = currentMtus.get(bluetoothGatt.getDevice().getAddress()) != MTU;
                log("current mtu" + currentMtus.get(bluetoothGatt.getDevice().getAddress()) + " vs new mtu" + MTU + " need update:" + needUpdate);
                System.out.println();
            } else {
                needUpdate = true;
            }
            if (needUpdate) {
                log("updating mtu" + MTU);
                bluetoothGatt.requestMtu(MTU);
            }
        }
    }


    /**
     * Resolves the address to a connected handle and delegates. It returns false without touching
     * the device when the address is not in connectedDevice.
     */
    public boolean setCharacteristicNotification(final String deviceAddress, BluetoothGattCharacteristic characteristic, boolean state) {
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }
        if (deviceGatt == null) {
            log("cannot set notify. not connected");
            return false;
        }
        return setCharacteristicNotification(deviceGatt, characteristic, state);
    }

    /**
     * Delayed Runnable that runs initGatt for the handle stored in gatt. onServicesDiscovered
     * fills its fields and posts it.
     */
    public class BuggyBluetoothStackHandlers implements Runnable {
        public BluetoothGatt gatt;
        public int status;

        @Override
        public void run() {
            initGatt(gatt);
        }
    }

    /**
     * A single shared instance. Because onServicesDiscovered calls removeCallbacks on it before
     * posting again, a second discovery within 500 ms replaces the pending run, and only the
     * latest handle is initialised.
     */
    private BuggyBluetoothStackHandlers thisDelayer = new BuggyBluetoothStackHandlers();

    public class CustomBleCallback extends BluetoothGattCallback {
        /**
         * Records the first byte of the last notification that matched a keyed latch.
         */
        byte lastTransactionId = 0;

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            log("onCharacteristicChanged(" + characteristic.getUuid().toString() + ")" + ":" + ByteArrayhelper.toString(characteristic.getValue()));
            ResponseLatch latch = responseLatchHashMap.get(data[0]);
            if (latch != null) {
                log("onCharacteristicChanged: latch with transation id found");
                responseLatchHashMap.clear();
                latch.returnResponse(data);
                lastTransactionId = data[0];
            } else {
                log("onCharacteristicChanged: did not find matching transation id. latches size:" + sendAndWaitFor2ndNotification.size());
                for (ResponseLatch responseLatch : sendAndWaitFor2ndNotification) {
                    log("notify latch found. releasing latch. with command owner:" + responseLatch.command);
                    responseLatch.returnResponse(data);
                }
                sendAndWaitFor2ndNotification.clear();
            }
            sendCharacteristicNotiy(gatt, characteristic, data);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] data = characteristic.getValue();
            log("data_ onCharacteristicReadRequest:" + ByteArrayhelper.toString(data));
            if (protocol3Readlatch != null) {
                for (ResponseLatch latch : protocol3Readlatch) {
                    latch.returnResponse(data);
                }
                protocol3Readlatch.clear();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            log("connection_" + gatt.getDevice().getAddress() + " ON_CONNECTION_STATE_CHANGE:" + gatt.getDevice().getName() + ":" + state.get(newState) + "  status:" + status, true);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                lastSuccess = System.currentTimeMillis();
                boolean proceed = false;
                //dont care about other connection events not triggered by this
                try {
                    // Only events for handles this adapter opened and still lists as connecting
                    // are handled. Any other connection, such as one made by another app, is
                    // logged and ignored.
                    for (BluetoothGatt ctr : connectingDevice) {
                        if (ctr.getDevice().getAddress().equalsIgnoreCase(gatt.getDevice().getAddress())) {
                            proceed = true;
                            break;
                        }
                    }
                    if (!proceed) {
                        log("Ignore bluetooth event:" + gatt.getDevice().getAddress() + "not relevant to this app");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // If the address is already among the connected handles, the new handle leaves the
                // connecting list. With MTU 0 configured the event ends here; otherwise the loop
                // goes on and the normal MTU flow below runs.
                for (BluetoothGatt existinGatt : connectedDevice) {
                    try {
                        if (existinGatt.getDevice().getAddress().contains(gatt.getDevice().getAddress())) {
                            log("already connected existing");
                            connectingDevice.remove(gatt);

                            if (mRazerBleConfig.getMtu() == 0) {
                                log("no need to ask mtu change");
                                return;
                            } else {
                                log("going to normal flow. asking for mtu change");
                            }
                        }
                    } catch (Exception ex) {

                    }
                }

                connectingDevice.remove(gatt);

                // An MTU of 0 in the config means no MTU request. Discovery is started after a
                // 1000 ms pause, unless the adapter is gone or off, in which case the latch is
                // failed and the device's records are dropped.
                if (mRazerBleConfig.getMtu() == 0) {

                    try {
                        log("sleep before gett services");
                        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                            ConnectionLatch observer = gattConnectionHashMap.get(gatt.getDevice().getAddress());
                            if (observer != null) {
                                observer.returnFailedConncetion(666);
                                log("releasing latch because of bluetooth adapter is off");
                            }
                            log("canceling since adapter dead or off 2 ");
                            connectedDevice.remove(gatt);
                            connectingDevice.remove(gatt);
                            gattConnectionHashMap.remove(gatt.getDevice().getAddress());
                            return;
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    // discoverServices is posted to the main thread rather than called on this
                    // callback thread. This is the same pattern used after an MTU change.
                    uiHandler.post(() -> gatt.discoverServices());
                    return;
                }


                log("connection_" + gatt.getDevice().getAddress() + " REQUESTING NEW MTU:" + mRazerBleConfig.getMtu(), true);
                // When the request is accepted, discovery continues in onMtuChanged. When it is
                // refused, the code logs it as most likely the same MTU and starts discovery
                // itself after the same 1000 ms pause and adapter check.
                boolean success = gatt.requestMtu(mRazerBleConfig.getMtu());
                if (!success) {
                    log("connection_ mtu change request failed. most likely the same mtu", true);

                    log("sleep before gett services");
                    if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        log("canceling since adapter dead or off1 ");
                        connectedDevice.remove(gatt);
                        connectingDevice.remove(gatt);
                        gattConnectionHashMap.get(gatt.getDevice().getAddress()).returnFailedConncetion(666);
                        gattConnectionHashMap.remove(gatt.getDevice().getAddress());
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                    uiHandler.post(() -> gatt.discoverServices());
                } else {
                    log("connection_ mtu change request success", true);
                }


                log("connection_" + gatt.getDevice().getAddress() + " CONNECTED", true);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                log("disconnection_" + gatt.getDevice().getAddress() + " DISCONNECTED", true);
                // closeExecuted is true while closeConnections is iterating these lists and for
                // 300 ms after. During that window this callback leaves the lists alone, because
                // closeConnections clears them itself.
                if (!closeExecuted) {
                    connectedDevice.remove(gatt);
                    connectingDevice.remove(gatt);
                }

                log("disconnection_" + gatt.getDevice().getAddress() + " CLOSING. RECEIVED STATUS " + status, true);

                try {
                    // Closing releases the handle's resources. It is wrapped because the handle
                    // may already have been closed by a teardown path.
                    gatt.close();
                } catch (Exception ex) {
                }


                ConnectionLatch observer = gattConnectionHashMap.get(gatt.getDevice().getAddress());

                if (observer != null) {
                    // For status 133 or 22, releasing the latch waits 500 ms first. The
                    // connectToDevice thread that wakes on it then closes the handle and moves to
                    // its next attempt.
                    if (status == 133 || status == 22) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    observer.returnFailedConncetion(status);
                }

                gattConnectionHashMap.remove(gatt.getDevice().getAddress());

                // Listeners hear of the disconnect 300 ms later, on the main thread, for every
                // status except 133 and 22. Those two only reach the waiting connect attempt
                // through the latch.
                if (!(status == 133 || status == 22)) {
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendObserversDisconnected(gatt);
                        }
                    }, 300);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);

            log("READ descriptor request of char owner" + descriptor.getCharacteristic().getUuid().toString() + ", status:" + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            log("descriptor write request of char owner" + descriptor.getCharacteristic().getUuid().toString() + "status:" + status);
            if (descriptorWriteLatchMap != null && descriptorWriteLatchMap.size() > 0) {
                if (descriptorWriteLatchMap.containsKey(descriptor.getCharacteristic().getUuid())) {
                    descriptorWriteLatchMap.get(descriptor.getCharacteristic().getUuid()).returnResponse(null);
                    descriptorWriteLatchMap.remove(descriptor.getCharacteristic().getUuid());
                } else {
                    System.out.println("");
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onMtuChanged(BluetoothGatt gatt, final int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            log("connection_" + gatt.getDevice().getAddress() + " ON_MTU_CHANGED newMtu:" + mtu + " status:" + status, true);

            sendObserversMtuChange(gatt, mtu);

            if (!fromLateChangeMtu) {
                try {
                    log("sleeping after connection success before discover service");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                System.out.println("$ARV$$" + Thread.currentThread().getName());
                uiHandler.post(() -> gatt.discoverServices());
            }


            // The flag is reset before the MTU is stored, so only the first onMtuChanged after
            // changeMtu skips discovery. The value is saved per address for changeMtu's
            // comparison, and closeConnections clears it.
            fromLateChangeMtu = false;
            try {

                currentMtus.put(gatt.getDevice().getAddress(), mtu);
                log("mtu saved for " + gatt.getDevice().getAddress() + " mtu" + mtu);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (withBonding) {
                uiHandler.removeCallbacks(thisDelayer);
                thisDelayer.gatt = gatt;
                thisDelayer.status = status;
                uiHandler.postDelayed(thisDelayer, 500);
            } else {
                initGatt(gatt);
            }

        }
    }

    @SuppressLint("MissingPermission")
    private void initGatt(BluetoothGatt gatt) {


        log("connection_" + gatt.getDevice().getAddress() + " ON_SERVICES_DISCOVERED", true);
        List<BluetoothGattService> services = gatt.getServices();

        for (BluetoothGattService service : services) {
            log("discovered service:" + service.getUuid().toString() + ", " + service.toString());
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : service.getCharacteristics()) {
                log("      characteristic:" + bluetoothGattCharacteristic.getUuid().toString() + ", " + bluetoothGattCharacteristic.toString());
            }
        }
        BluetoothGattService service = gatt.getService(mRazerBleConfig.getServiceUUid());
        // A missing configured service fails the pending latch with status 123 and stops here. No
        // subscription is attempted.
        if (service == null) {

            ConnectionLatch ob = gattConnectionHashMap.get(gatt.getDevice().getAddress());
            if (ob != null) {
                ob.returnFailedConncetion(123);
            }
            log("connection_" + gatt.getDevice().getAddress() + " KNOWN BUG on firmware. not displaying service AGAIN.. restart device. ", true);
            return;
        }

        // The latch is registered before the descriptor write below, so onDescriptorWrite can find
        // it under the notify UUID when the write completes. This happens only when extra notify
        // characteristics exist.
        if (extraNotifChracteristics != null && extraNotifChracteristics.size() > 0 && mRazerBleConfig.getNotifyUUid() != null) {
            log("creating subscription latch since there are 2 notify characteristic");
            ResponseLatch latch = new ResponseLatch();
            descriptorWriteLatchMap.put(mRazerBleConfig.getNotifyUUid(), latch);
        }

        try {
            // Waits 400 ms (50 × 8) before the first descriptor write.
            Thread.sleep(50*8);
            log("Sleeping for 1sec after connection.");
        } catch (InterruptedException e) {
        }
        int retry = 0;

        boolean state = false;
        // A refused subscription ends the attempt: the handle is disconnected, removed from both
        // lists and its latch failed with status 33. The loop goes round again, after 1000 ms,
        // only when that cleanup throws, for at most three passes (retry 0 to 2). A started write
        // breaks out with state true.
        for (; retry <= 2; retry++) {
            log("connection_" + gatt.getDevice().getAddress() + " SUBSCRIBING TO NOTIFY characteristic" + mRazerBleConfig.getNotifyUUid(), true);
            state = setCharacteristicNotification(gatt, service.getCharacteristic(mRazerBleConfig.getNotifyUUid()), true);
            log("connection_" + gatt.getDevice().getAddress() + " NOTIFY_SUBSCRIPTION STATE:" + state, true);
            if (!state) {
                try {
                    gatt.disconnect();
                    this.connectedDevice.remove(gatt);
                    this.connectingDevice.remove(gatt);
                    if (gattConnectionHashMap.containsKey(gatt.getDevice().getAddress())) {
                        gattConnectionHashMap.get(gatt.getDevice().getAddress()).returnFailedConncetion(33);
                    }
                    gattConnectionHashMap.remove(gatt.getDevice().getAddress());
                } catch (Exception ex) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                return;
            } else {
                break;
            }
        }
        if (extraNotifChracteristics != null && extraNotifChracteristics.size() > 0) {


            // Extra subscriptions run on their own thread after 1600 ms, so the latch below is
            // released without waiting for them.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Thread.sleep(1600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    log("has extra notification to subscribe" + extraNotifChracteristics.toString());
                    // Pairs are handled one after another. Each gets up to 5 tries spaced 100 ms
                    // apart, and stops at the first started descriptor write. A pair whose service
                    // or characteristic never appears simply uses up its 5 tries without error.
                    for (Pair<UUID, UUID> extraPair : extraNotifChracteristics) {
                        boolean success = false;
                        for (int i = 0; i < 5; i++) {
                            if (i > 0) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            BluetoothGattService hiddenService = gatt.getService(extraPair.first);
                            if (hiddenService != null) {
                                log("service not null");
                                BluetoothGattCharacteristic destination = hiddenService.getCharacteristic(extraPair.second);
                                if (destination != null) {
                                    log("characteristic not null");
                                    success = setCharacteristicNotificationV3(gatt, destination, true);
                                    log("subscribing to extra service:" + hiddenService.getUuid().toString() + ", char:" + destination.getUuid().toString() + " success:" + success, true);
                                    if (success) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }.start();
        }


        // state is true here after a successful subscription. It is false only when all three
        // passes ended in a cleanup exception, and then the latch fails with 22. The entry is
        // removed in either case.
        ConnectionLatch ob = gattConnectionHashMap.get(gatt.getDevice().getAddress());
        if (ob != null) {
            if (state) {
                ob.returnSuccessState(gatt);
            } else {
                ob.returnFailedConncetion(22);
            }
        }
        gattConnectionHashMap.remove(gatt.getDevice().getAddress());
    }

    /**
     * Returns null when nothing is connected, when the address is not connected, or when the
     * service or characteristic is absent on that device.
     */
    public BluetoothGattCharacteristic getCharacteristic(String deviceAddress, UUID service, UUID charactoristic) {
        BluetoothGatt deviceGatt = null;
        if (connectedDevice == null || connectedDevice.isEmpty()) {
            return null;
        }
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }


        if (deviceGatt != null) {
            BluetoothGattService bleService = deviceGatt.getService(service);
            if (bleService != null) {
                return bleService.getCharacteristic(charactoristic);
            }
        }
        return null;

    }

    /**
     * Stamped only after a full start/stop scan cycle. justScanEverything skips any new scan
     * within 150 000 ms of it.
     */
    volatile long lastScan = 0;

    /**
     * Scan results are only logged on the main thread. The callback exists so scans can be started
     * and stopped by reference, and cancelPendingOperations and closeConnections stop it.
     */
    ScanCallback justScanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            super.onScanResult(callbackType, result);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    android.util.Log.e("RazerBleAdapter", "device scanned during recon:" + result.getDevice().getAddress());

                }
            });
        }
    };
    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor and the callbacks first use it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private List<WeakReference<RazerBleConnectionListener>> connectionListeners;
    private List<WeakReference<RazerBleDataListener>> dataListeners;

    @SuppressLint("MissingPermission")
    private void justScanEverything(String addressIgnore) {

        // 1000 × 60 × 2.5 = 150 000 ms. Example: a scan finished at t = 0 makes every call before
        // t = 150 000 ms return at once. A connection seen 10 s ago also skips the scan, since the
        // limit there is 15 000 ms.
        if (((System.currentTimeMillis() - lastScan) < (1000 * 60 * 2.5)) || (System.currentTimeMillis() - lastSuccess) < (1000 * 15)) {
            log("ignore next scan. most likely scanned the other bud");
            return;
        }


        try {


            scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (scanner == null)
                                scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                            scanner.startScan(justScanCallback);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                    if (scanner == null)
                        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                    scanner.startScan(justScanCallback);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }


            Thread.sleep(500);

            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (scanner == null)
                                scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                            scanner.stopScan(justScanCallback);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                    if (scanner == null)
                        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                    scanner.stopScan(justScanCallback);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            Thread.sleep(1000);
            // lastScan is written only when both sleeps completed. An exception or error anywhere
            // above leaves the previous stamp, so the next call may scan again.
            lastScan = System.currentTimeMillis();
        } catch (Exception | Error ex) {

            ex.printStackTrace();
        }

    }


    @SuppressLint("MissingPermission")
    public BluetoothGatt connectToDevice(BluetoothDevice originalDeviceToConnect, long timeout, int retry, boolean scan) throws InterruptedException, RazerBleDeviceFailedToConnectException {
        BluetoothGatt alreadyConnectedGatt = null;
        // A retry count below 1 is raised to 1, so at least one attempt always runs.
        if (retry < 1) {
            retry = 1;
        }


        long secondarySessionId = getTransactionID();
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equalsIgnoreCase(originalDeviceToConnect.getAddress())) {
                alreadyConnectedGatt = gatt;
                break;
            }
        }
        if (alreadyConnectedGatt != null) {
            sendObserversConnected(alreadyConnectedGatt);
            return alreadyConnectedGatt;
        }
        for (int i = 1; i <= retry; i++) {


            // A forced cancel within the last 1000 ms closes everything and returns null instead
            // of a handle.
            if (isRecentlyForcedCancel()) {
                closeConnections();
                return null;
            }


            log(secondarySessionId + " connection_ connecting to:" + originalDeviceToConnect.getAddress(), true);
            log(secondarySessionId + " connection_ connection tries:" + i + " out of:" + retry, true);
            // Scanning happens only from the second attempt onward, and justScanEverything may
            // still skip it because of its own time limits.
            if (scan && i > 1) {
                justScanEverything(originalDeviceToConnect.getAddress());
            }

            BluetoothGatt gattTemp = null;
            try {
                // Any exception from connectGatt becomes the failed-to-connect exception at once,
                // without trying the remaining attempts.
                gattTemp = originalDeviceToConnect.connectGatt(mcontext, false, callback, BluetoothDevice.TRANSPORT_LE);
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new RazerBleDeviceFailedToConnectException();
            }
            // The handle joins the connecting list before the latch is published, so
            // onConnectionStateChange recognises it as one of this adapter's own connections.
            connectingDevice.add(gattTemp);
            ConnectionLatch observer = new ConnectionLatch(originalDeviceToConnect);
            gattConnectionHashMap.put(originalDeviceToConnect.getAddress(), observer);

            // The timeout is split into two equal waits on the same latch. Example: timeout 10 000
            // gives two awaits of 5 000 ms. Once the latch has been released, the second await
            // returns at once with the same status.
            for (int k = 0; k < 2; k++) {
                log("split in 2 index:" + k);

                if (observer.await(timeout / 2, TimeUnit.MILLISECONDS)) {
                    // Even when the latch was released, a dead or disabled adapter drops the
                    // handle, fails any newer latch for the address with 666, and throws.
                    if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        log("canceling since adapter dead or off 00");
                        connectedDevice.remove(gattTemp);
                        connectingDevice.remove(gattTemp);

                        observer = gattConnectionHashMap.get(gattTemp.getDevice().getAddress());
                        if (observer != null) {
                            observer.returnFailedConncetion(666);
                        }
                        gattConnectionHashMap.remove(gattTemp.getDevice().getAddress());
                        throw new RazerBleDeviceFailedToConnectException();
                    }
                    // Status 0 from the latch means success. The handle moves from connecting to
                    // connected and is returned after listeners are told.
                    if (observer.getConnectionStatus() == 0) {
                        log(secondarySessionId + " connection_ connection success:" + originalDeviceToConnect.getAddress(), true);
                        connectingDevice.remove(gattTemp);
                        connectedDevice.add(gattTemp);
                        sendObserversConnected(gattTemp);
                        return gattTemp;

                    } else {
                        // For a non-zero status the handle is disconnected, closed and dropped
                        // from both lists. The continue moves to the second half of the same
                        // attempt, not to the next attempt.
                        try {
                            if (gattTemp != null) {
                                gattTemp.disconnect();
                                gattTemp.close();
                                connectedDevice.remove(gattTemp);
                                connectingDevice.remove(gattTemp);
                            }
                            android.util.Log.e(secondarySessionId + " connection", "responseFailed:" + observer.getConnectionStatus());
                        } catch (Exception e2) {

                        }
                        // On the last attempt, the failure is thrown only in the second half (k >
                        // 0). A failure in the first half falls through to the second wait.
                        if (i == retry) {
                            log(secondarySessionId + " connection_ max retries reached. whole operation");
                            if (k > 0) {
                                throw new RazerBleDeviceFailedToConnectException();
                            }
                        }
                        log(secondarySessionId + " connection_ failed. continue to retry: " + i + " vs retries:" + retry);
                        continue;
                    }
                } else {

                    // A timeout with the adapter dead or off throws after failing the latch with
                    // 666, and nothing further is retried.
                    if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        log("canceling since adapter dead or off 11");
                        connectedDevice.remove(gattTemp);
                        connectingDevice.remove(gattTemp);
                        observer = gattConnectionHashMap.get(gattTemp.getDevice().getAddress());
                        observer.returnFailedConncetion(666);
                        gattConnectionHashMap.remove(gattTemp.getDevice().getAddress());
                        throw new RazerBleDeviceFailedToConnectException();
                    }
                    log(secondarySessionId + " connection_ timeout connecting:" + originalDeviceToConnect.getAddress() + " timeout set:" + timeout);
                    // After a plain timeout the handle is disconnected and closed, but its latch
                    // stays in the map, so a later callback for this address can still release it.
                    if (gattTemp != null) {
                        try {
                            gattTemp.disconnect();
                            gattTemp.close();
                            connectedDevice.remove(gattTemp);
                            connectingDevice.remove(gattTemp);
                        } catch (Exception ex) {
                        }
                    }

                    if (i == retry) {
                        log(secondarySessionId + " connection_ max retries reached. whole operation");
                        if (k > 0) {
                            throw new RazerBleDeviceFailedToConnectException();
                        }
                    }
                }
            }
        }


        return null;
    }

    /**
     * True only when every address appears among the connected handles, compared
     * case-insensitively. With no connected handles it returns false, and an empty address list
     * with at least one connected handle returns true. Example: connected {A}, asked {A, B} gives
     * false at B.
     */
    public boolean isConnected(final List<String> addresses) {
        if (connectedDevice.size() == 0) {
            return false;
        }
        boolean allConnected = true;
        for (String deviceAddress : addresses) {
            boolean currentDeviceConnected = false;
            for (BluetoothGatt g : connectedDevice) {
                if (g.getDevice().getAddress().equalsIgnoreCase(deviceAddress)) {
                    currentDeviceConnected = true;
                    break;
                }
            }
            if (currentDeviceConnected) {
                allConnected = true;
            } else {
                allConnected = false;
                break;
            }
        }

        return allConnected;
    }

    /**
     * Wraps the single address in a one-element list for the list overload.
     */
    public boolean isConnected(final String address) {

        List<String> addresses = new ArrayList<>();
        addresses.add(address);

        return isConnected(addresses);
    }

    /**
     * A connected address is not reported as connecting. When a connecting handle matches,
     * connection listeners are also told onConnected for it, so this check has a side effect.
     */
    public boolean isConnecting(String address) {

        if (isConnected(address)) {
            return false;
        }
        for (BluetoothGatt gatt : connectingDevice) {
            if (gatt != null && gatt.getDevice().getAddress().equalsIgnoreCase(address)) {
                sendObserversConnected(gatt);
                return true;
            }
        }

        return false;
    }

    /**
     * Ensures the profile proxy is requested, then connects without an extra scan.
     */
    public List<BluetoothGatt> connectDeviceList(final List<BluetoothDevice> deviceList, final long timeout, final boolean synchronous) throws InterruptedException {
        checkProxy(mcontext);
        return connectDeviceList(deviceList, timeout, synchronous, false);
    }

    public List<BluetoothGatt> connectDeviceListString(final List<String> addressList, final long timeout, final boolean synchronous) throws InterruptedException {
        return connectDeviceListString(addressList, timeout, synchronous, false);
    }

    /**
     * Each address becomes a BluetoothDevice on the adapter, and getRemoteDevice rejects malformed
     * addresses with IllegalArgumentException before any connection starts.
     */
    public List<BluetoothGatt> connectDeviceListString(final List<String> addressList, final long timeout, final boolean synchronous, boolean additionalScan) throws InterruptedException {
        ArrayList<BluetoothDevice> deviceList = new ArrayList<>();
        for (String address : addressList) {
            deviceList.add(adapter.getRemoteDevice(address));
        }
        return connectDeviceList(deviceList, timeout, synchronous, additionalScan);
    }

    /**
     * Remembers the addresses for closeConnections' proxy disconnects, then connects either one
     * device after another on this thread or all in parallel on worker threads. Either way it
     * blocks until the result list is ready.
     */
    public List<BluetoothGatt> connectDeviceList(final List<BluetoothDevice> deviceList, final long timeout, final boolean synchronous, boolean additionalScan) throws InterruptedException {

        checkProxy(mcontext);

        try {
            lastAdddresses.clear();
            for (BluetoothDevice device : deviceList) {
                lastAdddresses.add(device.getAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (synchronous) {
            return connectToDevices(deviceList, timeout, additionalScan);
        } else {
            return connectToDevicesAsync(deviceList, timeout, additionalScan);
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void closeConnections(int delayBetweenCloseAndDisconnect) {
        closeExecuted = true;
        currentMtus.clear();


        try {
            BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(justScanCallback);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        try {
            for (String address : lastAdddresses) {
                try {
                    disconnectFromProxy(address);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        log("disconnection_ start");

        try {
            for (BluetoothGatt gatt : connectedDevice) {
                try {
                    log("disconnection_ disconnecting:" + gatt.getDevice().getAddress());
                    gatt.disconnect();
                    log("disconnection_ disconnected:" + gatt.getDevice().getAddress());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    log("disconnection_ close error" + ex.getMessage());
                }


                // The optional pause runs once per connected device between its disconnect and
                // close. Example: a delay of 200 with two devices adds at least 400 ms. An
                // interrupt here ends the loop through the outer catch.
                if (delayBetweenCloseAndDisconnect > 0) {
                    log("disconnection_ delayBeween close and discon " + delayBetweenCloseAndDisconnect + "ms");

                    TimeUnit.MILLISECONDS.sleep(delayBetweenCloseAndDisconnect);
                } else {
                    log("disconnection_ no delay");
                }

                try {
                    log("disconnection_ closing:" + gatt.getDevice().getAddress());
                    gatt.close();
                    log("disconnection_ closed:" + gatt.getDevice().getAddress());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    log("disconnection_ close error" + ex.getMessage());
                }
            }
        } catch (Exception ex) {
        }

        try {
            for (BluetoothGatt gatt : connectingDevice) {


                try {
                    log("disconnection_ closing:" + gatt.getDevice().getAddress());
                    gatt.disconnect();
                } catch (Exception ex) {
                }

                try {
                    gatt.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
        }

        clearRecords();

        // resets the close flag after a short delay
        try {
            // closeExecuted stays true for 300 ms after the lists are cleared. Disconnect
            // callbacks arriving in that window skip their list removals.
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    try {
                        Thread.sleep(300);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    closeExecuted = false;
                }
            }.start();
        } catch (Exception ex) {

        }
    }

    private volatile boolean closeExecuted = false;

    /**
     * Same teardown with no pause between disconnect and close.
     */
    public synchronized void closeConnections() {
        closeConnections(0);
    }

    /**
     * Each clear has its own try, so a failure on the first list still clears the second.
     */
    private void clearRecords() {
        try {
            connectingDevice.clear();
        } catch (Exception ec) {
        }
        try {
            connectedDevice.clear();
        } catch (Exception ecc) {
        }
    }

    /**
     * Starts one thread per device; device n waits n × 1000 ms before calling connectToDevice, so
     * devices 0, 1 and 2 start at about 0, 1 and 2 seconds. Each thread adds its handle to a
     * shared list and counts down a latch sized to the device count. Any thread that fails clears
     * the whole shared list.
     */
    private synchronized List<BluetoothGatt> connectToDevicesAsync(final List<BluetoothDevice> devicesToConnect, long timeout, final boolean scan) throws InterruptedException {
        forceClosed = false;
        int index = 0;

        final List<BluetoothGatt> currentlyConnected = Collections.synchronizedList(new ArrayList<BluetoothGatt>());

        final CountDownLatch countDownLatch = new CountDownLatch(devicesToConnect.size());
        long startTime = System.currentTimeMillis();

        // Any timeout of zero or below falls back to the config's timeout.
        if (timeout == 0 || timeout <= 0) {
            timeout = mRazerBleConfig.getTimeout();
        }


        if (isRecentlyForcedCancel() || forceClosed) {
            closeConnections();
            return new ArrayList<>();
        }
        long asyncConenctionStartTime = System.currentTimeMillis();


        for (final BluetoothDevice device : devicesToConnect) {


            // Between thread starts, a recent cancel or forceClose closes everything and returns
            // an empty list. Threads already started keep running.
            if (!isRecentlyForcedCancel() && !forceClosed) {
                final int finalIndex = index;
                final long finalTimeout = timeout;
                final Thread connectionSpeed = new Thread() {

                    @Override
                    public void run() {
                        super.run();
                        try {
                            Log.e("connection", "starting");
                            long startTime = System.currentTimeMillis();
                            if (finalIndex > 0) {
                                Log.e("connection", "Adding delay to the second connection");
                                Thread.sleep(finalIndex * 1000);
                            }
                            currentlyConnected.add(connectToDevice(device, finalTimeout, mRazerBleConfig.getRetries(), scan));
                            long endTime = System.currentTimeMillis() - startTime;
                            Log.e("connecton", "endTime:" + endTime);
                        } catch (RazerBleDeviceFailedToConnectException | InterruptedException e) {
                            e.printStackTrace();
                            currentlyConnected.clear();
                        }
                        countDownLatch.countDown();
                    }
                };
                connectionSpeed.setPriority(Thread.MAX_PRIORITY);
                connectionSpeed.start();
                if (isRecentlyForcedCancel()) {
                    closeConnections();
                    return new ArrayList<>();
                }
                index++;
            } else {
                closeConnections();
                return new ArrayList<>();
            }
        }


        // Upper bound on the wait: retries × timeout + 3000 ms. Example: 3 retries of 5000 ms give
        // 18 000 ms, after which the method proceeds even if some threads are still connecting.
        long totalMaxTime = mRazerBleConfig.getRetries() * timeout + 3000;
        Log.e("connection", "maxWait for:" + totalMaxTime);

        countDownLatch.await(totalMaxTime, TimeUnit.MILLISECONDS);
        Log.e("connection", "end wait" + (System.currentTimeMillis() - asyncConenctionStartTime));
        Log.e("connection", "asyncConnectionFinishTime:" + (System.currentTimeMillis() - startTime));

        if (isRecentlyForcedCancel() || forceClosed) {
            closeConnections();
            return new ArrayList<>();
        }
        // Unless every device produced an entry, the partial result is cleared and all connections
        // are closed, so the caller gets either the full set or an empty list.
        if (currentlyConnected.size() != devicesToConnect.size() || isRecentlyForcedCancel()) {
            currentlyConnected.clear();
            closeConnections();
        }

        return currentlyConnected;
    }


    /**
     * Connects the devices one after another on the calling thread, after at most one scan before
     * the first device. The first failure clears the result, stops the loop and closes all
     * connections, so the caller gets either every handle or an empty list.
     */
    private synchronized List<BluetoothGatt> connectToDevices(final List<BluetoothDevice> devicesToConnect, long timeout, final boolean scan) throws InterruptedException {
        forceClosed = false;
        final List<BluetoothGatt> currentlyConnected = new ArrayList<>();
        long startConnectionTIme = System.currentTimeMillis();
        if (isRecentlyForcedCancel() || forceClosed) {
            closeConnections();
            return new ArrayList<>();
        }
        if (scan) {
            justScanEverything(devicesToConnect.get(0).getAddress());
        }


        if (forceClosed) {
            closeConnections();
            return new ArrayList<>();
        }
        boolean forceCancel = false;
        boolean cleargatt = false;
        for (BluetoothDevice device : devicesToConnect) {

            try {
                currentlyConnected.add(connectToDevice(device, timeout == 0 || timeout <= 0 ? mRazerBleConfig.getTimeout() : timeout, mRazerBleConfig.getRetries(), scan));
            } catch (RazerBleDeviceFailedToConnectException e) {
                e.printStackTrace();
                currentlyConnected.clear();
                cleargatt = true;
                break;
            }
            // When forceClose fired during this device, an empty list is returned without calling
            // closeConnections here, since forceClose runs it once this method releases the
            // monitor.
            if (forceClosed) {
                return new ArrayList<>();
            }
            forceCancel = isRecentlyForcedCancel();
            if (forceCancel) {
                break;
            }
        }

        if (forceCancel) {
            closeConnections();
            return new ArrayList<>();
        }


        Log.e("connection", "asyncConnectionFinishTime:" + (System.currentTimeMillis() - startConnectionTIme));

        if (cleargatt) {
            closeConnections();
        }

        return currentlyConnected;
    }

    /**
     * Static counter behind the transaction and session numbers used only in log lines.
     */
    private static long transactionId = 1000;

    /**
     * Increments first, then wraps. Example: from 99 999 999 the increment gives 100 000 000,
     * which exceeds the limit, so 1000 is returned. Values therefore run from 1001 up to 99 999
     * 999 and then 1000.
     */
    private static long getTransactionID() {
        transactionId++;
        if (transactionId > 99999999) {
            transactionId = 1000;
        }
        return transactionId;
    }

    @SuppressLint("MissingPermission")
    public boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (characteristic == null || gatt == null) {
            log("connection_" + gatt.getDevice().getAddress() + " setCharacteristicNotification: objects null", true);
            return false;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DESCRIPTOR_UUID);

        if (descriptor != null) {

            // Setting the default write type here changes how later writes on this characteristic
            // object are sent, until a send method sets another type.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            gatt.setCharacteristicNotification(characteristic, true);
            log("connection_" + gatt.getDevice().getAddress() + (enabled ? "enabling" : "disabling") + " notification for:" + characteristic.getUuid()
                    .toString());
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0, 0});
            boolean state = gatt.writeDescriptor(descriptor); //descriptor write operation successfully started?
            log("writing to descriptor success" + state);
            return state;
        } else {
            log("connection_" + gatt.getDevice().getAddress() + " cannot " + (enabled ? "enable" : "disable") + " notification for:" + characteristic.getUuid()
                    .toString());
        }
        return false;
    }

    /**
     * Calls a method named refresh on the connected handle by reflection and returns its Boolean
     * result. It returns false when the address is not connected or when lookup or invocation
     * fails.
     */
    public boolean refresh(String deviceAddress) {
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }
        if (deviceGatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = deviceGatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                return (Boolean) localMethod.invoke(localBluetoothGatt);
            } catch (NoSuchMethodException localException2) {
                localException2.printStackTrace();
            } catch (InvocationTargetException localException3) {
                localException3.printStackTrace();
            } catch (IllegalAccessException localException4) {
                localException4.printStackTrace();
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public byte[] readRequestFromCharacteristic(String deviceAddress, String serviceUuid, String characteristicUuid, long timeout) throws BleDeviceTimeoutException, InterruptedException {
        ResponseLatch readLatch = new ResponseLatch();
        protocol3Readlatch.add(readLatch);
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }
        if (deviceGatt == null) {
            log("readRequestFromCharacteristic: failed to do read. device not connected");
            return null;
        }
        BluetoothGattService service = deviceGatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            log("readRequestFromCharacteristic: service not present");
            return null;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
        if (characteristic == null) {
            log("readRequestFromCharacteristic: char not found");
            return null;
        }
        log("readRequestFromCharacteristic reading from service:" + serviceUuid + " char:" + characteristicUuid);
        deviceGatt.readCharacteristic(characteristic);
        if (!readLatch.await(timeout, TimeUnit.MILLISECONDS)) {
            log("readRequestFromCharacteristic: timedout:" + timeout + "ms");
            return null;
        }
        return readLatch.getResponse();
    }

    @SuppressLint("MissingPermission")
    public boolean witeCharacteristic(String deviceAddress, BluetoothGattCharacteristic gattCharacteristic) {
        if (connectedDevice == null || connectedDevice.isEmpty()) {
            return false;
        }
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }
        if (deviceGatt != null) {
            return deviceGatt.writeCharacteristic(gattCharacteristic);
        }
        return false;
    }

    /**
     * The first byte of mValue is the key under which the reply notification is matched, so an
     * empty array throws ArrayIndexOutOfBoundsException. An unconnected address throws the timeout
     * exception with "not connected".
     */
    public byte[] sendSchronizedCommandByAddress(String deviceAddress, byte[] mValue, long timeout) throws BleDeviceTimeoutException, InterruptedException {
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }


        if (deviceGatt != null) {
            return sendSynchronizeCommandByDevice(deviceGatt.getDevice(), mValue, mValue[0], timeout);
        } else {
            throw new BleDeviceTimeoutException("not connected");
        }
    }

    /**
     * Fire-and-forget write with no reply latch. The write type follows withresponse, and an
     * unconnected address throws the timeout exception with "not connected".
     */
    public void sendUnSychronizedCommandByAddress(String deviceAddress, byte[] mValue, boolean withresponse) throws BleDeviceTimeoutException, InterruptedException {
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                deviceGatt = gatt;
                break;
            }
        }


        if (deviceGatt != null) {
            sendUnSynchronizeCommandByDevice(deviceGatt, mValue, withresponse);
        } else {
            throw new BleDeviceTimeoutException("not connected");
        }
    }

    @SuppressLint("MissingPermission")
    public byte[] sendUAndExplicitReadCommandByDeviceProtocol3(String address, byte[] invoke, boolean b, long responseTimeout) throws BleDeviceTimeoutException, InterruptedException {
        byte[] response = sendUAndReadCommandByDevice(address, invoke, b, responseTimeout);

        if (response != null && response.length > 7 && response[7] == (byte) 2) {
            ResponseLatch responseLatch = new ResponseLatch();


            log("sendUAndExplicitReadCommandByDeviceProtocol3 latch added:");

            log("sendUAndExplicitReadCommandByDeviceProtocol3 reponse:" + ByteArrayhelper.toString(responseLatch.getResponse()));
            System.out.println("");

            BluetoothGatt deviceGatt = null;
            for (BluetoothGatt gatt : connectedDevice) {
                if (gatt.getDevice().getAddress().equals(address)) {
                    deviceGatt = gatt;
                    break;
                }
            }
            if (deviceGatt == null) {
                log("gatt null");
                return null;
            }
            BluetoothGattService service = deviceGatt.getService(mRazerBleConfig.getServiceUUid());
            if (service == null) {
                log("service null");
                return null;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(mRazerBleConfig.getReadUUID());
            if (characteristic == null) {
                log("characteristic null");
                return null;
            }

            deviceGatt.readCharacteristic(characteristic);
            log("after read request");
            ResponseLatch readLatch = new ResponseLatch();
            protocol3Readlatch.add(readLatch);
            if (readLatch.await(responseTimeout, TimeUnit.MILLISECONDS)) {
                byte[] readResponse = readLatch.getResponse();
                log("explicity read success:" + ByteArrayhelper.toStringFlat(readResponse));
                return readResponse;
            } else {
                log("read latch timeout:" + responseTimeout);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Two-stage exchange. The first reply is matched by the command's first byte through the keyed
     * map. When that reply's byte 7 equals 2, the method then waits up to timeout for a later
     * notification whose first byte has no keyed latch, which onCharacteristicChanged hands to
     * this list's latch. Any previous waiters are counted down and dropped first, so only one
     * caller waits here at a time.
     */
    public byte[] sendAndWaitFor2ndNotification(String deviceAddress, byte[] commands, boolean withResponse, long timeout) throws BleDeviceTimeoutException, InterruptedException {

        long transactionId = getTransactionID();

        if (this.sendAndWaitFor2ndNotification.size() > 0) {
            for (ResponseLatch lat : this.sendAndWaitFor2ndNotification) {
                lat.countDown();
            }
        }
        this.sendAndWaitFor2ndNotification.clear();

        ResponseLatch latch = new ResponseLatch();
        latch.command = ByteArrayhelper.toString(commands);
        this.sendAndWaitFor2ndNotification.add(latch);

        byte[] data = sendUAndReadCommandByDevice(deviceAddress, commands, withResponse, timeout);

        log(transactionId + " sendAndWaitFor2ndNotification responded with ack");
        // Needs a reply of at least 8 bytes with 2 at index 7. Example: an 8-byte reply ending in
        // 02 starts the second wait, while one ending in 00, or a null reply, returns null at
        // once.
        if (data != null && data.length > 7 && data[7] == (byte) 2) {
            log(transactionId + " sendAndWaitFor2ndNotification creating latch with timeout:" + timeout);
            log(transactionId + " sendAndWaitFor2ndNotification current laches in memory size:" + this.sendAndWaitFor2ndNotification.size());

            if (latch.await(timeout, TimeUnit.MILLISECONDS)) {
                byte[] returnData = latch.getResponse();
                ByteArrayhelper.toString(returnData);
                System.out.println("");
                this.sendAndWaitFor2ndNotification.clear();
                return returnData;
            } else {
                this.sendAndWaitFor2ndNotification.clear();
                log(transactionId + " sendAndWaitFor2ndNotification timeout data:" + ByteArrayhelper.toStringFlat(commands));
            }
        }
        this.sendAndWaitFor2ndNotification.clear();
        return null;
    }

    /**
     * Like sendAndWaitFor2ndNotification but for a multi-chunk command. The chunks go out 2 ms
     * apart with a 1000 ms reply timeout and up to 2 passes. When the first reply has 2 at index
     * 7, it waits 4000 ms for the follow-up notification. Earlier waiters in the list are not
     * cleared first, so one follow-up releases all of them.
     */
    public byte[] sendChunkedCommandWithNotifyReturn(String deviceAddress, byte[][] chunkedCommands, boolean withResponse, long timeout) throws BleDeviceTimeoutException, InterruptedException {

        long transactionId = getTransactionID();
        ResponseLatch latch = new ResponseLatch();
        this.sendAndWaitFor2ndNotification.add(latch);
        byte[] data = sendChunkedData(deviceAddress, chunkedCommands, withResponse, 2, 1000, 2);

        if (data != null && data.length > 7 && data[7] == (byte) 2) {
            log(transactionId + " sendChunkedCommandWithNotifyReturn creating latch");
            if (latch.await(2000 * 2, TimeUnit.MILLISECONDS)) {
                byte[] returnData = latch.getResponse();
                log(transactionId + " sendChunkedCommandWithNotifyReturn reponse:" + ByteArrayhelper.toString(returnData));
                System.out.println("");
                return returnData;
            } else {
                this.sendAndWaitFor2ndNotification.clear();
                log(transactionId + " sendChunkedCommandWithNotifyRetur timeout header:" + ByteArrayhelper.toStringFlat(chunkedCommands[0]) + " data:" + ByteArrayhelper.toStringFlat(chunkedCommands[1]));
            }
        }
        return null;
    }


    @SuppressLint("MissingPermission")
    public byte[] sendChunkedData(String deviceAddress, byte[][] chunkedCommands, boolean withResponse, long delayBetweenChunks, long responseTTimeout, int retryCount) throws BleDeviceTimeoutException, InterruptedException {
        long transactionId = getTransactionID();
        if (retryCount <= 0) {
            retryCount = 1;
        }
        for (int i = 0; i < retryCount; i++) {
            BluetoothGatt deviceGatt = null;
            for (BluetoothGatt gatt : connectedDevice) {
                if (gatt.getDevice().getAddress().equals(deviceAddress)) {
                    deviceGatt = gatt;
                    break;
                }
            }

            if (deviceGatt == null) {
                log(transactionId + " gatt null");
                return null;
            }


            byte commandKey = chunkedCommands[0][0];

            long startTime = System.currentTimeMillis();
            ResponseLatch observer = new ResponseLatch();

            // The latch is registered before any chunk is written, so a reply that arrives while
            // later chunks are still going out is not lost. A later send with the same key
            // replaces this latch in the map.
            if (responseTTimeout > 0) {
                responseLatchHashMap.put(commandKey, observer);
            }


            for (int j = 0; j < chunkedCommands.length; j++) {
                byte[] currentData = chunkedCommands[j];

                sessionID++;
                BluetoothGattService service = deviceGatt.getService(mRazerBleConfig.getServiceUUid());
                if (service == null) {
                    log(transactionId + " service null");
                    return null;
                }
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(mRazerBleConfig.getWriteUuid());
                if (characteristic == null) {
                    log(transactionId + " characteristic null");
                    return null;
                }

                if (withResponse) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                } else {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }
                characteristic.setValue(currentData);


                log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + ":" + deviceGatt.getDevice().getAddress());
                // The write result is only logged. No write-completion callback is awaited, so
                // chunks follow one another based only on delayBetweenChunks.
                log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + ":" + ByteArrayhelper.toStringFlat(currentData) + " status:" + deviceGatt.writeCharacteristic(characteristic));


                // The pause comes only between chunks, never after the last one. Example: 3 chunks
                // with delay 2 give two sleeps, 4 ms in total.
                if (delayBetweenChunks > 0) {
                    try {
                        if (j < chunkedCommands.length - 1) {
                            log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + ":" + "sleeping for: " + delayBetweenChunks + "ms");
                            Thread.sleep(delayBetweenChunks);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }


            if (responseTTimeout > 0) {
                // If the notification already arrived during the writes, its response is returned
                // at once without waiting.
                if (observer.getResponse() != null) {
                    long responseTime = System.currentTimeMillis();
                    log(transactionId + " data_ already responded. too fast \n");

                    log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + " response:" + ByteArrayhelper.toString(observer.getResponse()) + " responseTime:" + (responseTime - startTime));
                    log(transactionId + " data_ \n");

                    log(transactionId + " data_ \n");
                    return observer.getResponse();

                }
                if (observer.await(responseTTimeout, TimeUnit.MILLISECONDS)) {
                    long responseTime = System.currentTimeMillis();
                    log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + " response:" + ByteArrayhelper.toString(observer.getResponse()) + " responseTime:" + (responseTime - startTime));
                    log(transactionId + " data_ \n");

                    log(transactionId + " data_ \n");
                    return observer.getResponse();
                } else {
                    log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + " " + responseTTimeout + "ms responseTimeout for command" + ByteArrayhelper.toString(chunkedCommands[0]), true);
                    log("\n");

                    throw new BleDeviceTimeoutException(responseTTimeout + "ms responseTimeout for command" + ByteArrayhelper.toString(chunkedCommands[0]));
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Queues a retried keyed command on the single worker, so such commands never overlap each
     * other. The reply is discarded and timeouts or interrupts are only printed.
     */
    public void sendCommandToSinglePool(final String address, final byte[] command, final long timeout, final int retry) {
        singlePool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sendSchronizedCommandByAddress(address, command, timeout, retry);
                } catch (BleDeviceTimeoutException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues a write with no response on the chroma worker. It waits for no reply, and older
     * queued writes are the ones dropped when the queue is full.
     */
    public void sendCommandToChromaPool(final String address, final byte[] command, final long timeout) {
        chromaPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    sendUnSychronizedCommandByAddress(address, command, false);
                    System.out.println("");
                } catch (BleDeviceTimeoutException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Uses the first byte as reply key and a 1000 ms reply timeout.
     */
    private byte[] sendSynchronizeCommandByDevice(BluetoothGatt deviceGatt, byte[] mValue) throws BleDeviceTimeoutException, InterruptedException {
        return sendSynchronizeCommandByDevice(deviceGatt, mValue, mValue[0], 1000);
    }

    /**
     * Uses the first byte as reply key and a 200 ms reply timeout.
     */
    public byte[] sendSynchronizeCommandByDevice(BluetoothDevice peripheral, byte[] mValue) throws BleDeviceTimeoutException, InterruptedException {
        return sendSynchronizeCommandByDevice(peripheral, mValue, mValue[0], 200);
    }

    /**
     * Resolves the device by exact address match among connected handles. An unconnected device
     * throws the timeout exception with "not connected".
     */
    public byte[] sendSynchronizeCommandByDevice(BluetoothDevice peripheral, byte[] mValue, byte commandKey, long responseTTimeout) throws BleDeviceTimeoutException, InterruptedException {
        BluetoothGatt deviceGatt = null;
        for (BluetoothGatt gatt : connectedDevice) {
            if (gatt.getDevice().getAddress().equals(peripheral.getAddress())) {
                deviceGatt = gatt;
                break;
            }
        }


        if (deviceGatt != null) {
            return sendSynchronizeCommandByDevice(deviceGatt, mValue, commandKey, responseTTimeout);
        } else {
            throw new BleDeviceTimeoutException("not connected");
        }


    }

    @SuppressLint("MissingPermission")
    private void sendUnSynchronizeCommandByDevice(BluetoothGatt deviceGatt, byte[] mValue, boolean withResponse) throws BleDeviceTimeoutException, InterruptedException {

        long transactionId = getTransactionID();

        sessionID++;
        if (deviceGatt == null) {
            log(transactionId + " gatt null");
            return;
        }
        BluetoothGattService service = deviceGatt.getService(mRazerBleConfig.getServiceUUid());
        if (service == null) {
            log(transactionId + " service null");
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(mRazerBleConfig.getWriteUuid());
        if (characteristic == null) {
            log(transactionId + " characteristic null");
            return;
        }

        long startTime = System.currentTimeMillis();

        characteristic.setValue(mValue);

        if (withResponse) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        } else {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }
        log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + ":" + deviceGatt.getDevice().getAddress());
        log(transactionId + " data_ sendUnSynchronizeCommandByDevice" + sessionID + ":" + ByteArrayhelper.toStringFlat(mValue) + " status:" + deviceGatt.writeCharacteristic(characteristic));
    }

    @SuppressLint("MissingPermission")
    private byte[] sendSynchronizeCommandByDevice(BluetoothGatt deviceGatt, byte[] mValue, byte commandKey, long responseTTimeout) throws BleDeviceTimeoutException, InterruptedException {

        long transactionId = getTransactionID();
        sessionID++;
        if (deviceGatt == null) {
            log(transactionId + "  gatt null");
            return null;
        }
        BluetoothGattService service = deviceGatt.getService(mRazerBleConfig.getServiceUUid());
        if (service == null) {
            log(transactionId + " service null");
            return null;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(mRazerBleConfig.getWriteUuid());
        if (characteristic == null) {
            log(transactionId + " characteristic null");
            return null;
        }
        long startTime = System.currentTimeMillis();
        characteristic.setValue(mValue);
        log(transactionId + " data_ sendSynchronizeCommandByDevice" + sessionID + ":" + deviceGatt.getDevice().getAddress());
        log(transactionId + " data_ sendSynchronizeCommandByDevice" + sessionID + ":" + ByteArrayhelper.toStringFlat(mValue) + " status:" + deviceGatt.writeCharacteristic(characteristic));


        if (responseTTimeout > 0) {
            ResponseLatch observer = new ResponseLatch();
            responseLatchHashMap.put(commandKey, observer);
            if (observer.await(responseTTimeout, TimeUnit.MILLISECONDS)) {
                long responseTime = System.currentTimeMillis();

                log(transactionId + " data_ sendSynchronizeCommandByDevice" + sessionID + " response:" + ByteArrayhelper.toString(observer.getResponse()) + " responseTime:" + (responseTime - startTime));
                log(transactionId + " data_ \n");

                log(transactionId + " data_ \n");
                return observer.getResponse();
            } else {
                log(transactionId + " data_ sendSynchronizeCommandByDevice" + sessionID + " " + responseTTimeout + "ms responseTimeout for command" + ByteArrayhelper.toString(mValue), true);
                log(transactionId + " \n");

                throw new BleDeviceTimeoutException(responseTTimeout + "ms responseTimeout for command" + ByteArrayhelper.toString(mValue));
            }
        } else {
            return null;
        }
    }

    /**
     * Logs the tag, then sends with retries.
     */
    public byte[] sendSchronizedCommandByAddress(String deviceAddress, byte[] mValue, long timeout, int maxRetryCount, String tag) throws BleDeviceTimeoutException, InterruptedException {
        log("sending command:" + tag);
        return sendSchronizedCommandByAddress(deviceAddress, mValue, timeout, maxRetryCount);
    }

    /**
     * Logs the tag, then sends once with the first byte as reply key.
     */
    public byte[] sendSchronizedCommandByAddress(String deviceAddress, byte[] mValue, long timeout, String tag) throws BleDeviceTimeoutException, InterruptedException {
        log("sending command:" + tag);
        return sendSchronizedCommandByAddress(deviceAddress, mValue, timeout);
    }

    /**
     * Repeats the send after each timeout or interrupt, up to maxRetryCount attempts, and rethrows
     * the last exception once the count is reached. Example: 3 gives three attempts. A count of 0
     * or below sends nothing and returns null.
     */
    public byte[] sendSchronizedCommandByAddress(String deviceAddress, byte[] mValue, long timeout, int maxRetryCount) throws BleDeviceTimeoutException, InterruptedException {
        int tryCount = 0;
        Exception exceptionCaught = null;
        while (tryCount < maxRetryCount) {
            log("Try count:" + tryCount + " vs max retry:" + maxRetryCount);
            try {
                return sendSchronizedCommandByAddress(deviceAddress, mValue, timeout);
            } catch (BleDeviceTimeoutException | InterruptedException ex) {
                exceptionCaught = ex;
                tryCount++;
                if (tryCount >= maxRetryCount) {
                    log("exceeded retries:" + maxRetryCount);
                    throw ex;
                }
            }
        }
        return null;
    }

    /**
     * Logs the tag, then sends with the default 200 ms reply timeout.
     */
    public byte[] sendSynchronizeCommandByDevice(BluetoothDevice peripheral, byte[] mValue, String tag) throws BleDeviceTimeoutException, InterruptedException {
        log("sending command:" + tag);
        return sendSynchronizeCommandByDevice(peripheral, mValue);

    }

    /**
     * Sends with retries and checks the reply's status byte at index 1. Any non-zero value throws
     * ProtocolException unless carryOnError is set. Timeouts, interrupts and protocol errors
     * propagate at once. Other exceptions, such as a null reply when the service or characteristic
     * is missing, are swallowed, and the loop sends again, up to retry times.
     */
    public byte[] sendSynchronizedCommandPenny(String deviceAddress, byte[] data, long timeout, int retry, String tag, boolean carryOnError) throws BleDeviceTimeoutException, InterruptedException, ProtocolException {

        if (retry <= 0) {
            retry = 1;
        }
        byte[] response = null;
        for (int i = 0; i < retry; i++) {
            try {
                // retry also caps the inner loop, so each pass of this loop may itself make up to
                // retry attempts before a timeout propagates.
                response = sendSchronizedCommandByAddress(deviceAddress, data, timeout, retry, tag);
                if (response[1] != 0 && !carryOnError) {
                    throw new ProtocolException("(COMMAND_ERROR" + tag + ": sent:" + ByteArrayhelper.toStringFlat(data) + " received:" + ByteArrayhelper.toStringFlat(response));
                }
                return response;
            } catch (BleDeviceTimeoutException ex) {
                throw ex;
            } catch (ProtocolException e) {
                throw e;
            } catch (InterruptedException ex) {
                throw ex;
            } catch (Exception ex) {


            }
        }
        return response;
    }

    /**
     * Single-chunk send: no delay, timeout used as the reply wait, and a retry count of 2.
     */
    public byte[] sendUAndReadCommandByDevice(final String deviceAddress, final byte[] mValue, final boolean withReseponse, long timeout) throws BleDeviceTimeoutException, InterruptedException {

        return sendChunkedData(deviceAddress, new byte[][]{mValue}, withReseponse, 0, timeout, 2);

    }

    @SuppressLint("MissingPermission")
    public boolean setCharacteristicNotificationV3(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (characteristic == null || gatt == null) {
            log("connection_" + gatt.getDevice().getAddress() + " setCharacteristicNotification: objects null", true);
            return false;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DESCRIPTOR_UUID);

        if (descriptor != null) {

            gatt.setCharacteristicNotification(characteristic, true);
            log("connection_" + gatt.getDevice().getAddress() + (enabled ? "enabling" : "disabling") + " notification for:" + characteristic.getUuid()
                    .toString());

            byte[] value = enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0, 0};
            log("writing to descriptor" + ByteArrayhelper.toStringFlat(value));

            descriptor.setValue(value);
            boolean state = gatt.writeDescriptor(descriptor); //descriptor write operation successfully started?
            log("writing to descriptor success" + state);
            return state;
        } else {
            log("connection_" + gatt.getDevice().getAddress() + " cannot " + (enabled ? "enable" : "disable") + " notification for:" + characteristic.getUuid()
                    .toString());
        }
        return false;
    }

    /**
     * True when at least one handle has finished connecting.
     */
    public boolean isConnected() {
        return connectedDevice.size() > 0;
    }

    /**
     * Reply latches keyed by a command's first byte, so two commands pending with the same first
     * byte share one slot and the later one wins. onCharacteristicChanged clears the whole map
     * whenever a key matches.
     */
    private volatile HashMap<Byte, ResponseLatch> responseLatchHashMap;

    /**
     * Latches waiting for a notification whose first byte matches no keyed latch. The next such
     * notification releases all of them together.
     */
    private  volatile List<ResponseLatch> sendAndWaitFor2ndNotification = Collections.synchronizedList(new ArrayList<>());
    /**
     * Latches waiting for a characteristic read result. The next onCharacteristicRead releases all
     * of them with the same value.
     */
    private  volatile List<ResponseLatch> protocol3Readlatch = Collections.synchronizedList(new ArrayList<>());

    /**
     * Static, so MTUs stored by one instance are seen by every instance. Entries are keyed by
     * device address and cleared by closeConnections.
     */
    private volatile static HashMap<String, Integer> currentMtus = new HashMap<>();
    /**
     * Keyed by characteristic UUID. initGatt registers a latch for the notify characteristic and
     * onDescriptorWrite releases and removes it.
     */
    volatile HashMap<UUID, ResponseLatch> descriptorWriteLatchMap;
    /**
     * Set by changeMtu so the next onMtuChanged skips service discovery, and reset by that
     * callback. It is one flag for all devices.
     */
    private boolean fromLateChangeMtu;
}
