/*
 * Copies a direction option's id, selected name and icon drawable field for field between its
 * stored entity and the DirectionOption model with no conversion, so mapping one way and back
 * returns the same three values.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.json.chroma.RealmChromaPropertyCustomizationEntity
import unnamed.DirectionOption

class RealmChromaPropertyCustomizationMapper : Mapper<RealmChromaPropertyCustomizationEntity, DirectionOption> {
    override fun mapFromEntity(entity: RealmChromaPropertyCustomizationEntity): DirectionOption {
        return DirectionOption(
            id = entity.id,
            selectedName = entity.selectedName,
            iconDrawable = entity.iconDrawable
        )
    }

    override fun mapToEntity(model: DirectionOption): RealmChromaPropertyCustomizationEntity {
        return RealmChromaPropertyCustomizationEntity().apply {
            this.id = model.id
            this.selectedName = model.selectedName
            this.iconDrawable = model.iconDrawable
        }
    }
}
