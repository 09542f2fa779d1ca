/*
 * Shows a dropdown menu of labelled entries with icons and reports the user's choice through one
 * callback. Clicking an entry passes its id to onSelect, and dismissing the menu passes -1, so
 * callers must treat -1 as "nothing chosen" and must not use -1 as an item id. The menu keeps no
 * open state of its own: expanded comes only from the caller, who must set it false once onSelect
 * fires.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.components.list.ItemWidget
import androidx.compose.material3.ButtonDefaults

@Composable
fun ContextMenu(
    modifier: Modifier = Modifier,
    items: List<ContextMenuItem>,
    onSelect: (Int) -> Unit,
    expanded: Boolean = false
) {
    // Dismissal, such as a tap outside the menu, goes through onSelect with -1 instead of a
    // separate callback.
    DropdownMenu(
        expanded = expanded,
        modifier = modifier,
        onDismissRequest = {
            onSelect.invoke(-1)
        },
        content = {
            val buttonColors = ButtonDefaults.textButtonColors()
            items.forEach {
                // The text and icon colors, including their disabled forms, all come from the
                // text-button content colors, so entries look like text buttons. The icon widget
                // is copied with an onSurface tint, which replaces any tint the item carried.
                DropdownMenuItem(
                    text = {
                        Text(text = it.title)
                    },
                    onClick = {
                        onSelect.invoke(it.id)
                    },
                    leadingIcon = {
                        ItemWidget(widget = it.imageWidget.copy(
                            imageTintColor = MaterialTheme.colorScheme.onSurface
                        ))
                    },
                    colors = MenuItemColors(
                        textColor = buttonColors.contentColor,
                        leadingIconColor = buttonColors.contentColor,
                        trailingIconColor = buttonColors.contentColor,
                        disabledTextColor = buttonColors.disabledContentColor,
                        disabledLeadingIconColor = buttonColors.disabledContentColor,
                        disabledTrailingIconColor = buttonColors.disabledContentColor
                    )
                )
            }
        },
    )
}
