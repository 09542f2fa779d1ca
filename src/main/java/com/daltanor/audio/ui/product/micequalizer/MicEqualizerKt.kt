/*
 * Renders the mic equalizer screen from the view model's uiState flow and turns user input into
 * MicEqualizerUiAction values sent to processAction. Content keeps the bottom sheet's body and
 * visibility as local remembered state. Only the list's widget callback opens the sheet, and
 * either dismissal or a blocked UI closes it. While uiState.isUiBlocked is true, a loading overlay
 * covers the screen and an effect shows uiState.snackBarText through showSnackBar. Both the top
 * bar's back button and the system back gesture send BackPreviousScreen.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.daltanor.audio.ui.product.micequalizer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.micequalizer.custom.MicCustomEqualizerSheet
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.daltanor.audio.ui.components.LoadingIndicator
import timber.log.Timber

@Composable
fun MicEqualizerScreen(
    viewModel: MicEqualizerViewModel,
    stringFormatter: TextUtils
) {
    // A bound reference, so every action from the UI reaches this viewModel instance's
    // processAction.
    val resolvedAction: (MicEqualizerUiAction) -> Unit = viewModel::processAction
    Content(resolvedAction, viewModel, stringFormatter)
}

@Composable
private fun Content(handleAction: (MicEqualizerUiAction) -> Unit, viewModel: MicEqualizerViewModel, stringFormatter: TextUtils) {
    // Recomposes whenever the view model emits a new state; items, isUiBlocked and snackBarText
    // are all read from this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val emptySheetContent: @Composable () -> Unit = {}
    // Holds a composable lambda chosen at tap time; it starts empty so the sheet has nothing to
    // draw before any widget is tapped.
    var sheetContent: @Composable () -> Unit by remember { mutableStateOf(emptySheetContent) }
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var isSheetVisible by remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    MainScaffoldSheet(
        topBar = {
            TopAppBar(
                title = stringFormatter.getString(R.string.mic_equalizer),
                onBackClick = {
                    handleAction(MicEqualizerUiAction.BackPreviousScreen)
                }
            )
        },
        sheetState = sheetState,
        sheetContent = {
            sheetContent()
        },
        sheetVisible = isSheetVisible,
        onDismiss = {
            isSheetVisible = false
        },
        snackbarHostState = snackBarHostState,
        overlay = {
            if (uiState.isUiBlocked) {
                LoadingIndicator()
            }
        },
        content = {
            OptionVList(
                modifier = Modifier.padding(top = 16.dp),
                count = uiState.items.size,
            ) {
                // Each row sends its item's own index field with SetEqualizer, not its position in
                // the list.
                uiState.items.forEachIndexed { _, item ->
                    VListItem(
                        item = item,
                        onClick = {
                            handleAction(MicEqualizerUiAction.SetEqualizer(item.index))
                        },
                        onWidget = { _, _, _ ->
                            sheetContent = emptySheetContent
                            sheetContent = {
                                MicCustomEqualizerSheet(
                                    utils = stringFormatter
                                )
                            }
                            isSheetVisible = true
                        }
                    )
                }
            }
            if (uiState.isUiBlocked) {
                // Keyed on a remembered host state, so the effect runs once each time this branch
                // enters composition, that is, each time isUiBlocked turns true, and not again on
                // recompositions while it stays true.
                LaunchedEffect(snackBarHostState) {
                    showSnackBar(
                        coroutineScope,
                        snackBarHostState,
                        uiState.snackBarText
                    )
                    // showSnackBar only launches a coroutine and returns, so the sheet is hidden
                    // right away rather than after the snackbar ends.
                    isSheetVisible = false
                }
            }
        }
    )
    // Always enabled, so the system back gesture is caught here and goes through the same action
    // as the top bar's back button instead of popping the screen directly.
    BackHandler(enabled = true) {
        handleAction(MicEqualizerUiAction.BackPreviousScreen)
    }
}

/**
 * Shows a snackbar without blocking the caller by launching on the given scope. The only call in
 * this file passes no visuals, so the short plain snackbar branch is the one taken.
 */
private fun showSnackBar(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    message: String,
    customSnackBarVisuals: CustomSnackBarVisuals? = null
) {
    // An empty message shows nothing, so a blocked state with no text only hides the sheet.
    if (message.isEmpty()) {
        return
    }
    coroutineScope.launch {
        if (customSnackBarVisuals == null) {
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        } else {
            val result = snackbarHostState.showSnackbar(customSnackBarVisuals)
            // The result is only logged when the snackbar is dismissed without its action being
            // pressed.
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    // Action is not used, do nothing
                }
                SnackbarResult.Dismissed -> {
                    Timber.d(result.toString())
                }
            }
        }
    }
}
