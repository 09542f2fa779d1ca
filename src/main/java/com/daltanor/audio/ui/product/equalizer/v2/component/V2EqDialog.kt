/*
 * Builds a Material 3 AlertDialog whose buttons call the caller's callbacks directly. The dialog
 * keeps no visibility state of its own, so it stays on screen while it is in composition. Callers
 * must stop composing it inside onConfirm or onDismiss to close it.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlin.Unit

/**
 * Confirm + dismiss dialog for the Equalizer v2 screen.
 *
 * The dismiss request (back press, outside tap) is ignored; only the two buttons close it.
 */
@Composable
fun V2EqDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The container takes the theme's onSecondary color, while the title, message and dismiss
    // label use fixed grays that do not follow the theme.
    AlertDialog(
        containerColor = MaterialTheme.colorScheme.onSecondary,
        shape = MaterialTheme.shapes.medium,
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) {
                // Only the confirm label uses the theme's primary color, which sets it apart from
                // the gray dismiss label of the same 16sp size.
                Text(
                    text = confirmText,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 16.sp,
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // LightGray matches the title color, so the dismiss action reads as secondary next
                // to the primary-colored confirm action.
                Text(
                    text = dismissText,
                    color = Color.LightGray,
                    fontSize = 16.sp,
                )
            }
        },
        title = {
            Text(
                text = title,
                color = Color.LightGray,
                fontSize = 20.sp,
            )
        },
        text = {
            Text(
                text = message,
                color = Color.Gray,
                fontSize = 16.sp,
            )
        },
    )
}
