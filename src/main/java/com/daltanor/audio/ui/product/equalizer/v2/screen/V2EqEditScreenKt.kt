/*
 * Builds the equalizer list editing screen: it collects the view model's UI state, splits the
 * added equalizers into an enabled section and an unused section, and lists every esports
 * equalizer by name for the swap sheet. Every tap, back press and dialog choice is sent to the
 * view model as a V2EqEditAction through processAction, and nothing is changed locally. The swap
 * sheet, the dialogs, the snackbar and the loading overlay appear only while their uiState flags
 * are set, so the view model has to clear each flag again, as the snackbar effect below does with
 * HideSnackbar.
 */
package com.daltanor.audio.ui.product.equalizer.v2.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqAnimatedEditRow
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqSaveButton
import com.daltanor.audio.ui.product.equalizer.v2.model.EQType
import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqEditAction
import com.daltanor.audio.ui.product.equalizer.v2.model.uistate.V2EqEditUiState
import com.daltanor.audio.ui.product.equalizer.v2.sheet.V2EqSwapSheet
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqEditViewModel
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

import coil.ImageLoader
import com.daltanor.audio.ui.components.LoadingIndicator

@Composable
fun V2EqEditScreen(
    viewModel: V2EqEditViewModel,
    imageLoader: ImageLoader,
    textUtils: TextUtils,
    isSwapEnabled: Boolean
) {
    // Reading uiState.value in this body is what makes the screen recompose on each new state the
    // view model emits.
    val uiState = viewModel.uiState.collectAsState()
    // Items whose isAdded is false fall into neither section; the rest split on isEnabled, so an
    // added item sits in exactly one of the two lists.
    val enabledOptions = uiState.value.eqList.filter { it.isEnabled.value && it.isAdded }
    val unusedEqs = uiState.value.eqList.filter { !it.isEnabled.value && it.isAdded }
    // The esports list ignores isAdded and isEnabled and is sorted alphabetically by name; only
    // the swap sheet uses it.
    val esportsEqs = uiState.value.eqList
        .filter { it.type == EQType.ESPORTS }
        .sortedBy { it.name }
    // Keyed on the whole state value, so a fresh derivedStateOf, and a fresh call to isChanged,
    // happens whenever the emitted state differs from the previous one.
    val hasChanges by remember(uiState.value) {
        derivedStateOf { hasUnsavedChanges(viewModel) }
    }
    val snackbarHostState = remember { SnackbarHostState() }

    // While nothing has changed, the handler is disabled and system back falls through to the
    // default handling; otherwise it is intercepted and sent as BackButtonClick.
    BackHandler(enabled = hasChanges) {
        onBackPressed(viewModel)
    }
    // Both conditions are needed because selectedItem is force-unwrapped below; a null selection
    // with the flag set shows no sheet rather than throwing.
    if (uiState.value.showSwapSheet && uiState.value.selectedItem != null) {
        V2EqSwapSheet(
            esportsEqs,
            { onHideSwapSheet(viewModel) },
            { data: V2EqUIData -> onSwapEsportsEQ(viewModel, uiState, data) },
            uiState.value.selectedItem!!,
            imageLoader,
            textUtils
        )
    }
    // Keyed on the flag, so the effect restarts each time showSnackbar changes; a run with the
    // flag false does nothing, and HideSnackbar resets the flag so the next true starts a new
    // snackbar.
    LaunchedEffect(uiState.value.showSnackbar) {
        if (uiState.value.showSnackbar) {
            val result = snackbarHostState.showSnackbar(
                message = uiState.value.snackbarMessage,
                actionLabel = uiState.value.snackbarActionLabel,
                duration = SnackbarDuration.Short
            )
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped; only
            // a tap on the action requests RefreshContent.
            if (result == SnackbarResult.ActionPerformed) {
                viewModel.processAction(V2EqEditAction.RefreshContent)
            }
            // Clear the snackbar state in ViewModel
            viewModel.processAction(V2EqEditAction.HideSnackbar)
        }
    }
    MainScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            TopAppBarTitle(textUtils, viewModel)
        },
        overlay = {
            LoadingContent(
                uiState
            )
        },
        content = {
            V2EqEditContent(
                textUtils,
                viewModel,
                uiState,
                enabledOptions,
                imageLoader,
                isSwapEnabled,
                unusedEqs
            )
        }
    )
}

/**
 * The top bar's back arrow sends BackButtonClick even when nothing has changed, unlike the system
 * back handler above.
 */
