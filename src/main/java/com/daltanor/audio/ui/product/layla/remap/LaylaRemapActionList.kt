/*
 * Draws one vertical list: a row for each entry of list, then a trailing block with a setting
 * option for each entry of settingList. Selecting a row reports that row's position together with
 * the item at the index the row hands back. A click on a setting hands back an index, which is
 * mapped to settingList before onItemClick is called, if onItemClick is set. When itemsEnabled is
 * false, every setting is drawn disabled whatever its own enabled flag says.
 */
package com.daltanor.audio.ui.product.layla.remap

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.audio.ui.components.list.VList
import com.daltanor.audio.ui.product.layla.components.LaylaCenterAlignedVListRow
import com.daltanor.audio.ui.product.layla.components.LaylaOptionVListRow
import com.daltanor.common.R
import coil.ImageLoader

/**
 * list feeds the rows and settingList feeds the trailing block; onItemClick is optional, so a
 * click with no handler does nothing.
 */
@Composable
fun LaylaRemapActionList(
    itemsEnabled: Boolean = true,
    imageLoader: ImageLoader,
    list: List<CommonItem>,
    settingList: List<CommonItem>,
    onActionSelected: (Int, CommonItem) -> Unit,
    onItemClick: ((CommonItem) -> Unit)? = null
) {
    // count is taken from list.size, so each idx passed to itemContent is a valid index into list.
    VList(
        count = list.size,
        itemContent = { idx ->
            // The assigned event is only shown when exactly one configurable item is selected
            val eventTitle = list[idx].configurableItems.singleOrNull { it.selected }?.title.orEmpty()
            val accessibleLabel = "$eventTitle${stringResource(id = R.string.assigned_to)}${list[idx].key}${list[idx].title}"
            LaylaCenterAlignedVListRow(
                index = idx,
                imageLoader = imageLoader,
                title = list[idx].title,
                icon = list[idx].imageUrls.first,
                contentDescription = accessibleLabel,
                value = list[idx].imageUrls.second,
                valueContentDescription = list[idx].title + eventTitle,
                titleIsUrl = list[idx].configurable,
                titleIsUrlEnabled = list[idx].enabled,
                onSelect = {  itemIdx ->
                    onActionSelected(idx, list[itemIdx])
                })
            if (idx < list.size - 1) {
                // Dividers go only between rows: with three rows, idx 0 and 1 get a divider and
                // idx 2 gets the spacer instead.
                HorizontalDivider(
                    modifier = Modifier.padding(2.dp),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            } else {
                // After the last row, a 20dp gap sits before the trailing settings block.
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
            }
        },
        trailingContent = {
            settingList.forEachIndexed { index, item ->
                SettingContent(
                    index,
                    item.description,
                    item.title,
                    if (itemsEnabled) item.enabled else false,
                    item.selected,
                    { idx -> onItemClick?.invoke(settingList[idx]) }
                )
            }
        }
    )
}

/**
 * Shows one setting as its description text above a selectable option row, passing the setting's
 * index through so the caller can find the item again.
 */
@Composable
private fun SettingContent(
    index: Int,
    description: String,
    title: String,
    enabled: Boolean,
    selected: Boolean,
    onClick: (Int) -> Unit
) {
    // Fills the width and adds 16dp of padding on the left and right and 12dp on the top and
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // A long description is cut to three lines and ends with an ellipsis.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                lineHeight = 20.sp
            )
        )

        // Puts 10dp of space between the description and its option row.
        Spacer(modifier = Modifier.height(10.dp))

        // The onClick given to the option row comes from the caller, which maps the index back to
        // settingList.
        LaylaOptionVListRow(
            index = index,
            enabled = enabled,
            selected = selected,
            title = title,
            onClick = onClick
        )
    }
}
