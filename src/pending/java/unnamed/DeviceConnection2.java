/*
 * Describes a device connection. It answers queries about connection, pairing, scanning, devices
 * and version, takes an address, config and listener, and can start discovery with a callback and
 * item set or disconnect.
 */
package unnamed;

import java.util.Set;

public interface DeviceConnection2 {
    void disconnect();

    DeviceInfo[] getDevices();

    String getAddress();

    int getVersion();

    Set getScopeSet();

    boolean isConnected();

    boolean isPaired();

    boolean isScanning();

    void setConfig(ConnectionConfig config);

    void setDeviceAddress(String address);

    void setListener(ConnectionListener listener);

    void startDiscovery(DiscoveryCallback callback, Set items);
}
