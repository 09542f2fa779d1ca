/*
 * Converts parsed whitelist device entries into RealmDeviceListEntity objects that hold the device
 * key, the last-update value and the minimum app version.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity

class JsonDeviceListMapper : OneWayMapper<Any, Any> {

    override fun mapFromEntity(entity: Any): RealmDeviceListEntity {
        return mapFromEntity(entity as JsonDeviceListEntity)
    }

    /**
     * JsonCloudWhiteListMapper calls this with the manifest's device list, and entries are mapped
     * in order. An empty input gives an empty list.
     */
    override fun mapFromEntities(entities: List<Any>): List<RealmDeviceListEntity> {
        return entities.map {
            mapFromEntity(it as JsonDeviceListEntity)
        }
    }

    fun mapFromEntity(entity: JsonDeviceListEntity): RealmDeviceListEntity {
        return RealmDeviceListEntity().apply {
            deviceKey = entity.deviceKey
            lastUpdated = entity.lastUpdated
            minAppVersion = entity.minAppVersion
        }
    }
}
