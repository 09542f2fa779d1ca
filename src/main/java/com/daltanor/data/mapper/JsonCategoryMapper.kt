package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonCategoryEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryEntity
import io.realm.kotlin.ext.toRealmList

/**
 * Maps one cloud device category, with its localised names, into Realm.
 */
class JsonCategoryMapper(
    private val jsonStringDataMapper: JsonStringDataMapper
) : OneWayMapper<JsonCategoryEntity, RealmCategoryEntity> {

    override fun mapFromEntity(entity: JsonCategoryEntity): RealmCategoryEntity {
        return RealmCategoryEntity().apply {
            catId = entity.catId
            sortWeight = entity.sortWeight
            stringEntities = jsonStringDataMapper.mapFromEntities(entity.stringEntities.orEmpty()).toRealmList()
        }
    }
}
