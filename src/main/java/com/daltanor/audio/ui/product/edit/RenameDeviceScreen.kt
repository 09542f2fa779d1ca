/*
 * Builds the rename-device screen in Compose: a scrolling section with a title, description and a
 * name field of at most 2 lines and 32 characters, with a Save button pinned below it.
 * RenameDeviceScreen binds the view model's processAction once and passes it down, and Content
 * reads uiState and asks the view model to load the device on every ON_RESUME. Typed text leaves
 * NameField two ways: at once into a String state in Content that decides whether Save is enabled,
 * and after a 200 ms pause as a CacheDeviceName action whose value the view model later saves.
 * Save and back go out as SaveChanges and BackPreviousScreen actions.
 */
package com.daltanor.audio.ui.product.edit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.common.R
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeLabelMediumText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.ThemeTitleSmallText
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.common.utils.TextUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import timber.log.Timber

@Composable
internal fun renderDeviceNameField() {
    ThemeText(text = stringResource(id = R.string.device_name))
}

/**
 * A display-only clear icon with no click handler; the clickable version is the private overload
 * below that takes the field state.
 */
@Composable
internal fun renderClearTextAction() {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Clear text",
        tint = MaterialTheme.colorScheme.onSurface
    )
}

@Composable
fun RenameDeviceScreen(
    model: RenameDeviceViewModel,
    deviceId: String,
    resourceUtils: TextUtils
) {
    // Keyed on model so the same function reference is reused across recompositions, and children
    // do not get a new onAction parameter each time.
    val onAction = remember(model) {
        model::processAction
    }
    Content(model, onAction, deviceId, resourceUtils)
}

@Composable
private fun Content(
    model: RenameDeviceViewModel,
    onAction: (RenameDeviceAction) -> Unit,
    deviceId: String,
    resourceUtils: TextUtils
) {
    // Reading .value here makes Content recompose whenever the view model emits a new
    // RenameDeviceUIState.
    val state = model.uiState.collectAsState().value
    // Not keyed, so it starts from newName as it was on first composition (the default empty
    // string before loading) and after that changes only through NameField's onTextChange
    // callback.
    val textFieldValue = remember {
        mutableStateOf(state.newName)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is added once and removed when Content leaves composition. A
    // lifecycle replays events up to its current state to a new observer, so an already resumed
    // screen gets ON_RESUME right away and the device loads on first display too.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { source, event ->
            onLifecycleEvent(model, deviceId, source, event)
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    MainScaffold(
        topBar = {
            renderTopBar(resourceUtils, onAction)
        },
        content = {
            renderContentBody(state, onAction, textFieldValue, resourceUtils)
        }
    )
}

private fun onLifecycleEvent(
    model: RenameDeviceViewModel,
    deviceId: String,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        // Runs on every resume, including returns from other screens, so the device and its names
        // are fetched again each time.
        Lifecycle.Event.ON_RESUME -> model.onResume(deviceId)
        else -> Timber.d("Else block => $event")
    }
}

@Composable
private fun renderTopBar(resourceUtils: TextUtils, onAction: (RenameDeviceAction) -> Unit) {
    TopAppBar(title = resourceUtils.getString(R.string.edit_name), onBackClick = {
        onBackClick(onAction)
    })
}

private fun onBackClick(onAction: (RenameDeviceAction) -> Unit) {
    onAction(RenameDeviceAction.BackPreviousScreen)
}

@Composable
private fun renderContentBody(
    state: RenameDeviceUIState,
    onAction: (RenameDeviceAction) -> Unit,
    textFieldValue: MutableState<String>,
    resourceUtils: TextUtils
) {
    // The content scrolls in the space above; the actions stay at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            renderContentSection(state, onAction, textFieldValue)
        }
        Column(modifier = Modifier.fillMaxWidth()) {
            renderActionsSection(state, onAction, textFieldValue, resourceUtils)
        }
    }
}

