/*
 * Defines a serializable Route whose single String field, data, is encoded with it.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class DashboardRoute(val data: String) : Route
