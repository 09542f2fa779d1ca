/*
 * Holds the texts, images and flags a reconnect screen renders; every field has a default.
 */
package com.daltanor.audio.ui.model

import androidx.compose.ui.unit.DpSize

/**
 * A default instance is in progress, not in error, and has an unspecified image size.
 */
data class ReconnectUIState(
    val headerTitle: String = "",
    val descriptionText: String = "",
    val button1Text: String = "",
    val button2Text: String = "",
    val headerTitleImageUrl: String = "",
    val productImageUrl: String = "",
    val productImageSize: DpSize = DpSize.Unspecified,
    val isErrorState: Boolean = false,
    val inProgress: Boolean = true
)
