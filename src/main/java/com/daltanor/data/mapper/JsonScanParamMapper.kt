/*
 * Copies the scan settings from a parsed JSON scan config into a fresh Realm scan config entity,
 * field for field with no conversion.
 */
package com.daltanor.data.mapper

import com.daltanor.audio.cloudmanifest.JsonScanConfigEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmScanConfigEntity

class JsonScanParamMapper: OneWayMapper<JsonScanConfigEntity, RealmScanConfigEntity> {

    override fun mapFromEntity(entity: JsonScanConfigEntity): RealmScanConfigEntity {
        // Each call returns a new object, so nothing is shared between calls.
        return RealmScanConfigEntity().apply {
            manufacturerId = entity.manufacturerId
            isTWS = entity.isTWS
            manufacturerDataFilter = entity.manufacturerDataFilter
            manufacturerDataLength = entity.manufacturerDataLength
        }
    }
}
