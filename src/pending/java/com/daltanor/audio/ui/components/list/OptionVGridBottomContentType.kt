/*
 * Returns a null content type for each index; items[index] throws if index is out of range.
 */
package com.daltanor.audio.ui.components.list

class OptionVGridBottomContentType(
    private val items: List<ListItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