@Composable
private fun TopAppBarTitle(
    textUtils: TextUtils,
    viewModel: V2EqEditViewModel
) {
    val topBarTitle = textUtils.getString(R.string.v2_eq_edit_list)
    TopAppBar(
        title = topBarTitle,
        onBackClick = { onTopBarBackClick(viewModel) }
    )

}

@Composable
private fun LoadingContent(
    uiState: State<V2EqEditUiState>
) {
    // The overlay is drawn only while showLoading is set.
    if (uiState.value.showLoading) {
        LoadingIndicator()
    }
}

/**
 * Stacks the header, the list and the save button in a column, with both confirm dialogs drawn
 * over it in the outer box.
 */
@Composable
private fun V2EqEditContent(
    textUtils: TextUtils,
    viewModel: V2EqEditViewModel,
    uiState: State<V2EqEditUiState>,
    enabledOptions: List<V2EqUIData>,
    imageLoader: ImageLoader,
    isSwapEnabled: Boolean,
    unusedEqs: List<V2EqUIData>
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            ContentHeader(
                modifier = Modifier.padding(top = 16.dp),
                title = stringResource(R.string.your_eqs),
                subtitle = stringResource(R.string.v2_eq_edit_instruction)
            )
            // weight(1f) gives the list all the height between the header and the save button, so
            // the button stays pinned at the bottom however long the list is.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
            ) {
                LazyColumn {
                    buildEqLazyList(enabledOptions, unusedEqs, textUtils, viewModel, imageLoader, isSwapEnabled)
                }
            }

            V2EqSaveButton(
                enabled = uiState.value.isSaveEnabled,
                onClick = { onSaveClicked(viewModel) },
                text = textUtils.getString(R.string.save)
            )
        }

        // Confirming saves through SaveClicked(true), and cancelling leaves through
        // ConfirmLeaveWithoutSaving, so both buttons end the back-press flow.
        if (uiState.value.showUnsavedChangesDialog) {
            ThemeConfirmDialog(
                title = textUtils.getString(R.string.v2_eq_unsaved_settings),
                message = textUtils.getString(R.string.v2_eq_do_you_want_to_save),
                confirmText = textUtils.getString(R.string.save),
                cancelText = textUtils.getString(R.string.v2_eq_dont_save),
                onConfirm = { onSaveAndLeave(viewModel) },
                onCancel = { onConfirmLeaveWithoutSaving(viewModel) }
            )
        }

        // Show EQ No Longer Available dialog
        if (uiState.value.showEQNoLongerAvailableDialog && uiState.value.selectedItem != null) {
            // Shown only with a selected item, because the confirm handler force-unwraps
            // selectedItem; the confirm label is the title string in upper case.
            ThemeConfirmDialog(
                title = textUtils.getString(R.string.v2_eq_swap_eq),
                message = textUtils.getString(R.string.v2_eq_swap_eq_no_longer_available),
                confirmText = textUtils.getString(R.string.v2_eq_swap_eq).uppercase(),
                cancelText = textUtils.getString(R.string.cancel),
                onConfirm = { onConfirmSwapUnavailableEQ(viewModel, uiState) },
                onCancel = { onHideEqNoLongerAvailable(viewModel) }
            )
        }
    }
}

/**
 * Emits a title, the enabled rows, a second title, the unused rows and a bottom spacer. Rows in
 * both sections are keyed by id, so ids must be unique across the whole list, as LazyColumn
 * rejects duplicate keys. An item that moves between sections keeps its key, which lets the
 * animation slide it instead of recreating it.
 */
