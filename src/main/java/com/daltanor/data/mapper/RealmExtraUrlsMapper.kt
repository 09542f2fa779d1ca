/*
 * Maps stored extra-URL entities to domain ExtraUrls, turning a missing eqList or eqLabel into an
 * empty string. RealmDeviceMapper passes a new empty entity when none is stored, which leaves both
 * fields empty.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmExtraUrlsEntity
import com.daltanor.domain.model.cloudmanifest.ExtraUrls

class RealmExtraUrlsMapper : OneWayMapper<RealmExtraUrlsEntity, ExtraUrls> {
    override fun mapFromEntities(entities: List<RealmExtraUrlsEntity>): List<ExtraUrls> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: RealmExtraUrlsEntity): ExtraUrls {
        return ExtraUrls(
            eqList = entity.eqList ?: "",
            eqLabel = entity.eqLabel ?: ""
        )
    }
}
