/*
 * Lays out a centered footer of three stacked texts: a localized caption from the shared
 * resources, then the first and second strings of the given pair. Two private composables each
 * style a single string with fixed theme colors and sizes, uppercasing it before display.
 */
package com.daltanor.audio.ui.product.tutorial.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.components.ThemeLabelLargeText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.common.R

/**
 * Full width is applied on top of any caller modifier, so the horizontal centering spans the
 * parent; the pair's order decides which string sits on the upper line.
 */
@Composable
fun TutorialGestureFooter(
    modifier: Modifier = Modifier,
    item: Pair<String, String>
) = Column(
    modifier = modifier.fillMaxWidth(1f),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    ThemeLabelLargeText(
        text = stringResource(R.string.assigned_to),
        textAlign = TextAlign.Center,
    )
    ThemeTitleMediumText(
        text = item.first,
        textAlign = TextAlign.Center,
    )
    ThemeTitleMediumText(
        text = item.second,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun GestureAssignedLabel(
    label: String,
) {
    // Muted variant, using onSurfaceVariant and Medium weight, with the same 15sp size and 24sp
    // line height as GestureAssigned.
    Text(
        text = label.uppercase(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    )
}

@Composable
private fun GestureAssigned(
    assigned: String,
) {
    // Bold onSurface text; uppercase() ignores the device locale, so "double tap" shows as "DOUBLE
    // TAP".
    Text(
        text = assigned.uppercase(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    )
}
