/*
 * Immutable state for the onboarding screen; defaults give empty text with inProgress true.
 */
package com.daltanor.audio.ui.product.connected

data class OnBoardUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val heroMotionScene: String = "",
    val productImage: OnBoardProductImageUiItem = OnBoardProductImageUiItem(),
    val isErrorState: Boolean = false,
    val inProgress: Boolean = true
)
