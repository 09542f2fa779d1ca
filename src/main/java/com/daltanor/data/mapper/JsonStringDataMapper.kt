/*
 * Copies one localized string record, its key, value, language and region, from the JSON manifest
 * form into a new Realm string entity without changing any value.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonStringEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmStringEntity

class JsonStringDataMapper: OneWayMapper<JsonStringEntity, RealmStringEntity> {

    override fun mapFromEntity(entity: JsonStringEntity): RealmStringEntity {
        return RealmStringEntity().apply {
            key = entity.key
            value = entity.value
            language = entity.language
            region = entity.region
        }
    }

}
