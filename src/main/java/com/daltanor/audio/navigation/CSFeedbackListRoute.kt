/*
 * Defines a serializable Route holding a single string payload; equality compares that string.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CSFeedbackListRoute(
    val data: String
) : Route
