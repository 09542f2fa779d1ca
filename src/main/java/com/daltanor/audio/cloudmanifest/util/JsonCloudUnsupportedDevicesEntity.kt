/*
 * Holds the decoded cloud list of unsupported devices and its last-update timestamp, as a kotlinx
 * serializable model whose JSON keys are mapped through SerialName.
 */
package com.daltanor.audio.cloudmanifest.util

import com.daltanor.audio.cloudmanifest.JsonUnsupportedDeviceListEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCloudUnsupportedDevicesEntity {
    @SerialName("last_updated_ts")
    var lastUpdatedTs: Int? = null

    @SerialName("unsupported_devices")
    var jsonUnsupportedDeviceListEntity: List<JsonUnsupportedDeviceListEntity>? = null

    override fun toString(): String {
        return "JsonCloudUnsupportedDevicesEntity\n\t(lastUpdatedTs=$lastUpdatedTs, \n\tunsupportedDeviceListEntity=$jsonUnsupportedDeviceListEntity)\n"
    }
}
