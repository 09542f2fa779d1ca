/*
 * Adapts the caller's span lambda to the grid's (scope, index) form by looking up the ListItem at
 * index, so a cell's span can depend on its item.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class OptionVGridHeaderSpan(
    private val span: (scope: LazyGridItemSpanScope, index: Int, option: ListItem) -> GridItemSpan,
    private val items: List<ListItem>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(scope, index, items[index])
    }
}
