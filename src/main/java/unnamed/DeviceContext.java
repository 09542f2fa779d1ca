package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connector: links the FlowManager to one device. connect opens the host link through the
 * linker; once the link is initialised the chip is identified (name, NVDM version, device type
 * and, for earbuds on BLE or LE audio, the role) by the ChipStatusListener steps, and the
 * connection listeners hear the status codes of ConnectionStatus (1012 when the device is ready,
 * 1022 when it is gone, 1031/1032/1033 on failures).
 */
public final class DeviceContext {
    public static final String TAG = "LorvevelConnector";

    public final Object context;
    public final Object manager;
    public final Object flowState;
    public final Object logger;
    public final Object connectionFactory;
    public Object device;
    public volatile int statusCode;
    public final ChipStatusListener chipNameListener;
    public final ChipStatusListener twsListener;
    public final ChipStatusListener deviceTypeListener;
    public final ChipStatusListener deviceRoleListener;
    public final ChipStatusListener roleCheckListener;
    public final ChipStatusListener nvdmListener;
    public final HostStateDispatcher hostStateListener;
    private final CopyOnWriteArrayList<StatusListener> connectionListeners = new CopyOnWriteArrayList<>();

    public DeviceContext(FlowManager manager, Context context, ConnectionFactory connectionFactory) {
        this.context = context;
        this.manager = manager;
        this.flowState = manager;
        this.logger = LorvevelLogger.getInstance();
        this.connectionFactory = connectionFactory;
        this.chipNameListener = new ChipStatusListener(this, 0);
        this.twsListener = new ChipStatusListener(this, 1);
        this.deviceTypeListener = new ChipStatusListener(this, 2);
        this.deviceRoleListener = new ChipStatusListener(this, 3);
        this.roleCheckListener = new ChipStatusListener(this, 4);
        this.nvdmListener = new ChipStatusListener(this, 5);
        this.hostStateListener = new HostStateDispatcher(2, this);
    }

    public final void registerConnectionListener(StatusListener listener) {
        ((LorvevelLogger) logger).d(TAG, "function = registerConnectionListener");
        connectionListeners.addIfAbsent(listener);
    }

    public final void unregisterConnectionListener(StatusListener listener) {
        ((LorvevelLogger) logger).d(TAG, "function = unregisterConnectionListener");
        connectionListeners.remove(listener);
    }

    /**
     * Opens the link to the device over its preferred protocol: SPP with the given service UUID,
     * or GATT with the given service and TX/RX characteristics.
     */
    public final void connect(LorvevelDevice target, ConnectionUUID uuid) {
        LorvevelLogger log = (LorvevelLogger) logger;
        log.d(TAG, "function = connect(): " + target.getTargetAddr() + " over " + target.getPreferredProtocol());
        this.device = target;
        ((FlowManager) manager).connector = this;
        BtTarget link;
        if (target.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                || target.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            BleDeviceLink ble = new BleDeviceLink(target.getTargetAddr());
            ble.relatedAddress = target.getRelatedDeviceMAC();
            ble.serviceUuid = uuid.getBleServiceUUID();
            ble.txCharUuid = uuid.getBleTxUUID();
            ble.rxCharUuid = uuid.getBleRxUUID();
            link = ble;
        } else {
            link = new BrEdrDeviceAddress(target.getTargetAddr());
            if (uuid != null && uuid.getSppUUID() != null) {
                link.sppUuid = uuid.getSppUUID();
            }
        }
        HashMap<String, HostStateListener> listeners = new HashMap<>();
        listeners.put(TAG, hostStateListener);
        ConnectionFactory linker = (ConnectionFactory) connectionFactory;
        DeviceConnection host = linker.createConnection(link, listeners);
        if (host != null) {
            setStatus(1011);
        } else if (linker.isConnected(target.getTargetAddr())) {
            // Already linked: the chip steps start again on the open link.
            DeviceConnection existing = linker.getConnection(target.getTargetAddr());
            existing.registerStateListener(TAG, hostStateListener);
            existing.resume();
        } else {
            setStatus(1031);
        }
    }

    /** Records the status and tells every connection listener. */
    public final void setStatus(int status) {
        ((LorvevelLogger) logger).d(TAG, "variable = status: " + status);
        statusCode = status;
        for (StatusListener listener : connectionListeners) {
            listener.onStatusChanged(status);
        }
    }

    public final void reportError(int status) {
        setStatus(status);
    }

    /** Closes the link to the device; the listeners hear 1022 once it is down. */
    public final void release() {
        ((LorvevelLogger) logger).d(TAG, "function = release()");
        if (device != null) {
            ((ConnectionFactory) connectionFactory).disconnect(((LorvevelDevice) device).getTargetAddr());
        }
    }
}
