/*
 * Builds a Material 3 snackbar from SnackbarData, showing its message and, only when an action
 * label exists, a bold black text button. renderSheetContent joins the two parts, and a button
 * click goes through onActionClick.
 */
package com.daltanor.audio.ui.product.equalizer.v2.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
public fun renderSheetContent(data: SnackbarData) {
    Snackbar(action = { renderActionButton(data) }) {
        renderMessageText(data)
    }
}

@Composable
public fun renderActionButton(data: SnackbarData) {
    // No action button is shown when the snackbar has no action label
    val actionLabel = data.visuals.actionLabel ?: return
    TextButton(onClick = { onActionClick(data) }) {
        renderText(actionLabel, this)
    }
}

@Composable
public fun renderText(label: String, scope: RowScope) {
    // The colour is fixed here rather than taken from the theme.
    Text(text = label, color = Color.Black, fontWeight = FontWeight.Bold)
}

@Composable
public fun renderMessageText(data: SnackbarData) {
    Text(text = data.visuals.message)
}

/**
 * performAction resumes the pending SnackbarHostState.showSnackbar call, which then returns
 * SnackbarResult.ActionPerformed.
 */
public fun onActionClick(data: SnackbarData) {
    data.performAction()
}
