/*
 * Reusable Compose layouts for option screens: vertical lists, two-column grids, plain columns,
 * and a header row with an optional icon. Most containers share one shape: an optional title, then
 * an optional subtitle, each followed by a 4dp spacer, then a body, then an optional footer. In
 * the list variants, a 16dp gap sits in the header or footer item when one is given and in the
 * content item otherwise, so each end gets one gap either way. When `selectable` is set, the lists
 * wrap content in `selectableGroup` so accessibility services treat the children as one group. The
 * string-based `OptionColumn` builds an `OptionHeader`, whose icon is an `IconItem` that calls its
 * callback only after repeated taps.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeIcon
import com.daltanor.audio.ui.components.ThemeLabelLargeText
import androidx.compose.foundation.lazy.grid.GridCells

/**
 * Emits exactly two lazy items, header then content, whatever `count` is; `count` only sets the
 * row count in the collection semantics. The `modifier` goes to the LazyColumn, not to the outer
 * Column.
 */
@Composable
fun OptionVList(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    count: Int,
) {
    Column {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        // The list reports the given item count as a single-column collection
        LazyColumn(modifier = modifier.semantics { collectionInfo = CollectionInfo(count, 1) }) {
            // The whole `content` lambda is one lazy item, so all of it is composed and measured
            // together rather than row by row.
            item { header() }
            item { content() }
        }
    }
    // `footer` is invoked after the Column closes, so it is placed in the caller's layout as a
    // sibling of the Column, not inside it.
    footer?.invoke()
}

/**
 * Non-lazy container with 16dp vertical padding around everything; the footer, when given, gets a
 * 4dp spacer above and below it.
 */
@Composable
fun OptionColumn(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }

        content()

        if (footer != null) {
            Spacer(Modifier.height(4.dp))
            footer()
            Spacer(Modifier.height(4.dp))
        }
    }
}

/**
 * Always emits three lazy items: header, content and footer. The first and last render nothing
 * when their slot is null. Trace with both slots null: item one is empty, item two is 16dp,
 * content, 16dp, and item three is empty. With both set: 16dp and header, then content alone, then
 * footer and 16dp. The visible spacing is the same either way.
 */
