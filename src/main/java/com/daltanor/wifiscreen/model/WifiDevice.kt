/*
 * Immutable device record; when omitted, detectIcon defaults to -1 and model to null.
 */
package com.daltanor.wifiscreen.model

data class WifiDevice(
    val id: Int,
    val deviceName: String,
    val macAddress: String,
    val detectIcon: Int = -1,
    val model: Any? = null
)
