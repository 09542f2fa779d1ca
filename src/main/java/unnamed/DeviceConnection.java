package unnamed;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * A host: the link to one device. Clients register state listeners (told when the link comes up,
 * is initialised, drops or fails) and packet listeners (offered every RACE packet read), and hand
 * their stages to the TX scheduler, which gives the link to one locker key at a time until that
 * key is released. Subclasses own the physical transport and its session.
 */
public abstract class DeviceConnection {
    public Context context;
    public LorvevelLogger logger;
    public BtTarget target;
    public int channelId;
    public PhysicalTransport transport;
    public BoundedBuffer txBuffer;
    public BoundedBuffer rxBuffer;
    public TxScheduler txScheduler;
    public LorvevelPacketParser parser;
    public final LorvevelPacketParser rxParser = new LorvevelPacketParser(1);
    /** State listeners (HostStateListener values). */
    public FotaListenerMgr stateListeners;
    /** Packet listeners (HostPacketListener values). */
    public ListenerManager packetListeners;
    /** Whether a dropped link is opened again. */
    public boolean reopenFlag;

    public abstract void closeBus();

    public abstract void initBus();

    public abstract boolean isBusOpen();

    public abstract boolean openBus();

    public abstract void reopen();

    public abstract boolean writeData(byte[] data);

    public abstract void enqueueTx(MmiStage stage);

    public abstract void onTxDone(String lockerKey);

    // ---- link ----

    public final boolean connect() {
        return openBus();
    }

    public final void close() {
        closeBus();
    }

    public final void close(String requester) {
        logger.d("AbstractHost", "function = close() by " + requester);
        closeBus();
    }

    public final void reconnect() {
        reopen();
    }

    /** Initialises the opened link; the state listeners hear onHostInitialized when it is ready. */
    public final void resume() {
        initBus();
    }

    public final boolean isConnected() {
        return isBusOpen();
    }

    /** Selects the framing of the packets; a change of mode also flushes the TX path. */
    public final void setTransport(TransportMode mode) {
        parser.mode = mode;
        rxParser.mode = mode;
        txScheduler.clear();
    }

    // ---- listeners ----

    public final void registerStateListener(String name, HostStateListener listener) {
        synchronized (stateListeners) {
            stateListeners.listeners.put(name, listener);
        }
    }

    public final void unregisterStateListener(String name) {
        synchronized (stateListeners) {
            stateListeners.listeners.remove(name);
        }
    }

    public final void registerPacketListener(String name, HostPacketListener listener) {
        synchronized (packetListeners) {
            packetListeners.listeners.put(name, listener);
        }
    }

    public final void unregisterPacketListener(String name) {
        synchronized (packetListeners) {
            packetListeners.listeners.remove(name);
        }
    }

    // ---- TX ----

    public final void scheduleStage(MmiStage stage) {
        enqueueTx(stage);
    }

    /** Gives up the link if the stage holding it has this locker key; the next stage goes out. */
    public final void releaseHost(String lockerKey) {
        onTxDone(lockerKey);
    }

    /** Writes bytes at once, past the scheduler. */
    public final boolean send(byte[] data) {
        return writeData(data);
    }

    // ---- what the session reports ----

    public final void notifyHostConnected() {
        logger.d("HostStateListenerMgr", "function = onHostConnected()");
        for (Map.Entry<Object, Object> entry : snapshot(stateListeners.listeners).entrySet()) {
            ((HostStateListener) entry.getValue()).onHostConnected();
        }
    }

    public final void notifyHostDisconnected() {
        logger.d("HostStateListenerMgr", "function = onHostDisconnected()");
        txScheduler.clear();
        for (Map.Entry<Object, Object> entry : snapshot(stateListeners.listeners).entrySet()) {
            ((HostStateListener) entry.getValue()).onHostDisconnected();
        }
    }

    public final void notifyHostWaitingConnectable() {
        logger.d("HostStateListenerMgr", "function = onHostWaitingConnectable()");
        for (Map.Entry<Object, Object> entry : snapshot(stateListeners.listeners).entrySet()) {
            ((HostStateListener) entry.getValue()).onHostWaitingConnectable();
        }
    }

    /** Bytes from the link; the RX thread frames them and offers each packet to the packet listeners. */
    public final void onDataReceived(byte[] data) {
        synchronized (rxBuffer) {
            rxBuffer.add(data);
        }
    }

    private static HashMap<Object, Object> snapshot(Map<?, ?> map) {
        synchronized (map) {
            return new HashMap<>(map);
        }
    }
}
