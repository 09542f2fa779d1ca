package com.daltanor.audio.ui.product.layla.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.list.ListItemHeadline

/**
 * One remap row of the hub: the control's icon ([icon], a URL) at the start, its [title] centred,
 * and the icon of the event assigned to it ([value], a URL) at the end. When [titleIsUrl]
 * (the control can be remapped) the row is clickable while [titleIsUrlEnabled], and a click
 * reports the row's [index] through [onSelect]. The hub's remap list uses it.
 */
@Composable
fun LaylaCenterAlignedVListRow(
    modifier: Modifier = Modifier,
    index: Int,
    imageLoader: ImageLoader,
    title: String,
    icon: String,
    contentDescription: String = "",
    value: String,
    valueContentDescription: String = "",
    titleIsUrl: Boolean = true,
    titleIsUrlEnabled: Boolean = true,
    onSelect: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = titleIsUrl && titleIsUrlEnabled) { onSelect(index) }
            .semantics { this.contentDescription = contentDescription }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CloudAsyncImage(
            modifier = Modifier.size(48.dp),
            url = icon,
            imageLoader = imageLoader,
            contentDescription = title
        )
        ListItemHeadline(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            text = title,
            textAlign = TextAlign.Center,
            color = if (titleIsUrlEnabled) MaterialTheme.colorScheme.onSurface
            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        )
        CloudAsyncImage(
            modifier = Modifier.size(48.dp),
            url = value,
            imageLoader = imageLoader,
            contentDescription = valueContentDescription
        )
    }
}
