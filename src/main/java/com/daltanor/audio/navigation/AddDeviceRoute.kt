/*
 * Defines a serializable singleton Route with no arguments, so every instance is equal.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object AddDeviceRoute : Route
