/*
 * Decodes the whitelist JSON into a last-update timestamp and a device list; each stays null when
 * its key is missing.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCloudWhiteListEntity {
    /**
     * Typed Int, so a timestamp outside Int range makes decoding fail.
     */
    @SerialName("last_updated_ts")
    var lastUpdatedTs: Int? = null

    @SerialName("whitelist")
    var jsonDeviceListEntity: List<JsonDeviceListEntity>? = null

    override fun toString(): String {
        return "CloudWhiteListEntity\n\t(lastUpdatedTs=$lastUpdatedTs, \n\tdeviceListEntity=$jsonDeviceListEntity)\n"
    }
}
