/*
 * Turns a one-entry map into a Realm label name with that entry's key and value.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabelName

class JsonV2EqLabelNameMapper : OneWayMapper<Map<String, String>, RealmV2EqualizerLabelName> {
    override fun mapFromEntity(entity: Map<String, String>): RealmV2EqualizerLabelName {
        return RealmV2EqualizerLabelName().apply {
            // Only the first entry is read, and an empty map makes first() throw
            // NoSuchElementException.
            key = entity.keys.first()
            value = entity.values.first()
        }
    }
}
