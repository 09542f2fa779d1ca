/*
 * Shows the items as rows of a VGrid under a header, feeding each item's fields into a
 * multi-select row and turning a row's checked change back into the clicked item.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.audio.ui.components.list.VGrid
import com.daltanor.audio.ui.product.layla.components.LaylaMultiSelectVGridRow
import androidx.compose.ui.graphics.Color

@Composable
fun LaylaLinkedDevicesList(
    modifier: Modifier,
    list: List<CommonItem>,
    onItemClick: (CommonItem) -> Unit
) {

    // The grid asks for rows by index, from 0 to list.size - 1, and each row reads its item from
    // list.
    VGrid(
        headerContent = { Text(text = "HEADER", color = Color.headerText) },
        itemCount = list.size,
        itemContent = { index ->
            list[index].apply {
                // The row reports an index, and the remembered lambda maps it back into list; it
                // is rebuilt when onItemClick or list changes.
                LaylaMultiSelectVGridRow(
                    modifier = modifier,
                    index = index,
                    txtTitle = title,
                    subTitle =  subTitle,
                    imageUrl =  imageUrl,
                    infoTxt = footNote,
                    history = badgeText,
                    itemSelected = selected,
                    enabled = enabled,
                    onItemCheckedChanged = remember(onItemClick, list) {
                        { idx -> onItemClick(list[idx]) }
                    },
                    onItemShowMoreClicked = remember {
                        { /* no-op */ }
                    }
                )
            }
        }
    )
}
