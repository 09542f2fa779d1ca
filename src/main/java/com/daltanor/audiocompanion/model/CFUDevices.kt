/*
 * Gson wrapper mapping the cfu_devices JSON array to CFUDevice entries.
 */
package com.daltanor.audiocompanion.model

import com.google.gson.annotations.SerializedName

data class CFUDevices(
    @SerializedName("cfu_devices") val cfuDevices: List<CFUDevice>
)
