/*
 * Maps a parsed custom-equalizer device into the domain CustomEqualizerDevice. It copies the cid
 * and name and hands the device's equalizer presets to JsonCustomEqualizerMapper, which maps them
 * in list order.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonCustomEqualizerDeviceEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.domain.model.customeq.CustomEqualizerDevice

class JsonCustomEqualizerDeviceMapper(
    private val jsonCustomEqualizerMapper: JsonCustomEqualizerMapper
) : OneWayMapper<Any, Any> {

    override fun mapFromEntity(entity: Any): CustomEqualizerDevice {
        return mapFromEntity(entity as JsonCustomEqualizerDeviceEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<CustomEqualizerDevice> {
        return entities.map {
            mapFromEntity(it as JsonCustomEqualizerDeviceEntity)
        }
    }

    fun mapFromEntity(entity: JsonCustomEqualizerDeviceEntity): CustomEqualizerDevice {
        return CustomEqualizerDevice().apply {
            cid = entity.cid
            name = entity.name
            // Unlike the list fields in the Realm mappers, a missing preset list leaves eq null
            // instead of empty. Code that reads eq has to allow for null.
            eq = entity.eq?.let {
                jsonCustomEqualizerMapper.mapFromEntities(it)
            }
        }
    }
}
