/*
 * A serializable Route with one string payload; copies and equality come from the data class over
 * data.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LaylaSupportedDeviceListRoute(val data: String) : Route
