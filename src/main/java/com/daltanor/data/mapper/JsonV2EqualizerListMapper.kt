/*
 * Maps a whole JSON equalizer list to Realm, copying version, lastUpdated, pid and eid and
 * converting each preset through the injected list item mapper.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList
import io.realm.kotlin.ext.toRealmList

class JsonV2EqualizerListMapper(private val listItemMapper: JsonV2EqualizerListItemMapper) :
    OneWayMapper<JsonV2EqualizerListEntity, RealmV2EqualizerList> {
    override fun mapFromEntity(entity: JsonV2EqualizerListEntity): RealmV2EqualizerList {
        return RealmV2EqualizerList().apply {
            version = entity.version
            lastUpdated = entity.lastUpdated
            pid = entity.pid
            eid = entity.eid
            // Unlike the label mapper, equalizers is passed straight to mapFromEntities with no
            // null fallback.
            equalizers =
                listItemMapper.mapFromEntities(entity.equalizers).toRealmList()
        }
    }
}
