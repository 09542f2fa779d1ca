/*
 * Declares storage for ExtraConfig records: save one or many, list all, or look one up by MAC
 * address.
 */
package com.daltanor.audiocompanion.model;

import java.util.List;

public interface ExtraConfigDao {

    void saveAll(List<ExtraConfig> configs);


    void save(ExtraConfig config);

    List<ExtraConfig> getAllConfigs();


    ExtraConfig getConfigByMac(String macAddress);


}
