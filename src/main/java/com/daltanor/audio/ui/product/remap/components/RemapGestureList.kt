package com.daltanor.audio.ui.product.remap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.components.list.ItemGroupStyle
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ParallaxLayout
import com.daltanor.audio.ui.product.remap.RemapProductImageUiItem

/**
 * Shows a hero product image header above a scrolling column of gesture groups. A tap on a row's
 * left (leading) or right (trailing) earbud button goes to onItemClick with true for the left one
 * and the row it belongs to.
 */
@Composable
fun RemapGestureList(
    imageLoader: ImageLoader,
    heroImageMotionScene: String,
    productImage: RemapProductImageUiItem,
    gesturesList: List<RemapGestureItem>,
    onItemClick: (Boolean, RemapGestureListItem) -> Unit,
) {
    // Scroll up to 220 dp drives the parallax of the header; beyond that the content scrolls
    // normally.
    ParallaxLayout(
        headerSource = heroImageMotionScene,
        header = {
            HeaderHeroImageContainer()
            HeroProductImage(
                imageLoader = imageLoader,
                imageUrl = productImage.imageUrl,
                placeholderRes = productImage.imagePlaceholderResId,
                imageUrls = productImage.pairImageUrls,
                placeholderResIds = productImage.pairImagePlaceholderResIds
            )
        },
        headerHeight = 220.dp,
        content = {
            Column(Modifier.background(color = MaterialTheme.colorScheme.background, RectangleShape)
            ) {
                // Entries are drawn in list order. Each one draws its group title and then its
                // rows, so an entry with a null group drops its rows too.
                gesturesList.forEach { item ->
                    // Entries without a group are not shown at all
                    val group = item.group ?: return@forEach
                    ListItemGroupTitle(
                        text = group.title,
                        maxLines = 3,
                        style = ItemGroupStyle.Default,
                    )
                    // Only the earbud buttons are forwarded; a tap on the row itself does nothing.
                    item.items.forEach { me ->
                        VListItem(
                            item = me,
                            onWidget = { _, widget, _ ->
                                onItemClick(widget === me.leadingWidgets.firstOrNull(), me)
                            }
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
