/*
 * Renders a tutorial feature as a horizontally padded column: an optional headline and
 * description, then each content group as a group title followed by its list items. Every item
 * click becomes a SelectGesture action carrying that item's id and gid, which is passed to the
 * caller's onAction. No state is kept, so the output depends only on the item passed in.
 */
package com.daltanor.audio.ui.product.tutorial.v2.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialAction
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialFeatureItem
import com.daltanor.audio.ui.product.tutorial.v2.V2TutorialItem

@Composable
fun V2TutorialFeature(
    modifier: Modifier = Modifier,
    item: V2TutorialFeatureItem,
    onAction: (V2TutorialAction) -> Unit
) {
    Column(
        modifier = modifier.padding(start = ItemDefaults.spacerSmall, end = ItemDefaults.spacerSmall)
    ) {
        // When contentItem is null, the headline and description are skipped and the first group
        // title becomes the topmost element.
        item.contentItem?.let {
            ThemeTitleMediumText(
                modifier = Modifier.padding(top = ItemDefaults.spacerNone, bottom = ItemDefaults.spacerSmall),
                text = it.headline.text
            )
            ThemeBodyMediumText(text = it.description.text)
        }
        item.contentItems.forEachIndexed { index, groupItem ->
            ListItemGroupTitle(
                text = groupItem.title,
                // The first group title sits directly below the header, so it gets no top spacing
                padding = if (index == 0) {
                    PaddingValues(
                        start = ItemDefaults.spacerSmall,
                        top = ItemDefaults.spacerNone,
                        end = ItemDefaults.spacerSmall,
                        bottom = ItemDefaults.spacerXSmall
                    )
                } else {
                    // Later groups get small top spacing so that their title is set apart from the
                    // previous group's last row.
                    PaddingValues(
                        start = ItemDefaults.spacerSmall,
                        top = ItemDefaults.spacerSmall,
                        end = ItemDefaults.spacerSmall,
                        bottom = ItemDefaults.spacerXSmall
                    )
                }
            )
            // The click lambda captures this group's listItem, so the action always refers to the
            // row that was built here.
            groupItem.items.forEach { listItem ->
                VListItem(item = listItem, onClick = { invokeSelectGesture(onAction, listItem, it) })
            }
        }
    }
}

/**
 * Builds the action only from the captured tutorial item's id and gid; for example, an item with
 * id 3 and gid 7 produces SelectGesture(3, 7).
 */
private fun invokeSelectGesture(onAction: (V2TutorialAction) -> Unit, item: V2TutorialItem, clickedItem: ListItem) {
    onAction.invoke(V2TutorialAction.SelectGesture(item.id, item.gid))
}
