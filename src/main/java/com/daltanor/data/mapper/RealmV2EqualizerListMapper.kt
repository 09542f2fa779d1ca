/*
 * Converts a whole equalizer list between its Realm entity and the domain model. The header fields
 * are copied directly, and the nested equalizers are handed to the injected item mapper in both
 * directions.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerList
import io.realm.kotlin.ext.realmListOf

class RealmV2EqualizerListMapper(
    private val itemMapper: RealmV2EqualizerListItemMapper
) : Mapper<RealmV2EqualizerList, CloudV2EqualizerList> {
    override fun mapFromEntity(entity: RealmV2EqualizerList): CloudV2EqualizerList {
        return CloudV2EqualizerList(
            entity.version,
            entity.lastUpdated,
            entity.pid,
            entity.eid,
            entity.deviceKey,
            itemMapper.mapFromEntities(entity.equalizers)
        )
    }

    override fun mapFromEntities(entities: List<RealmV2EqualizerList>): List<CloudV2EqualizerList> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapToEntity(model: CloudV2EqualizerList): RealmV2EqualizerList {
        return RealmV2EqualizerList().also {
            it.version = model.version
            it.lastUpdated = model.lastUpdated
            it.pid = model.pid
            it.eid = model.eid
            it.deviceKey = model.deviceKey
            // Each call turns the domain items into new item entities through itemMapper and then
            // spreads them into a new Realm list, so the result shares no item objects with
            // earlier results.
            it.equalizers =
                realmListOf(*itemMapper.mapToEntities(model.equalizers).toTypedArray())
        }
    }

    override fun mapToEntities(models: List<CloudV2EqualizerList>): List<RealmV2EqualizerList> {
        return models.map { mapToEntity(it) }
    }
}
