/*
 * Shows a small circular progress spinner centred in a fixed 48 dp box, for use as a list-row
 * indicator.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val IMAGE_CONTAINER_SIZE = 48.dp

@Composable
private fun Content(
    content: @Composable() () -> Unit
) {
    Column(
        modifier = Modifier.size(IMAGE_CONTAINER_SIZE),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
fun ThemeVListRowIndicator(
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    color: Color = MaterialTheme.colorScheme.primary
) {
    // Nothing is emitted when selected is true, so only unselected rows get the spinner.
    if(selected) return

    Content {
        // The caller's modifier goes to the 25 dp spinner, not to the surrounding 48 dp Column, so
        // it cannot resize the box.
        CircularProgressIndicator(
            modifier = modifier.size(25.dp),
            color = color,
            strokeWidth = 2.dp,
        )
    }
}
