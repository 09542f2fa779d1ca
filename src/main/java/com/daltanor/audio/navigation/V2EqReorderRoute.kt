package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the equalizer reorder screen.
 */
@Serializable
data object V2EqReorderRoute : Route