@Composable
fun OptionVList(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    count: Int,
    selectable: Boolean = true,
    contentHeader: (@Composable () -> Unit)? = null,
    contentFooter: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        // Passing `state` lets the caller read or drive the scroll position; the default
        // `rememberLazyListState()` keeps the position across recompositions of this call.
        LazyColumn(
            modifier = modifier.semantics { collectionInfo = CollectionInfo(count, 1) },
            state = state,
        ) {
            item {
                if (contentHeader != null) {
                    Spacer(Modifier.height(16.dp))
                    contentHeader()
                }
            }
            item {
                if (contentHeader == null) {
                    Spacer(Modifier.height(16.dp))
                }
                // The extra Column exists only to carry `selectableGroup`; when `selectable` is
                // false, content is emitted directly into the lazy item.
                if (selectable) {
                    Column(Modifier.selectableGroup()) {
                        content()
                    }
                } else {
                    content()
                }
                if (contentFooter == null) {
                    Spacer(Modifier.height(16.dp))
                }
            }
            item {
                if (contentFooter != null) {
                    contentFooter()
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
    footer?.invoke()
}

/**
 * Emits three lazy items per `ListContentItem`, so a list of n entries yields 3n lazy items;
 * `count` is passed only to the semantics and is not checked against `items.size`.
 */
@Composable
fun OptionVList(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    items: List<ListContentItem>,
    count: Int,
) {
    Column {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        LazyColumn(modifier = modifier.semantics { collectionInfo = CollectionInfo(count, 1) }) {
            // The index is ignored; each entry's header, content, footer and `selectable` flag are
            // read from the entry itself.
            items.forEachIndexed { _, contentItem ->
                item {
                    contentItem.header?.let { itemHeader ->
                        Spacer(Modifier.height(16.dp))
                        itemHeader()
                    }
                }
                item {
                    if (contentItem.header == null) {
                        Spacer(Modifier.height(16.dp))
                    }
                    // `content` is nullable on the entry, so a null one still leaves its spacers
                    // and, if selectable, an empty group.
                    if (contentItem.selectable) {
                        Column(Modifier.selectableGroup()) {
                            contentItem.content?.invoke()
                        }
                    } else {
                        contentItem.content?.invoke()
                    }
                    if (contentItem.footer == null) {
                        Spacer(Modifier.height(16.dp))
                    }
                }
                item {
                    contentItem.footer?.let { itemFooter ->
                        itemFooter()
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }
    }
    footer?.invoke()
}

/**
 * Lays items out two per row with `GridCells.Fixed(2)`, between a full-width header row and a
 * full-width footer row. For five items the rows are: header, [0,1], [2,3], [4 alone], footer.
 * `modifier` is applied to the outer Column, while the grid gets a fresh `Modifier` carrying only
 * the semantics.
 */
@Composable
fun OptionVGrid(
    modifier: Modifier = Modifier,
    items: List<ListItem>,
    selectable: Boolean = true,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(10.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(10.dp),
    itemContent: @Composable (index: Int, item: ListItem) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.semantics { collectionInfo = CollectionInfo(items.size, -1) },
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
        ) {
            // `maxLineSpan` makes the header take a whole row whatever column count
            // the grid cells give. The row is emitted even when `header` is null.
            item(span = { GridItemSpan(maxLineSpan) }) {
                header?.invoke()
            }

            // `itemContent` receives each item's position in `items`, starting at 0.
            itemsIndexed(items) { index, item ->
                itemContent(index, item)
            }

            // Like the header row, this row is always emitted, and it is empty when `footer` is
            // null; a given footer gets 16dp of bottom padding.
            item(span = { GridItemSpan(maxLineSpan) }) {
                if (footer != null) {
                    Column(Modifier.padding(bottom = 16.dp)) {
                        footer()
                    }
                }
            }
        }
    }
}

/**
 * Builds two sections in one two-column grid, each with its own header, items and footer. Every
 * header and footer spans a full row, so the second section always starts on a new row even when
 * the first has an odd item count. The semantics row count is `items.size` only and leaves out
 * `secondaryItems`.
 */
@Composable
fun OptionVGrid(
    modifier: Modifier = Modifier,
    items: List<ListItem>,
    secondaryItems: List<ListItem>,
    selectable: Boolean = true,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(10.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(10.dp),
    itemContent: @Composable (index: Int, item: ListItem) -> Unit,
    secondaryHeader: (@Composable () -> Unit)? = null,
    secondaryFooter: (@Composable () -> Unit)? = null,
    secondaryItemContent: @Composable (index: Int, item: ListItem) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.semantics { collectionInfo = CollectionInfo(items.size, -1) },
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
        ) {
            // Full-width row for the primary header; it is emitted empty when `header` is null.
            item(span = { GridItemSpan(maxLineSpan) }) {
                header?.invoke()
            }

            itemsIndexed(items) { index, item ->
                itemContent(index, item)
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                if (footer != null) {
                    Column(Modifier.padding(bottom = 16.dp)) {
                        footer()
                    }
                }
            }

            // The second section's header is only shown when that section has items
            item(span = { GridItemSpan(maxLineSpan) }) {
                if (secondaryItems.isNotEmpty() && secondaryHeader != null) {
                    Column(Modifier.padding(bottom = 4.dp)) {
                        secondaryHeader()
                    }
                }
            }

            // This is a separate `itemsIndexed` call, so indices passed to `secondaryItemContent`
            // start again at 0 and do not continue from `items`.
            itemsIndexed(secondaryItems) { index, item ->
                secondaryItemContent(index, item)
            }

            // Unlike the secondary header, the secondary footer does not depend on
            // `secondaryItems` being non-empty; it shows whenever it is given.
            item(span = { GridItemSpan(maxLineSpan) }) {
                if (secondaryFooter != null) {
                    Column(Modifier.padding(bottom = 16.dp)) {
                        secondaryFooter()
                    }
                }
            }
        }
    }
}

/**
 * Builds a full-width row with 16dp horizontal padding: an optional icon, a 16dp gap, then a text
 * column holding the title (at most two lines) and the subtitle.
 */
@Composable
fun OptionHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    painter: Painter? = null,
    iconRes: Int = -1,
    imageVector: ImageVector? = null,
    iconUrl: String = "",
    onIconClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon slot appears only when `iconRes` is not -1, `imageVector` is non-null, or
        // `iconUrl` is non-empty; otherwise the text starts at the padding edge and no 16dp gap is
        // added.
        if (iconRes != -1 || imageVector != null || iconUrl.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IconItem(
                    painter = painter,
                    iconRes = iconRes,
                    imageVector = imageVector,
                    iconUrl = iconUrl,
                    contentDescription = title,
                    onClick = { onIconClick() },
                )
            }
            Spacer(Modifier.width(16.dp))
        }
        // `weight(1f)` gives the text column all the row width left after the icon and spacer.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            ThemeLabelLargeText(
                text = title,
                maxLines = 2,
            )
            // An empty subtitle is skipped entirely, so the 6dp gap under the title appears only
            // when there is subtitle text.
            if (subtitle.isNotEmpty()) {
                ThemeBodyMediumText(
                    modifier = Modifier.padding(top = 6.dp),
                    text = subtitle,
                )
            }
        }
    }
}

