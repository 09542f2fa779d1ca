/*
 * Converts one chroma mode property between its stored entity and the ModeProperty model,
 * translating the id through ChromaPropertyIdMapper and each temporary customization through
 * RealmChromaPropertyCustomizationMapper; name, value and max value are copied unchanged.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.RealmChromaModePropertyEntity
import unnamed.ModeProperty
import io.realm.kotlin.ext.toRealmList

class RealmChromaModePropertyMapper(
    private val chromaPropertyIdMapper: ChromaPropertyIdMapper,
    private val realmChromaPropertyCustomizationMapper: RealmChromaPropertyCustomizationMapper
) : Mapper<RealmChromaModePropertyEntity, ModeProperty> {
    override fun mapFromEntity(entity: RealmChromaModePropertyEntity): ModeProperty {
        // Both lists are wrapped in new ArrayLists, so the model does not hold the entity's own
        // list objects.
        return ModeProperty(
            id = chromaPropertyIdMapper.mapFromEntity(entity.id),
            modeName = entity.modeName,
            value = entity.value,
            maxValue = entity.maxValue,
            colors = ArrayList(entity.colors),
            tempCustomization = ArrayList(realmChromaPropertyCustomizationMapper.mapFromEntities(entity.tempCustomization))
        )
    }

    override fun mapToEntity(model: ModeProperty): RealmChromaModePropertyEntity {
        return RealmChromaModePropertyEntity().apply {
            this.id = chromaPropertyIdMapper.mapToEntity(model.id)
            this.modeName = model.modeName
            this.value = model.value
            this.maxValue = model.maxValue
            // Colours and customizations are optional on the model; when either is null the entity
            // keeps the list it was created with.
            model.colors?.let {
                this.colors = it.toRealmList()
            }
            model.tempCustomization?.let {
                this.tempCustomization = realmChromaPropertyCustomizationMapper.mapToEntities(it).toRealmList()
            }
        }
    }
}
