/*
 * Argument-free Route destination; a serializable data object is one shared instance.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object RemapRoute : Route
