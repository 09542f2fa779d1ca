/*
 * Serializable Route destination carrying the deviceHashKey string as its only argument.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class RenameNameRoute(val deviceHashKey: String) : Route
