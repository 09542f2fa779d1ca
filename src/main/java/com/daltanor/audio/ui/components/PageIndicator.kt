/*
 * Draws a centered row of dots along the bottom of the enclosing Box, one per page, with the dot
 * at index selected in full primary color and the rest faded. It must be called inside a BoxScope,
 * because it positions itself with BoxScope.align and the bottom padding.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.daltanor.audio.ui.components.list.ItemDefaults.spacerLarge
import com.daltanor.audio.ui.components.list.ItemDefaults.spacerXXSmall
import com.daltanor.audio.ui.components.list.ItemDefaults.spacerXXXSmall

@Composable
fun BoxScope.PageCircleIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    selected: Int
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(bottom = spacerLarge),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero or less draws no dots. A selected value outside 0 until count leaves
        // every dot faded. For example, count 3 and selected 1 highlight only the middle dot.
        for (i in 0 until count) {
            val color =
                if (selected == i) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.primary.copy(
                    alpha = 0.38f
                )
            // Padding comes before clip and background, so it adds transparent spacing around each
            // dot. The size step inside the padding sets the dot's diameter.
            Box(
                modifier = Modifier
                    .padding(spacerXXXSmall)
                    .clip(CircleShape)
                    .background(color)
                    .size(spacerXXSmall)
            )
        }
    }
}
