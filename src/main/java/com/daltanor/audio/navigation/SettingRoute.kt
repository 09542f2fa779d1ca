/*
 * Serializable Route whose whole state is one String field, data.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SettingRoute(
    val data: String
) : Route
