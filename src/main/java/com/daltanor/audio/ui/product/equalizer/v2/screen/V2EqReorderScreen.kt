/*
 * A Compose screen for reordering a list of EQs by dragging. It sends every user event to the view
 * model as a V2EqReorderAction and draws whatever uiState the view model emits, so the screen
 * keeps no list state of its own. Drag moves from the reorderable library become ReorderItem
 * actions carrying list indices. The save button, both back paths, the unsaved-settings dialog and
 * the snackbar each post their own action. The view model's isChanged() decides whether the system
 * back press is intercepted.
 */
package com.daltanor.audio.ui.product.equalizer.v2.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.components.LoadingIndicator
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EQRow
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqDialog
import com.daltanor.audio.ui.product.equalizer.v2.component.V2EqSaveButton
import com.daltanor.audio.ui.product.equalizer.v2.model.action.V2EqReorderAction
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqReorderViewModel
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun V2EqReorderScreen(
    viewModel: V2EqReorderViewModel,
    imageLoader: ImageLoader,
    textUtils: TextUtils
) {
    val uiState by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    val lazyListState = rememberLazyListState()
    // The library passes the moved and target items, and their index values are LazyColumn
    // positions. These match eqList positions because the EQ rows are emitted before the trailing
    // spacer. For example, dragging the first row one place down sends ReorderItem(0, 1).
    val reorderableLazyColumnState = rememberReorderableLazyListState(lazyListState) { from, to ->
        viewModel.processAction(
            V2EqReorderAction.ReorderItem(
                from.index,
                to.index
            )
        )
    }

    // Keying remember on uiState rebuilds the derived state for each new state, so isChanged()
    // runs again after every emission even if it reads no Compose state itself.
    val isChanged by remember(uiState) { derivedStateOf { viewModel.isChanged() } }

    // Only intercept the system back press while there are unsaved changes
    BackHandler(isChanged) {
        // This sends the same action as the top bar's back arrow, so both back paths reach the
        // view model the same way.
        viewModel.processAction(V2EqReorderAction.BackButtonClick)
    }

    // The effect restarts whenever the flag changes and does nothing while it is false. When it is
    // true, the coroutine suspends in showSnackbar until the snackbar is dismissed or times out.
    LaunchedEffect(uiState.showSnackbar) {
        if (uiState.showSnackbar) {
            val result = snackbarHostState.showSnackbar(
                message = uiState.snackbarMessage,
                actionLabel = uiState.snackbarActionLabel,
                duration = SnackbarDuration.Short
            )

            // Tapping the action label asks for a content refresh. Dismissal or timeout skips this
            // step.
            if (result == SnackbarResult.ActionPerformed) {
                viewModel.processAction(V2EqReorderAction.RefreshContent)
            }

            // HideSnackbar is sent after every snackbar, whatever the result. If showSnackbar
            // never returned to false, the effect key would not change and a later snackbar would
            // not launch.
            viewModel.processAction(V2EqReorderAction.HideSnackbar)
        }
    }

    MainScaffold(
        snackbarHostState = snackbarHostState,
        topBar = {
            TopAppBar(
                title = textUtils.getString(R.string.v2_eq_reorder),
                onBackClick = {
                    viewModel.processAction(V2EqReorderAction.BackButtonClick)
                }
            )
        },
        overlay = {
            if (uiState.showLoading) {
                // The indicator is drawn in the overlay slot for as long as showLoading stays
                // true.
                LoadingIndicator()
            }
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {

                    ContentHeader(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        title = stringResource(R.string.your_eqs),
                        subtitle = stringResource(R.string.v2_eq_reorder_instruction)
                    )

                    // weight(1f) gives the list all the height left after the header and the save
                    // button. This keeps the button at the bottom while the list scrolls.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        LazyColumn(state = lazyListState) {
                            // Keying items by id lets Compose and the reorder state follow each EQ
                            // as it moves. Ids must be unique within eqList, because LazyColumn
                            // rejects duplicate keys.
                            items(uiState.eqList, key = { data -> data.id }) { data ->
                                ReorderableItem(reorderableLazyColumnState, key = data.id) { _ ->
                                    V2EQRow(
                                        textUtils = textUtils,
                                        item = data,
                                        showClicked = false,
                                        imageLoader = imageLoader,
                                        extraView = {
                                            var handleModifier: Modifier = Modifier
                                            // Dragging is only possible when there is more than one EQ
                                            if (uiState.eqList.size > 1) {
                                                // draggableHandle limits drag starts to this icon,
                                                // and clearAndSetSemantics removes the icon's
                                                // semantics. With a single EQ, the plain Modifier
                                                // leaves the icon undraggable and it is drawn
                                                // disabled.
                                                handleModifier = Modifier
                                                    .draggableHandle()
                                                    .clearAndSetSemantics { }
                                            }
                                            ItemWidget(
                                                modifier = handleModifier,
                                                widget = ItemWidget.IconButton(
                                                    contentDescription = "Drag Handle",
                                                    imageResId = R.drawable.ic_drag_handle,
                                                    imageTintColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                                    enabled = uiState.eqList.size > 1,
                                                ),
                                                onClickWidget = { _, _ ->
                                                }
                                            )
                                        }
                                    )
                                }
                            }

                            item {
                                // This padding item follows the last row. It is not wrapped in
                                // ReorderableItem, so it takes no part in dragging.
                                Spacer(modifier = Modifier.size(48.dp))
                            }
                        }
                    }

                    // The button sends SaveClicked(false), while the dialog's confirm sends
                    // SaveClicked(true). This lets the view model tell a direct save from one made
                    // through the unsaved-settings prompt.
                    V2EqSaveButton(
                        uiState.isSaveEnabled,
                        { viewModel.processAction(V2EqReorderAction.SaveClicked(false)) },
                        text = textUtils.getString(R.string.save)
                    )
                }
            }

            if (uiState.showSaveDialog) {
                // The dialog is drawn on top of the list while showSaveDialog is true. Confirm
                // saves the new order and dismiss sends DiscardChanges.
                V2EqDialog(
                    title = textUtils.getString(R.string.v2_eq_unsaved_settings),
                    message = textUtils.getString(R.string.v2_eq_do_you_want_to_save),
                    confirmText = textUtils.getString(R.string.save),
                    dismissText = textUtils.getString(R.string.v2_eq_dont_save),
                    onConfirm = {
                        viewModel.processAction(V2EqReorderAction.SaveClicked(true))
                    },
                    onDismiss = {
                        viewModel.processAction(V2EqReorderAction.DiscardChanges)
                    },
                )
            }
        }
    )
}
