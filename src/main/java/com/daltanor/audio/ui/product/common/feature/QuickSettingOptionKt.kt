/*
 * Shows the view model's option items as a vertical list. A tap on a row sends a SetValue action
 * with the feature index and the row's position, then calls onValueChanged. The list redraws
 * whenever uiState emits a new item list.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem

@Composable
fun QuickSettingOption(
    model: QuickSettingOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onValueChanged: () -> Unit,
) {
    // collectAsState recomposes on each new state, and an empty item list gives a count of 0.
    val uiState by model.uiState.collectAsState()
    OptionVList(
        title = {},
        count = uiState.items.size,
        content = {
            uiState.items.forEachIndexed { index, item ->
                val onClickHandler = remember(model, featureIndex, index, onValueChanged) {
                    { _: ListItem ->
                        model.processAction(QuickSettingOptionUiAction.SetValue(featureIndex, index))
                        // Runs after the action is handed to the model, so the caller hears of the
                        // change only after the value is requested.
                        onValueChanged.invoke()
                    }
                }
                // Each row's handler is remembered, keyed on the model, feature index, row index
                // and callback, so it is rebuilt only when one of these changes.
                VListItem(
                    item = item,
                    onClick = onClickHandler
                )
            }
        }
    )
}
