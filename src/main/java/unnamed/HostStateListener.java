package unnamed;

/** Told of the host link's state changes. */
public interface HostStateListener {
    void onHostConnected();

    void onHostDisconnected();

    void onHostError(int errorCode);

    void onHostInitialized();

    void onHostWaitingConnectable();
}
