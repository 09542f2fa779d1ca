/*
 * Declares writing lists of button mappings, deleting one owner's mappings or all of them, and
 * reading mappings by owner or in full.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface LayLaButtonMappingDao {

    void save(List<LaylaButtonMapping> buttonMappings);

    void saveAll(List<LaylaButtonMapping> buttonMappings);

    void deleteByMac(String owner);

    List<LaylaButtonMapping> getAllButtonMappingsByMac(String owner);

    List<LaylaButtonMapping> getAllButtonMappings();

    void clearALl();
}
