/*
 * Gson-mapped record for one device entry, binding snake_case JSON keys to these properties.
 */
package com.daltanor.audiocompanion.model

import com.google.gson.annotations.SerializedName

data class CFUDevice(
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("cfu_version") val cfuVersion: String,
    @SerializedName("update_url") val updateUrl: String
)
