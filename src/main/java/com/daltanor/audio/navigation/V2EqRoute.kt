package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the equalizer page.
 */
@Serializable
data object V2EqRoute : Route
