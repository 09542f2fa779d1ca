/*
 * Converts equalizer list items between their Realm-stored form and the domain model, in both
 * directions. Reading turns stored name objects into key/value pairs and label objects into domain
 * labels. Writing builds a new Realm object and wraps every collection in a new Realm list, using
 * realmListOf with the spread operator. The list methods apply the single-item methods one element
 * at a time and keep the order.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItem
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItemName
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListLabel
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListLabel
import io.realm.kotlin.ext.realmListOf

class RealmV2EqualizerListItemMapper :
    Mapper<RealmV2EqualizerListItem, CloudV2EqualizerListItem> {
    override fun mapFromEntity(entity: RealmV2EqualizerListItem): CloudV2EqualizerListItem {
        return CloudV2EqualizerListItem(
            entity.eqId,
            entity.catId,
            entity.iconUrl,
            entity.iconSvgUrl,
            entity.names.map { Pair(it.key, it.value) },
            entity.bandValues,
            entity.bandLabelIds.map { CloudV2EqualizerListLabel(it.labelId, it.bandIndex) },
            entity.bandFootstepValues
        )
    }

    override fun mapFromEntities(entities: List<RealmV2EqualizerListItem>): List<CloudV2EqualizerListItem> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapToEntity(model: CloudV2EqualizerListItem): RealmV2EqualizerListItem {
        return RealmV2EqualizerListItem().also {
            it.eqId = model.eqId
            it.catId = model.catId
            it.iconUrl = model.iconUrl
            it.iconSvgUrl = model.iconSvgUrl
            it.names = realmListOf(*model.names.map { pair ->
                RealmV2EqualizerListItemName()
                    .also { name ->
                        name.key = pair.first
                        name.value = pair.second
                    }
            }.toTypedArray())
            it.bandValues = realmListOf(*model.bandValues.toTypedArray())
            it.bandLabelIds = realmListOf(*model.bandLabelIds.map { label ->
                RealmV2EqualizerListLabel()
                    .also { labelEntity ->
                        labelEntity.labelId = label.labelId
                        // The nested band indices are copied into their own Realm list rather than
                        // assigned directly, because the entity field is filled from realmListOf
                        // like the other collections.
                        labelEntity.bandIndex = realmListOf(*label.bandIndex.toTypedArray())
                    }
            }.toTypedArray())
            it.bandFootstepValues = realmListOf(*model.bandFootstepValues.toTypedArray())
        }
    }

    override fun mapToEntities(models: List<CloudV2EqualizerListItem>): List<RealmV2EqualizerListItem> {
        return models.map { mapToEntity(it) }
    }
}
