package unnamed;

import android.os.HandlerThread;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

/**
 * The connection state machine of one host, on its own thread. Clients post CONNECT, DISCONNECT,
 * INIT, SEND and RECONNECT; the transport's listeners post what the link did. The states call the
 * transport and report to the host through callback.
 */
public final class SessionChannel {
    public static final int CONNECT = 1;
    public static final int DISCONNECT = 2;
    public static final int INIT = 3;
    public static final int SEND = 4;
    public static final int RECONNECT = 5;
    public static final int LINK_CONNECTED = 12;
    public static final int LINK_DISCONNECTED = 22;
    public static final int LINK_INITIALIZED = 32;
    public static final int LINK_DATA = 42;
    public static final int LINK_ERROR = 52;
    public static final int LINK_CONNECTABLE = 62;

    /** Shared by every channel; the most recently built host decides where they log. */
    public static LorvevelLogger sharedLogger = LorvevelLogger.getInstance();

    public HandlerThread thread;
    public String address;
    public String name;
    public ChannelStateMachine machine;
    public SessionState idleState;
    public SessionState connectingState;
    public SessionState connectedState;
    public SessionState disconnectingState;
    public SessionState disconnectedState;
    public SessionState reconnectingState;
    public int retryLimit;
    public int retryCount;
    public volatile boolean ready;
    public PhysicalTransport transport;
    public HostSessionCallback callback;
    public BtTarget target;

    public final void addState(SessionState state) {
        machine.addState(state);
    }

    public final void post(Message message) {
        if (message.getTarget() == null) {
            message.setTarget(machine);
        }
        message.sendToTarget();
    }

    public final void sendMessage(Message message) {
        post(message);
    }

    /** The transport saw the device again and it can be connected. */
    public final void onWaitingReady() {
        post(Message.obtain(machine, LINK_CONNECTABLE));
    }

    public final void transitionTo(SessionState state) {
        sharedLogger.d(name, "state = transitionTo " + state.getName());
        machine.transitionTo(state);
    }
}
