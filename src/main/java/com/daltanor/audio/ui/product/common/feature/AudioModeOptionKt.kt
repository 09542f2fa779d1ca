/*
 * Shows the model's option rows in a vertical option list. A click on an enabled row sends a
 * SetIndex action to the model and then calls the caller's callback.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem

@Composable
fun AudioModeOption(
    model: AudioModeOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onClick: (() -> Unit)? = null
) {
    // Reading the state through this delegate makes the list recompose whenever the model
    // publishes a new state.
    val uiState by model.uiState.collectAsState()

    OptionVList(
        title = {},
        count = uiState.items.size
    ) {
        // one row per option; a click on an enabled row selects it
        uiState.items.forEachIndexed { index: Int, item: AudioModeOptionItem ->
            VListItem(
                item = item,
                onClick = { _: ListItem ->
                    if (item.selectable.enabled) {
                        // The action pairs the caller's featureIndex with this row's position in
                        // the current items list.
                        model.processAction(AudioModeOptionUiAction.SetIndex(featureIndex, index))
                        onClick?.invoke()
                    }
                }
            )
        }
    }
}
