/*
 * Data for one tutorial feature chip, implementing ChipItem with defaulted overrides and adding a
 * hero drawable, extra texts and nested content.
 */
package com.daltanor.audio.ui.product.tutorial.v2

import androidx.annotation.DrawableRes
import com.daltanor.audio.ui.components.ChipItem
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget

data class V2TutorialFeatureItem(
    override val id : Int = -1,
    override val key : String = "",
    override val pos : Int = -1,
    override val label : ItemText = ItemText(),
    override val leadingWidgets : List<ItemWidget> = listOf(),
    override val trailingWidgets : List<ItemWidget> = listOf(),
    override val selected : Boolean = false,
    override val enabled : Boolean = true,

    @DrawableRes val heroResId: Int = -1,

    val subTitle : ItemText = ItemText(),
    val description : ItemText = ItemText(),

    val contentItem : V2TutorialContentItem? = null,
    val contentItems : List<V2TutorialGroupItem> = listOf(),
): ChipItem
