/*
 * Declares reads of connected-device records by address, a save of one record, and a clear of all
 * records.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface LaylaConnectedDeviceDao {
    List<LaylaConnectedDevice> getCachedConnectedDevices(String deviceAddress);

    LaylaConnectedDevice getConnectedDeviceByAddress(String deviceAddress);

    void save(LaylaConnectedDevice laylaConnectedDevice);

    void clearALl();
}
