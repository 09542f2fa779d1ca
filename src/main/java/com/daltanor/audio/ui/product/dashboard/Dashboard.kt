/*
 * Draws the product dashboard in Compose and connects it to DashboardViewModel. Content collects
 * uiState and redraws the top bar, dialogs, loading overlay, hero widgets and feature rows from
 * it, and it also forwards lifecycle events and speech commands to the view model. Rows, widgets
 * and dialogs send DashboardUiAction values back through onAction, which DashboardScreen binds to
 * processAction. A single remembered contentSlot holds what the modal bottom sheet shows: a row or
 * the mic widget sets it first and only then asks the view model to open the sheet. Snackbars fire
 * when the snackBar time event in state changes.
 */
package com.daltanor.audio.ui.product.dashboard

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.product.dashboard.components.FeatureOption
import com.daltanor.audio.ui.components.LoadingIndicator
import timber.log.Timber
import androidx.compose.foundation.background
import coil.ImageLoader
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.SpeechRecognitionViewModel
import com.daltanor.audio.ui.components.SpeechRecognitionCard
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSpeechRecognition
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ProgressLayout
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.dashboard.components.CfuBottomSheet
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.dashboard.components.common.AnimatedFeatureItem
import com.daltanor.audio.ui.product.dashboard.components.hero.common.battery.HeroBattery
import com.daltanor.audio.ui.product.dashboard.components.hero.common.camera.HeroCamera
import com.daltanor.audio.ui.product.dashboard.components.hero.common.mic.HeroMic
import com.daltanor.audio.ui.product.dashboard.components.hero.common.power.HeroPower
import com.daltanor.common.R

@Composable
fun previewEmptyContent() {
}

@Composable
fun previewFeatureMicMute() {
    // Renders FeatureOption for FeatureMicMute outside any list row, passing -1 where a row index
    // would go.
    FeatureOption(DashboardUiAction.FeatureMicMute, -1)
}