@Composable
private fun renderContentSection(
    state: RenameDeviceUIState,
    onAction: (RenameDeviceAction) -> Unit,
    textFieldValue: MutableState<String>
) {
    ThemeTitleMediumText(text = stringResource(id = R.string.device_name))
    Spacer(modifier = Modifier.height(2.dp))
    ThemeTitleSmallText(text = stringResource(id = R.string.device_name_description))
    Spacer(modifier = Modifier.height(12.dp))
    // value is the view model's newName, so a freshly loaded local name resets the field. The
    // loaded device name (state.name) is shown only as the placeholder. The maxChar argument of
    // onTextChange is ignored here.
    NameField(
        value = state.newName,
        label = state.name,
        onTextChange = { text, _ ->
            setNewNameFromText(textFieldValue, text)
        },
        onTextChangeComplete = {
            onCacheDeviceName(it, onAction)
        }
    )
}

@Composable
private fun renderActionsSection(
    state: RenameDeviceUIState,
    onAction: (RenameDeviceAction) -> Unit,
    textFieldValue: MutableState<String>,
    resourceUtils: TextUtils
) {
    // The Save button is not shown at all until the view model has filled in the device name.
    if (state.name.isNotEmpty()) {
        // Enabled only when the latest typed text differs from newName. For example, with newName
        // "KITCHEN", typing "KITCHEN 2" enables Save, and deleting back to "KITCHEN" disables it
        // again.
        val isSaveEnabled = !(textFieldValue.value == state.newName)
        ThemeFilledButton(
            text = resourceUtils.getString(R.string.save),
            enabled = isSaveEnabled,
            onClick = {
                onSaveChangesClick(onAction)
            }
        )
    }
}

private fun setNewNameFromText(
    textFieldValue: MutableState<String>,
    it: String
) {
    textFieldValue.value = it
}

private fun onSaveChangesClick(onAction: (RenameDeviceAction) -> Unit) {
    onAction(RenameDeviceAction.SaveChanges)
}

private fun onCacheDeviceName(it: String, onAction: (RenameDeviceAction) -> Unit) {
    onAction(RenameDeviceAction.CacheDeviceName(it))
}

// Accepts the new value only while it stays within the line and character limits
private fun onFieldValueChange(
    maxLines: Int,
    maxChar: Int,
    textFieldValue: MutableState<TextFieldValue>,
    newValue: TextFieldValue
) {
    val value = newValue.text
    // Lines are counted by splitting on newlines: "a\nb" gives 2 and is accepted, "a\nb\nc" gives
    // 3 and is rejected. A rejected edit, such as a paste that would reach 33 characters, is
    // dropped whole rather than cut down, so the field keeps its previous value.
    if (value.split("\n").size <= maxLines && value.length <= maxChar) {
        textFieldValue.value = newValue
    }
}

private fun onFocusChanged(
    hasFocus: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    it: FocusState
) {
    // Acts only on a real change of focus, and hides the software keyboard when the field loses
    // focus.
    if (hasFocus.value != it.isFocused) {
        hasFocus.value = it.isFocused
        if (!it.isFocused) {
            keyboardController?.hide()
        }
    }
}

@Composable
private fun renderPlaceholder(modifier: Modifier, placeholder: String, maxLines: Int) {
    // The placeholder is drawn in onSurface at 38% opacity, with the same line limit as the field.
    ThemeText(
        modifier = modifier,
        text = placeholder,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f),
        maxLines = maxLines
    )
}

@Composable
private fun renderCharCounter(textFieldValue: MutableState<TextFieldValue>, maxChar: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Shows the current length against the limit, for example "12 / 32".
        ThemeLabelMediumText(text = "${textFieldValue.value.text.length} / $maxChar")
    }
}

@Composable
private fun renderClearButton(textFieldValue: MutableState<TextFieldValue>) {
    // Text made only of whitespace counts as blank, so a field holding "   " shows no clear
    // button.
    if (textFieldValue.value.text.isNotBlank()) {
        renderClearTextAction(textFieldValue)
    }
}

@Composable
private fun renderClearTextAction(textFieldValue: MutableState<TextFieldValue>) {
    IconButton(onClick = { clearNameText(textFieldValue) }) {
        Icon(imageVector = Icons.Default.Clear, contentDescription = null)
    }
}

