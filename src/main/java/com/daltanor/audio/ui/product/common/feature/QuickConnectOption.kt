/*
 * Shows the quick connect option as a vertical list of the view model's items. Tapping a row sends
 * SetValue to the view model and then calls the caller's callback.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem

@Composable
fun QuickConnectOption(
    model: QuickConnectOptionViewModel = viewModel(),
    position: Int,
    onSelectValue: () -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    val listItemsCount = uiState.items.count()

    OptionVList(
        title = { renderQuickConnectHeader() },
        count = listItemsCount,
    ) {
        // Each row's click lambda is remembered by model, position, row index and callback, so it
        // keeps its identity across recompositions.
        uiState.items.forEachIndexed { index, item ->
            val onListItemClickHandler = remember(model, position, index, onSelectValue) {
                { listItem: ListItem -> handleItemClick(model, position, index, onSelectValue, listItem) }
            }

            VListItem(
                item = item,
                onClick = onListItemClickHandler,
            )
        }
    }
}

private fun handleItemClick(
    model: QuickConnectOptionViewModel,
    featureIndex: Int,
    value: Int,
    onSelectValue: () -> Unit,
    item: ListItem,
) {
    // The row index is the value, so tapping the third row at position 1 sends SetValue(1, 2).
    model.processAction(QuickConnectOptionUiAction.SetValue(featureIndex, value))
    onSelectValue()
}