private fun LazyListScope.buildEqLazyList(
    enabledOptions: List<V2EqUIData>,
    unusedEqs: List<V2EqUIData>,
    textUtils: TextUtils,
    viewModel: V2EqEditViewModel,
    imageLoader: ImageLoader,
    isSwapEnabled: Boolean
) {
    // Stored EQs
    item { storedEqsGroupTitle(textUtils) }
    // With both fade specs null and a 500 ms placement tween, rows slide into their new positions
    // but don't fade when added or removed.
    itemsIndexed(
        items = enabledOptions,
        key = { _, it -> eqItemKey(it) }
    ) { _, eqItem: V2EqUIData ->
        V2EqAnimatedEditRow(
            textUtils = textUtils,
            data = eqItem,
            modifier = Modifier.animateItem(
                fadeInSpec = null,
                placementSpec = tween(durationMillis = 500),
                fadeOutSpec = null
            ),
            showDragIcon = true,
            onSwapToSection = { onShowSwapSheet(viewModel, eqItem) },
            showRemoveIcon = true,
            onRemoveFromList = { onToggleEQState(viewModel, eqItem, enabledOptions) },
            availableItems = enabledOptions,
            imageLoader = imageLoader,
            isInAnimating = !isSwapEnabled
        )
    }

    //Unused EQs
    item { unusedEqsGroupTitle(textUtils) }
    // The unused rows are set up exactly like the enabled rows, including enabledOptions as the
    // list for toggling and as availableItems, so only the view model decides which way a toggle
    // moves an item.
    itemsIndexed(
        items = unusedEqs,
        key = { _, it -> unusedEqItemKey(it) }
    ) { _, eqItem ->
        V2EqAnimatedEditRow(
            textUtils = textUtils,
            data = eqItem,
            modifier = Modifier.animateItem(
                fadeInSpec = null,
                placementSpec = tween(durationMillis = 500),
                fadeOutSpec = null
            ),
            showDragIcon = true,
            onSwapToSection = { onShowSwapSheet(viewModel, eqItem) },
            showRemoveIcon = true,
            onRemoveFromList = { onToggleEQState(viewModel, eqItem, enabledOptions) },
            availableItems = enabledOptions,
            imageLoader = imageLoader,
            isInAnimating = !isSwapEnabled
        )
    }
    // Leaves 16 dp below the last row.
    item { Spacer(modifier = Modifier.height(16.dp)) }
}

@Composable
private fun storedEqsGroupTitle(textUtils: TextUtils) {
    ListItemGroupTitle(
        text = textUtils.getString(R.string.v2_eq_stored_eqs)
    )
}

@Composable
private fun unusedEqsGroupTitle(textUtils: TextUtils) {
    ListItemGroupTitle(
        text = textUtils.getString(R.string.v2_eq_unused_eqs)
    )
}

/**
 * The id doubles as the lazy list key.
 */
private fun eqItemKey(data: V2EqUIData): Any {
    return data.id
}

/**
 * Returns the same id as eqItemKey, so a row keeps one key in either section.
 */
private fun unusedEqItemKey(data: V2EqUIData): Any {
    return data.id
}

private fun onTopBarBackClick(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.BackButtonClick)
}

private fun onBackPressed(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.BackButtonClick)
}

/**
 * Passes true, while onSaveClicked relies on the constructor's default, which keeps save-and-leave
 * apart from a plain save.
 */
private fun onSaveAndLeave(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.SaveClicked(true))
}

private fun onSaveClicked(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.SaveClicked())
}

/**
 * selectedItem is read when the button is tapped, not when the dialog first appeared; the dialog
 * is shown only while it is non-null.
 */
private fun onConfirmSwapUnavailableEQ(viewModel: V2EqEditViewModel, uiState: State<V2EqEditUiState>) {
    viewModel.processAction(V2EqEditAction.ConfirmSwapUnavailableEQ(uiState.value.selectedItem!!))
}

private fun onConfirmLeaveWithoutSaving(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.ConfirmLeaveWithoutSaving)
}

private fun onHideEqNoLongerAvailable(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.HideEQNoLongerAvailableDialog)
}

private fun onHideSwapSheet(viewModel: V2EqEditViewModel) {
    viewModel.processAction(V2EqEditAction.HideSwapSheet)
}

private fun onShowSwapSheet(viewModel: V2EqEditViewModel, eqItem: V2EqUIData) {
    viewModel.processAction(V2EqEditAction.ShowSwapSheet(eqItem))
}

/**
 * The current enabled list goes along with the item, so the view model sees the enabled set as it
 * looked on screen.
 */
private fun onToggleEQState(viewModel: V2EqEditViewModel, eqItem: V2EqUIData, enabledOptions: List<V2EqUIData>) {
    viewModel.processAction(V2EqEditAction.ToggleEQState(eqItem, enabledOptions))
}

/**
 * The item being replaced is the selected one at the moment of picking, and data is the esports
 * equalizer chosen from the sheet.
 */
private fun onSwapEsportsEQ(viewModel: V2EqEditViewModel, uiState: State<V2EqEditUiState>, data: V2EqUIData) {
    viewModel.processAction(V2EqEditAction.SwapEsportsEQ(uiState.value.selectedItem!!, data))
}

/**
 * Delegates entirely to isChanged, which runs again whenever the remember key above changes.
 */
private fun hasUnsavedChanges(viewModel: V2EqEditViewModel): Boolean {
    return viewModel.isChanged()
}
