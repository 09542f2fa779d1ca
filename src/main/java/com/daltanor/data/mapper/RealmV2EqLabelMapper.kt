/*
 * Maps whole equalizer label sets between the cloud model and their Realm entity, handing every
 * contained item to the injected item mapper so both levels convert the same way. The model's
 * device id is stored in the entity's device key field and read back from it.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabel
import io.realm.kotlin.ext.realmListOf

class RealmV2EqLabelMapper(
    private val labelItemMapper: RealmV2EqLabelItemMapper
) : Mapper<RealmV2EqualizerLabel, CloudV2EqualizerLabel> {

    override fun mapToEntity(model: CloudV2EqualizerLabel): RealmV2EqualizerLabel {
        val entity = RealmV2EqualizerLabel()
        entity.version = model.version
        entity.lastUpdated = model.lastUpdated
        entity.deviceKey = model.deviceId
        // The items are converted first and then spread into a Realm list, preserving their order.
        entity.labels = realmListOf(*labelItemMapper.mapToEntities(model.labels).toTypedArray())
        return entity
    }

    override fun mapToEntities(models: List<CloudV2EqualizerLabel>): List<RealmV2EqualizerLabel> {
        return models.map { mapToEntity(it) }
    }

    /**
     * Version and last-updated values pass through unchanged, so a written label set reads back
     * with the same metadata.
     */
    override fun mapFromEntity(entity: RealmV2EqualizerLabel): CloudV2EqualizerLabel {
        return CloudV2EqualizerLabel(
            version = entity.version,
            lastUpdated = entity.lastUpdated,
            deviceId = entity.deviceKey,
            labels = labelItemMapper.mapFromEntities(entity.labels)
        )
    }

    override fun mapFromEntities(entities: List<RealmV2EqualizerLabel>): List<CloudV2EqualizerLabel> {
        return entities.map { mapFromEntity(it) }
    }

}
