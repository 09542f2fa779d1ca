/*
 * Describes one device as a tab item, carrying its gesture actions, the settings rows listed under
 * them, and a selection flag.
 */
package com.daltanor.audio.ui.product.layla.remap

import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.audio.ui.components.TabItem

data class LaylaRemapDevice(
    override var id: Int = -1,
    override var key: String = "",
    override var title: String,
    val selected: Boolean = false,
    val actions: List<CommonItem> = emptyList(),
    val actionSettings: List<CommonItem> = emptyList()
) : TabItem()
