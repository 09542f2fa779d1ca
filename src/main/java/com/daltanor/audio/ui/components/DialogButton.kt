/*
 * Builds a dialog button 120 dp wide and as tall as its parent allows, then hands it to
 * ContainedButton.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DialogButton(
    modifier: Modifier = Modifier,
    text: String,
    value: Any? = null,
    onClick: (Any?) -> Unit,
    enabled: Boolean = true,
    wrapContent: Boolean = true
) {
    // The fixed width is chained after any sizing the caller's modifier already carries.
    val diagButtonModifier: Modifier = modifier.width(120.dp)
    // fillMaxHeight(1f) takes the full available height.
    val buttonModifier = diagButtonModifier.fillMaxHeight(1f)
    ContainedButton(modifier = buttonModifier, text = text, onClick = onClick, enabled = enabled, value = value)
}
