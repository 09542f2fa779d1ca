/*
 * Renders one selectable row per item, each showing its title and the first image of its image
 * pair. Taps report the row index and the item looked up from the row callback's argument.
 */
package com.daltanor.audio.ui.product.layla.remap

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.ImageLoader
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.audio.ui.components.list.VList
import com.daltanor.audio.ui.product.layla.components.LaylaOptionVListRow

@Composable
fun LaylaRemapEventList(
    imageLoader: ImageLoader,
    list: List<CommonItem>,
    onItemClick: (Int, CommonItem) -> Unit,
    selectedIndex: Int = -1
) {
    // A row is highlighted only when its index equals selectedIndex; the default -1 matches no
    // row, so nothing is highlighted.
    VList(
        count = list.size,
        itemContent = { index ->
            LaylaOptionVListRow(
                model = list[index].imageUrls.first,
                index = index,
                title = list[index].title,
                selected = index == selectedIndex,
                enabled = list[index].enabled
            ) { onItemClick(index, list[it]) }
            if (index < list.size - 1) {
                // Dividers go only between rows: with three items, rows 0 and 1 get one and row 2
                // does not, so there is no trailing line.
                HorizontalDivider(Modifier.padding(2.dp), color = MaterialTheme.colorScheme.outlineVariant)
            }
        }
    )
}
