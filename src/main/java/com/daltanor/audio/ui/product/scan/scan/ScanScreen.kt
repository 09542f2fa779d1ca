/*
 * Renders the device search screen. On first composition it hands the data string to the view
 * model, then redraws from the collected uiState on each emission. The progressState picks one of
 * two modes. StandByError shows a settings icon, Try again and Back buttons and an error header.
 * Any other state shows a single Cancel button and a searching header. Every button, icon and
 * system back press goes back to the view model as a ScanAction through processAction.
 */
package com.daltanor.audio.ui.product.scan.scan

import coil.ImageLoader
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.daltanor.audio.ui.common.primer.PermissionPrimer
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.common.ColumnPairButton
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ProgressLayout
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler

@Composable
fun ScanScreen(
    data: String,
    viewModel: ScanViewModel,
    utils: TextUtils,
    imageLoader: ImageLoader,
    analyticsHelper: AnalyticsHelper,
){
    // Keyed on Unit, so initialize runs once per entry into composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.initialize(data)
    }
    // Reading value here means each new uiState recomposes the whole scaffold.
    val uiState = viewModel.uiState.collectAsState().value
    // The scaffold is PermissionPrimer's trailing content lambda, so when it appears is decided
    // there.
    PermissionPrimer(viewModel, analyticsHelper) {
        MainScaffold(
            topBar = {
                TopAppBar(title = uiState.headerTitle,
                    subtitle = uiState.headerSubTitle,
                    content = {
                        if(uiState.progressState == ProgressLayoutState.StandByError) {
                            // The settings shortcut is offered only in the error state.
                            AppBarActionIconSettings { viewModel.processAction(ScanAction.ShowSettings) }
                        }
                    }
                )
            },
            bottomBar = {
                if (uiState.progressState == ProgressLayoutState.StandByError) {
                    val bottomBarTextPrimary = utils.getString(R.string.try_again)
                    // Only the back label is upper-cased; the try-again text is used as returned.
                    val bottomBarTextSecondary = utils.getString(R.string.back).uppercase()
                    ColumnPairButton(primaryText = bottomBarTextPrimary,
                        secondaryText = bottomBarTextSecondary,
                        onPrimaryClick = { viewModel.processAction(ScanAction.Search) },
                        onSecondaryClick = {viewModel.processAction(ScanAction.GoBack) })
                    // System back sends GoBack, the same as the Back button, and this handler
                    // exists only while the error branch is composed.
                    BackHandler(enabled = true) {
                        viewModel.processAction(ScanAction.GoBack)
                    }
                } else {
                    // With no secondary text, only the single Cancel action is offered while
                    // searching.
                    ColumnPairButton(
                        primaryText = utils.getString(R.string.cancel),
                        onPrimaryClick = { viewModel.processAction(ScanAction.CancelSearch) },
                    )
                    // During a search, system back cancels the search instead of leaving the
                    // screen, matching the Cancel button.
                    BackHandler(enabled = true) {
                        viewModel.processAction(ScanAction.CancelSearch)
                    }
                }
            },
            content = {
                ProgressLayout(
                    state = uiState.progressState,
                    motionScene = uiState.heroMotionScene,
                    motionSceneContent = {
                        HeroProductImage(
                            imageLoader = imageLoader,
                            imageUrl = uiState.productImage.imageUrl,
                            placeholderRes = uiState.productImage.imagePlaceholderResId,
                            imageUrls = uiState.productImage.pairImageUrls,
                            placeholderResIds = uiState.productImage.pairImagePlaceholderResIds
                        )
                    },
                    headerContent = { componentState ->
                        if (componentState.progressState == ProgressLayoutState.StandByError) {
                            // This branch reads the state ProgressLayout hands to the lambda
                            // rather than uiState, and pairs an upper-cased error title with the
                            // connection error description.
                            val bodyText = utils.getString(R.string.unable_to_find_your_device).uppercase()
                            StateHeaderText(
                                    title = bodyText,
                                    description = utils.getString(R.string.connect_error_desc)
                                )
                        } else {
                            // Every non-error state gets this searching title with the Bluetooth
                            // reminder.
                            val bodyText = utils.getString(R.string.searching).uppercase()
                            StateHeaderText(
                                    title = bodyText,
                                    description = utils.getString(R.string.make_sure_bluetooth_on_scan_nearby_razer_devices)
                                )
                        }
                    }
                )
            }
        )
    }
}
