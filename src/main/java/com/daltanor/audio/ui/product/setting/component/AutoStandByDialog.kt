/*
 * Shows a single-choice dialog of auto-standby options and reports the chosen position when its
 * button is pressed. The current choice lives in local Compose state seeded from the list. Tapping
 * a row only changes that state. Only the dialog button passes the choice to onSelect.
 */
package com.daltanor.audio.ui.product.setting.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.dialog.ThemeContentDialog
import com.daltanor.common.domain.model.AutoStandBy

@Composable
fun AutoStandByDialog(
    title: String,
    list: List<AutoStandBy>,
    buttonText: String,
    onSelect: (Int) -> Unit
) {
    // Starts at the first item flagged selected and falls back to 0 when none is flagged; for
    // example, flags [false, true, false] give 1 and all false give 0.
    var selectedIndex by remember { mutableIntStateOf(list.indexOfFirst { it.selected }.takeIf { it != -1 }
        ?: 0) }

    // The button reports the index held in state at the moment it is pressed, not the item itself.
    ThemeContentDialog(
        title = title,
        content = {
            Column {
                // Each row's list index is the value later passed to onSelect, so the caller must
                // read it against the same list order.
                list.forEachIndexed { index, item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = (selectedIndex == index),
                                onClick = { selectedIndex = index }
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // onClick is null so the radio button takes no clicks of its own; the
                        // row's selectable modifier handles taps across the whole line and keeps a
                        // single source for the selection.
                        RadioButton(
                            selected = (selectedIndex == index),
                            onClick = null,
                            modifier = Modifier.size(48.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colorScheme.primary,
                                unselectedColor = MaterialTheme.colorScheme.onSurface
                            )
                        )
                        // Only titleText is shown here; the item's selected flag is read once for
                        // the starting index and not again.
                        Text(
                            text = item.titleText,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }
            }
        },
        buttonTitle = buttonText,
        onButtonClick = { onSelect(selectedIndex) }
    )
}
