/*
 * Builds the remap screen. RemapScreen collects the view model's UI state and sends user actions
 * to processAction. RemapContent draws a scaffold with a top bar, a gesture list, a reset
 * confirmation and a bottom sheet. Tapping a configurable gesture stores an action-list composable
 * in state and opens the sheet; picking an action sends SetRemap and closes the sheet. Gestures
 * that cannot be configured show a short snackbar instead, and isUIBlocked hides the back button
 * and shows a loading overlay.
 */
package com.daltanor.audio.ui.product.remap

import com.daltanor.audio.ui.components.LoadingIndicator
import androidx.compose.material.icons.outlined.RestartAlt
import androidx.compose.material.icons.Icons
import coil.ImageLoader
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.appbar.AppBarActionIcon
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.remap.components.RemapActionList
import com.daltanor.audio.ui.product.remap.components.RemapGestureList
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch

/**
 * Stateless with respect to remap data: every value shown comes from uiState, and every change is
 * sent out through onAction. Only sheet, dialog and snackbar visibility is kept locally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RemapContent(
    uiState: RemapUIState,
    onAction: (RemapUIAction) -> Unit,
    imageLoader: ImageLoader,
    utils: TextUtils,
    analyticsHelper: com.daltanor.device.utils.AnalyticsHelper
) {
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }

    // Placeholder sheet body, used before any gesture is tapped and between two taps.
    val emptyContent: @Composable () -> Unit = { }
    // Holds the sheet body itself as a composable lambda, so assigning a new lambda makes the
    // sheet recompose with the tapped gesture's actions.
    var configListScreen by remember { mutableStateOf(emptyContent) }
    val sheetState = rememberModalBottomSheetState()
    var showResetMappingDialog by remember { mutableStateOf(false) }
    var showActionConfig by remember { mutableStateOf(false) }
    // The sheet is shown only while showActionConfig is true; closing it by dismiss or by picking
    // an action leaves configListScreen set until the next tap.
    val sheetVisible = showActionConfig

    val onDismiss = {
        showActionConfig = false
    }

    val onBackOnPressed = {
        onAction(RemapUIAction.BackPreviousScreen)
    }

    // showSnackbar suspends until the snackbar is gone, so it runs in a coroutine from the
    // composition's scope rather than blocking the click handler.
    fun showSnackBar(message: String) {
        scope.launch {
            snackBarHostState.showSnackbar(
                message = message,
                actionLabel = null,
                duration = SnackbarDuration.Short
            )
        }
    }

    MainScaffoldSheet(
        sheetState = sheetState,
        sheetContent = {
            configListScreen()
        },
        sheetVisible = sheetVisible,
        onDismiss = onDismiss,
        snackbarHostState = snackBarHostState,
        topBar = {
            TopAppBar(
                title = utils.getString(R.string.remap),
                onBackClick = onBackOnPressed,
                showBackButton = !uiState.isUIBlocked,
                actions = {
                    AppBarActionIcon(
                        icon = Icons.Outlined.RestartAlt,
                        contentDescription = stringResource(R.string.reset_mapping),
                        enabled = !uiState.isDefault,
                        onClick = {
                            showResetMappingDialog = true
                        }
                    )
                }
            )
        },
        overlay = {
            if (uiState.isUIBlocked) {
                // Drawn over the content while the view model reports a blocked UI, alongside the
                // hidden back button.
                LoadingIndicator()
            }
        },
        content = {
            if (showResetMappingDialog) {
                // Stays composed as long as the flag is true; confirming sends ResetRemap and
                // cancelling only clears the flag, so both paths close the dialog.
                ThemeConfirmDialog(
                    title = utils.getString(R.string.reset_mapping),
                    message = utils.getString(R.string.reset_mapping_desc),
                    confirmText = utils.getString(R.string.proceed),
                    onConfirm = {
                        onAction(RemapUIAction.ResetRemap)
                        showResetMappingDialog = false
                    },
                    cancelText = utils.getString(R.string.cancel),
                    onCancel = {
                        showResetMappingDialog = false
                    }
                )
                // Called during composition, so it runs on every recomposition of this block while
                // the dialog flag is true, not once per opening.
                analyticsHelper.logAnalyticsEvent(
                    "Navigation",
                    "Navigation",
                    eventLabel = "EarbudResetMappingDialog"
                )
            }
            RemapGestureList(
                imageLoader = imageLoader,
                heroImageMotionScene = uiState.heroImageMotionScene,
                productImage = uiState.productImage,
                gesturesList = uiState.gesturesList,
                onItemClick = { isLeft, item ->
                    if (item.configurable) {
                        // Clear the previous action list before setting the new one
                        configListScreen = emptyContent
                        // The lambda captures this click's item and uiState. For example, a tap on
                        // the right earbud's gesture passes isLeft false, so initialTab is 1 and
                        // the right tab opens first.
                        configListScreen = {
                            RemapActionList(
                                title = item.headline.text,
                                tabs = uiState.remapLeftRightTitle,
                                actionGroups = item.groupActions,
                                initialTab = if (isLeft) 0 else 1,
                                onAction = { isLeftEarBud, actionItem ->
                                    onAction(
                                        RemapUIAction.SetRemap(
                                            touchEventOrdinal = actionItem.touchEventId,
                                            remapFunctionId = actionItem.id,
                                            isLeftEarBud = isLeftEarBud
                                        )
                                    )
                                    showActionConfig = false
                                }
                            )
                        }
                        // Set after the new sheet body is assigned, so the sheet opens with this
                        // gesture's actions.
                        showActionConfig = true
                    } else {
                        // configurableNotes explains why this gesture cannot be remapped; no sheet
                        // opens.
                        showSnackBar(item.configurableNotes)
                    }
                }
            )
        }
    )
}

/**
 * Entry point that ties the view model to RemapContent; it does no work of its own.
 */
@Composable
fun RemapScreen(
    remapViewModel: RemapViewModel,
    imageLoader: ImageLoader,
    utils: TextUtils,
    analyticsHelper: com.daltanor.device.utils.AnalyticsHelper
) {
    // Recomposes the screen each time the view model's uiState flow emits a new state.
    val uiState by remapViewModel.uiState.collectAsState()
    RemapContent(
        uiState = uiState,
        onAction = remapViewModel::processAction,
        imageLoader = imageLoader,
        utils = utils,
        analyticsHelper = analyticsHelper
    )
}
