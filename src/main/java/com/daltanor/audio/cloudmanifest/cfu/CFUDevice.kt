/*
 * Holds one device entry of a serialized manifest; each SerialName maps a snake_case key, such as
 * device_id, onto its camel-case property.
 */
package com.daltanor.audio.cloudmanifest.cfu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CFUDevice(
    @SerialName("device_name")
    val deviceName:String,
    @SerialName("device_id")
    val deviceId:Int,
    @SerialName("cfu_version")
    val cfuVersion:String,
    @SerialName("update_url")
    val updateUrl:String
)
