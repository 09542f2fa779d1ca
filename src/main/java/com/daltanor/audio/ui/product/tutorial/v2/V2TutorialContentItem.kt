/*
 * Holds one tutorial entry's three texts and a drawable resource; every field has a default, so
 * no-argument construction works.
 */
package com.daltanor.audio.ui.product.tutorial.v2

import androidx.annotation.DrawableRes
import com.daltanor.audio.ui.components.list.ItemText

data class V2TutorialContentItem(
    val id : Int = -1,
    val headline : ItemText = ItemText(),
    val supportText : ItemText = ItemText(),
    val description : ItemText = ItemText(),
    @DrawableRes val heroResId : Int = -1,
)
