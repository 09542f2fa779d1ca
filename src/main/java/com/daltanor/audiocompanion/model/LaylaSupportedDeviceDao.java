/*
 * Data access contract for supported device definitions: they can be read by firmware type or by
 * identifiers, listed in full, and saved one at a time or in bulk.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface LaylaSupportedDeviceDao {
    /**
     * Returns a single definition, unlike the identifier lookup below, which returns a list.
     */
    LaylaSupportedDevice getDeviceDefinitionByFWType(int fwType);

    List<LaylaSupportedDevice> getDeviceDefinitionByID(int productType, int modelId, int editionId);

    List<LaylaSupportedDevice> getLayLas();

    void save(LaylaSupportedDevice laylaSupportedDevice);

    void saveAll(List<LaylaSupportedDevice> devices);
}
