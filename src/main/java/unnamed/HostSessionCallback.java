package unnamed;

/**
 * Callback object whose role kind picks. Kind 16: the session of a host reports to the host (owner
 * is the LorvevelHostConnection): the link's state changes go to the host's state listeners, its
 * data to the RX thread.
 */
public final class HostSessionCallback {
    public final int kind;
    public final Object owner;

    public HostSessionCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onConnected() {
        LorvevelHostConnection host = (LorvevelHostConnection) owner;
        host.logger.d(host.tag, "function = onHostConnected");
        host.startRxThread();
        host.notifyHostConnected();
    }

    public void onInitialized() {
        LorvevelHostConnection host = (LorvevelHostConnection) owner;
        host.busOpen = true;
        host.stateListeners.notifyHostInitialized();
    }

    public void onDisconnected() {
        LorvevelHostConnection host = (LorvevelHostConnection) owner;
        host.logger.d(host.tag, "function = onHostDisconnected");
        host.busOpen = false;
        host.stopRxThread();
        host.notifyHostDisconnected();
    }

    public void onError(int errorCode) {
        LorvevelHostConnection host = (LorvevelHostConnection) owner;
        host.stateListeners.notifyHostError(errorCode);
    }

    public void onDataReceived(byte[] data) {
        ((LorvevelHostConnection) owner).onDataReceived(data);
    }

    public void onWaitingConnectable() {
        ((LorvevelHostConnection) owner).notifyHostWaitingConnectable();
    }
}
