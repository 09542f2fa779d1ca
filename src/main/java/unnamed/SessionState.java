package unnamed;

import android.os.Message;

/**
 * The states of a host's session; kind picks which: 0 disconnected, 1 connected, 2 connecting,
 * 3 idle, 4 reconnecting, 5 disconnecting. The link is ready for data only in connected after the
 * transport reported itself initialised.
 */
public final class SessionState extends StateBase {
    public final SessionChannel channel;
    public final int kind;

    public SessionState(SessionChannel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public String getName() {
        switch (kind) {
            case 0:
                return "DisconnectedState";
            case 1:
                return "ConnectedState";
            case 2:
                return "ConnectingState";
            case 3:
                return "IdleState";
            case 4:
                return "ReconnectingState";
            default:
                return "DisconnectingState";
        }
    }

    @Override
    public void enter() {
        SessionChannel.sharedLogger.d(channel.name, "enter " + getName());
        if (kind != 1) {
            channel.ready = false;
        }
    }

    @Override
    public boolean processMessage(Message message) {
        SessionChannel c = channel;
        switch (kind) {
            case 0:
            case 3:
                // Disconnected and idle: only a connect does anything.
                if (message.what == SessionChannel.CONNECT || message.what == SessionChannel.RECONNECT) {
                    open();
                    return true;
                }
                if (message.what == SessionChannel.LINK_CONNECTABLE) {
                    c.callback.onWaitingConnectable();
                    return true;
                }
                return message.what == SessionChannel.DISCONNECT || message.what == SessionChannel.SEND;
            case 2:
                switch (message.what) {
                    case SessionChannel.LINK_CONNECTED:
                        c.retryCount = 0;
                        c.transitionTo(c.connectedState);
                        c.callback.onConnected();
                        return true;
                    case SessionChannel.LINK_DISCONNECTED:
                    case SessionChannel.LINK_ERROR:
                        c.transitionTo(c.disconnectedState);
                        c.callback.onError(message.what == SessionChannel.LINK_ERROR ? message.arg1 : 3031);
                        return true;
                    case SessionChannel.LINK_CONNECTABLE:
                        c.callback.onWaitingConnectable();
                        return true;
                    case SessionChannel.DISCONNECT:
                        c.transport.close();
                        c.transitionTo(c.disconnectedState);
                        return true;
                    default:
                        return false;
                }
            case 1:
                switch (message.what) {
                    case SessionChannel.INIT:
                        int result = c.transport.init();
                        if (result != 0) {
                            c.callback.onError(result);
                        }
                        return true;
                    case SessionChannel.LINK_INITIALIZED:
                        c.ready = true;
                        c.callback.onInitialized();
                        return true;
                    case SessionChannel.SEND:
                        if (c.transport.write((byte[]) message.obj) != 0) {
                            c.callback.onError(3002);
                        }
                        return true;
                    case SessionChannel.LINK_DATA:
                        c.callback.onDataReceived((byte[]) message.obj);
                        return true;
                    case SessionChannel.LINK_ERROR:
                        c.callback.onError(message.arg1);
                        return true;
                    case SessionChannel.DISCONNECT:
                        c.ready = false;
                        c.transport.close();
                        c.transitionTo(c.disconnectingState);
                        return true;
                    case SessionChannel.RECONNECT:
                        c.ready = false;
                        c.transport.close();
                        c.transitionTo(c.reconnectingState);
                        return true;
                    case SessionChannel.LINK_DISCONNECTED:
                        c.ready = false;
                        c.transitionTo(c.disconnectedState);
                        c.callback.onDisconnected();
                        return true;
                    default:
                        return false;
                }
            case 4:
                // Reconnecting: once the link is down it is opened again, up to retryLimit times.
                if (message.what == SessionChannel.LINK_DISCONNECTED || message.what == SessionChannel.LINK_ERROR) {
                    if (c.retryCount++ < c.retryLimit) {
                        open();
                    } else {
                        c.transitionTo(c.disconnectedState);
                        c.callback.onDisconnected();
                    }
                    return true;
                }
                if (message.what == SessionChannel.LINK_CONNECTED) {
                    c.retryCount = 0;
                    c.transitionTo(c.connectedState);
                    c.callback.onConnected();
                    return true;
                }
                return false;
            default:
                // Disconnecting: waits for the link to go down.
                if (message.what == SessionChannel.LINK_DISCONNECTED || message.what == SessionChannel.LINK_ERROR) {
                    c.transitionTo(c.disconnectedState);
                    c.callback.onDisconnected();
                    return true;
                }
                return message.what == SessionChannel.SEND;
        }
    }

    private void open() {
        SessionChannel c = channel;
        int result = c.transport.open(c.target);
        if (result == 0) {
            c.transitionTo(c.connectingState);
        } else if (result == 3003) {
            // Already connected: go straight to the connected state.
            c.transitionTo(c.connectedState);
            c.callback.onConnected();
        } else {
            c.callback.onError(result);
        }
    }
}
