/*
 * Renders an option list from the view model's state, with one row per item. Tapping an enabled
 * row sends SetIndex with the feature index and the row's position to the model, and then runs the
 * caller's onClick.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.VListItem

@Composable
fun HsAudioOption(
    model: HsAudioOptionViewModel = viewModel(),
    featureIndex: Int,
    onClick: (() -> Unit)? = null
) {
    // Collecting the flow as state makes the list recompose whenever the model emits new items.
    val uiState = model.uiState.collectAsState()

    OptionVList(
        title = {},
        count = uiState.value.items.size
    ) {
        uiState.value.items.forEachIndexed { index, rpw ->
            VListItem(
                item = rpw,
                onClick = remember(rpw, model, featureIndex, index, onClick) {
                    { _: ListItem ->
                        // Only enabled rows change the selection
                        if (rpw.selectable.enabled) {
                            model.processAction(HsAudioOptionUiAction.SetIndex(featureIndex, index))
                            onClick?.invoke()
                        }
                    }
                }
            )
        }
    }
}
