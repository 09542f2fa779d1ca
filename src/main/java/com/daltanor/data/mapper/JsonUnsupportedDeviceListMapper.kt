/*
 * Turns one JSON entry of unsupported devices into a new Realm entity, copying the marketing and
 * Bluetooth names and both support flags unchanged.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonUnsupportedDeviceListEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmUnsupportedDeviceListEntity

class JsonUnsupportedDeviceListMapper: OneWayMapper<JsonUnsupportedDeviceListEntity, RealmUnsupportedDeviceListEntity> {

    override fun mapFromEntity(entity: JsonUnsupportedDeviceListEntity): RealmUnsupportedDeviceListEntity {
        // No field is checked or defaulted, so values reach Realm exactly as parsed.
        return RealmUnsupportedDeviceListEntity().apply {
            marketingName = entity.marketingName
            bluetoothName = entity.bluetoothName
            synapseSupported = entity.synapseSupported
            xboxSupported = entity.xboxSupported
        }
    }

}
