/*
 * Immutable value holding a network's id, SSID, signal strength and optional untyped model.
 */
package com.daltanor.wifiscreen.model

data class WifiData(val id: Int, val ssid: String, val signalStrength: Int, val model: Any? = null)
