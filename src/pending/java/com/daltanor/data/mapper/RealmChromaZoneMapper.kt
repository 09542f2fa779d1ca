/*
 * Converts chroma zone entities to ModeGroup models and back, and hands each zone's list of modes
 * to the injected mode mapper in both directions. Reading copies the title, selected mode index,
 * zone index id and enabled flag straight across. Writing creates a new entity, sets the same four
 * fields, then fills in the converted mode list.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.RealmChromaZoneEntity
import unnamed.ModeGroup

class RealmChromaZoneMapper(private val realmChromaModeMapper: RealmChromaModeMapper): Mapper<RealmChromaZoneEntity, ModeGroup> {
    override fun mapFromEntities(entities: List<RealmChromaZoneEntity>): List<ModeGroup> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: RealmChromaZoneEntity): ModeGroup {
        // Wrapping the mapped modes in ArrayList gives the model its own mutable list, separate
        // from the one the mode mapper returned.
        return ModeGroup(
            title = entity.title,
            chromaModeList = ArrayList(realmChromaModeMapper.mapFromEntities(entity.chromaModeList)),
            selectedModeIndex = entity.selectedModeIndex,
            zoneIndexId = entity.zoneIndexId,
            enabled = entity.isEnabled
        )
    }

    override fun mapToEntities(models: List<ModeGroup>): List<RealmChromaZoneEntity> {
        return models.map { mapToEntity(it) }
    }

    override fun mapToEntity(model: ModeGroup): RealmChromaZoneEntity {
        val realmChromaZoneEntity = RealmChromaZoneEntity()
        realmChromaZoneEntity.title = model.title
        realmChromaZoneEntity.selectedModeIndex = model.selectedModeIndex
        realmChromaZoneEntity.zoneIndexId = model.zoneIndexId
        realmChromaZoneEntity.isEnabled = model.enabled
        model.chromaModeList.let {
        // The mapped modes go through toRealmList because the entity field holds a Realm list
        // rather than a plain Kotlin list.
        realmChromaZoneEntity.chromaModeList = realmChromaModeMapper.mapToEntities(
            ArrayList(it)
        ).toRealmList()
        }
        return realmChromaZoneEntity
    }
}
