package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of the cloud whitelist: a device key with the app versions that support it and the time
 * its device file last changed.
 */
@Serializable
class JsonDeviceListEntity {
    @SerialName("device_key")
    var deviceKey: String? = null
    @SerialName("product")
    var product: String? = null
    @SerialName("product_id")
    var productId: Int? = null
    @SerialName("is_docked")
    var isDocked: Boolean? = null
    @SerialName("relative_battery_path")
    var relativeBatteryPath: String? = null
    @SerialName("battery_level_registry")
    var batteryLevelRegistry: String? = null
    @SerialName("battery_charge_registry")
    var batteryChargeRegistry: String? = null
    @SerialName("knock_on_sentinel_registry")
    var knockOnSentinelRegistry: String? = null
    @SerialName("low_battery_threshold")
    var lowBatteryThreshold: Int? = null
    @SerialName("support_2nd_mic_left_right")
    var support2ndMicLeftRight: Boolean? = null
    @SerialName("support_siren_detection")
    var supportSirenDetection: Boolean? = null
    @SerialName("min_app_version")
    var minAppVersion: Int? = null
    @SerialName("max_app_version")
    var maxAppVersion: Int? = null
    @SerialName("last_updated")
    var lastUpdated: Int? = null
    @SerialName("device_list_name")
    var deviceListName: String? = null
}
