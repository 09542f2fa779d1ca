/*
 * Describes one device row in the feedback list. It fills the shared ListItem contract for
 * display, selection and clicks, and adds an optional settings action, two string keys and a pair
 * of colour lists.
 */
package com.daltanor.audio.ui.product.csfeedback

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.product.setting.SettingUiAction
import java.util.UUID

/**
 * Because key defaults to a new random UUID on each construction, two items built from identical
 * arguments are unequal unless key is passed. editionColors is the only var, and changing it also
 * changes equals and hashCode.
 */
data class CSFeedbackListDeviceItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val action: SettingUiAction? = null,
    val key: String = UUID.randomUUID().toString(),
    val deviceKey: String = "",
    var editionColors: Pair<List<String>, List<String>> = Pair(listOf(), listOf()),
) : ListItem
