/*
 * Converts stored string entities into string data, singly or as an ordered list, replacing each
 * null key, value, language or region with an empty string so the result never holds nulls.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmStringEntity
import com.daltanor.domain.model.cloudmanifest.StringData

class RealmStringDataMapper : OneWayMapper<RealmStringEntity, StringData> {

    override fun mapFromEntity(entity: RealmStringEntity): StringData {
        return StringData(
            key = entity.key ?: "",
            value = entity.value ?: "",
            language = entity.language ?: "",
            region = entity.region ?: "",
        )
    }

    override fun mapFromEntities(entities: List<RealmStringEntity>): List<StringData> {
        return entities.map { mapFromEntity(it) }
    }

}
