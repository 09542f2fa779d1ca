/*
 * Holds everything the Dfu screen shows as one immutable value: header, product image, progress,
 * state, release notes, battery and error-dialog flags. All fields are vals, so changes need copy.
 */
package com.daltanor.audio.ui.product.dfu

import com.daltanor.audio.ui.product.common.ProgressLayoutState

/**
 * Defaults give the state before any data arrives: in progress, standby layout, dfuProgress -1
 * rather than 0, state NotAvailable, and no release notes or error dialog shown.
 */
data class DfuUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val headerTitleImageUrl: String = "",
    val heroMotionScene: String = "",
    val productImage: DfuProductImageUiItem = DfuProductImageUiItem(),
    val isErrorState: Boolean = false,
    val inProgress: Boolean = true,
    val layoutState: ProgressLayoutState = ProgressLayoutState.StandbyProgress,
    val dfuProgress: Int = -1,
    val dfuState: DfuState = DfuState.NotAvailable,
    val dfuReleaseNotes: String = "",
    val showReleaseNotes: Boolean = false,
    val isLowBattery: Boolean = false,
    val dfuData: DfuUIData = DfuUIData(),
    val showDfuErrorDialog: Boolean = false,
    val dfuErrorDescription: String = "",
)
