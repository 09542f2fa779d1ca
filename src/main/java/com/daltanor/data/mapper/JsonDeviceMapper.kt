package com.daltanor.data.mapper

import io.realm.kotlin.ext.toRealmList
import com.daltanor.audio.cloudmanifest.JsonDeviceEntity
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

class JsonDeviceMapper(
    private val jsonImageMapper: JsonImageMapper,
    private val jsonExtraUrlsMapper: JsonExtraUrlsMapper,
    private val jsonStringDataMapper: JsonStringDataMapper,
    private val jsonScanParamMapper: JsonScanParamMapper,
    private val jsonFirmwareMapper: JsonFirmwareMapper,
    private val jsonCopyrightMapper: JsonCopyrightMapper

) : OneWayMapper<Any, Any> {
    override fun mapFromEntity(entity: Any): RealmDeviceEntity {
        return mapFromEntity(entity as JsonDeviceEntity)
    }

    override fun mapFromEntities(entities: List<Any>): List<RealmDeviceEntity> {
        return entities.map {
            mapFromEntity(it as JsonDeviceEntity)
        }
    }

    fun mapFromEntity(entity: JsonDeviceEntity): RealmDeviceEntity {
        return RealmDeviceEntity().apply {
            deviceId = entity.deviceId
            deviceKey = entity.deviceKey
            deviceManagerKey = entity.deviceManagerKey
            // releaseDateTime must parse as ISO_INSTANT text. If it does not, parse throws
            // DateTimeParseException, and the whole device mapping fails.
            val instant = Instant.from(
                DateTimeFormatter.ISO_INSTANT
                    .withLocale(Locale.ENGLISH)
                    .parse(entity.releaseDateTime)
            )
            // Stored as milliseconds since the epoch. toEpochMilli drops any sub-millisecond
            // digits.
            releaseDateTime = instant.toEpochMilli()
            minAppVersion = entity.minVer
            realmImageEntity = entity.jsonImageEntity?.let {
                jsonImageMapper.mapFromEntity(it)
            }
            realmExtraUrlsEntity = entity.extraUrlsEntity?.let {
                jsonExtraUrlsMapper.mapFromEntity(it)
            }
            // Null string and scan-parameter lists become empty Realm lists, so these fields are
            // never null after mapping.
            stringEntities = jsonStringDataMapper.mapFromEntities(
                entity.stringEntities ?: listOf()
            ).toRealmList()

            scanParams = jsonScanParamMapper.mapFromEntities(
                entity.scanParams ?: listOf()
            ).toRealmList()
            categoryId = entity.categoryId
            parentGroup = entity.parentGroup
            sortWeight = entity.sortWeight
            family = entity.family
            primaryDisplay = entity.primaryDisplay
            // These are plain values, copied into a Realm list without a mapper.
            secondaryDisplay = (entity.secondaryDisplay ?: listOf()).toRealmList()
            firmware = entity.firmware?.let {
                jsonFirmwareMapper.mapFromEntity(it)
            }
            realmCopyrightEntity = entity.jsonCopyrightEntity?.let {
                jsonCopyrightMapper.mapFromEntity(it)
            }
            cfuNotification = entity.cfuNotification
            productType = entity.productType
            // Missing flags default to false, here and for the two flags below, so an absent flag
            // and a false one look the same once stored.
            isPartnerProduct = entity.isPartnerProduct ?: false
            bluetoothName = entity.bluetoothName
            isCTKDSupported = entity.isCTKDSupported ?: false
            supportAIAssistant = entity.supportAIAssistant ?: false
            pairingGuideType = entity.pairingGuideType

        }
    }
}
