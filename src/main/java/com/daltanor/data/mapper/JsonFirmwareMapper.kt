/*
 * Maps a parsed firmware block to RealmFirmwareEntity by copying only its manifest URL.
 * JsonDeviceMapper calls the typed mapFromEntity when a device record carries firmware.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonFirmwareEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmFirmwareEntity

class JsonFirmwareMapper : OneWayMapper<Any, Any> {
    /**
     * The generic overrides cast and delegate, and they throw ClassCastException for input of any
     * other type.
     */
    override fun mapFromEntity(entity: Any): RealmFirmwareEntity {
        return mapFromEntity(entity as JsonFirmwareEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<RealmFirmwareEntity> {
        return entities.map {
            mapFromEntity(it as JsonFirmwareEntity)
        }
    }

    fun mapFromEntity(entity: JsonFirmwareEntity): RealmFirmwareEntity {
        return RealmFirmwareEntity().apply {
            manifestUrl = entity.manifestUrl
        }
    }
}
