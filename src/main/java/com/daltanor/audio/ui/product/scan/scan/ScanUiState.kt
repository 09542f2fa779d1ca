/*
 * Holds the values a scan screen shows: header texts and image, product image, a motion scene
 * name, and flags for error and progress.
 */
package com.daltanor.audio.ui.product.scan.scan

import com.daltanor.audio.ui.product.common.ProgressLayoutState

/**
 * Every field has a default, so ScanUiState() starts with inProgress true and isErrorState false;
 * data class copy can derive later states.
 */
data class ScanUiState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val headerTitleImageUrl: String = "",
    val productImage: ScanProductImageUiItem = ScanProductImageUiItem(),
    val isPairImage: Boolean = false,
    val heroMotionScene: String = "",
    val isErrorState: Boolean = false,
    val inProgress: Boolean = true,
    val progressState: ProgressLayoutState = ProgressLayoutState.None,
)
