/*
 * Defines a serializable Route carrying one String field, data, encoded along with it.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FirmwareUpdateRoute(val data: String) : Route
