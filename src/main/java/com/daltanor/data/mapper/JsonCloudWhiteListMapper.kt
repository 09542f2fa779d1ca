/*
 * Builds the Realm form of a cloud whitelist record. The timestamp is copied, and each device
 * entry is converted by JsonDeviceListMapper and collected into a Realm list.
 */
package com.daltanor.data.mapper

import io.realm.kotlin.ext.toRealmList
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity

class JsonCloudWhiteListMapper(
    private val jsonDeviceListMapper: JsonDeviceListMapper
) : OneWayMapper<Any, Any> {

    override fun mapFromEntity(entity: Any): RealmCloudWhiteListEntity {
        return mapFromEntity(entity as JsonCloudWhiteListEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<RealmCloudWhiteListEntity> {
        return entities.map {
            mapFromEntity(it as JsonCloudWhiteListEntity)
        }
    }

    fun mapFromEntity(entity: JsonCloudWhiteListEntity): RealmCloudWhiteListEntity {
        return RealmCloudWhiteListEntity().apply {
            lastUpdatedTs = entity.lastUpdatedTs
            // When the parsed list is null, the stored list is empty rather than null. The generic
            // overrides just cast their input and delegate here.
            realmDeviceListEntity = jsonDeviceListMapper.mapFromEntities(
                entity.jsonDeviceListEntity ?: listOf()
            ).toRealmList()
        }
    }
}
