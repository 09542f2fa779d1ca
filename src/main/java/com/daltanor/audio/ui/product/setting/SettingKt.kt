/*
 * Renders a device settings screen in Compose, driven by a SettingViewModel. SettingScreen binds
 * the model's processAction as one callback, and every click, dialog choice, back press and
 * snackbar action is sent through it as a SettingUiAction. Content forwards each lifecycle event,
 * with the device address, to the model. It collects uiState to show snackbars and lays out the
 * top bar, the dialogs and the grouped settings list. Boolean flags in uiState decide which
 * dialogs are shown, and the model clears them when it handles the dismiss actions.
 */
package com.daltanor.audio.ui.product.setting

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.setting.component.AutoStandByDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils

@Composable
fun SettingScreen(
    model: SettingViewModel,
    deviceAddress: String,
    utils: TextUtils
) {
    // A bound reference, so every child composable sends actions into the same model instance.
    val processAction: (SettingUiAction) -> Unit = model::processAction
    Content(processAction, model, deviceAddress, utils)
}

@Composable
private fun Content(
    processAction: (SettingUiAction) -> Unit,
    model: SettingViewModel,
    deviceAddress: String,
    utils: TextUtils
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once when Content enters composition and removed on
    // dispose. A later change of lifecycleOwner, model or deviceAddress does not re-register it.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event, deviceAddress)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    val snackBarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val uiState by model.uiState.collectAsState()
    // Re-runs only when timeEvent changes, so a new timeEvent shows the snackbar again even if the
    // message is the same. showSnackbar suspends until the snackbar is dismissed or its action is
    // used. A key change while it is showing cancels this effect.
    LaunchedEffect(uiState.snackBar.timeEvent) {
        if (uiState.snackBar.timeEvent == null) return@LaunchedEffect
        if (uiState.snackBar.visuals.message.isEmpty()) return@LaunchedEffect
        val visuals = uiState.snackBar.visuals
        val result = snackBarHostState.showSnackbar(visuals)
        if (result == SnackbarResult.ActionPerformed) {
            // The cast assumes the stored action is a SettingUiAction.
            visuals.actionPerformed?.let { processAction(it as SettingUiAction) }
        }
    }
    MainScaffold(
        snackbarHostState = snackBarHostState,
        topBar = {
            topAppBarContent(
                utils,
                processAction = processAction
            )
        },
        content = {
            settingsDialogsContent(utils, uiState, processAction = processAction)
            settingsListContent(uiState, processAction = processAction)
        }
    )
    // Always enabled, so system back is routed to the model instead of the default back
    // navigation.
    BackHandler(true) {
        processAction(SettingUiAction.BackPreviousScreen)
    }
}
@Composable
private fun topAppBarContent(utils: TextUtils, processAction: (SettingUiAction) -> Unit) {
    TopAppBar(utils.getString(R.string.settings), onBackClick = {
        processAction(SettingUiAction.BackPreviousScreen)
    })
}

@Composable
private fun settingsDialogsContent(
    utils: TextUtils,
    uiState: SettingUiState,
    processAction: (SettingUiAction) -> Unit
) {
    // onSelect sends a selection only when it differs from the currently selected index, and
    // always dismisses the dialog. For example, if item 2 is selected and the user picks 2, only
    // the dismiss is sent. If no item is selected, indexOfFirst gives -1, so any pick counts as a
    // change.
    if (uiState.showAutoStandbyDialog) {
        AutoStandByDialog(
            utils.getString(R.string.auto_shutoff),
            uiState.autoStandbyItems,
            buttonText = utils.getString(R.string.ok),
            onSelect = { selectedIndex ->
                val oldIndex = uiState.autoStandbyItems.indexOfFirst { it.selected }
                if (selectedIndex != oldIndex) {
                    processAction(SettingUiAction.AutoStandBySelected(selectedIndex, -1))
                }
                processAction(SettingUiAction.DismissAutoStandByDialog)
            }
        )
    }
    if (uiState.showForgetDeviceDialog) {
        // The name comes from the first item in any group whose trailingWidgetActions contains a
        // RenameDevice() equal to a fresh instance. first throws if no item matches.
        ForgetDevice(
            utils,
            // the name on the device's rename row
            uiState.settingFeatures.flatMap { it.items }.first { SettingUiAction.RenameDevice() in it.trailingWidgetActions }.headline.text,
            onForget = { processAction(SettingUiAction.ForgetDevice(false, true)) },
            onCancel = { processAction(SettingUiAction.ForgetDevice(false, false)) }
        )
    }
    if (uiState.showGestureDisabledDialog) {
        // Continuing closes the dialog by sending GestureDialog(false).
        GestureDisabled(utils) {
            processAction(SettingUiAction.GestureDialog(false))
        }
    }
}

@Composable
private fun settingsListContent(
    uiState: SettingUiState,
    processAction: (SettingUiAction) -> Unit
) {
    val settingFeatures = uiState.settingFeatures
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // LazyColumn requires unique keys, so item ids must not repeat within settingFeatures.
        items(
            settingFeatures,
            key = {
                it.key()
            }
        ) { settingsItem ->
            //renders group title
            if (settingsItem.groupItem != null && settingsItem.groupItem.title.isNotEmpty()) {
                ListItemGroupTitle(
                    text = settingsItem.groupItem.title,
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .height(25.dp),
                )
            }
            // A click sends item.action only when it is non-null. A widget event maps its index to
            // the action at the same position in trailingWidgetActions, so index 1 sends
            // trailingWidgetActions[1]. The checked value is not forwarded; true is always passed
            // instead.
            settingsItem.items.forEach { item ->
                VListItem(
                    item = item,
                    onClick = {
                        item.action?.let(processAction)
                    },
                    onWidget = { index, widget, checked ->
                        processAction(
                            SettingUiAction.Widget(
                                item.id, item.trailingWidgetActions[index],
                                widget, true
                            )
                        )
                    }
                )
            }
        }
    }
}

private fun SettingsItem.key(): Any {
    return id
}


@Composable
private fun ForgetDevice(
    utils: TextUtils,
    name: String,
    onForget: () -> Unit,
    onCancel: () -> Unit
) {
    // The device name is formatted into the message string, and confirming calls onForget.
    ThemeConfirmDialog(
        title = utils.getString(R.string.forget_device),
        message = utils.getString(R.string.your_are_about_to_upair, name),
        confirmText = utils.getString(R.string.forget),
        cancelText = utils.getString(R.string.cancel),
        onConfirm = {
            onForget()
        },
        onCancel = onCancel,
    )
}
@Composable
private fun GestureDisabled(
    utils: TextUtils,
    onContinue: () -> Unit
) {
    // The dialog's onDismiss callback is wired to onContinue.
    ThemeInfoDialog(
        title = utils.getString(R.string.gestures_disabled),
        message = utils.getString(R.string.gestures_disabled_desc),
        confirmText = utils.getString(R.string.continue_txt),
        onDismiss = {
            onContinue()
        }
    )
}
