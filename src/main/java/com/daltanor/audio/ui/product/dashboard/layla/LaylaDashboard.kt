/*
 * Renders the device dashboard by turning the view model's state into a scaffold with a top bar,
 * an optional footer, a loading overlay, a set of flag-driven dialogs and an animated progress
 * layout of feature rows. User input becomes LaylaDashboardUiAction values that all end in the
 * view model's processAction, whether they go through onAction or call it directly. Snackbars are
 * driven by a time event in the state. A local progressComponentState, fed back from the progress
 * layout, decides whether the footer shows. Host lifecycle events are passed to the view model
 * together with the device id.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.components.LoadingIndicator
import coil.ImageLoader
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.MenuDialog
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.LaylaProgressComponentState
import com.daltanor.audio.ui.product.common.LaylaProgressLayout
import com.daltanor.audio.ui.product.common.LaylaProgressLayoutState
import com.daltanor.audio.ui.product.common.layla.LaylaIndicatorGuideDialog
import com.daltanor.audio.ui.product.dashboard.components.CfuBottomSheet
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.dashboard.components.common.AnimatedFeatureItem
import com.daltanor.audio.ui.product.dashboard.components.hero.common.layla.LaylaAnimatedDeviceState
import com.daltanor.audio.ui.product.dashboard.layla.components.LaylaFeatureUiRow
import com.daltanor.audio.ui.product.layla.components.LaylaAudioDeviceInfoDialog
import com.daltanor.audio.ui.product.layla.components.LaylaCommandModeInfoDialog
import com.daltanor.audio.ui.product.layla.components.LaylaDeviceModeDialog
import com.daltanor.audio.ui.product.layla.components.LaylaLayoutFooter
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideDialog
import com.daltanor.audio.ui.product.layla.components.LaylaUseItNowDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import timber.log.Timber

@Composable
internal fun LaylaDashboardScreen(
    model: LaylaDashboardViewModel,
    deviceId: String,
    sharedTransitionScope: SharedTransitionScope,
    textUtils: TextUtils,
    imageLoader: ImageLoader
) {
    // Passing model::processAction as onAction means every callback in Content reaches the same
    // handler as the direct viewModel.processAction calls below.
    Content(model::processAction, model, deviceId, sharedTransitionScope, textUtils, imageLoader)
}

@Composable
private fun Content(
    onAction: (LaylaDashboardUiAction) -> Unit,
    viewModel: LaylaDashboardViewModel,
    deviceId: String,
    sharedTransitionScope: SharedTransitionScope,
    textUtils: TextUtils,
    imageLoader: ImageLoader
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Forwards the host's lifecycle events to the view model while this screen is shown.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.processLifecycleEvent(event, deviceId)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when Content leaves composition stops later lifecycle events from
        // reaching the view model. The effect is keyed on Unit, so it registers only once while
        // Content stays composed.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // collectAsState recomposes this function each time the view model emits a new state, so every
    // flag and text read below reflects the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // The CFU notice's share action hands its URL on through the share event.
    val cfuUrl by viewModel.shareEvent.collectAsState(initial = "")
    CfuBottomSheet(deviceUrl = cfuUrl)
    val snackBarHostState = remember { SnackbarHostState() }
    // Holds the last state that LaylaProgressLayout reported through onStateChange. The bottom bar
    // reads footerVisible from it, so the footer follows the layout's animation and uses the
    // default instance until the first report.
    var progressComponentState by remember {
        mutableStateOf(LaylaProgressComponentState())
    }
    // Keyed on timeEvent, so a new event value shows the snackbar again even when the message is
    // unchanged. Because a changed key cancels the running coroutine, a snackbar still suspended
    // in showSnackbar is dropped when the next event arrives.
    LaunchedEffect(uiState.snackBar.timeEvent) {
        // A null timeEvent or an empty message shows nothing, so a default snackbar state never
        // displays a blank bar.
        if (uiState.snackBar.timeEvent != null && uiState.snackBar.visuals.message.isNotEmpty()) {
            val visuals = uiState.snackBar.visuals
            val snackBarResult = snackBarHostState.showSnackbar(visuals)
            when (snackBarResult) {
                // The snackbar action must be a LaylaDashboardUiAction, since the cast throws
                // otherwise. A null action ends the snackbar without dispatching anything.
                SnackbarResult.ActionPerformed -> visuals.actionPerformed?.let {
                    onAction(
                        it as LaylaDashboardUiAction
                    )
                }

                SnackbarResult.Dismissed -> Timber.d("SnackbarResult Dismissed")
            }
        }
    }
    MainScaffoldSheet(
        snackbarHostState = snackBarHostState,
        topBar = {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = { onAction(LaylaDashboardUiAction.ShowKnownDevices) },
                showBackButton = !uiState.isUIBlocked,
                actions = {
                    AppBarActionIconSettings(enabled = !uiState.isUIBlocked) {
                        onAction(LaylaDashboardUiAction.ShowSettings)
                    }
                }
            )
        },
        bottomBar = {
            if (progressComponentState.footerVisible) {
                // The footer link appears only when laylaIsReady is true, and it only requests the
                // use-it-now flow by sending LaylaUseItNow(true).
                LaylaLayoutFooter(utils = textUtils, showUseItNow = uiState.laylaIsReady) {
                    onAction(LaylaDashboardUiAction.LaylaUseItNow(true))
                }
            }
        },
        overlay = {
            if (uiState.isUIBlocked) {
                // The isUIBlocked flag that shows this overlay also hides the back button and
                // disables the settings icon, so navigation is locked while it is set.
                LoadingIndicator()
            }
        },
    ) {
        // Each dialog is composed from its own state flag, so several can be on screen together if
        // more than one flag is set. Both buttons send two actions in order: confirm opens the
        // device-mode info and closes this dialog, while the link closes it with a second true
        // argument and opens the device-mode dialog.
        if (uiState.laylaShowUseItNowConfirmDialog) {
            LaylaUseItNowDialog(
                textUtils = textUtils,
                onConfirmClicked = {
                    onAction(LaylaDashboardUiAction.LaylaDeviceModeInfo(true))
                    onAction(LaylaDashboardUiAction.LaylaUseItNow(false))
                },
                onLinkClicked = {
                    onAction(LaylaDashboardUiAction.LaylaUseItNow(false, true))
                    onAction(LaylaDashboardUiAction.LaylaDeviceMode(true))
                },
                onCancelClicked = { onAction(LaylaDashboardUiAction.LaylaDismissUseItNowDialog) },
            )
        }
        if (uiState.laylaShowAudioModeInfoDialog) {
            // Closing the audio info dialog hides it and sends LaylaUseItNow(true) again, which
            // brings the user back to the use-it-now step.
            LaylaAudioDeviceInfoDialog(textUtils) {
                onAction(LaylaDashboardUiAction.LaylaDeviceModeInfo(false))
                onAction(LaylaDashboardUiAction.LaylaUseItNow(true))
            }
        }
        if (uiState.laylaShowAudioModeDialog) {
            LaylaDeviceModeDialog(textUtils) {
                onAction(LaylaDashboardUiAction.LaylaDeviceMode(false))
            }
        }
        if (uiState.laylaShowIndicatorGuideDialog) {
            LaylaIndicatorGuideDialog(
                textUtils,
                uiState.laylaIndicatorItems,
            ) {
                onAction(LaylaDashboardUiAction.LaylaIndicatorGuide(false))
            }
        }
        if (uiState.pairGuideMenuDialog.show) {
            // onSelect receives an index into menuItems. It reads the list from the current
            // uiState, so the chosen item comes from the same list the menu was built from.
            MenuDialog(
                title = uiState.pairGuideMenuDialog.item.title,
                items = uiState.pairGuideMenuDialog.item.menuItems,
                cancelText = textUtils.getString(R.string.cancel),
                onSelect = {
                    viewModel.processAction(LaylaDashboardUiAction.LaylaPairGuideDialog(uiState.pairGuideMenuDialog.item.menuItems[it]))
                },
                onCancel = { viewModel.processAction(LaylaDashboardUiAction.LaylaPairGuideMenuDialog(false)) }
            )
        }
        if (uiState.showCommandModeInfoDialog) {
            LaylaCommandModeInfoDialog(textUtils) {
                viewModel.processAction(LaylaDashboardUiAction.LaylaCommandModeInfo(showDialog = false))
            }
        }
        if (uiState.pairGuideDialog.show) {
            // A text link inside the pair guide passes its argument on to LaylaCommandModeInfo
            // with showDialog = true. Dismissing the guide sends a separate
            // LaylaPairGuideDialog(show = false).
            LaylaPairGuideDialog(
                utils = textUtils,
                item = uiState.pairGuideDialog.item,
                onTextLinkClick = { onAction(LaylaDashboardUiAction.LaylaCommandModeInfo(it, showDialog = true)) },
                onDismiss = { viewModel.processAction(LaylaDashboardUiAction.LaylaPairGuideDialog(show = false)) }
            )
        }
        // The layout animates while animateComponent is true and otherwise uses AnimateEnd. Scroll
        // changes go to updateFeatureScrollPosition, and initialIndex is read from
        // featureListScrollPosition, so the view model holds the list position.
        LaylaProgressLayout(
            state = if (uiState.animateComponent) LaylaProgressLayoutState.Animate else LaylaProgressLayoutState.AnimateEnd,
            items = uiState.featureItems,
            initialIndex = uiState.featureListScrollPosition,
            onScrollPositionChange = { viewModel.updateFeatureScrollPosition(it) },
            motionScene = uiState.heroMotionSceneLayout,
            motionSceneContent = {
                HeroProductImage(
                    imageLoader = imageLoader,
                    imageUrl = uiState.productImage.imageUrl,
                    placeholderRes = uiState.productImage.imagePlaceholderResId,
                    imageUrls = uiState.productImage.pairImageUrls,
                    placeholderResIds = uiState.productImage.pairImagePlaceholderResIds,
                )
            },
            widgetContent = { componentState ->
                if (uiState.hasPairGuide) LaylaAnimatedDeviceState(
                    visible = componentState.widgetVisible && uiState.showDeviceState,
                    textUtils = textUtils,
                    onPairingGuideRequested = { onAction(LaylaDashboardUiAction.LaylaPairGuideMenuDialog()) },
                )
            },
            listItemContent = { componentState, _, feature ->
                AnimatedFeatureItem(isConnected = componentState.featureVisible) {
                    // Every entry in featureItems must be a LaylaDashboardFeatureUiItem, since the
                    // cast throws for any other type.
                    val featureItem = feature as LaylaDashboardFeatureUiItem
                    LaylaFeatureUiRow(
                        title = featureItem.title,
                        subTitle = featureItem.subTitle,
                        startIconResId = featureItem.startIconResId,
                        userStartIconTintColor = featureItem.userStartIconTintColor,
                        action = featureItem.action,
                        enabled = featureItem.enabled,
                        clickable = featureItem.clickable,
                        onClick = {
                            if (featureItem.ignored) {
                                // The ignored check runs before the enabled check, so an item that
                                // is both ignored and disabled shows ignoredNote rather than
                                // disabledNote. Only items that pass both checks reach the last
                                // step. That step forwards the row's action unless onFlyAction is
                                // set, in which case this callback sends nothing.
                                onAction(LaylaDashboardUiAction.ShowSnackBar(featureItem.ignoredNote))
                                return@LaylaFeatureUiRow
                            }
                            if (!featureItem.enabled) {
                                onAction(LaylaDashboardUiAction.ShowSnackBar(featureItem.disabledNote))
                                return@LaylaFeatureUiRow
                            }
                            if (!featureItem.onFlyAction) onAction(it)
                        },
                    )
                }
            },
            onStateChange = { progressComponentState = it },
            onAnimationEnd = { onAction(LaylaDashboardUiAction.AnimationStateEnd) },
        )
    }
}
