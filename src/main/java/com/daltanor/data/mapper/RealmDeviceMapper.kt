/*
 * Builds a domain CloudDevice from a stored device entity by handing each nested part to one of
 * six injected sub-mappers and filling absent scalar fields with fixed defaults. The list method
 * maps each element through mapFromEntity and keeps their order.
 */
package com.daltanor.data.mapper

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmExtraUrlsEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCopyrightEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmFirmwareEntity
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.PairingGuideType
import com.daltanor.domain.model.cloudmanifest.ProductType

class RealmDeviceMapper(
    private val realmImageMapper: RealmImageMapper,
    private val realmExtraUrlsMapper: RealmExtraUrlsMapper,
    private val realmStringDataMapper: RealmStringDataMapper,
    private val realmScanParamMapper: RealmScanParamMapper,
    private val realmFirmwareMapper: RealmFirmwareMapper,
    private val realmCopyrightMapper: RealmCopyrightMapper
) : OneWayMapper<RealmDeviceEntity, CloudDevice> {
    override fun mapFromEntities(entities: List<RealmDeviceEntity>): List<CloudDevice> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: RealmDeviceEntity): CloudDevice {
        // Each scan parameter is paired with the owning device key before it goes to the
        // scan-param mapper. The `!!` runs only inside the lambda, so a null key throws only when
        // scanParams has at least one element.
        val scanParamList = entity.scanParams.map { Pair(entity.deviceKey!!, it) }
        return CloudDevice(
            deviceManagerKey = entity.deviceManagerKey ?: "",
            deviceKey = entity.deviceKey ?: "",
            deviceId = entity.deviceId ?: "",
            releaseDateTime = entity.releaseDateTime ?: 0,
            minAppVersion = entity.minAppVersion ?: 1,
            extraUrls = realmExtraUrlsMapper.mapFromEntity(
                entity = entity.realmExtraUrlsEntity ?: RealmExtraUrlsEntity()
            ),
            images = realmImageMapper.mapFromEntity(entity.realmImageEntity!!),
            strings = realmStringDataMapper.mapFromEntities(entity.stringEntities),
            categoryId = entity.categoryId ?: "",
            parentGroup = entity.parentGroup ?: "",
            sortWeight = entity.sortWeight ?: "",
            primaryDisplay = entity.primaryDisplay ?: true,
            editionDeviceKeys = entity.secondaryDisplay,
            scanParams = realmScanParamMapper.mapFromEntities(scanParamList.toList()),
            firmware = realmFirmwareMapper.mapFromEntity(entity.firmware ?: RealmFirmwareEntity()),
            cfuNotification = entity.cfuNotification == true,
            editionImages = emptyList(),
            copyright = realmCopyrightMapper.mapFromEntity(entity.realmCopyrightEntity ?: RealmCopyrightEntity()),
            productType = ProductType.fromInt(entity.productType ?: -1),
            isPartnerProduct = entity.isPartnerProduct ?: false,
            isCTKDSupported = entity.isCTKDSupported ?: false,
            bluetoothName = entity.bluetoothName ?: "",
            lastUpdated = entity.lastUpdated ?: 0,
            supportAIAssistant = entity.supportAIAssistant ?: false,
            pairingGuideType = PairingGuideType.fromInt(entity.pairingGuideType ?: -1)
        )
    }

}