/**
 * Takes onAction apart from viewModel: user actions go through the callback, while scroll
 * position, speech highlighting, lifecycle events and the fit-test flag use the view model
 * directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Content(
    onAction: (DashboardUiAction) -> Unit,
    viewModel: DashboardViewModel,
    speechRecognitionViewModel: SpeechRecognitionViewModel,
    screenId: String,
    imageLoader: ImageLoader
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer forwards each lifecycle event of the host owner to the view model, tagged with
    // screenId. Keyed on Unit, it is added once and removed when Content leaves composition, so no
    // observer outlives the screen.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.processLifecycleEvent(event, LifecycleEventItem(screenId))
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Empty sheet content that each reset assigns to contentSlot before new content is set.
    val defaultContentSlot: @Composable () -> Unit = {}
    // Remembered state, so replacing the lambda recomposes the sheet through sheetContent.
    var contentSlot: @Composable () -> Unit by remember { mutableStateOf(defaultContentSlot) }

    // collectAsState recomposes Content on each new state, so every uiState read below sees the
    // latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Remembered so the host and a snackbar it is showing survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }

    // Height reported by the bottom sheet, forwarded to the progress layout
    var sheetHeight by remember { mutableStateOf(0.dp) }

    // Keyed on timeEvent, so the same message shows again whenever the view model stamps a new
    // event; a null event or an empty message shows nothing. A new key cancels the running effect,
    // and with it the snackbar it is showing.
    LaunchedEffect(uiState.snackBar.timeEvent) {
        if (uiState.snackBar.timeEvent == null) return@LaunchedEffect
        if (uiState.snackBar.visuals.message.isEmpty()) return@LaunchedEffect

        val snackBarVisual = uiState.snackBar.visuals
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped, and this
        // when branches on that result.
        when (snackBarHostState.showSnackbar(snackBarVisual)) {
            SnackbarResult.Dismissed -> {
                Timber.d("SnackbarResult Dismissed")
            }

            // The tapped action is sent only if actionPerformed is a DashboardUiAction; any other
            // value is ignored.
            SnackbarResult.ActionPerformed -> {
                (snackBarVisual.actionPerformed as? DashboardUiAction)?.let { onAction(it) }
            }
        }
    }

    // Collects for as long as Content is composed, passing each speech command to the view model,
    // which fills highlightedFeatureIds used by the rows below.
    LaunchedEffect(Unit) {
        speechRecognitionViewModel.aiCommands
            .collect { command ->
                viewModel.highlightFeaturesFromCommands(command)
            }
    }

    // While blocked, the system back press is consumed with no action, matching the hidden top-bar
    // back button and the loading overlay.
    BackHandler(enabled = uiState.blocked) { }

    // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Sheet visibility comes only from uiState.showBottomSheet, so it opens and closes through
    // ShowBottomSheet actions; dismissing by gesture sends ShowBottomSheet(false).
    MainScaffoldSheet(
        sheetState = sheetState,
        sheetContent = { contentSlot() },
        sheetVisible = uiState.showBottomSheet,
        onDismiss = { onAction(DashboardUiAction.ShowBottomSheet(false)) },
        snackbarHostState = snackBarHostState,
        onSheetHeightChange = { sheetHeight = it },
        topBar = {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = {
                    onAction(DashboardUiAction.ShowKnownDevices)
                },
                showBackButton = !uiState.blocked,
                actions = {
                    if (uiState.isAIDeviceManager) {
                        AppBarActionIconSpeechRecognition { onAction(DashboardUiAction.ShowSpeechRecognition(true)) }
                    }
                    if (uiState.hasDfu) {
                        // With DFU the settings icon stays enabled even while blocked and gets a
                        // background; without DFU it is disabled while blocked.
                        AppBarActionIconSettings(withBackground = true) {
                            onAction(DashboardUiAction.ShowSettings)
                        }
                    } else {
                        AppBarActionIconSettings(
                            enabled = !uiState.blocked
                        ) { onAction(DashboardUiAction.ShowSettings) }
                    }
                }
            )
        },
        overlay = {
            if (uiState.blocked) {
                LoadingIndicator()
            }
        }
    ) {
        if (uiState.showSpeechRecognition) {
            SpeechRecognitionCard(
                viewModel = speechRecognitionViewModel,
                onHide = { onAction(DashboardUiAction.ShowSpeechRecognition(false)) }
            )
        }

        // Collected apart from uiState because the fit-test flag is its own StateFlow on the view
        // model.
        val showFitTestDialog by viewModel.showFitTestDialog.collectAsState()
        if (showFitTestDialog) {
            // Confirm sends ShowFitTest and then DismissFitTestDialog, in that order; cancel only
            // dismisses.
            ThemeConfirmDialog(
                title = stringResource(R.string.test_the_ear_tips),
                message = stringResource(R.string.do_you_want_to_perform_a_fit_test),
                confirmText = stringResource(R.string.yes),
                onConfirm = {
                    onAction(DashboardUiAction.ShowFitTest)
                    onAction(DashboardUiAction.DismissFitTestDialog)
                },
                cancelText = stringResource(R.string.later),
                onCancel = { onAction(DashboardUiAction.DismissFitTestDialog) }
            )
        }

        // Both buttons hide the dialog with confirm = false. The confirmed flag records whether
        // control was taken over.
        if (uiState.synapseAction.confirm) {
            ThemeConfirmDialog(
                title = stringResource(R.string.device_control_required),
                message = stringResource(R.string.synapse_controlled_chroma),
                confirmText = stringResource(R.string.control),
                onConfirm = {
                    onAction(
                        DashboardUiAction.TakeOverSynapse(
                            confirm = false,
                            confirmed = true
                        )
                    )
                },
                cancelText = stringResource(R.string.cancel),
                onCancel = {
                    onAction(
                        DashboardUiAction.TakeOverSynapse(
                            confirm = false,
                            confirmed = false
                        )
                    )
                }
            )
        }

        CfuBottomSheet(deviceUrl = uiState.cfuUrl)

        // Animate while animateComponent is set and AnimateEnd otherwise; when the animation
        // finishes, AnimationStateEnd is sent. The scroll position is kept in the view model and
        // fed back in, and the height reported by the sheet becomes snackBarHeight.
        ProgressLayout(
            state = if (uiState.animateComponent) ProgressLayoutState.Animate else
                ProgressLayoutState.AnimateEnd,
            items = uiState.featureItems,
            scrollPosition = uiState.featureListScrollPosition,
            onScrollPositionChange = { viewModel.updateFeatureScrollPosition(it) },
            motionScene = uiState.heroMotionSceneLayout,
            motionSceneContent = {
                HeroProductImage(
                    imageLoader = imageLoader,
                    imageUrl = uiState.productImage.imageUrl,
                    imageContentDescription = uiState.productImage.imageContentDescription,
                    placeholderRes = uiState.productImage.imagePlaceholderResId,
                    imageUrls = uiState.productImage.pairImageUrls,
                    imageContentDescriptions = uiState.productImage.pairImageContentDescription,
                    placeholderResIds = uiState.productImage.pairImagePlaceholderResIds,
                    enabledStates = uiState.productImage.pairEnabled
                )
            },
            widgetContent = { componentState ->
                HeroBattery(
                    lightAnimationActive = componentState.widgetVisible
                )

                HeroCamera(
                    isExpand = componentState.widgetVisible
                )

                HeroPower(
                    canPlayAnimation = componentState.widgetVisible,
                    hasPowerState = { onAction(DashboardUiAction.ShowProgress(it)) }
                )

                HeroMic(
                    selected = componentState.widgetVisible,
                    onClick = {
                        contentSlot = defaultContentSlot
                        contentSlot = {}
                        onAction(DashboardUiAction.ShowBottomSheet(true, true, -1))
                    }
                )
            },
            itemContent = { componentState, index, item ->
                AnimatedFeatureItem(isConnected = componentState.featureVisible) {
                    // Every item in featureItems must be a DashboardFeatureListItem; any other
                    // type fails this cast.
                    val featureItem = item as DashboardFeatureListItem
                    // Closes the sheet only when the row whose options it shows reports its fly
                    // action ended. With row 2 open, row 2 ending closes it, while row 5 ending
                    // changes nothing.
                    if (featureItem.endedFlyAction && uiState.bottomSheet.id == index) {
                        onAction(DashboardUiAction.ShowBottomSheet(false, false, -1))
                    }

                    // A row whose id is in highlightedFeatureIds fades over 300 ms to the primary
                    // color at 0.3 alpha, and any other row fades back to transparent.
                    val endSlotCustomBackgroundColor by animateColorAsState(
                        targetValue = if (uiState.highlightedFeatureIds.contains(featureItem.id)) {
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
                        } else {
                            Color.Transparent
                        },
                        animationSpec = tween(durationMillis = 300)
                    )

                    // Clicks are checked in order: an ignored feature shows its ignored note, a
                    // disabled one its disabled note, a plain one sends its action (nothing if
                    // action is null), and an on-fly one opens its options in the sheet. onWidget
                    // sends FeatureWidget with this row's index and
                    // trailingWidgetActions[widgetIndex], so widgetIndex must fall within that
                    // list.
                    VListItem(
                        item = featureItem,
                        itemModifier = Modifier.background(endSlotCustomBackgroundColor),
                        onClick = {
                            if (featureItem.ignored) {
                                onAction(DashboardUiAction.ShowSnackBar(featureItem.ignoredNote))
                            } else if (!featureItem.selectable.enabled) {
                                onAction(DashboardUiAction.ShowSnackBar(featureItem.disabledNote))
                            } else if (!featureItem.onFlyAction) {
                                featureItem.action?.let { onAction(it) }
                            } else {
                                // Reset the sheet before showing this feature's options in it
                                contentSlot = defaultContentSlot
                                // The option content closes the sheet through
                                // ShowBottomSheet(false, true, -1) when okClick reports false, and
                                // any CFU message from it is shown as a snackbar.
                                contentSlot = {
                                    FeatureOption(
                                        diaUiAction = featureItem.action,
                                        option = index,
                                        okClick = {
                                            if (!it) {
                                                onAction(DashboardUiAction.ShowBottomSheet(false, true, -1))
                                            }
                                        },
                                        cfu = { onAction(DashboardUiAction.ShowSnackBar(it)) },
                                    )
                                }
                                // Passes this row's index as the third argument, the same value
                                // the row compares with uiState.bottomSheet.id to close the sheet.
                                onAction(DashboardUiAction.ShowBottomSheet(true, true, index))
                            }
                        },
                        onWidget = { widgetIndex, widget, _ ->
                            onAction(
                                DashboardUiAction.FeatureWidget(
                                    index,
                                    item.trailingWidgetActions[widgetIndex],
                                    widget,
                                    true
                                )
                            )
                        },
                        imageLoader = imageLoader
                    )
                }
            },
            onAnimationEnd = { onAction(DashboardUiAction.AnimationStateEnd) },
            snackBarHeight = sheetHeight
        )
    }
}

/**
 * Binds onAction to the view model's processAction and passes the other arguments through to
 * Content unchanged.
 */
@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel,
    speechRecognitionViewModel: SpeechRecognitionViewModel,
    screenId: String,
    imageLoader: ImageLoader
) {
    Content(
        onAction = viewModel::processAction,
        viewModel = viewModel,
        speechRecognitionViewModel = speechRecognitionViewModel,
        screenId = screenId,
        imageLoader = imageLoader
    )
}
