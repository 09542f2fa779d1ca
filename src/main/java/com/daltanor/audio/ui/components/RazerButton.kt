package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Text style and fill follow selected, but once disabled the fill is always the selected color at
 * disabledAlpha, so a disabled unselected button looks like a faded selected one.
 */
@Composable
fun BasicButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: androidx.compose.ui.text.TextStyle = TextStyle(
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
    ),
    unselectedTextStyle: androidx.compose.ui.text.TextStyle = TextStyle(
        color = MaterialTheme.colorScheme.secondary,
        fontSize = 14.sp,
        fontStyle = FontStyle.Normal,
    ),
    allCaps: Boolean = true,
    onClick: (Any?) -> Unit,
    selected: Boolean = true,
    selectedColor: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.primary,
    unselectedColor: androidx.compose.ui.graphics.Color = MaterialTheme.colorScheme.onSecondary,
    disabledAlpha: Float = 0.5f,
    contentPadding: PaddingValues = PaddingValues(start = 25.dp, top = 10.dp, end = 25.dp, bottom = 10.dp),
    cornerRadius: Float = 20f,
    enabled: Boolean = true,
    value: Any? = null
) {
    val style = if (selected) {
        textStyle
    } else {
        unselectedTextStyle
    }
    val color = if (selected) {
        selectedColor
    } else {
        unselectedColor
    }
    // A disabled button always fades the selected color, whatever the selection state
    val newColor = when (!enabled) {
        true -> selectedColor.copy(alpha = disabledAlpha)
        else -> color
    }
    // Container and content share one color; text stays readable only because the Text gets its
    // own explicit style color, which takes precedence over the content color.
    Button(
        onClick = { onClick(value) },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = newColor,
            contentColor = newColor,
            disabledContainerColor = newColor
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 12.dp),
        border = null,
        contentPadding = contentPadding
    ) {
        // Single line with ellipsis and no wrap, so a long label is cut instead of growing the
        // button's height.
        Text(
            text = if (allCaps) text.uppercase() else  text,
            style = style,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Compact variant fixed at 36.dp tall with 12.sp text and tighter padding; every other value is
 * passed through the same as BasicButton's defaults.
 */
@Composable
fun BasicMiniButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (Any?) -> Unit,
    selected: Boolean = true,
    enabled: Boolean = true,
    value: Any? = null
) {
    val colorScheme = MaterialTheme.colorScheme
    BasicButton(
        modifier = modifier.height(36.dp),
        text = text,
        textStyle = TextStyle(color = colorScheme.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal),
        unselectedTextStyle = TextStyle(color = colorScheme.secondary, fontSize = 12.sp, fontStyle = FontStyle.Normal),
        onClick = onClick,
        selected = selected,
        selectedColor = colorScheme.primary,
        unselectedColor = colorScheme.onSecondary,
        disabledAlpha = 0.5f,
        contentPadding = PaddingValues(start = 18.dp, top = 4.dp, end = 18.dp, bottom = 4.dp),
        cornerRadius = 20f,
        enabled = enabled,
        value = value
    )
}
