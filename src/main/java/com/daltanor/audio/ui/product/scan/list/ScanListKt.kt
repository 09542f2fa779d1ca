/*
 * Renders the device scan screen: a list of found devices with pull-to-refresh, a top bar with
 * refresh and settings actions, a bottom button that opens the product list, and dialogs for scan
 * progress and device errors. Every user input becomes a ScanListAction sent to
 * ScanListViewModel.processAction, and the UI redraws from the model's uiState flow, so data moves
 * one way from model to screen. Lifecycle events of the hosting owner are also passed to the model
 * through an observer that lives as long as the composition. All content is the trailing lambda of
 * PermissionPrimer, which gets the same model and helper.
 */
package com.daltanor.audio.ui.product.scan.list

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.daltanor.audio.ui.common.primer.PermissionPrimer
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ProgressDialog
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeHeadlineSmallText
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeTextButton
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.ThemeTitleSmallText
import com.daltanor.audio.ui.components.appbar.AppBarActionIcon
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audiocompanion.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.audio.ui.components.BottomButtonBar
import com.daltanor.audio.ui.components.LoadingIndicator

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanListScreen(model: ScanListViewModel, utils: TextUtils, helper: AnalyticsHelper) {

    PermissionPrimer(model, helper) {

        // collectAsState subscribes to the flow and recomposes this block on each emission; .value
        // takes the snapshot used for the rest of this pass.
        val state = model.uiState.collectAsState().value

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on Unit, so the observer is added once when this enters composition and removed in
        // onDispose when it leaves, which keeps the lifecycle from holding a stale observer for a
        // screen that is gone.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                model.processLifecycleEvent(event)
            }

            // A lifecycle that is already started or resumed replays the catch-up events
            // (ON_CREATE, ON_START, ON_RESUME) to a newly added observer, so the model receives
            // them even though the screen joined late.
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // The refreshing flag follows the model's isScanning, and a completed pull sends
        // ScanDevice, the same action as the top bar refresh icon; a zero refreshingOffset makes
        // the indicator rest at the top edge while refreshing.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = state.isScanning,
            onRefresh = { model.processAction(ScanListAction.ScanDevice) },
            refreshingOffset = 0.dp,
        )
        // With allowListPullRefresh false the plain Modifier has no pull gesture, so onRefresh
        // cannot fire from dragging the list.
        val contentModifier = if (state.allowListPullRefresh) {
            Modifier.pullRefresh(pullRefreshState)
        } else {
            Modifier
        }

        // Both the flag and a non-null currentErrorDevice are required; a null title or
        // description is shown as an empty string, and the dialog stays until the model clears the
        // flag after DismissErrorDialog.
        if (state.showDeviceErrorDialog && state.currentErrorDevice != null) {
            val title = state.currentErrorDevice.errorTitle ?: ""
            val description = state.currentErrorDevice.errorDescription ?: ""
            ThemeInfoDialog(
                title = title,
                message = description,
                confirmText = stringResource(com.daltanor.common.R.string.ok),
                onDismiss = { model.processAction(ScanListAction.DismissErrorDialog) },
            )
        }

        // While isUIBlocked is true the back button is hidden, the refresh, settings and product
        // list buttons are disabled, and the overlay slot draws LoadingIndicator with alpha 0f.
        MainScaffold(
            topBar = {
                TopAppBar(title = utils.getString(com.daltanor.common.R.string.add_device),
                    onBackClick = { model.processAction(ScanListAction.GoBack) },
                    showBackButton = !state.isUIBlocked,
                    actions = {
                        AppBarActionIcon(
                            icon = Icons.Default.Refresh,
                            contentDescription = stringResource(id = com.daltanor.common.R.string.v2_eq_refresh),
                            enabled = !state.isUIBlocked,
                        ) {
                            model.processAction(ScanListAction.ScanDevice)
                        }
                        AppBarActionIconSettings(enabled = !state.isUIBlocked) {
                            model.processAction(ScanListAction.ShowSettings)
                        }
                    })
            },
            bottomBar = {
                BottomButtonBar {
                    ShowProductList(
                        utils = utils,
                        enabled = !state.isUIBlocked,
                        onClick = { model.processAction(ScanListAction.ShowProductList) },
                    )
                }
            },
            overlay = {
                if (state.isUIBlocked) {
                    LoadingIndicator(alpha = 0f)
                }
            },
        ) {
            Box(modifier = contentModifier) {
                // Row taps are turned into Connect with the row id here, while widget actions
                // built inside List are passed through to the model unchanged.
                List(
                    list = state.devices,
                    isInitScan = state.isInitScan,
                    onConnect = { model.processAction(ScanListAction.Connect(it.id)) },
                ) {
                    model.processAction(it)
                }
                // This branch runs only when isScanning is false, so the indicator is always given
                // refreshing = false here and only shows the drag feedback; during a scan the
                // progress dialog below takes its place.
                if (!state.isScanning) {
                    PullRefreshIndicator(
                        refreshing = state.isScanning,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        backgroundColor = MaterialTheme.colorScheme.secondary,
                        contentColor = MaterialTheme.colorScheme.onSecondary,
                    )
                }
                if (state.isScanning) {
                    val title = stringResource(id = com.daltanor.common.R.string.searching_title)
                    val message = stringResource(com.daltanor.common.R.string.make_sure_bluetooth_on_scan_nearby_razer_devices)
                    // Dismissing the progress dialog sends CancelScan, so leaving the dialog is
                    // how a running scan is stopped from this screen.
                    ProgressDialog(title = title, description = message, onDismiss = {
                        model.processAction(ScanListAction.CancelScan)
                    })
                }
            }
        }

        // Enabled unconditionally, so system back sends GoBack even while isUIBlocked hides the
        // top bar back button.
        BackHandler(enabled = true) {
            model.processAction(ScanListAction.GoBack)
        }
    }

}

