package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Shows each snackbar from hostState with a single icon button as its action. Defaults read
 * MaterialTheme when the call is composed, so a MaterialTheme must be provided above it.
 */
@Composable
fun CustomSnackBarHost(
    hostState: SnackbarHostState,
    containerColor: Color = MaterialTheme.colorScheme.inverseSurface,
    actionColors: IconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inversePrimary
    ),
    actionIconResId: Int = -1,
    withDismissAction: Boolean = true
) {
    SnackbarHost(hostState) {
        data -> Snackbar(
        action = {
            IconButton(
                onClick = {
                    data.performAction() //dismiss the Snackbar
                },
                enabled = withDismissAction,
                colors = actionColors
            ) {
                // The default actionIconResId of -1 is not a valid resource id, so no icon is
                // drawn unless callers pass a real drawable.
                if (actionIconResId != -1) {
                    Icon(
                        painter = painterResource(id = actionIconResId),
                        contentDescription = null
                    )
                }
            }
        },
        containerColor = containerColor
    ) {
        // Only the message from the visuals is shown here; actionLabel and withDismissAction in
        // the visuals are not used.
        Text(text = data.visuals.message)
    }
    }
}
