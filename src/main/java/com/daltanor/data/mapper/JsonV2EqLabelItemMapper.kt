/*
 * Maps one JSON equalizer label item to Realm, copying id and icon URLs and turning its names map
 * into a Realm list through the label name mapper.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelItemEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelItem
import java.util.Collections
import io.realm.kotlin.ext.toRealmList

class JsonV2EqLabelItemMapper(
    private val labelNameMapper: JsonV2EqLabelNameMapper
) :
    OneWayMapper<JsonV2EqualizerLabelItemEntity, RealmV2EqualizerLabelItem> {
    override fun mapFromEntity(labelItemEntity: JsonV2EqualizerLabelItemEntity): RealmV2EqualizerLabelItem {
        // Each entry is wrapped in a one-entry map because the name mapper reads only its first
        // pair, so names {en=Low, fr=Bas} yield two name objects in map order.
        val immutableList = labelItemEntity.names.entries.map {
            labelNameMapper.mapFromEntity(Collections.singletonMap(it.key, it.value))
        }.toRealmList()
        return RealmV2EqualizerLabelItem().apply {
            id = labelItemEntity.id
            iconSvgUrl = labelItemEntity.iconSvgUrl
            iconPngUrl = labelItemEntity.iconPngUrl
            names = immutableList
        }
    }
}
