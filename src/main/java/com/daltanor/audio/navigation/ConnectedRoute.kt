/*
 * Defines a serializable singleton Route with no fields, so it encodes no arguments.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object ConnectedRoute : Route
