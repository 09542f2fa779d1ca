/*
 * Extends Cache over single RealmDeviceEntity values. It exposes the devices as raw entities, as
 * CloudDevice models, as a JSON string and as scan parameters, and offers lookups, eviction and
 * clearing keyed by a device key string.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.PairingGuideType

interface CloudDeviceDiskCache : Cache<RealmDeviceEntity> {
    /**
     * This is the only suspending member of the interface, so it must be called from a coroutine,
     * while every other member here is a plain call.
     */
    suspend fun setCacheBatch(devices : List<RealmDeviceEntity>)

    val deviceEntityList : List<RealmDeviceEntity>

    val deviceList : List<CloudDevice>

    val editionDeviceList : List<CloudDevice>

    val primaryDeviceList : List<CloudDevice>

    val allJsonDevices : String

    val scanParams : List<ScanParam>

    fun getPairingGuideType(deviceKey: String) : PairingGuideType

    fun getDevice(deviceKey: String) : CloudDevice

    fun getDeviceManagerKey(deviceKey: String) : String

    fun evict(deviceKey: String)

    fun containsDevice(deviceKey: String) : Boolean

    fun clear()

    fun isTwsConnectable(deviceManagerKey: String): Boolean
}
