/*
 * Shows up to three Layla pairing dialogs, each gated by its own flag in PairUiState, and turns
 * every selection, cancel, link click and dismissal into a PairAction sent to
 * PairViewModel.processAction. The composable keeps no state of its own, so a dialog opens or
 * closes only after the view model updates the matching flag.
 */
package com.daltanor.audio.ui.product.pairguide.component

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.components.dialog.MenuDialog
import com.daltanor.audio.ui.product.layla.components.LaylaCommandModeInfoDialog
import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideDialog
import com.daltanor.audio.ui.product.pair.PairAction
import com.daltanor.audio.ui.product.pair.PairUiState
import com.daltanor.audio.ui.product.pair.PairViewModel
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

@Composable
fun LaylaPairingGuideDialogs(
    model: PairViewModel,
    state: PairUiState,
    utils: TextUtils,
) {
    // onSelect gets an index into menuItems; the item at that index is sent as a
    // LaylaPairGuideDialog action, while cancel instead sends show = false for the menu itself.
    if (state.laylaPairGuideMenuDialog.show) {
        MenuDialog(
            title = state.laylaPairGuideMenuDialog.item.title,
            items = state.laylaPairGuideMenuDialog.item.menuItems,
            onSelect = {
                model.processAction(
                    PairAction.LaylaPairGuideDialog(
                        state.laylaPairGuideMenuDialog.item.menuItems[it]
                    )
                )
            },
            cancelText = utils.getString(R.string.cancel),
            onCancel = {
                model.processAction(
                    PairAction.LaylaPairGuideMenuDialog(false)
                )
            }
        )
    }

    if (state.laylaPairGuideDialog.show) {
        // The text link opens the command-mode info dialog but does not hide this guide; only
        // dismissing sends show = false.
        LaylaPairGuideDialog(
            utils = utils,
            item = state.laylaPairGuideDialog.item,
            onTextLinkClick = {
                model.processAction(PairAction.LaylaCommandModeInfo(it, showDialog = true))
            },
            onDismiss = {
                model.processAction(PairAction.LaylaPairGuideDialog(show = false))
            }
        )
    }

    // Gated by its own boolean rather than by the guide's flag, so it can appear on top of the
    // still-open guide dialog.
    if (state.showLaylaCommandModeInfoDialog) {
        LaylaCommandModeInfoDialog(
            textUtils = utils,
            onDismiss = {
                model.processAction(PairAction.LaylaCommandModeInfo(showDialog = false))
            },
        )
    }
}
