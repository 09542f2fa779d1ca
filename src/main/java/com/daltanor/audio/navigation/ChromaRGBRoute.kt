/*
 * Defines a serializable Route carrying one opaque string, data, encoded by the generated
 * serializer.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ChromaRGBRoute(
    val data: String
) : Route
