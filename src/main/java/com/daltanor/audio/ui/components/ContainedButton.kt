/*
 * Draws a Material 3 button whose container and label colours come from one of two colour pairs,
 * chosen by altContainer, and fades the container when the button is disabled. The chosen text
 * colour and the titleCase flag pass down to ContainedButtonText, and a click calls onClick with
 * the value argument.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun ContainedButton(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.labelLarge,
    titleCase: Boolean = true,
    onClick: (Any?) -> Unit,
    altContainer: Boolean = true,
    altContainerColor: Color = MaterialTheme.colorScheme.primary,
    containerColor: Color = MaterialTheme.colorScheme.secondary,
    altTextColor: Color = MaterialTheme.colorScheme.onPrimary,
    textColor: Color = MaterialTheme.colorScheme.onSecondary,
    alpha: Float = .5f,
    contentPadding: PaddingValues = PaddingValues(horizontal = 25.dp, vertical = 10.dp),
    cornerRadius: Float = 20f,
    enabled: Boolean = true,
    value: Any? = null
) {
    // altContainer defaults to true, so by default the primary/onPrimary pair is used instead of
    // the secondary/onSecondary pair.
    var container = containerColor
    if (altContainer) {
        container = altContainerColor
    }

    var buttonTextColor = textColor
    if (altContainer) {
        buttonTextColor = altTextColor
    }

    // A disabled button keeps its chosen hue but takes alpha (0.5 by default) as its opacity,
    // replacing the colour's own alpha rather than scaling it.
    if (!enabled) {
        container = container.copy(
            alpha = alpha
        )
    }

    // Click handler that hands value to onClick, kept stable while both stay the same
    val onButtonClick = remember(onClick, value) { { onClick(value) } }

    // The same container colour is given for both the enabled and the disabled state, so any
    // fading comes only from the alpha step above. The Float cornerRadius is read as pixels, not
    // dp.
    Button(
        onClick = onButtonClick,
        shape = RoundedCornerShape(cornerRadius),
        modifier = modifier,
        enabled = enabled,
        contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(
            containerColor = container,
            disabledContainerColor = container
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 12.dp),
    ) {
        ContainedButtonText(
            text = text,
            style = style,
            color = buttonTextColor,
            titleCase = titleCase
        )
    }
}
