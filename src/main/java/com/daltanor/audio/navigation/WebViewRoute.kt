/*
 * Declares a serializable Route holding three strings, type, title and url, with equality by
 * value.
 */
package com.daltanor.audio.navigation

import kotlinx.serialization.Serializable

@Serializable
data class WebViewRoute(
    val type: String,
    val title: String,
    val url: String,
) : Route
