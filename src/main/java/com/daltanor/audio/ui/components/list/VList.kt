/*
 * Builds full-width vertical lazy lists with optional leading and trailing slots around the main
 * content, and reports a one-column row count to accessibility services. VList makes one lazy item
 * per index, while VList2 puts all of its main content in a single lazy item.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics

/**
 * V>List Vertical List
 *
 * @param modifier [Modifier]
 * @param count 리스트 개수
 * @param itemContent content: @Composable LazyItemScope.(Int) -> Unit
 */
@Composable
fun VList(
    modifier: Modifier = Modifier,
    count: Int,
    leadingContent: (@Composable LazyItemScope.() -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    trailingContent: (@Composable LazyItemScope.() -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier
            .semantics {
                // rowCount is the caller's count alone, so the leading and trailing slots are not
                // counted.
                collectionInfo = CollectionInfo(rowCount = count, columnCount = 1)
            }
            .fillMaxWidth()
            .background(color = Color.Transparent, shape = RectangleShape),
    ) {
        item {
            // This item is emitted even when leadingContent is null, so the list always has an
            // empty first slot in that case.
            leadingContent?.invoke(this)
        }
        // With count 3, the column holds five items, and itemContent gets indices 0, 1 and 2 at
        // lazy positions 1 to 3.
        items(count) { index ->
            itemContent(index)
        }
        item {
            trailingContent?.invoke(this)
        }
    }
}

@Composable
fun VList2(
    modifier: Modifier = Modifier,
    count: Int,
    leadingContent: (@Composable LazyItemScope.() -> Unit)? = null,
    requiredContent: @Composable LazyItemScope.() -> Unit,
    trailingContent: (@Composable LazyItemScope.() -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier
            .semantics {
                // Here count only feeds this semantics value, because the column itself always has
                // three items.
                collectionInfo = CollectionInfo(rowCount = count, columnCount = 1)
            }
            .fillMaxWidth()
            .background(color = Color.Transparent, shape = RectangleShape),
    ) {
        item {
            leadingContent?.invoke(this)
        }
        item {
            requiredContent()
        }
        item {
            trailingContent?.invoke(this)
        }
    }

}
