/*
 * Builds a Realm equalizer list item name from a map, taking its first key and first value; the
 * list item mapper passes one-entry maps.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerListItemName

class JsonV2EqualizerListIteNameMapper :
    OneWayMapper<Map<String, String>, RealmV2EqualizerListItemName> {
    override fun mapFromEntity(entity: Map<String, String>): RealmV2EqualizerListItemName {
        return RealmV2EqualizerListItemName().apply {
            // An empty map throws NoSuchElementException from first().
            key = entity.keys.first()
            value = entity.values.first()
        }
    }
}
