/*
 * Maps one JSON equalizer preset to a Realm list item: names pass one entry at a time through the
 * name mapper, band labels go through the list label mapper, and band and footstep values are
 * copied into Realm lists.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListItemEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItem
import java.util.Collections
import io.realm.kotlin.ext.toRealmList

class JsonV2EqualizerListItemMapper(
    private val listItemNameMapper: JsonV2EqualizerListIteNameMapper,
    private val listLabelMapper: JsonV2EqualizerListLabelMapper
) :
    OneWayMapper<JsonV2EqualizerListItemEntity, RealmV2EqualizerListItem> {
    override fun mapFromEntity(listItemEntity: JsonV2EqualizerListItemEntity): RealmV2EqualizerListItem {
        // Each name entry is wrapped as a one-entry map because the name mapper reads only the
        // first pair.
        val immutableList = listItemEntity.names.entries.map {
            listItemNameMapper.mapFromEntity(Collections.singletonMap(it.key, it.value))
        }.toRealmList()

        val bandLabelIds = listItemEntity.bandLabelIds.map {
            listLabelMapper.mapFromEntity(it)
        }.toRealmList()

        return RealmV2EqualizerListItem().apply {
            eqId = listItemEntity.eqId
            catId = listItemEntity.catId
            iconUrl = listItemEntity.iconUrl
            iconSvgUrl = listItemEntity.iconSvgUrl
            names = immutableList
            bandValues = listItemEntity.bandValues.toRealmList()
            // The local val shadows the property inside apply, so this. is needed to target the
            // Realm field.
            this.bandLabelIds = bandLabelIds
            bandFootstepValues = listItemEntity.bandFootstepValues.toRealmList()
        }
    }
}
