/*
 * Maps the JSON equalizer label catalogue to Realm, copying version and lastUpdated and converting
 * each label item with the injected item mapper.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList

class JsonV2EqLabelMapper(
    private val labelItemMapper: JsonV2EqLabelItemMapper
) : OneWayMapper<JsonV2EqualizerLabelEntity, RealmV2EqualizerLabel> {
    override fun mapFromEntity(entity: JsonV2EqualizerLabelEntity) = RealmV2EqualizerLabel().apply {
        version = entity.version
        lastUpdated = entity.lastUpdated
        // A null labels list becomes an empty Realm list, so labels is never null after mapping.
        labels = entity.labels?.let { labelItemMapper.mapFromEntities(it) }?.toRealmList() ?: realmListOf()
    }
}
