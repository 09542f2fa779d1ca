package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.domain.model.customeq.CustomEqualizerList

/**
 * Maps the cloud's custom equalizer list to the domain model, device by device.
 */
class CustomEqualizerListMapper(
    private val jsonCustomEqualizerDeviceMapper: JsonCustomEqualizerDeviceMapper
) : OneWayMapper<CustomEqualizerListEntity, CustomEqualizerList> {

    override fun mapFromEntity(entity: CustomEqualizerListEntity): CustomEqualizerList {
        return CustomEqualizerList().apply {
            version = entity.version
            updateDatetime = entity.updateDatetime
            devices = entity.devices?.let { jsonCustomEqualizerDeviceMapper.mapFromEntities(it) }
        }
    }
}
