package com.daltanor.audio.ui.product.layla.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.ThemeBodySmallText
import com.daltanor.audio.ui.components.ThemeLabelSmallText
import com.daltanor.audio.ui.components.ThemeTitleSmallText

/**
 * One cell of the hub's device grid: the device image, its name and edition, a foot note (the
 * default-device label), and while [selected] an outline and a badge with [badgeText] (its
 * priority). Toggling the cell reports its [index] through [onCheckedChange]; a disabled cell
 * (the selection limit is reached) is drawn faded and reports taps through [onClick]. The linked
 * devices screen uses it.
 */
@Composable
fun LaylaMultiSelectVGridRow(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    index: Int,
    title: String,
    subTitle: String = "",
    imageUrl: String = "",
    footNote: String = "",
    badgeText: String = "",
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    onCheckedChange: (Int) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(value = selected, role = Role.Checkbox) {
                if (enabled) onCheckedChange(index) else onClick()
            }
            .alpha(if (enabled || selected) 1f else 0.38f),
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else null,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CloudAsyncImage(
                    modifier = Modifier.size(96.dp),
                    url = imageUrl,
                    imageLoader = imageLoader,
                    contentDescription = title
                )
                ThemeTitleSmallText(text = title, textAlign = TextAlign.Center)
                if (subTitle.isNotEmpty()) ThemeBodySmallText(text = subTitle, textAlign = TextAlign.Center)
                if (footNote.isNotEmpty()) ThemeLabelSmallText(text = footNote, textAlign = TextAlign.Center)
            }
            if (selected && badgeText.isNotEmpty()) {
                Badge(modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)) { Text(badgeText) }
            }
        }
    }
}
