/*
 * Keeps one host connection per Bluetooth address in hostMap and drives it under a single lock.
 * createConnection validates the address and lazily fetches the system BluetoothManager and
 * adapter. On Android 13 and later it also asks for an LE Audio profile proxy. It then reuses a
 * disconnected host or creates and stores a new one, registers the given listeners, hands the host
 * the per-device logger and connects it. disconnect clears reopenFlag and closes the host but
 * leaves it in the map, so a later createConnection reuses it. getConnection and isConnected read
 * the map without taking the lock.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The linker: one host connection per device address, created on the first connect and reused
 * afterwards. Every field is typed Object and each method casts it to what it needs.
 */
public final class ConnectionFactory {
    /**
     * Only the map and lock are built here; the Bluetooth manager, adapter and LE Audio fields
     * stay null until the first createConnection fills them.
     */
    public ConnectionFactory(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.logger = LorvevelLogger.getInstance();
        this.hostMap = new HashMap();
        this.lock = new Object();
    }

    public LorvevelLogger logger;

    public Context context;

    /**
     * Raw HashMap from address string to DeviceConnection; nothing here removes an entry.
     */
    public Object hostMap;

    public Object handler;
    public Object lock;
    public Object bluetoothManager;
    public Object bluetoothAdapter;
    public Object leAudio;
    /**
     * Returns null on an invalid address, a missing manager or adapter, a null remote device, or a
     * host for that address that is already connected. The map argument must be non-null, as its
     * entries are iterated.
     */
    public LorvevelHostConnection createConnection(BtTarget btTarget, HashMap map) {
        this.logger.d("LorvevelLinker", "function = connect(), variable = bdAddr: " + btTarget.address + "; linkType: " + btTarget.linkType);
        synchronized (this.lock) {
            String address = btTarget.address;
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                if (((BluetoothManager) this.bluetoothManager) == null) {
                    this.bluetoothManager = (BluetoothManager) this.context.getSystemService("bluetooth");
                }
                if (((BluetoothManager) this.bluetoothManager) == null) {
                    this.logger.e("LorvevelLinker", "error = cannot obtain BluetoothManager.");
                    return null;
                }
                BluetoothAdapter adapter = ((BluetoothManager) this.bluetoothManager).getAdapter();
                // The adapter is fetched again on every call and overwrites the stored field, even
                // when the manager was cached.
                this.bluetoothAdapter = adapter;
                if (adapter == null) {
                    this.logger.e("LorvevelLinker", "error = cannot obtain a BluetoothAdapter.");
                    return null;
                }
                // The proxy is requested on each call while leAudio is still null, and only from
                // API 33 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ((BluetoothLeAudio) this.leAudio) == null) {
                    adapter.getProfileProxy(this.context, new BluetoothServiceListener(0, this), BluetoothProfile.LE_AUDIO);
                }
                if (((BluetoothAdapter) this.bluetoothAdapter).getRemoteDevice(address) == null) {
                    this.logger.e("LorvevelLinker", "error = device not found.");
                    return null;
                }
                DeviceConnection host = null;
                DeviceConnection deviceConnection = (DeviceConnection) ((HashMap) this.hostMap).get(address);
                if (deviceConnection == null) {
                    this.logger.d("LorvevelLinker", "state = create a new host");
                    host = new LorvevelHostConnection(this.context, btTarget, (Handler) this.handler);
                    ((HashMap) this.hostMap).put(address, host);
                    Set entrySet = ((HashMap) this.hostMap).entrySet();
                    this.logger.d("LorvevelLinker", "mNameHostMap cnt:" + entrySet.size());
                } else {
                    host = deviceConnection;
                    // A connected host is left untouched: no listeners are added, its target is
                    // not replaced and null is returned.
                    if (deviceConnection.isConnected()) {
                        this.logger.d("LorvevelLinker", "state = device is already connected: " + address);
                        return null;
                    }
                }
                // Listeners are registered on every successful call, for a new host and for a
                // reused one alike.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    host.registerStateListener((String) entry.getKey(), (HostStateListener) entry.getValue());
                }
                // Replacing the target lets a reused host pick up a changed linkType or other
                // target fields before it reconnects.
                host.target = btTarget;
                // The per-device logger is pushed into the host and its reader, writer and parser
                // before the host connects.
                LorvevelLogger lorvevelLogger = LorvevelLoggerMgr.getInstance().getLogger(btTarget.address);
                host.logger = lorvevelLogger;
                try {
                    host.txScheduler.logger = lorvevelLogger;
                    host.parser.logger = lorvevelLogger;
                } catch (Exception e) {
                    // a failure while passing on the logger does not stop the host from starting
                }
                // reopenFlag goes true only after connect returns; disconnect clears it before
                // calling close.
                host.connect();
                ((DeviceConnection) ((HashMap) this.hostMap).get(address)).reopenFlag = true;
                return (LorvevelHostConnection) host;
            } else {
                this.logger.e("LorvevelLinker", "error = not a valid Bluetooth address: " + address);
                return null;
            }
        }
    }

    /**
     * An invalid or unknown address is only logged; nothing is thrown and the map is unchanged.
     */
    public void disconnect(String bdAddr) {
        synchronized (this.lock) {
            if (BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
                if (((HashMap) this.hostMap).containsKey(bdAddr)) {
                    ((DeviceConnection) ((HashMap) this.hostMap).get(bdAddr)).reopenFlag = false;
                    ((DeviceConnection) ((HashMap) this.hostMap).get(bdAddr)).close();
                } else {
                    this.logger.e("LorvevelLinker", "error = not a connected device: " + bdAddr);
                }
            } else {
                this.logger.e("LorvevelLinker", "error = not a valid Bluetooth address: " + bdAddr);
            }
        }
    }

    /**
     * Neither validates the address nor takes the lock; returns null for an address never
     * connected.
     */
    public DeviceConnection getConnection(String bdAddr) {
        return (DeviceConnection) ((HashMap) this.hostMap).get(bdAddr);
    }

    /**
     * Runs without the lock; false comes only from the address check or a missing entry, otherwise
     * the host's own state is returned.
     */
    public boolean isConnected(String bdAddr) {
        HashMap hostMap = (HashMap) this.hostMap;
        LorvevelLogger logger = this.logger;
        if (!BluetoothAdapter.checkBluetoothAddress(bdAddr)) {
            logger.e("LorvevelLinker", "error = not a valid Bluetooth address: " + bdAddr);
            return false;
        }
        if (!hostMap.containsKey(bdAddr)) {
            logger.e("LorvevelLinker", "error = not a connected device: " + bdAddr);
            return false;
        }
        DeviceConnection host = (DeviceConnection) hostMap.get(bdAddr);
        return host.isConnected();
    }

}
