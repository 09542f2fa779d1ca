/*
 * Defines a serializable Route that carries one string payload, data, so the route can be encoded
 * with its argument.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class LaylaDashboardRoute(val data: String) : Route
