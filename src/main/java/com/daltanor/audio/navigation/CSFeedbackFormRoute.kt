/*
 * Defines a serializable Route that carries one string, data, whose format is left uninterpreted.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CSFeedbackFormRoute(
    val data: String
) : Route
