/*
 * Shows a list of input source options from the view model's state flow and turns taps and dialog
 * answers into actions for that model. A tap on an enabled item sends Select with the item's
 * confirmSelect flag. While the state holds a dialog item, a dialog sends ConfirmSelect or
 * DismissConfirmSelect. The caller's callback runs when the state reports confirmed.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.VListItem

@Composable
fun InputSourceOption(
    model: InputSourceOptionViewModel = hiltViewModel(),
    featureIndex: Int,
    onConfirmed: (() -> Unit)? = null
) {
    val uiState by model.uiState.collectAsState()
    // The dialog is composed only while confirmDialogItem is non-null, so hiding it depends on the
    // state dropping that item.
    uiState.confirmDialogItem?.let {
        ThemeConfirmDialog(
            title = it.title,
            message = it.message,
            onConfirm = { onConfirmSelect(model, featureIndex, uiState) },
            confirmText = it.confirmButtonText,
            onCancel = { onDismissConfirm(model) },
            cancelText = it.dismissButtonText
        )
    }

    // This runs as an effect keyed on confirmed, so onConfirmed fires once each time confirmed
    // becomes true.
    uiState.apply {
        LaunchedEffect(confirmed) {
            if (confirmed) {
                onConfirmed?.invoke()
            }
        }
    }

    OptionVList(
        title = { renderInputSourceHeader() },
        count = uiState.items.size,
    ) {
        // The index passed to Select is the item's position in items, captured per item by
        // forEachIndexed.
        uiState.items.forEachIndexed { index, item ->
            VListItem(
                item = item,
                onClick = {
                    _: ListItem -> onItemClick(
                        item = item,
                        model = model,
                        featureIndex = featureIndex,
                        index = index,
                    )
                }
            )
        }
    }
}

private fun onDismissConfirm(model: InputSourceOptionViewModel) {
    model.processAction(InputSourceOptionUiAction.DismissConfirmSelect)
}

private fun onConfirmSelect(
    model: InputSourceOptionViewModel,
    featureIndex: Int,
    uiState: InputSourceOptionUiState
) {
    // The index sent is the dialog item's fid, not a list position; the !! relies on this running
    // only from the dialog, which exists only while confirmDialogItem is non-null.
    model.processAction(
        InputSourceOptionUiAction.ConfirmSelect(
            featureIndex = featureIndex,
            index = uiState.confirmDialogItem!!.fid
        )
    )
}

private fun onItemClick(
    item: InputSourceOptionItem,
    model: InputSourceOptionViewModel,
    featureIndex: Int,
    index: Int,
) {
    // Taps on items whose selectable is not enabled send no action at all.
    if (item.selectable.enabled) {
        model.processAction(
            InputSourceOptionUiAction.Select(
                featureIndex = featureIndex,
                index = index,
                confirmSelect = item.confirmSelect
            )
        )
    }
}
