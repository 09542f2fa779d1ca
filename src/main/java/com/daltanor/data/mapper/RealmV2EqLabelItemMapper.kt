/*
 * Copies equalizer label items between the cloud domain model and their Realm entities in both
 * directions, with list variants that keep input order. Each label's names are a list of key-value
 * pairs on the model but a Realm list of name objects on the entity, so both sides are rebuilt
 * element by element.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.Mapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelItem
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelName
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem
import io.realm.kotlin.ext.realmListOf

class RealmV2EqLabelItemMapper : Mapper<RealmV2EqualizerLabelItem, CloudV2EqualizerLabelItem> {

    override fun mapToEntity(model: CloudV2EqualizerLabelItem): RealmV2EqualizerLabelItem {
        val entity = RealmV2EqualizerLabelItem()
        entity.id = model.id
        entity.iconPngUrl = model.iconPngUrl
        entity.iconSvgUrl = model.iconSvgUrl
        // Each pair becomes a fresh name object with first as key and second as value, and
        // spreading the array into realmListOf keeps the pairs' order.
        entity.names = realmListOf(*model.names.map {
            val pair = RealmV2EqualizerLabelName()
            pair.key = it.first
            pair.value = it.second
            pair
        }.toTypedArray())
        return entity
    }

    override fun mapToEntities(models: List<CloudV2EqualizerLabelItem>): List<RealmV2EqualizerLabelItem> {
        return models.map { mapToEntity(it) }
    }

    override fun mapFromEntity(entity: RealmV2EqualizerLabelItem): CloudV2EqualizerLabelItem {
        return CloudV2EqualizerLabelItem(
            id = entity.id,
            iconPngUrl = entity.iconPngUrl,
            iconSvgUrl = entity.iconSvgUrl,
            names = entity.names.map { Pair(it.key, it.value) }
        )
    }

    override fun mapFromEntities(entities: List<RealmV2EqualizerLabelItem>): List<CloudV2EqualizerLabelItem> {
        return entities.map { mapFromEntity(it) }
    }

}
