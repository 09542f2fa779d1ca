package unnamed;

/** Writes what the TX scheduler picks to the host's link. */
public final class TxDispatchCallback {
    public final DeviceConnection host;

    public TxDispatchCallback(DeviceConnection host) {
        this.host = host;
    }

    public void send(byte[] data) {
        if (!host.writeData(data)) {
            host.logger.e("AbstractHost", "error = failed to write scheduled data");
        }
    }
}
