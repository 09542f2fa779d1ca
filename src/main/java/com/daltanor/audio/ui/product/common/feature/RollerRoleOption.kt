/*
 * Shows the roller role choices from the view model's state as a list with a header and animation.
 * Tapping an enabled row sends that row's position and the feature index to the model, then calls
 * onSelect.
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
fun RollerRoleOption(
    model: RollerRoleOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onSelect: (() -> Unit)? = null
) {
    // Recomposes on each new item list; it starts from the empty default state.
    val state by model.uiState.collectAsState()

    OptionVList(
        title = { renderRollerRoleHeader() },
        contentHeader = { renderRollerRoleLottie() },
        count = state.items.size
    ) {
        state.items.forEachIndexed { index, item ->
            VListItem(
                item = item,
                onClick = remember(item, model, featureIndex, index, onSelect) {
                    { _: ListItem ->
                        if (item.selectable.enabled) {
                            // The list position, not the item id, is what reaches the device.
                            model.processAction(RollerRoleOptionUiAction.SetIndex(
                                featureIndex = featureIndex,
                                index = index
                            ))
                            // Runs before the device applies the choice, since processAction only
                            // launches a coroutine.
                            onSelect?.invoke()
                        }
                    }
                }
            )
        }
    }
}
