/*
 * Defines an argument-free, serializable singleton destination that implements Route.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object AboutRoute : Route
