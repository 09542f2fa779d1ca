/*
 * Renders the equalizer list screen from the view model's state flow and turns each user
 * interaction into a V2EqMainAction passed to processAction. The root composable collects the UI
 * state once and hands the resulting State object to the top bar, loading overlay and list
 * builders, so each reads the current value when it recomposes. A snackbar effect, a modal bottom
 * sheet for customising an EQ, and the list rows share one coroutine scope and one sheet state
 * created in the root. Opening the sheet loads the customise view model, then sends
 * ShowBottomSheet, then expands. Closing hides the sheet first and only then sends
 * HideBottomSheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package com.daltanor.audio.ui.product.equalizer.v2.screen

import coil.ImageLoader
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.AppBarActionIcon
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EQRow
import com.daltanor.audio.ui.product.equalizer.v2.model.EQType
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqMainAction
import com.daltanor.audio.ui.product.equalizer.v2.model.uistate.V2EqMainUiState
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqCustomiseSheet
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqMainViewModel
import com.daltanor.common.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Main V2 Equalizer Screen
 *
 * This composable represents the main EQ list view.
 * State is managed by V2EqMainViewModel
 * Renders UI based on V2EqMainUiState
 * Emits V2EqMainAction for user interactions
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun V2EqMainScreen(model: V2EqMainViewModel, utils: TextUtils, imageLoader: ImageLoader) {
    // The State object, not its value, is passed to the child composables, so reads of it happen
    // inside them and they recompose when the state changes.
    val uiState = model.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The customise view model is obtained here rather than inside the sheet so that list rows can
    // load an EQ into it before the sheet is shown.
    val customiseSheetVm: V2EqCustomiseSheetViewModel = hiltViewModel()
    // Skipping the partially expanded state means the sheet has only hidden and fully expanded
    // positions, which matches the expand() call made from a row's edit action.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // The effect restarts whenever showSnackbar flips. A restart caused by a change to false exits
    // at once. With Indefinite duration, showSnackbar suspends until the user taps the action or
    // the snackbar is dismissed.
    LaunchedEffect(key1 = uiState.value.showSnackbar) {
        if (!uiState.value.showSnackbar) return@LaunchedEffect
        val result = snackbarHostState.showSnackbar(
            message = uiState.value.snackbarMessage,
            actionLabel = uiState.value.snackbarActionLabel,
            duration = SnackbarDuration.Indefinite
        )
        // If the action is tapped, RefreshContent is sent and then HideSnackbar. If the snackbar
        // is dismissed, only HideSnackbar is sent.
        when(result) {
            SnackbarResult.ActionPerformed -> { model.processAction(V2EqMainAction.RefreshContent) }
            SnackbarResult.Dismissed -> {/* ignore */}
        }
        // Resetting the flag to false lets a later true change the effect key again. Without this,
        // the next snackbar request would not restart the effect.
        model.processAction(V2EqMainAction.HideSnackbar)
    }

    // Bottom Sheet for EQ Customization
    if (uiState.value.showSheet) {
        // The sheet is part of the composition only while showSheet is true. It therefore has to
        // animate closed before the state flag removes it.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    // hide() suspends until the closing animation ends. Sending HideBottomSheet
                    // first would drop the sheet from composition partway through that animation.
                    sheetState.hide()
                    model.processAction(V2EqMainAction.HideBottomSheet)
                }
            },
            sheetState = sheetState,
        ) {
            // The sheet's own close callback repeats the same hide-then-report order as the scrim
            // or drag dismissal above.
            V2EqCustomiseSheet(
                model = customiseSheetVm,
                imageLoader = imageLoader,
                onDismissRequest = {
                    coroutineScope.launch {
                        sheetState.hide()
                        model.processAction(V2EqMainAction.HideBottomSheet)
                    }
                }
            )
        }
    }

    // The loading indicator is given as an overlay, so it is drawn over the content and does not
    // replace it.
    MainScaffold(
        snackbarHostState = snackbarHostState,
        topBar = { TopBarContent(utils, model, uiState) },
        overlay = { LoadingIndicator(uiState) },
        content = { MainContent(uiState, utils, model, coroutineScope, customiseSheetVm, sheetState, imageLoader) }
    )
}

/**
 * Top App Bar Content
 */
@Composable
private fun TopBarContent(utils: TextUtils, model: V2EqMainViewModel, uiState: State<V2EqMainUiState>){
    TopAppBar(
        title = utils.getString(com.daltanor.common.R.string.equalizer),
        actions = { AppBarActions(model, uiState) },
        onBackClick = { onBackClick(model) }
    )
}

