/*
 * Draws the voice prompt settings screen from the view model's state flows and sends every user
 * interaction back to it as a VoicePromptUiAction through processAction. The screen shows a
 * caution confirm dialog and a battery info dialog whenever their boolean flows are true. It
 * intercepts system back, wires the top bar's back button and list rows, and redraws whenever the
 * observed flows emit.
 */
package com.daltanor.audio.ui.product.voiceprompt

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

/**
 * Public entry point; it only delegates to the private content composable.
 */
@Composable
fun VoicePromptScreen(model: VoicePromptViewModel, utils: TextUtils) {
    VoicePromptContent(model = model, utils = utils)
}

@Composable
private fun VoicePromptContent(model: VoicePromptViewModel, utils: TextUtils) {
    // collectAsState subscribes to the flow, so each new item list recomposes the list below.
    val uiState = model.uiState.collectAsState()

    val showWarningDialog = model.showWarningDialog.collectAsState()
    // The dialog stays on screen only while the flag is true; both buttons send
    // DismissWarningDialog so the view model can clear it.
    if (showWarningDialog.value) {
        ThemeConfirmDialog(
            title = stringResource(id = R.string.caution),
            message = stringResource(id = R.string.caution_desc),
            confirmText = stringResource(id = R.string.proceed),
            cancelText = stringResource(id = R.string.cancel),
            onConfirm = { onWarningDialogConfirmed(model) },
            onCancel = { onWarningDialogDismissed(model) }
        )
    }

    val showBatteryLowDialog = model.showBatteryLowDialog.collectAsState()
    // Unlike the caution dialog, this one has a single button, and it only dismisses.
    if (showBatteryLowDialog.value) {
        ThemeInfoDialog(
            title = stringResource(id = R.string.battery_level),
            message = stringResource(id = R.string.to_avoid_damaging_your_headset),
            confirmText = stringResource(id = R.string.dismiss),
            onDismiss = { onBatteryLowDialogDismissed(model) }
        )
    }

    // Enabled unconditionally, so system back never pops on its own and always goes through
    // BackPreviousScreen.
    BackHandler(true) {
        onBackPressed(model)
    }

    MainScaffold(
        topBar = { topAppBarContent(utils, model) },
        content = { optionListContent(uiState, model) }
    )
}

@Composable
private fun topAppBarContent(utils: TextUtils, model: VoicePromptViewModel) {
    // The title text comes from TextUtils rather than stringResource.
    TopAppBar(title = utils.getString(R.string.settings), onBackClick = { onTopBarBackClicked(model) })
}

@Composable
private fun optionListContent(state: State<VoicePromptUiState>, model: VoicePromptViewModel) {
    // The row count is read from the same state that optionItemsContent iterates, so the two stay
    // in step.
    OptionVList(count = state.value.items.size) { optionItemsContent(state, model) }
}

@Composable
private fun optionItemsContent(state: State<VoicePromptUiState>, model: VoicePromptViewModel) {
    // The forEachIndexed index is the row's position in items; for example, tapping the third row
    // sends OnVoicePromptSelected(2).
    state.value.items.forEachIndexed { index, data ->
        VListItem(
            item = data,
            onClick = { onVoicePromptItemSelected(model, index, it) }
        )
    }
}


private fun onWarningDialogConfirmed(model: VoicePromptViewModel) {
    // SetVoicePrompt is dispatched before the dialog flag is cleared, so the confirmed choice is
    // handled first.
    model.processAction(VoicePromptUiAction.SetVoicePrompt)
    model.processAction(VoicePromptUiAction.DismissWarningDialog)
}

private fun onWarningDialogDismissed(model: VoicePromptViewModel) {
    model.processAction(VoicePromptUiAction.DismissWarningDialog)
}

private fun onBatteryLowDialogDismissed(model: VoicePromptViewModel) {
    model.processAction(VoicePromptUiAction.DismissBatteryLowDialog)
}

/**
 * System back and the top bar's back button send the same action.
 */
private fun onBackPressed(model: VoicePromptViewModel) {
    model.processAction(VoicePromptUiAction.BackPreviousScreen)
}

private fun onTopBarBackClicked(model: VoicePromptViewModel) {
    model.processAction(VoicePromptUiAction.BackPreviousScreen)
}

private fun onVoicePromptItemSelected(model: VoicePromptViewModel, position: Int, listItem: ListItem) {
    // Only the position is forwarded; the tapped ListItem is not sent.
    model.processAction(VoicePromptUiAction.OnVoicePromptSelected(position))
}
