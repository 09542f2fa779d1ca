/*
 * Supplies the snackbar composable for the customise sheet, drawing a white bar with black text.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

// Snackbar shown for each snackbar message: the message text plus an action button when a label is set.
internal val customiseSheetSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(
        action = {
            val actionLabel = snackbarData.visuals.actionLabel
            if (actionLabel != null) {
                // Tapping calls performAction, which ends the pending showSnackbar call with an
                // action-performed result.
                TextButton(onClick = { snackbarData.performAction() }) {
                    // The label is set to black and bold so it reads on the white container
                    // instead of taking the button's default colour.
                    Text(
                        actionLabel,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        },
        containerColor = Color.White,
        contentColor = Color.Black
    ) {
        // The message has no colour of its own, so it takes the snackbar's black contentColor.
        Text(snackbarData.visuals.message)
    }
}
