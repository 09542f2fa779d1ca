/*
 * Renders a horizontally scrolling row of filter chips, with one overload for ItemChip lists
 * (fixed 6dp padding, 8dp spacing) and one for ChipItem lists (spacing from ItemDefaults). Each
 * public composable builds a LazyRow and hands item emission to a private LazyListScope extension,
 * which emits one FilterChip per element. Each chip's selected state comes from its model, and a
 * tap passes that model to the caller's onClick.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.ItemDefaults

@Composable
fun ThemeHorizontalChips(modifier: Modifier = Modifier, list: List<ItemChip>, onClick: (item: ItemChip) -> Unit) {
    LazyRow(
        modifier = modifier.padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        indexedChips(list, onClick)
    }
}


// Both overloads erase to the same JVM signature, so this one needs its own JVM name.
@JvmName("ThemeHorizontalChips1")
@Composable
fun ThemeHorizontalChips(modifier: Modifier = Modifier, list: List<ChipItem>, onClick: (item: ChipItem) -> Unit) {
    LazyRow(
        modifier = modifier.padding(vertical = ItemDefaults.spacerXXXSmall),
        horizontalArrangement = Arrangement.spacedBy(ItemDefaults.spacerXSmall)
    ) {
        indexedChipItems(list, onClick)
    }
}

private fun LazyListScope.indexedChipItems(
    list: List<ChipItem>,
    onClick: (item: ChipItem) -> Unit
) {
    // No key is given and the index is unused, so items are tracked by position. The label is
    // uppercased, and its alignment and line limit come from the model.
    itemsIndexed(list) { _, item ->
        FilterChip(
            selected = item.selected,
            onClick = { onClick.invoke(item) },
            label = {
                ThemeText(
                    text = item.label.text.uppercase(),
                    textAlign = item.label.textAlign,
                    maxLines = item.label.maxLines,
                )
            },
        )
    }
}

private fun LazyListScope.indexedChips(
    list: List<ItemChip>,
    onClick: (item: ItemChip) -> Unit
) {
    // Unlike the ChipItem variant, the title is shown unchanged, not uppercased.
    itemsIndexed(list) { _, item ->
        FilterChip(
            selected = item.selected,
            onClick = {
                onClick.invoke(item)
            },
            label = {
                ThemeText(
                    text = item.title,
                )
            },
            modifier = Modifier.padding(0.dp)
        )
    }
}
