package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation destination for the equalizer edit page.
 *
 * @property isSwapEnabled Whether swapping is enabled on the page.
 */
@Serializable
data class V2EqEditRoute(
    val isSwapEnabled: Boolean = false
) : Route
