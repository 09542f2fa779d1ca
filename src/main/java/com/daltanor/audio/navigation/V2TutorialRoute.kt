/*
 * Declares a serializable navigation destination with no arguments, as a single object
 * implementing Route.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data object V2TutorialRoute : Route
