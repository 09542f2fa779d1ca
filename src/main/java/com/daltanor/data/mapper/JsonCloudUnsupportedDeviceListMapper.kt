/*
 * Converts a cloud-manifest record of unsupported devices into its Realm storage form. It copies
 * the timestamp and turns each nested device entry into a Realm object through the injected
 * JsonUnsupportedDeviceListMapper. The untyped overrides only cast their input and forward to the
 * typed mapFromEntity, so input of any other type fails with a ClassCastException.
 */
package com.daltanor.data.mapper

import io.realm.kotlin.ext.toRealmList
import com.daltanor.audio.cloudmanifest.util.JsonCloudUnsupportedDevicesEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudUnsupportedDevicesEntity

class JsonCloudUnsupportedDeviceListMapper(
    private val jsonDeviceListMapper: JsonUnsupportedDeviceListMapper
) : OneWayMapper<Any, Any> {

    override fun mapFromEntity(entity: Any): RealmCloudUnsupportedDevicesEntity {
        return mapFromEntity(entity as JsonCloudUnsupportedDevicesEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<RealmCloudUnsupportedDevicesEntity> {
        return entities.map {
            mapFromEntity(it as JsonCloudUnsupportedDevicesEntity)
        }
    }

    fun mapFromEntity(entity: JsonCloudUnsupportedDevicesEntity): RealmCloudUnsupportedDevicesEntity {
        return RealmCloudUnsupportedDevicesEntity().apply {
            lastUpdatedTs = entity.lastUpdatedTs
            // A missing device list becomes an empty Realm list, so this field is never left null.
            realmUnsupportedDeviceListEntity = jsonDeviceListMapper.mapFromEntities(
                entity.jsonUnsupportedDeviceListEntity ?: listOf()
            ).toRealmList()
        }
    }
}
