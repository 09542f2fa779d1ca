/*
 * Holds one immutable snapshot of what the Layla dashboard screen shows: titles, product image and
 * size, connection and error flags, the feature list with its scroll position, animation flags,
 * snackbar content and dialog visibility flags. Being a data class, it compares by value and can
 * be changed field by field with copy().
 */
package com.daltanor.audio.ui.product.dashboard.layla

import androidx.compose.ui.unit.DpSize
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.product.common.layla.LaylaIndicatorListItemGroup

/**
 * Every property has a default, so LaylaDashboardUiState() is valid. It has empty strings, an
 * unspecified image size, empty lists, scroll position 0, every flag false and null
 * snackBarVisuals. laylaSnackBar and snackBar are separate fields of the same type.
 */
data class LaylaDashboardUiState(
    val pageTitle: String = "",
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val imageSize: DpSize = DpSize.Unspecified,
    val productImage: LaylaDashboardFeatureUiProductImageItem = LaylaDashboardFeatureUiProductImageItem(),
    val heroMotionSceneLayout: String = "",
    val isConnecting: Boolean = false,
    val isErrorState: Boolean = false,
    val featureItems: List<LaylaDashboardFeatureUiItem> = emptyList(),
    val featureListScrollPosition: Int = 0,
    val animateComponent: Boolean = false,
    val readyForAnimation: Boolean = false,
    val isUIBlocked: Boolean = false,
    val showSnackBar: Boolean = false,
    val snackBarVisuals: CustomSnackBarVisuals? = null,

    /* Layla */
    val laylaIndicatorItems: List<LaylaIndicatorListItemGroup> = emptyList(),
    val laylaShowIndicatorGuideDialog: Boolean = false,
    val laylaShowUseItNowConfirmDialog: Boolean = false,
    val laylaShowAudioModeDialog: Boolean = false,
    val laylaShowAudioModeInfoDialog: Boolean = false,
    val laylaIsReady: Boolean = false,
    val laylaSnackBar: LaylaFeatureSnackBarUiItem = LaylaFeatureSnackBarUiItem(),
    val showDeviceState: Boolean = false,
    val hasPairGuide: Boolean = false,
    val pairGuideMenuDialog: LaylaDashboardPairGuideMenuDialogUiItem = LaylaDashboardPairGuideMenuDialogUiItem(),
    val pairGuideDialog: LaylaDashboardPairGuideDialogUiItem = LaylaDashboardPairGuideDialogUiItem(),
    val showCommandModeInfoDialog: Boolean = false,
    val snackBar: LaylaFeatureSnackBarUiItem = LaylaFeatureSnackBarUiItem(),
)
