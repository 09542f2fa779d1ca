/*
 * Shows a per-device control remapping screen: it collects the view model's uiState, forwards
 * lifecycle events to it, and turns taps into LaylaRemapAction values sent to model.processAction.
 * Each device is a tab whose action list opens a bottom sheet of configurable options; the sheet's
 * body lives in local sheetContent state and is swapped before openSheet runs. Snackbars arrive
 * two ways: from uiState.snackBar, keyed on its timeEvent, or straight from showSnackBar for items
 * that cannot be configured. DeviceInfo draws the image, name and connection line above the tabs.
 */
package com.daltanor.audio.ui.product.layla.remap

import com.daltanor.audio.ui.components.CoilImage
import com.daltanor.audio.ui.components.FixedTabRow
import com.daltanor.audio.ui.components.SheetLayout
import com.daltanor.audio.ui.components.SheetLayoutHeader
import com.daltanor.audio.ui.components.appbar.TopAppBar
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.layla.components.LaylaResetRemapDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import coil.ImageLoader
import com.daltanor.audio.ui.components.LoadingIndicator
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver

/**
 * Layla remap screen
 */
@Composable
fun LaylaRemapScreen(
    model: LaylaRemapViewModel,
    utils: TextUtils,
    imageLoader: ImageLoader,
    deviceId: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is added once per composition and removed on dispose; every
    // lifecycle event is passed to the model with the deviceId captured at that time.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event -> model.processLifecycleEvent(event, deviceId) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val uiState by model.uiState.collectAsState()

    val emptySheetContent: @Composable () -> Unit = {}
    // Holds a composable lambda rather than data; it starts empty, so the sheet draws nothing
    // until an action item has been tapped.
    var sheetContent by remember { mutableStateOf(emptySheetContent) }
    // Tab selection is kept only in the UI, not in the model; it indexes uiState.devices and
    // starts at the first device.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() opens the sheet straight to full height.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Remembered against the scope and sheet state so the same lambda survives recomposition;
    // show() suspends, so it must run inside the coroutine scope.
    val openSheet = remember(coroutineScope, sheetState) {
        { coroutineScope.launch { sheetState.show() } }
    }
    val closeSheet = remember(coroutineScope, sheetState) {
        { coroutineScope.launch { sheetState.hide() } }
    }

    val snackBarHostState = remember { SnackbarHostState() }

    // The effect reruns only when timeEvent changes, so the model can show the same message again
    // by issuing a new timeEvent; a null event or an empty message shows nothing.
    LaunchedEffect(uiState.snackBar.timeEvent) {
        if (uiState.snackBar.timeEvent == null) return@LaunchedEffect
        if (uiState.snackBar.visuals.message.isEmpty()) return@LaunchedEffect
        val visuals = uiState.snackBar.visuals
        when (snackBarHostState.showSnackbar(visuals)) {
            SnackbarResult.Dismissed -> {}
            // showSnackbar suspends until the snackbar is dismissed or its action is used; only an
            // action that is a LaylaRemapAction is sent back to the model, and any other type is
            // ignored.
            SnackbarResult.ActionPerformed -> visuals.actionPerformed?.run {
                if (this is LaylaRemapAction) model.processAction(this)
            }
        }
    }

    // The sheet slot wraps sheetContent in a lambda so the sheet always draws whichever content
    // was assigned most recently; the overlay covers the screen with a loading indicator while
    // isUiBlocked is true.
    MainScaffoldSheet(
        sheetState,
        { sheetContent() },
        snackBarHostState,
        {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = { model.processAction(LaylaRemapAction.BackPreviousScreen) }
            )
        },
        overlay = {
            if (uiState.isUiBlocked) {
                LoadingIndicator()
            }
        }
    ) {
        // Reset remap confirm dialog
        if (uiState.showRemapResetConfirmDialog) {
            // Confirming carries out the reset (confirmed); cancelling only closes the dialog. Both
            // close it (confirm = false).
            LaylaResetRemapDialog(
                textUtils = utils,
                onConfirm = { model.processAction(LaylaRemapAction.ResetRemap(confirm = false, confirmed = true)) },
                onCancel = { model.processAction(LaylaRemapAction.ResetRemap(confirm = false)) }
            )
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Device info header
            DeviceInfo(
                imageLoader = imageLoader,
                state = uiState,
                utils = utils
            )

            // One tab per device; the page index passed to the content is the same index used to
            // read uiState.devices.
            FixedTabRow(
                uiState.devices,
                selectedTabIndex,
                onTabSelected = { index, _ -> selectedTabIndex = index }
            ) { page ->
                LaylaRemapActionList(
                    !uiState.disconnected,
                    imageLoader,
                    uiState.devices[page].actions,
                    uiState.devices[page].actionSettings,
                    { index, item ->
                        if (uiState.disconnected) {
                            // While disconnected, the hint goes through the model as a
                            // ShowSnackBar action and is shown by the effect above, not by the
                            // local helper.
                            model.processAction(
                                LaylaRemapAction.ShowSnackBar(
                                    utils.getString(R.string.to_remap_your_controls_recon_your_device)
                                )
                            )
                            return@LaylaRemapActionList
                        }
                        // A non-configurable item shows its own note through the local snackbar
                        // and never reaches the model.
                        if (!item.configurable) {
                            showSnackBar(coroutineScope, snackBarHostState, item.note)
                            return@LaylaRemapActionList
                        }
                        // Clear the previous sheet content before setting the new one
                        sheetContent = emptySheetContent
                        // The lambda captures page, index and item; selectedConfigItemIndex is
                        // read from uiState each time the sheet recomposes, so the highlighted
                        // option follows state changes after a RemapAction.
                        sheetContent = {
                            SheetLayout(
                                header = {
                                    SheetLayoutHeader(
                                        title = item.title,
                                        subtitle = item.description,
                                        iconUrl = item.imageUrl,
                                        imageLoader = imageLoader
                                    )
                                }
                            ) {
                                // Choosing an option sends the device id, the action's key and the
                                // chosen option's key.
                                LaylaRemapEventList(
                                    imageLoader,
                                    item.configurableItems,
                                    { _, configItem ->
                                        model.processAction(
                                            LaylaRemapAction.RemapAction(
                                                uiState.devices[page].id,
                                                item.key,
                                                configItem.key
                                            )
                                        )
                                    },
                                    uiState.devices[page].actions[index].selectedConfigItemIndex
                                )
                            }
                        }
                        // Runs after sheetContent is assigned, so the sheet opens with the new
                        // content.
                        openSheet()
                    },
                    { item ->
                        // 1: copy remap, 2: reset remap
                        when (item.id) {
                            // Copying is dropped silently while disconnected, with no snackbar,
                            // unlike taps on action items.
                            1 -> {
                                if (uiState.disconnected) return@LaylaRemapActionList
                                model.processAction(LaylaRemapAction.CopyRemap(uiState.devices[page].id))
                            }

                            2 -> {
                                if (uiState.disconnected) return@LaylaRemapActionList
                                // An enabled reset item sends ResetRemap with true and false as
                                // its flags, the reverse of the dialog's confirm button; a
                                // disabled one only shows the already-default snackbar.
                                if (item.enabled) {
                                    model.processAction(
                                        LaylaRemapAction.ResetRemap(uiState.devices[page].id, true, false)
                                    )
                                } else {
                                    model.processAction(
                                        LaylaRemapAction.ShowSnackBar(utils.getString(R.string.already_default))
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Draws a 135dp-high row with an 80dp device image inset 50dp from the start, then the device name
 * and, only while disconnected, a smaller disconnected label. The image description joins
 * headerTitle and deviceName with one space, e.g. "Remap" and "Pad X" give "Remap Pad X".
 */
@Composable
private fun DeviceInfo(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    state: LaylaRemapUIState,
    utils: TextUtils
) {
    Row(
        modifier = modifier.height(135.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.padding(start = 50.dp).size(80.dp)) {
            CoilImage(
                imageLoader = imageLoader,
                url = state.imageUrl,
                contentDescription = "${state.headerTitle} ${state.deviceName}"
            )
        }
        Column(modifier = Modifier.padding(start = 20.dp).fillMaxWidth()) {
            // Locale.ROOT keeps uppercasing independent of the device locale, so a name such as
            // "mix" always becomes "MIX" and never takes a locale-specific dotted capital I.
            Text(
                text = state.deviceName.uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (state.disconnected) {
                Text(
                    text = utils.getString(R.string.disconnected),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Launches into the caller's scope because showSnackbar suspends until the snackbar is gone; the
 * host state shows one snackbar at a time, so quick repeated taps queue up rather than replace
 * each other.
 */
private fun showSnackBar(coroutineScope: CoroutineScope, snackBarHostState: SnackbarHostState, message: String) {
    coroutineScope.launch {
        snackBarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
    }
}
