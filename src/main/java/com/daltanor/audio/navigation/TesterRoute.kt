package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the tester screen.
 */
@Serializable
data object TesterRoute : Route
