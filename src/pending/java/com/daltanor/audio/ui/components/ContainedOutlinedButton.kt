/*
 * Draws a width-capped outlined button with rounded corners and a text label. On each click it
 * hands a fixed, caller-supplied value to the click handler. The colors value goes to
 * ContainedButtonText unchanged.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import unnamed.EffectHelper
import unnamed.PaddingValuesKt
import unnamed.t53

/**
 * By default the label is labelLarge in the primary color, with 22.dp horizontal and 8.dp vertical
 * padding. The border is a 1f primary stroke from EffectHelper, and the corner radius is 20f.
 * Passing border = null drops the outline.
 */
@Composable
fun ContainedOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    colors: t53 = t53.l,
    containerColor: Color = Color.buttonContainer,
    roleList: Any? = null,
    onClick: (Any?) -> Unit,
    contentPadding: PaddingValues = PaddingValues(
        start = 22.dp, top = 8.dp, end = 22.dp, bottom = 8.dp
    ),
    border: BorderStroke? = EffectHelper.border(MaterialTheme.colorScheme.primary,1f),
    cornerRadius: Float = 20f,
    enabled: Boolean = true,
) {
    // The width cap of 30.dp is added after the caller's modifier. cornerRadius becomes the shape
    // through PaddingValuesKt.roundedShape. Only the container color replaces the outlined-button
    // defaults.
    OutlinedButton(
        onClick = {
            // roleList is passed through as is, also when it is null
            onClick.invoke(roleList)
        },
        modifier = modifier.widthIn(max = 30.dp),
        enabled = enabled,
        shape = PaddingValuesKt.roundedShape(cornerRadius),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = containerColor),
        border = border,
        contentPadding = contentPadding
    ) {
        // The label color comes from the contentColor argument, not from the button colors.
        ContainedButtonText(
            colors = colors,
            text = text,
            txtStyle = textStyle,
            txtColor = contentColor
        )
    }
}
