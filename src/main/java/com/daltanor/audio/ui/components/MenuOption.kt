/*
 * Renders a read-only exposed dropdown whose text field shows the current item's headline and
 * whose menu lists every item. A tap reports the item's id through onSelect. Selection is not
 * stored here: the caller must update the items' selected flags for the field to change. Only the
 * open/closed flag is local state.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownMenuOption(
    modifier: Modifier = Modifier,
    items: List<MenuOptionItem>,
    onSelect: (Int) -> Unit,
) {
    // Held with remember, so the open state lasts across recompositions and resets when the
    // composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Falls back to the first item unless exactly one item is selected
    val item = items.singleOrNull { it.selected } ?: items[0]
    // A null label leaves TextField's label slot empty, so an item with empty label text shows no
    // floating label.
    var label: (@Composable () -> Unit)? = null
    if (item.label.text.isNotEmpty()) {
        label = { ThemeText(text = item.label.text) }
    }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier.clip(RoundedCornerShape(4.dp))
    ) {
        // The no-op onValueChange plus readOnly make the field display-only. menuAnchor ties the
        // menu's position and its tap-to-expand to this field.
        TextField(
            value = item.headline.text,
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .menuAnchor(),
            readOnly = true,
            label = label,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            singleLine = true,
            colors = ExposedDropdownMenuDefaults.textFieldColors(),
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The lambda parameter shadows the outer item, so each row uses its own headline and
            // id rather than the displayed one.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { ThemeText(text = item.headline.text) },
                    onClick = {
                        onSelect(item.id)
                        expanded = false
                    },
                    modifier = if (item.selected) {
                        // Every item flagged selected gets this tint, including when several are
                        // flagged and the field falls back to the first item.
                        Modifier.background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                    } else {
                        Modifier
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
            }
        }
    }
}
