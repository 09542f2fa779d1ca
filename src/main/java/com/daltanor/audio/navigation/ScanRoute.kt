/*
 * Serializable Route wrapping a single String, so kotlinx.serialization encodes just data.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ScanRoute(
    val data: String
) : Route