/**
 * A function named List does not clash with the kotlin.collections.List type of its list
 * parameter, because Kotlin keeps functions and types in separate namespaces.
 */
@Composable
private fun List(
    modifier: Modifier = Modifier,
    list: List<ScanListDeviceRow>,
    isInitScan: Boolean,
    onConnect: (ScanListDeviceRow) -> Unit,
    onAction: (ScanListAction) -> Unit,
) {
    val context = LocalContext.current
    // count is the row total, so for an empty list it is 0 while the content lambda can still draw
    // the empty state.
    OptionVList(
        modifier = modifier.fillMaxSize(),
        count = list.size,
        footer = {},
    ) {
        if (list.isNotEmpty()) {
            // Tap connects to the row, long press shows the row's address in a Toast, and a widget
            // callback looks up item.widgetActions[index], so the index reported by VListItem must
            // be within that list or the lookup throws.
            for (item in list) {
                VListItem(
                    item = item,
                    onClick = { onConnect(item) },
                    onLongClick = {
                        Toast.makeText(context, item.address, Toast.LENGTH_LONG).show()
                    },
                    onWidget = { index, widget, _ ->
                        onAction(
                            ScanListAction.Widget(
                                item.id,
                                item.widgetActions[index],
                                widget,
                                true
                            )
                        )
                    }
                )
            }
        } else if (!isInitScan) {
            // The empty state is not shown while the first scan is still running
            ListItemEmpty()
        }
    }
}

/**
 * Stacks an image, a headline and a hint with 32, 16 and 8 dp gaps; the image description joins
 * the searching title and the no-devices text with a single space.
 */
