/*
 * Shows a tab strip with the content of the selected tab below it. The caller owns selectedIndex.
 * A tap only reports the tapped position and tab id through onTabSelected, so the highlight and
 * the content change only when the caller passes a new index back in.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun FixedTabRow(
    tabs: List<TabItem>,
    selectedIndex: Int = 0,
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    selectedColor: Color = MaterialTheme.colorScheme.background,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    selectedTextColor: Color = MaterialTheme.colorScheme.background,
    strokeColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    onTabSelected: ((Int, Int) -> Unit)? = null,
    tabContent: @Composable (Int) -> Unit
) {
    // With no tabs nothing is drawn, not even tabContent, so the caller gets an empty slot instead
    // of a row with nothing selected.
    if (tabs.isEmpty()) return

    Column {
        // One selectedIndex drives both this indicator and the tabContent call below, so they stay
        // in step; it should be a valid position in tabs.
        TabRow(selectedTabIndex = selectedIndex) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = selectedIndex == index,
                    onClick = {
                        onTabSelected?.invoke(index, tab.id)
                    },
                    selectedContentColor = selectedTextColor,
                    unselectedContentColor = textColor,
                    text = {
                        Text(text = tab.title)
                    }
                )
            }
        }
        // Content for the currently selected tab
        tabContent(selectedIndex)
    }
}

/**
 * Formats a tab label as one centered, upper-cased line at 13sp with a 20sp line height, bold
 * unless fontWeight is overridden, and ends long text with an ellipsis.
 */
@Composable
private fun TabText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
) {
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyle(
            fontSize = 13.sp,
            fontWeight = fontWeight,
            fontStyle = FontStyle.Normal,
            lineHeight = 20.sp,
        ),
    )
}
