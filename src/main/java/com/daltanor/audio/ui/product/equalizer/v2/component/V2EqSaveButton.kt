/*
 * Centers a ThemeFilledButton inside a full-width box with 16dp of padding above and below, and
 * passes the label, click handler and enabled flag straight through.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeFilledButton

/** Full-width Save/Confirm button with vertical padding. */
@Composable
fun V2EqSaveButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, text: String) {
    // The caller's modifier comes first in the chain, so the full width and padding are applied
    // after anything the caller adds.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        ThemeFilledButton(
            text = text,
            onClick = onClick,
            enabled = enabled
        )
    }
}
