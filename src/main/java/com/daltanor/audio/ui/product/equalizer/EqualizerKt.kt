/*
 * Renders the equalizer screen in Compose. EqualizerScreen passes the view model's processAction
 * down as the one action sink, and renderContent collects uiState and hosts everything in
 * MainScaffoldSheet. Two remembered states are threaded through the call tree: sheetContent holds
 * the composable drawn in the bottom sheet, and isSheetOpen sets its visibility. Item clicks send
 * SetEQ, tab changes send SetEQGroup, and back presses from the app bar or the system send
 * BackPreviousScreen. Widget taps swap the sheet content, open the sheet and log a navigation
 * event.
 */
package com.daltanor.audio.ui.product.equalizer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.FixedTabRow
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper

/**
 * Sheet content installed by widget taps on grouped items; the lambda emits nothing, so the opened
 * sheet stays empty.
 */
private val renderCustomEqualizerSheet: @Composable () -> Unit = {}

/**
 * Sheet content installed by widget taps in the flat list; like the grouped one, it emits nothing.
 */
private val renderCustomEqualizerSheetAlt: @Composable () -> Unit = {}

@Composable
fun EqualizerScreen(
    model: EqualizerViewModel,
    utils: TextUtils,
    helper: AnalyticsHelper
) {
    // The bound reference means children reach the view model only by sending EqualizerAction
    // values.
    renderContent(model::processAction, model, utils, helper)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderContent(
    onAction: (action: EqualizerAction) -> Unit,
    model: EqualizerViewModel,
    utils: TextUtils,
    helper: AnalyticsHelper
) {
    // Reading .value from collectAsState subscribes this composable, so each new state recomposes
    // the scaffold and body.
    val uiState = model.uiState.collectAsState().value
    val defaultSheet: @Composable () -> Unit = {}
    // remember keeps one MutableState across recompositions, so the sheet chosen by a click
    // survives; without it every recomposition would reset to defaultSheet.
    val sheetContent = remember {
        mutableStateOf<@Composable () -> Unit>(defaultSheet)
    }

    // Starts closed; widget taps set it true and onDismiss sets it false.
    val isSheetOpen = remember { mutableStateOf(false) }

    // skipPartiallyExpanded = true makes the sheet open straight to its full height.
    MainScaffoldSheet(
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        sheetContent = { renderSheetContent(sheetContent, this) },
        sheetVisible = isSheetOpen.value,
        onDismiss = { dismissSheet(isSheetOpen) },
        topBar = { renderTopBar(utils, onAction) },
        content = {
            renderBody(uiState, onAction, helper, defaultSheet, sheetContent, isSheetOpen)
        }
    )


    // Enabled unconditionally, so a system back press takes the same BackPreviousScreen path as
    // the app bar arrow.
    BackHandler(enabled = true) {
        navigateBack(onAction)
    }
}

@Composable
private fun renderSheetContent(
    sheetContent: MutableState<@Composable () -> Unit>,
    scope: ColumnScope
) {
    // Invoking the stored lambda here reads the state, so assigning a new lambda to sheetContent
    // recomposes the sheet.
    sheetContent.value()
}

@Composable
private fun renderTopBar(
    utils: TextUtils,
    onAction: (action: EqualizerAction) -> Unit
) {
    val title = utils.getString(R.string.equalizer)
    TopAppBar(
        title = title,
        onBackClick = { navigateBack(onAction) }
    )
}

@Composable
private fun renderBody(
    state: EqualizerUiState,
    onAction: (action: EqualizerAction) -> Unit,
    helper: AnalyticsHelper,
    defaultSheet: @Composable () -> Unit,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>
) {
    // With groups, each tab index selects items[index]; without them, only the first group,
    // items[0], is shown as one flat list.
    if (state.hasGroup) {
        val tabs = state.tabItems
        val activeTab = state.activeTab

        FixedTabRow(
            tabs = tabs,
            selectedIndex = activeTab,
            onTabSelected = { _, index -> selectEqGroup(onAction, index) },
            tabContent = { tab ->
                renderGroupItems(state, tab, onAction, helper, defaultSheet, sheetContent, showSheet)
            }
        )
    } else {
        // This guard stops items[0] from throwing on an empty list, which then renders nothing.
        if (state.items.isNotEmpty()) {
            OptionVList(
                modifier = Modifier.padding(top = 16.dp),
                count = state.items[0].items.size,
                content = {
                    renderFlatItems(state, onAction, helper, defaultSheet, sheetContent, showSheet)
                }
            )
        }
    }
}

@Composable
private fun renderGroupItems(
    state: EqualizerUiState,
    index: Int,
    onAction: (action: EqualizerAction) -> Unit,
    helper: AnalyticsHelper,
    defaultSheet: @Composable () -> Unit,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>
) {
    // The tab count comes from tabItems, not items, so with 3 tabs but 2 groups, tab index 2 fails
    // this check and shows an empty tab.
    if (state.items.isNotEmpty() && index < state.items.size) {
        OptionVList(
            count = state.items[index].items.size,
            content = {
                renderGroupAt(state, index, onAction, helper, defaultSheet, sheetContent, showSheet)
            }
        )
    }
}

@Composable
private fun renderGroupAt(
    state: EqualizerUiState,
    index: Int,
    onAction: (action: EqualizerAction) -> Unit,
    helper: AnalyticsHelper,
    defaultSheet: @Composable () -> Unit,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>
) {
    // The index is in range here because renderGroupItems checked it against items.size.
    state.items[index].items.forEach { item ->
        VListItem(
            item = item,
            onClick = { selectEqualizer(onAction, item, it) },
            onWidget = { position, widget, checked ->
                onCustomEqualizerClick(defaultSheet, helper, sheetContent, showSheet, position, widget, checked)
            }
        )
    }
}

@Composable
private fun renderFlatItems(
    state: EqualizerUiState,
    onAction: (action: EqualizerAction) -> Unit,
    helper: AnalyticsHelper,
    defaultSheet: @Composable () -> Unit,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>
) {
    // The read of items[0] relies on renderBody's isNotEmpty check.
    state.items[0].items.forEach { item ->
        VListItem(
            item = item,
            onClick = { selectFlatEqualizer(onAction, item, it) },
            onWidget = { position, widget, checked ->
                onFlatCustomClick(defaultSheet, helper, sheetContent, showSheet, position, widget, checked)
            }
        )
    }
}

// Resets the sheet to its default content, then swaps in the custom equalizer sheet and opens it.
private fun onCustomEqualizerClick(
    defaultSheet: @Composable () -> Unit,
    helper: AnalyticsHelper,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>,
    index: Int,
    widget: ItemWidget,
    checked: Boolean
) {
    sheetContent.value = defaultSheet
    // Both writes land before the next recomposition, so the sheet only ever draws
    // renderCustomEqualizerSheet.
    sheetContent.value = renderCustomEqualizerSheet
    // The content is set before the sheet opens, so its first frame already shows the new lambda.
    showSheet.value = true
    // The flat-list handler logs the same label, so these events do not tell grouped taps from
    // flat ones.
    helper.logAnalyticsEvent("Navigation", "Navigation", eventLabel = "CustomEqualizerBottomSheet")
}

private fun onFlatCustomClick(
    defaultSheet: @Composable () -> Unit,
    helper: AnalyticsHelper,
    sheetContent: MutableState<@Composable () -> Unit>,
    showSheet: MutableState<Boolean>,
    index: Int,
    widget: ItemWidget,
    checked: Boolean
) {
    sheetContent.value = defaultSheet
    // This handler differs from onCustomEqualizerClick only in installing the alternate sheet
    // lambda.
    sheetContent.value = renderCustomEqualizerSheetAlt
    showSheet.value = true
    helper.logAnalyticsEvent("Navigation", "Navigation", eventLabel = "CustomEqualizerBottomSheet")
}

private fun dismissSheet(showSheet: MutableState<Boolean>) {
    // Only visibility changes; sheetContent keeps its last lambda until the next widget tap
    // replaces it.
    showSheet.value = false
}

private fun selectEqualizer(onAction: (action: EqualizerAction) -> Unit, item: EqualizerListItem, listItem: ListItem) {
    // The equalizer is picked by item.index, not by the tapped ListItem, which is not read.
    onAction(EqualizerAction.SetEQ(item.index))
}

private fun selectFlatEqualizer(onAction: (action: EqualizerAction) -> Unit, item: EqualizerListItem, listItem: ListItem) {
    onAction(EqualizerAction.SetEQ(item.index))
}

private fun selectEqGroup(onAction: (action: EqualizerAction) -> Unit, index: Int) {
    // The index is the tab position reported by FixedTabRow.
    onAction(EqualizerAction.SetEQGroup(index))
}

private fun navigateBack(onAction: (action: EqualizerAction) -> Unit) {
    // Shared by the top bar back arrow and the BackHandler, so both leave the screen the same way.
    onAction(EqualizerAction.BackPreviousScreen)
}