private fun clearNameText(textFieldValue: MutableState<TextFieldValue>) {
    // Setting the state to empty text recomposes the field and restarts the text-keyed effects in
    // NameField, so the empty value reaches both callbacks.
    textFieldValue.value = textFieldValue.value.copy(text = "")
}

@Composable
private fun renderSaveButton(resourceUtils: TextUtils, isSaveEnabled: Boolean, onSaveChanges: () -> Unit) {
    ThemeFilledButton(text = resourceUtils.getString(R.string.save), enabled = isSaveEnabled, onClick = {
        invokeSaveCallback(onSaveChanges)
    })
}

private fun invokeSaveCallback(onSaveChanges: () -> Unit) {
    onSaveChanges()
}

/**
 * Wraps renderSaveButton in a full-width box with 16 dp padding and takes a plain callback in
 * place of a RenameDeviceAction.
 */
@Composable
private fun SaveChanges(
    modifier: Modifier = Modifier,
    resourceUtils: TextUtils,
    isSaveEnabled: Boolean,
    onSaveChanges: () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        renderSaveButton(resourceUtils, isSaveEnabled, onSaveChanges)
    }
}

@Composable
private fun NameField(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    onTextChange: ((updatedValue: String, maxTextLength: Int) -> Unit)? = null,
    onTextChangeComplete: ((updatedValue: String) -> Unit)? = null
) {
    // These two limits are enforced by onFieldValueChange, shown in the counter, and passed to
    // onTextChange.
    val maxLines = 2
    val maxChar = 32
    // Keyed on value, so each new incoming name replaces any local edits and starts with the whole
    // text selected, from 0 to its length.
    val textFieldValue = remember(value) {
        mutableStateOf(TextFieldValue(value, TextRange(0, value.length)))
    }
    val hasFocus = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The effect restarts on every text change, which cancels the pending debounce. Only text left
    // unchanged for 200 ms is reported: typing "a" then "ab" within 100 ms reports just "ab". The
    // initial text is reported the same way once the field has stayed unchanged for 200 ms.
    LaunchedEffect(textFieldValue.value.text) {
        snapshotFlow { textFieldValue.value.text }
            .debounce(200)
            .collectLatest { text -> onTextChangeComplete?.invoke(text) }
    }

    LaunchedEffect(Unit) {
        // Wait before showing the keyboard and requesting focus
        delay(300)
        keyboardController?.show()
        focusRequester.requestFocus()
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()

    // On gaining focus the whole text is selected; on losing it the selection collapses to a
    // cursor at position 0.
    LaunchedEffect(isFocused.value) {
        val newSelection = if (isFocused.value) textFieldValue.value.text.length else 0
        textFieldValue.value = textFieldValue.value.copy(selection = TextRange(0, newSelection))
    }

    // Unlike the debounced effect above, this reports every text change straight away, including
    // the initial text.
    LaunchedEffect(textFieldValue.value.text) {
        onTextChange?.invoke(textFieldValue.value.text, maxChar)
    }

    Column {
        // The maxLines parameter only limits how many lines the field displays; the onValueChange
        // filter is what stops more lines from being entered.
        TextField(
            value = textFieldValue.value,
            onValueChange = {
                onFieldValueChange(maxLines, maxChar, textFieldValue, it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // This runs alongside the interactionSource focus tracking: this callback
                    // hides the keyboard, while isFocused drives the selection.
                    onFocusChanged(hasFocus, keyboardController, it)
                },
            textStyle = MaterialTheme.typography.titleMedium,
            label = {},
            placeholder = { renderPlaceholder(modifier, label, maxLines) },
            trailingIcon = { renderClearButton(textFieldValue) },
            supportingText = { renderCharCounter(textFieldValue, maxChar) },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
            maxLines = maxLines,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.onSecondary,
                unfocusedContainerColor = MaterialTheme.colorScheme.onSecondary,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = MaterialTheme.colorScheme.onSurface
            )
        )
    }
}
