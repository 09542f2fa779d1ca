/*
 * Lays out a lazy vertical grid with a fixed number of columns. Full-width header, sub-header and
 * footer rows wrap itemCount cells, each drawn by content. The caller passes only a count and an
 * index-based composable, so the data stays with the caller and cells are composed as they scroll
 * into view.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VGrid(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 30.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(6.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(6.dp),
    columns: Int = 2,
    itemCount: Int,
    header: (@Composable LazyGridItemScope.() -> Unit)? = null,
    content: @Composable LazyGridItemScope.(index: Int) -> Unit,
    subHeader: (@Composable LazyGridItemScope.() -> Unit)? = null,
    footer: (@Composable LazyGridItemScope.() -> Unit)? = null
) {
        // GridCells.Fixed splits the width evenly into columns cells, so columns must be positive.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
        ) {
            // Header, sub-header and footer each take a whole row of the grid
            items(1, span = { GridItemSpan(columns) }) { header?.invoke(this) }
            items(1, span = { GridItemSpan(columns) }) { subHeader?.invoke(this) }

            // Cells fill left to right with indices 0 to itemCount - 1; five items in two columns
            // give rows of 2, 2 and 1 before the footer.
            items(itemCount) { index ->
                content(index)
            }

            items(1, span = { GridItemSpan(columns) }) { footer?.invoke(this) }
        }

}