/**
 * Draws a 48dp tap target around a `ThemeIcon`. Clicking uses `indication = null`, so taps show no
 * visual feedback.
 */
@Composable
private fun IconItem(
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    iconRes: Int = -1,
    imageVector: ImageVector? = null,
    iconUrl: String = "",
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    // The tap counter is remembered per instance of this composable, so it survives recomposition
    // but starts again at 0 when the item leaves and re-enters composition.
    var clicks by remember { mutableIntStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .size(48.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                // Trace: taps 1 to 9 only raise `clicks`. Tap 10 reaches 10, calls `onClick` and
                // sets the counter back to 0, so the next call needs ten more taps.
                clicks++
                // onClick only fires on every tenth tap
                if (clicks == 10) {
                    onClick()
                    clicks = 0
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null `contentDescription` is passed on as an empty string.
        ThemeIcon(
            imageUrl = iconUrl,
            resId = iconRes,
            vector = imageVector,
            contentDescription = contentDescription ?: "",
        )
    }
}

/**
 * Non-lazy column with 16dp vertical padding that shows, in order: an `OptionHeader`,
 * `headerContent`, `topContent` with a 4dp gap, the content, then a 16dp gap and the footer.
 */
@Composable
fun OptionColumn(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    headerContent: (@Composable () -> Unit)? = null,
    painter: Painter? = null,
    iconRes: Int = -1,
    imageVector: ImageVector? = null,
    iconUrl: String = "",
    onIconClick: () -> Unit = {},
    footer: (@Composable () -> Unit)? = null,
    topContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        // The header is built only for a non-empty title. `headerContent` is invoked inside this
        // branch, so it is never shown when `title` is empty.
        if (title.isNotEmpty()) {
            OptionHeader(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                subtitle = subtitle,
                painter = painter,
                iconRes = iconRes,
                imageVector = imageVector,
                iconUrl = iconUrl,
                onIconClick = { onIconClick() },
            )
            headerContent?.invoke()
        }

        if (topContent != null) {
            topContent()
            Spacer(Modifier.height(4.dp))
        }

        content()

        if (footer != null) {
            Spacer(Modifier.height(16.dp))
            footer()
        }
    }
}

/**
 * Always emits six lazy items: a primary header, content and footer, then a secondary header,
 * content and footer. The primary section uses 16dp gaps. The secondary section uses 4dp gaps,
 * except the 16dp added after a given `secondaryFooter`. One `selectable` flag covers both
 * sections, but each section gets its own `selectableGroup`. No `LazyListState` is taken, so the
 * list keeps its own scroll state.
 */
@Composable
fun OptionVList(
    modifier: Modifier = Modifier,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    count: Int,
    selectable: Boolean = true,
    contentHeader: (@Composable () -> Unit)? = null,
    contentFooter: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
    secondaryHeader: (@Composable () -> Unit)? = null,
    secondaryFooter: (@Composable () -> Unit)? = null,
    secondaryContent: @Composable () -> Unit
) {
    Column {
        if (title != null) {
            title()
            Spacer(Modifier.height(4.dp))
        }
        if (subtitle != null) {
            subtitle()
            Spacer(Modifier.height(4.dp))
        }
        LazyColumn(modifier = modifier.semantics { collectionInfo = CollectionInfo(count, 1) }) {
            item {
                if (contentHeader != null) {
                    Spacer(Modifier.height(16.dp))
                    contentHeader()
                }
            }
            item {
                if (contentHeader == null) {
                    Spacer(Modifier.height(16.dp))
                }
                if (selectable) {
                    Column(Modifier.selectableGroup()) {
                        content()
                    }
                } else {
                    content()
                }
                if (contentFooter == null) {
                    Spacer(Modifier.height(16.dp))
                }
            }
            item {
                if (contentFooter != null) {
                    contentFooter()
                    Spacer(Modifier.height(16.dp))
                }
            }
            item {
                if (secondaryHeader != null) {
                    Spacer(Modifier.height(4.dp))
                    secondaryHeader()
                }
            }
            // Trace with no secondary header or footer: item four is empty, and item five is 4dp,
            // secondary content, 4dp. With both given: 4dp and the header, then the content alone,
            // then the footer and 16dp.
            item {
                if (secondaryHeader == null) {
                    Spacer(Modifier.height(4.dp))
                }
                if (selectable) {
                    Column(Modifier.selectableGroup()) {
                        secondaryContent()
                    }
                } else {
                    secondaryContent()
                }
                if (secondaryFooter == null) {
                    Spacer(Modifier.height(4.dp))
                }
            }
            item {
                if (secondaryFooter != null) {
                    secondaryFooter()
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
    footer?.invoke()
}
