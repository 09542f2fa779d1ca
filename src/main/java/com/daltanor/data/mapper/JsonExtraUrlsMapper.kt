/*
 * Converts parsed extra-URL entries into RealmExtraUrlsEntity. Each present URL is passed through
 * getTempCommonProdUrl with the environment string supplied at construction.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonExtraUrlsEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.getTempCommonProdUrl
import com.daltanor.data.entity.realm.cloudmanifest.RealmExtraUrlsEntity

class JsonExtraUrlsMapper(
    private val appEnvironment: String
) : OneWayMapper<Any, Any> {
    override fun mapFromEntity(entity: Any): Any {
        return mapFromEntity(entity as JsonExtraUrlsEntity)
    }

    /**
     * Declared as List<Any>, although each element is a RealmExtraUrlsEntity.
     */
    override fun mapFromEntities(entities: List<Any>): List<Any> {
        return entities.map {
            mapFromEntity(it as JsonExtraUrlsEntity)
        }
    }

    fun mapFromEntity(entity: JsonExtraUrlsEntity): RealmExtraUrlsEntity {
        return RealmExtraUrlsEntity().apply {
            // Absent URLs stay null, and only non-null values are rewritten.
            eqList = entity.eqList?.getTempCommonProdUrl(appEnvironment)
            eqLabel = entity.eqLabel?.getTempCommonProdUrl(appEnvironment)
        }
    }
}
