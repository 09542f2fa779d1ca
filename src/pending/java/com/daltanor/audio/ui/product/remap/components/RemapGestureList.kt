package com.daltanor.audio.ui.product.remap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import com.daltanor.audio.ui.components.list.ItemGroupStyle
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ParallaxLayout
import com.daltanor.audio.ui.product.remap.RemapProductImageUiItem
import unnamed.HeroImageScope

/**
 * Shows a hero product image header above a scrolling column of gesture groups. Each switch change
 * goes to onItemToggle with the new checked state and the row it belongs to.
 */
@Composable
fun RemapGestureList(
    heroImageScope: HeroImageScope,
    title: String,
    item: RemapProductImageUiItem,
    list: List<RemapGestureItem>,
    onItemToggle: (Boolean, RemapGestureListItem) -> Unit,
) {
    // Scroll up to 220f drives the parallax of the header; beyond that the content scrolls
    // normally.
    ParallaxLayout(
        header = {
            HeaderHeroImageContainer()
            HeroProductImage(
                heroImageScope = heroImageScope,
                imageUrl = item.imageUrl,
                imageResId = item.imagePlaceholderResId,
                imageUrls = item.pairImageUrls,
                placeholderResIds = item.pairImagePlaceholderResIds
            )
        },
        title = title,
        maxScrollValue = 220f,
        content = {
            Column(Modifier.background(color = Dark1, RectangleShape)
            ) {
                // Entries are drawn in list order. Each one draws its group title and then its
                // rows, so an entry with a null group drops its rows too.
                list.forEach { item ->
                    // Entries without a group are not shown at all
                    val group = item.group ?: return@forEach
                    ListItemGroupTitle(
                        text = group.title,
                        maxLines = 3,
                        style = ItemGroupStyle.Default,
                    )
                    // Only switch changes are forwarded. Action clicks are ignored.
                    item.items.forEach { me ->
                        VListItem(
                            item = me,
                            onActionClick = {},
                            onSwitchChecked = { _, _, checked -> onItemToggle(checked, me) }
                        )
                    }
                }
            }
        }
    )
}

/**
 * An empty column tagged "imageContainer", so tests can find the header by this tag.
 */
@Composable
private fun HeaderHeroImageContainer() {
    Column(modifier = Modifier.testTag("imageContainer")) {}
}
