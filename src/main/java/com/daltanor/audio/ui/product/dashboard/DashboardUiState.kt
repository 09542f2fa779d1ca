/*
 * Gathers the dashboard screen's display values into one data class of read-only fields, each with
 * a default, so a bare constructor call yields a complete starting state. As a data class it gets
 * equality and copy, which returns a new instance with only the named fields changed.
 */
package com.daltanor.audio.ui.product.dashboard

import androidx.compose.ui.unit.DpSize
import com.daltanor.audio.ui.common.ComponentAction
import com.daltanor.audio.ui.components.CustomSnackBarVisuals

/**
 * Every Boolean flag starts false, and imageSize starts as DpSize.Unspecified. snackBarVisuals is
 * the only nullable field and stays null until set. highlightedFeatureIds is a Set, so a repeated
 * id counts once, while featureIds is a List and keeps order and duplicates.
 */
data class DashboardUiState(
    val pageTitle: String = "",
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val imageSize: DpSize = DpSize.Unspecified,
    val productImage: DashboardFeatureUiProductImageItem = DashboardFeatureUiProductImageItem(),
    val heroMotionSceneLayout: String = "",
    val isConnecting: Boolean = false,
    val isErrorState: Boolean = false,
    val featureItems: List<DashboardFeatureListItem> = emptyList(),
    val featureIds: List<Int> = emptyList(),
    val featureListScrollPosition: Int = 0,
    val animateComponent: Boolean = false,
    val readyForAnimation: Boolean = false,
    val hasDfu: Boolean = false,
    val blocked: Boolean = false,
    val showSnackBar: Boolean = false,
    val snackBarVisuals: CustomSnackBarVisuals? = null,
    val synapseAction: DashboardUiAction.TakeOverSynapse = DashboardUiAction.TakeOverSynapse(),
    val showDeviceState: Boolean = false,
    val hasPairGuide: Boolean = false,
    val showBottomSheet: Boolean = false,
    val bottomSheet: ComponentAction.BottomSheet = ComponentAction.BottomSheet(),
    val snackBar: DashboardFeatureSnackBarUiItem = DashboardFeatureSnackBarUiItem(),
    val showSpeechRecognition: Boolean = false,
    val highlightedFeatureIds: Set<Int> = emptySet(),
    val isAIDeviceManager: Boolean = false,
    val cfuUrl: String = "",
    /** Set while the options sheet is open, from the earbuds' connection (a role change replies). */
    val isRoleChangedReplying: Boolean = false
)
