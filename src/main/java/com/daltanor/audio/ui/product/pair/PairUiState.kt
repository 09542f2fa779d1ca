package com.daltanor.audio.ui.product.pair

import com.daltanor.audio.ui.product.common.ProgressLayoutState

/**
 * class PairUiState
 *
 * encapsulates all the ui states of pair view
 *
 * @property headerTitle a pair header title
 * @property headerSubTitle a pair header subtitle
 * @property headerTitleImageUrl a pair header title image
 * @property heroMotionScene a hero motion scene
 * @property productImage contain a product image item
 * @property isErrorState judge if ui present error state or not
 * @property inProgress judge if ui present in progress
 * @property progressState judge which progress state should display
 * @property hasPairGuide judge if present pair guide
 * @property pairGuideDialogItem contain a pair guide dialog ui
 * @property laylaPairGuideMenuDialog contain a layla pair guide menu dialog ui
 * @property laylaPairGuideDialog contain a layla pair guide dialog ui
 * @property showLaylaCommandModeInfoDialog show layla command mode info dialog
 * @property cancellable judge Layla Pairing is cancellable or not
 *
 * */
data class PairUiState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val headerTitleImageUrl: String = "",
    val heroMotionScene: String = "",
    val productImage: PairProductImageItem = PairProductImageItem(),
    val isErrorState: Boolean = false,
    val inProgress: Boolean = true,
    val progressState: ProgressLayoutState = ProgressLayoutState.None,
    val hasPairGuide: Boolean = false,
    val pairGuideDialogItem: PairGuideDialogItem = PairGuideDialogItem(),
    val laylaPairGuideMenuDialog: LaylaPairGuideMenuDialogItem = LaylaPairGuideMenuDialogItem(),
    val laylaPairGuideDialog: LaylaPairGuideDialogItem = LaylaPairGuideDialogItem(),
    val showLaylaCommandModeInfoDialog: Boolean = false,
    val cancellable: Boolean = true,
)