/**
 * App Bar Actions (Reorder/Edit buttons)
 *
 * Displays action icons based on current UI state
 */
@Composable
private fun AppBarActions(model: V2EqMainViewModel, uiState: State<V2EqMainUiState>) {
    // The reorder and edit buttons have separate flags, so the bar can show both, one or neither.
    if (uiState.value.showReorderButton){
        AppBarActionIcon(
            contentDescription = "Reorder EQs",
            icon = Icons.Filled.Menu,
            onClick = { onReorderClick(model) }
        )
    }
    if (uiState.value.showEditButton) {
        AppBarActionIcon(
            contentDescription = "Edit EQ",
            icon = Icons.Filled.Edit,
            onClick = { onEditClick(model) }
        )
    }
}

private fun onReorderClick(model: V2EqMainViewModel) {
    model.processAction(V2EqMainAction.ReorderButtonClick)
}

private fun onEditClick(model: V2EqMainViewModel) {
    model.processAction(V2EqMainAction.EditButtonClick)
}

/**
 * Loading Indicator
 *
 */
@Composable
private fun LoadingIndicator(uiState: State<V2EqMainUiState>) {
    // When nothing is loading, the overlay slot emits nothing.
    if (uiState.value.isLoading) {
        com.daltanor.audio.ui.components.LoadingIndicator()
    }
}

/**
 * Handle back button click
 */
private fun onBackClick(model: V2EqMainViewModel) {
    model.processAction(V2EqMainAction.BackButtonClick)
}

@Composable
private fun MainContent(
    uiState: State<V2EqMainUiState>,
    utils: TextUtils,
    model: V2EqMainViewModel,
    coroutineScope: CoroutineScope,
    customiseSheetVm: V2EqCustomiseSheetViewModel,
    sheetState: SheetState,
    imageLoader: ImageLoader
) {
    Column(
        modifier = Modifier
    ) {
        ContentHeader(
            modifier = Modifier.padding(top = 16.dp),
            title = stringResource(id = com.daltanor.common.R.string.your_eqs),
            subtitle = stringResource(id = com.daltanor.common.R.string.v2_eq_desc),
            showDivider = false
        )
        LazyColumn {
            // The LazyListScope receiver is passed explicitly as this, because buildEqList is an
            // ordinary function and not an extension on the scope.
            buildEqList(uiState, utils, model, coroutineScope, customiseSheetVm, sheetState, imageLoader, this)
        }
    }
}

private fun buildEqList(
    uiState: State<V2EqMainUiState>,
    utils: TextUtils,
    model: V2EqMainViewModel,
    coroutineScope: CoroutineScope,
    customiseSheetVm: V2EqCustomiseSheetViewModel,
    sheetState: SheetState,
    imageLoader: ImageLoader,
    listScope: LazyListScope
) {
    // Rows are drawn in the order the state already provides. For example, items A (standard), B
    // (esports) and C (esports) give a map of B→1 and C→2. A has no entry, so its customNumber is
    // null.
    val sortedEQList = uiState.value.sortedEqOptions
    // 1-based position of each esports EQ among the esports EQs
    val esportsIndexMap = sortedEQList.filter { it.type == EQType.ESPORTS }
        .mapIndexed { index, item -> item.id to (index + 1) }
        .toMap()
    // Keying rows by id keeps each row's identity when the list is reordered. Lazy lists reject
    // duplicate keys, so ids must be unique.
    listScope.items(
        items = sortedEQList,
        key = { it.id }
    ) { eqItem ->
        val hasIndicator = eqItem.isCustomisable

        // Only customisable EQs get the edit affordance. Every row can be clicked to make it the
        // active EQ.
        V2EQRow(
            textUtils = utils,
            item = eqItem,
            showClicked = true,
            onClick = { clickedEQ -> model.processAction(V2EqMainAction.SetActiveEQ(clickedEQ)) },
            showEdit = hasIndicator,
            onEdit = { _ ->
                coroutineScope.launch {
                    // The customise view model first gets its dismissal call and then the tapped
                    // item's data. Both happen before the main state is told to show the sheet, so
                    // the sheet opens on this item.
                    customiseSheetVm.onSheetDismissed()
                    customiseSheetVm.loadEQData(eqItem)
                    model.processAction(V2EqMainAction.ShowBottomSheet)
                    // expand() follows ShowBottomSheet so that the sheet has been requested in the
                    // main state before it is animated to full height.
                    sheetState.expand()
                }
            },
            imageLoader = imageLoader,
            customNumber = esportsIndexMap[eqItem.id]
        )
    }
}