@Composable
private fun ListItemEmpty() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        ThemeImage(
            iconRes = R.drawable.ic_search_empty,
            contentDescription = stringResource(
                id = com.daltanor.common.R.string.searching_title,
            ) + " " + stringResource(id = com.daltanor.common.R.string.no_devices_found),
        )
        Spacer(modifier = Modifier.height(16.dp))
        ThemeTitleMediumText(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = stringResource(id = com.daltanor.common.R.string.no_devices_found),
            maxLines = 3,
        )
        Spacer(modifier = Modifier.height(8.dp))
        ThemeTitleSmallText(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = stringResource(id = com.daltanor.common.R.string.make_sure_bluetooth_on_scan_nearby_razer_devices),
            maxLines = 3,
        )
    }
}

/**
 * A 120 by 145 dp column centers a Lottie animation that loops forever; the composition loads
 * asynchronously and is null at first, and LottieAnimation draws nothing until it arrives.
 */
@Composable
private fun SearchProgress(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .width(120.dp)
            .height(145.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_search_device))
        LottieAnimation(
            composition = composition,
            modifier = modifier,
            iterations = LottieConstants.IterateForever,
        )
    }
}

/**
 * A 300 dp card whose ConstraintLayout uses guidelines inset 24 dp at start, end and top and 18 dp
 * at the bottom; the animation, title and description are chained 13 dp apart, and the cancel
 * button sits end-aligned 24 dp below the description, pinned to the bottom guideline.
 */
@Composable
private fun SearchProgressDialog(onCancel: () -> Unit) {
    // Both the dialog's own callback and the cancel button call onCancel, so either path reaches
    // the same handler.
    ProgressDialog(invokeCallback = onCancel, content = {
        Card(
            modifier = Modifier.width(300.dp),
            colors = CardDefaults.cardColors(),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (itemProgress, itemTitle, itemDesc, itemCancel) = createRefs()
                val guideStart = createGuidelineFromStart(24.dp)
                val guideEnd = createGuidelineFromEnd(24.dp)
                val guideTop = createGuidelineFromTop(24.dp)
                val guideBottom = createGuidelineFromBottom(18.dp)

                SearchProgress(
                    modifier = Modifier.constrainAs(itemProgress) {
                        start.linkTo(guideStart)
                        end.linkTo(guideEnd)
                        top.linkTo(guideTop)
                    }
                )
                ThemeHeadlineSmallText(
                    modifier = Modifier.constrainAs(itemTitle) {
                        start.linkTo(guideStart)
                        end.linkTo(guideEnd)
                        top.linkTo(itemProgress.bottom, 13.dp)
                        // fillToConstraints makes the text span the space between the guidelines,
                        // 300 minus 24 minus 24 = 252 dp, so maxLines = 1 cuts long text at that
                        // width instead of widening the card.
                        width = Dimension.fillToConstraints
                    },
                    text = stringResource(id = com.daltanor.common.R.string.searching_title),
                    maxLines = 1,
                )
                ThemeBodyMediumText(
                    modifier = Modifier.constrainAs(itemDesc) {
                        start.linkTo(guideStart)
                        end.linkTo(guideEnd)
                        top.linkTo(itemTitle.bottom, 13.dp)
                        width = Dimension.fillToConstraints
                    },
                    text = stringResource(id = com.daltanor.common.R.string.make_sure_bluetooth_on_scan_nearby_razer_devices),
                    maxLines = 1,
                )
                ThemeTextButton(
                    modifier = Modifier.constrainAs(itemCancel) {
                        end.linkTo(guideEnd)
                        top.linkTo(itemDesc.bottom, 24.dp)
                        bottom.linkTo(guideBottom)
                    },
                    text = stringResource(id = com.daltanor.common.R.string.cancel),
                    onClick = onCancel,
                )
            }
        }
    })
}

/**
 * A centered filled button whose label comes from utils.getString rather than stringResource;
 * enabled defaults to true, and the screen passes false while the UI is blocked.
 */
@Composable
private fun ShowProductList(
    modifier: Modifier = Modifier,
    utils: TextUtils,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        val text = utils.getString(com.daltanor.common.R.string.product_list)
        ThemeFilledButton(
            text = text,
            enabled = enabled,
            onClick = { onClick() },
        )
    }
}
