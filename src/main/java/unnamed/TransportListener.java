package unnamed;

/**
 * What a physical transport tells its listeners: the link came up or went down, the link is ready
 * for data (services and notifications set up), bytes arrived, an error occurred, or the device was
 * seen again and can be connected.
 */
public interface TransportListener {
    void onTransportConnected();

    void onTransportDisconnected();

    void onTransportInitialized();

    void onTransportDataReceived(byte[] data);

    void onTransportError(int errorCode);

    void onTransportWaitingConnectable();
}
