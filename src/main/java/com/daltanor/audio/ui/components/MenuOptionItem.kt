/*
 * Data for one dropdown entry: an id reported on selection, display texts and state flags.
 */
package com.daltanor.audio.ui.components

import com.daltanor.audio.ui.components.list.ItemText

interface MenuOptionItem {
    val id: Int
    val headline: ItemText
    val supportText: ItemText
    val label: ItemText
    val selected: Boolean
    val enabled: Boolean
}
