/*
 * Converts a chroma configuration between its stored entity and the ChromaConfig model, passing
 * each zone through RealmChromaZoneMapper and copying the selected zone index directly.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.RealmChromaConfigurationEntity
import unnamed.ChromaConfig
import io.realm.kotlin.ext.toRealmList

class RealmChromaConfigurationMapper(
    private val realmChromaZoneMapper: RealmChromaZoneMapper
) : Mapper<RealmChromaConfigurationEntity, ChromaConfig> {
    override fun mapFromEntity(entity: RealmChromaConfigurationEntity): ChromaConfig {
        return ChromaConfig(
            zones = ArrayList(realmChromaZoneMapper.mapFromEntities(entity.chromaZoneList.toList())),
            selectedZoneIndex = entity.selectedZoneIndex,
            spectrumKeys = arrayListOf()
        )
    }

    override fun mapToEntity(model: ChromaConfig): RealmChromaConfigurationEntity {
        return RealmChromaConfigurationEntity().apply {
            this.selectedZoneIndex = model.selectedZoneIndex
            this.chromaZoneList = realmChromaZoneMapper.mapToEntities(model.zones).toRealmList()
        }
    }
}
