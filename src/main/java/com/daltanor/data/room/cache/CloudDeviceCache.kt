package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, input that lacks a key still decodes: missing nullable
 * fields become null, missing lists become empty, and a missing overrideReleaseDateTime becomes
 * false.
 */
@Serializable
data class CloudDeviceCache(
    val deviceId: String ?= null,
    val deviceManagerKey: String? = null,
    val deviceKey: String? = null,
    val releaseDateTime: Long? = null,
    val productType: Int? = null,
    val realmImageEntity: CloudImageCache? = null,
    val realmExtraUrlsEntity: CloudExtraUrlsCache? = null,
    val stringEntities: List<CloudStringCache> = emptyList(),
    val categoryId: String? = null,
    val parentGroup: String? = null,
    val sortWeight: String? = null,
    val family: String? = null,
    val primaryDisplay: Boolean? = null,
    val secondaryDisplay: List<String> = emptyList(),
    val scanParams: List<CloudScanConfigCache> = emptyList(),
    val realmCopyrightEntity: CloudCopyrightCache? = null,
    val firmware: CloudFirmwareCache? = null,
    val cfuNotification: Boolean? = null,
    val overrideReleaseDateTime: Boolean = false,
    val lastUpdated: Int? = null,
    val minAppVersion: Int? = null,
    val isPartnerProduct: Boolean? = null,
    val bluetoothName: String? = null,
    val isCTKDSupported: Boolean? = null,
    val supportAIAssistant: Boolean? = null,
    val pairingGuideType: Int? = null,
)
