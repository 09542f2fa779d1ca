/*
 * Builds the app's dialog composables on Material 3. The three AlertDialog variants take either a
 * custom content lambda or fall back to a plain message, and MenuDialog lays out
 * MenuDialogOptionItem rows and reports taps by position. ThemeFullDialog forwards to
 * ThemeScreenDialog, which draws a full-screen Dialog whose top bar shows renderBackButton inside
 * an IconButton. No dialog here hides itself, so the caller must stop composing it from its
 * callbacks.
 */
package com.daltanor.audio.ui.components.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.common.R

/**
 * Draws only the icon and handles no clicks, so callers wrap it in a clickable container, as
 * ThemeScreenDialog does with IconButton.
 */
@Composable
fun renderBackButton() {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.back),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * The RowScope receiver limits callers to Row content.
 */
@Composable
fun RowScope.renderActionButton() {
    Text(
        text = "Action",
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * Shows a radio button that is checked only when selectedIndex equals index; for example,
 * selectedIndex 2 checks the row with index 2. A tap reports this row's index, and the check moves
 * only after the caller passes that index back as selectedIndex.
 */
@Composable
internal fun itemRadio(
    selectedIndex: Int, index: Int, onClick: (index: Int) -> Unit
) {
    val itemModifier = Modifier
        .height(56.dp)
        .padding(end = 6.dp)

    Row(
        modifier = itemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selectedIndex == index,
            onClick = {
                onClick.invoke(index)
            }
        )
    }
}

/**
 * A dialog with a confirm and a cancel button. The body is [content] when given, else [message];
 * tapping outside it cancels.
 */
@Composable
fun ThemeConfirmDialog(
    title: String,
    message: String = "",
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // When content is given, content?.invoke() yields Unit rather than null, so the elvis branch
    // runs only when content is null. With the default message, that branch shows an empty Text.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } },
        title = { Text(title) },
        text = { content?.invoke() ?: Text(message) }
    )
}

/** A dialog with one button that closes it, as tapping outside does. */
@Composable
fun ThemeInfoDialog(
    title: String,
    message: String = "",
    confirmText: String,
    onDismiss: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // The button and a tap outside both call onDismiss, so the caller cannot tell them apart.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(confirmText) } },
        title = { Text(title) },
        text = { content?.invoke() ?: Text(message) }
    )
}

/** A dialog around [content] with one button under it; tapping outside calls [onDismiss]. */
@Composable
fun ThemeContentDialog(
    modifier: Modifier = Modifier,
    title: String,
    buttonTitle: String,
    onButtonClick: () -> Unit,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The button runs only onButtonClick and does not close the dialog. With the default
    // onDismiss, a tap outside does nothing.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onButtonClick) { Text(buttonTitle) } },
        title = { Text(title) },
        text = content
    )
}

/**
 * A full-screen dialog: a bar with a back button and [title] (or the [iconRes] logo in its place),
 * then [content]. Back and the system back call [onDismiss].
 */
@Composable
fun ThemeFullDialog(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int = -1,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Passes onDismiss on as onBack and adds no action icon. With the default no-op, the back
    // button and system back leave the dialog open.
    ThemeScreenDialog(modifier = modifier, title = title, iconRes = iconRes, onBack = onDismiss, content = content)
}

/**
 * The full-screen dialog with an optional [actionIcon] at the end of its bar, which reports taps
 * through [onActionClick].
 */
@Composable
fun ThemeScreenDialog(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int = -1,
    onBack: () -> Unit,
    actionIcon: (@Composable () -> Unit)? = null,
    onActionClick: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Turning off the platform default width lets the Surface below fill the whole screen instead
    // of the usual dialog width.
    Dialog(onDismissRequest = onBack, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Column {
                Row(Modifier.fillMaxWidth().height(64.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onBack) { renderBackButton() }
                    // -1 means no logo. Any other value goes to painterResource, so it must be a
                    // valid drawable id.
                    if (iconRes != -1) {
                        // The weight makes the logo or title take all width left over after the
                        // back button, which pushes any action icon to the end of the bar.
                        Image(painterResource(iconRes), contentDescription = title, Modifier.weight(1f))
                    } else {
                        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                    }
                    // Without actionIcon there is no trailing button, and onActionClick is never
                    // called.
                    if (actionIcon != null) {
                        IconButton(onClick = onActionClick) { actionIcon() }
                    }
                }
                // Content sits under the 64dp bar in a plain Column with no scrolling.
                content()
            }
        }
    }
}

/** A dialog listing [items] to pick one of; a pick reports its index. */
@Composable
fun MenuDialog(
    title: String,
    items: List<MenuDialogOptionItem>,
    onSelect: (Int) -> Unit,
    cancelText: String,
    onCancel: () -> Unit
) {
    // Tapping a row stands in for confirming, so only the cancel button is shown. A pick does not
    // close the dialog, so onSelect must do that.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { },
        dismissButton = { TextButton(onClick = onCancel) { Text(cancelText) } },
        title = { Text(title) },
        text = {
            Column {
                // Taps report the row's position in items, not item.id. With ids 7 and 3, tapping
                // the second row reports 1.
                items.forEachIndexed { index, item ->
                    Row(
                        Modifier.fillMaxWidth().height(56.dp).clickable { onSelect(index) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (item.startIconResId != -1) {
                            Image(painterResource(item.startIconResId), contentDescription = null)
                        }
                        Column(Modifier.padding(start = 12.dp)) {
                            Text(item.title)
                            // Rows with an empty subtitle get a single line of text.
                            if (item.subTitle.isNotEmpty()) {
                                Text(item.subTitle, style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
            }
        }
    )
}
