/*
 * Maps one JSON band label entry to Realm, copying its labelId and copying its bandIndex list into
 * a new Realm list.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListLabelEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListLabel
import io.realm.kotlin.ext.toRealmList

class JsonV2EqualizerListLabelMapper : OneWayMapper<JsonV2EqualizerListLabelEntity, RealmV2EqualizerListLabel> {
    override fun mapFromEntity(entity: JsonV2EqualizerListLabelEntity): RealmV2EqualizerListLabel {
        return RealmV2EqualizerListLabel().apply {
            labelId = entity.labelId
            // Realm fields take a RealmList, so the plain list is converted here.
            bandIndex = entity.bandIndex.toRealmList()
        }
    }

}
