/*
 * Shows a modal dialog for managing a list of environment names, with a one-line text field for a
 * new name, a scrollable list of the existing names, and Add and Back buttons. The dialog keeps no
 * list of its own. It draws the caller's devicesList and reports every add, remove and dismiss as
 * an AboutAction through processAction, so the caller must update devicesList and
 * showDevicesDialog before any change appears. The typed text and the Add button's enabled flag
 * live in two saveable states. updateInput, resetInput and the submit functions keep them in step,
 * so the flag is true exactly when the text is not empty.
 */
package com.daltanor.audio.ui.components.about

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.daltanor.audio.ui.product.about.AboutAction
import com.daltanor.common.R

/**
 * Draws nothing while showDevicesDialog is false. The empty onDismissRequest means a back press or
 * a tap outside does not close the dialog, so it closes only through the Back button's
 * DismissDevicesDialog action.
 */
@Composable
fun AboutDevicesDialog(
    showDevicesDialog: Boolean, devicesList: List<String>, processAction: (AboutAction) -> Unit
) {
    if (showDevicesDialog) {
        Dialog(onDismissRequest = {}) {
            Card {
                devicesContent(processAction, devicesList)
            }
        }
    }
}

@Composable
private fun devicesContent(processAction: (AboutAction) -> Unit, devicesList: List<String>) {
    Column(
        modifier = Modifier.padding(10.dp)
    ) {

        // Both states are saveable, so the typed text and the enabled flag survive a configuration
        // change. They are always written together by updateInput or resetInput.
        val devicesNameTxt = rememberSaveable { mutableStateOf("") }
        val isActionEnabled = rememberSaveable { mutableStateOf(false) }
        // This can be null when no software keyboard controller is present, which is why the
        // submit functions call hide() with a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Every keystroke goes through updateInput, so the Add button's enabled flag follows the
        // text. The keyboard's Done key submits just as Add does.
        OutlinedTextField(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp)),
            value = devicesNameTxt.value,
            shape = RoundedCornerShape(5.dp),
            maxLines = 1,
            textStyle = MaterialTheme.typography.bodyMedium,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            onValueChange = { text ->
                updateInput(devicesNameTxt, isActionEnabled, text)
            },
            label = {
                Text("Environment")
            },
            trailingIcon = {
                clearInputButton(
                    devicesNameTxt,
                    isActionEnabled,
                )
            },
            keyboardActions = KeyboardActions(onDone = {
                submitEnvironmentOnAction(
                    processAction,
                    keyboardController,
                    devicesNameTxt,
                    isActionEnabled
                )
            }))

        Text(
            text = stringResource(R.string.long_press_device_key_to_remove),
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )

        devicesListContent(
            list = devicesList, processAction
        )

        Row(modifier = Modifier.fillMaxWidth()) {
            // The enabled state comes from isActionEnabled, so an empty field greys out Add.
            // submitEnvironment still checks for empty text on its own.
            Button(
                onClick = {
                    submitEnvironment(
                        processAction,
                        keyboardController,
                        devicesNameTxt,
                        isActionEnabled
                    )
                },
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                enabled = isActionEnabled.value
            ) {
                Text("Add")
            }
            Button(
                onClick = { dismissDialog(processAction) },
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Text(stringResource(R.string.general_back))
            }
        }
    }
}

@Composable
private fun devicesListContent(list: List<String>, processAction: (AboutAction) -> Unit) {
    // The list scrolls inside a fixed 200dp height, so a long list cannot push the buttons below
    // it off the dialog.
    LazyColumn(modifier = Modifier.height(200.dp)) {
        addDeviceItems(list, processAction)
    }
}

@Composable
private fun clearInputButton(
    currentInput: MutableState<String>,
    isActionEnabled: MutableState<Boolean>,
){
    // The clear icon appears only while there is text. Tapping it empties the field and disables
    // Add in one step.
    if (!TextUtils.isEmpty(currentInput.value)) {
        Icon(
            Icons.Default.Clear,
            "",
            modifier = Modifier.clickable { resetInput(currentInput, isActionEnabled) }
        )
    }
}

/**
 * Clears the text and the flag together, so Add can never stay enabled while the field is empty.
 */
private fun resetInput(setInput: MutableState<String>, setInputEnabled: MutableState<Boolean>) {
    setInput.value = ""
    setInputEnabled.value = false
}

private fun updateInput(
    setInput: MutableState<String>, setInputEnabled: MutableState<Boolean>, value: String
) {
    setInput.value = value
    // For example, typing "a" enables Add, and deleting back to "" disables it again.
    setInputEnabled.value = !TextUtils.isEmpty(value)
}

// A long press on an entry removes that environment.
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addDeviceItems(
    devicesList: List<String>, processAction: (AboutAction) -> Unit
) {
    // The index is ignored, and RemoveEnvironment carries only the entry's text. Two equal names
    // therefore send identical actions, and the handler decides which one is removed.
    itemsIndexed(devicesList) { _, environment ->
        Text(
            text = environment,
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth()
                .combinedClickable(
                    onLongClick = { processAction(AboutAction.RemoveEnvironment(environment)) },
                    onClick = {}
                ),
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * The text is read and sent before resetInput clears it, so the action carries what the user
 * typed. Empty text does nothing: no action is sent, the keyboard stays open and the field is
 * kept.
 */
private fun submitEnvironment(
    processAction: (AboutAction) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    currentInput: MutableState<String>,
    isActionEnabled: MutableState<Boolean>
) {
    if (!TextUtils.isEmpty(currentInput.value)) {
        processAction(AboutAction.AddEnvironment(currentInput.value))
        keyboardController?.hide()
        resetInput(currentInput, isActionEnabled)
    }
}

/**
 * Runs the same steps as submitEnvironment for the Done key. That key is not disabled by
 * isActionEnabled, so the empty check here is what stops a blank name from being sent.
 */
private fun submitEnvironmentOnAction(
    processAction: (AboutAction) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    currentInput: MutableState<String>,
    isActionEnabled: MutableState<Boolean>
) {
    if (!TextUtils.isEmpty(currentInput.value)) {
        processAction(AboutAction.AddEnvironment(currentInput.value))
        keyboardController?.hide()
        resetInput(currentInput, isActionEnabled)
    }
}

/**
 * Only sends the request. The dialog stays visible until the caller sets showDevicesDialog to
 * false.
 */
private fun dismissDialog(processAction: (AboutAction) -> Unit) {
    processAction(AboutAction.DismissDevicesDialog)
}
