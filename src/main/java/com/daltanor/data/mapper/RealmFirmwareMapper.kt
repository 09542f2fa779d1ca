/*
 * Maps stored firmware entities to domain Firmware, carrying only the manifest URL, which becomes
 * an empty string when absent. RealmDeviceMapper relies on this for devices with no stored
 * firmware.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmFirmwareEntity
import com.daltanor.domain.model.cloudmanifest.Firmware

class RealmFirmwareMapper: OneWayMapper<RealmFirmwareEntity, Firmware> {
    override fun mapFromEntities(entities: List<RealmFirmwareEntity>): List<Firmware> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: RealmFirmwareEntity): Firmware {
        return Firmware(
          firmwareUpdateManifestUrl = entity.manifestUrl ?: ""
        )
    }
}
