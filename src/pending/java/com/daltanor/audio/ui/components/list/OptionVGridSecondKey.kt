/*
 * Returns the caller's key for the ListItem at index, derived from both the index and the item.
 */
package com.daltanor.audio.ui.components.list

class OptionVGridSecondKey(
    private val key: (index: Int, data: ListItem) -> Any?,
    private val items: List<ListItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(index, items[index])
    }
}
