/*
 * Copies a parsed equalizer preset's id, name and default values into a domain CustomEqualizer.
 * The untyped overrides cast each input and fail with ClassCastException on any other type.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonCustomEqualizerEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.domain.model.customeq.CustomEqualizer

class JsonCustomEqualizerMapper : OneWayMapper<Any, Any> {

    override fun mapFromEntity(entity: Any): CustomEqualizer {
        return mapFromEntity(entity as JsonCustomEqualizerEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<CustomEqualizer> {
        return entities.map {
            mapFromEntity(it as JsonCustomEqualizerEntity)
        }
    }

    /**
     * JsonCustomEqualizerDeviceMapper uses this for each entry of a device's eq list.
     */
    fun mapFromEntity(entity: JsonCustomEqualizerEntity): CustomEqualizer {
        return CustomEqualizer().apply {
            id = entity.id
            name = entity.name
            defaultValues = entity.defaultValues
        }
    }
}
