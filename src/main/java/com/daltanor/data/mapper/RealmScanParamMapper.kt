/*
 * Builds scan parameters from a device key paired with its stored scan configuration, singly or as
 * a list kept in input order.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.common.utils.toByteArray
import com.daltanor.data.entity.realm.cloudmanifest.RealmScanConfigEntity

class RealmScanParamMapper : OneWayMapper<Pair<String, RealmScanConfigEntity>, ScanParam> {

    override fun mapFromEntity(entity: Pair<String, RealmScanConfigEntity>): ScanParam {
        // A null TWS flag becomes false, while a missing data filter or data length throws
        // NullPointerException.
        val scanConfig = entity.second
        return ScanParam(
            deviceKey = entity.first,
            manufacturerId = scanConfig.manufacturerId,
            isTWS = scanConfig.isTWS == true,
            manufacturerBytes = scanConfig.manufacturerDataFilter!!.toByteArray(),
            advertisementLength = scanConfig.manufacturerDataLength!!
        )
    }

    override fun mapFromEntities(entities: List<Pair<String, RealmScanConfigEntity>>): List<ScanParam> {
        return entities.map { mapFromEntity(it) }
    }

}
