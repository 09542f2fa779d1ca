/*
 * Decodes the manifest's top-level cfu_devices array into a list of CFUDevice entries.
 */
package com.daltanor.audio.cloudmanifest.cfu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CFUDevices(
    @SerialName("cfu_devices") val cfuDevices:List<CFUDevice>
)
