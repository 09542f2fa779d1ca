/*
 * Serializable Route holding one String; routes with equal data are equal.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class ScanListRoute(
    val data: String
) : Route
