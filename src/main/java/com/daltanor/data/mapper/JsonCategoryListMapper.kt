package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonCategoryListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCategoryListEntity
import io.realm.kotlin.ext.toRealmList

/**
 * Maps the cloud's device category list into Realm; a missing list becomes an empty one.
 */
class JsonCategoryListMapper(
    private val jsonCategoryMapper: JsonCategoryMapper
) : OneWayMapper<JsonCategoryListEntity, RealmCategoryListEntity> {

    override fun mapFromEntity(entity: JsonCategoryListEntity): RealmCategoryListEntity {
        return RealmCategoryListEntity().apply {
            categoryEntities = jsonCategoryMapper.mapFromEntities(entity.categoryEntities.orEmpty()).toRealmList()
        }
    }
}
