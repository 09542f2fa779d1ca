/*
 * Defines a serializable Route whose only state is the string data, kept as given.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class CSFeedbackProductRoute(
    val data: String
) : Route
