/*
 * Argument-free Route destination, a single serializable data object with readable toString.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object RemoteRoute : Route
