/*
 * Shows a titled picker of remap actions split across two tabs, with each tab backed by one list
 * of action groups from the pair. The selected tab index is remembered local state, seeded from
 * initialTab. It picks which list feeds OptionVList, whose primary slot shows the first group and
 * whose secondary slot shows the second. Tapping an item passes it to onAction along with the tab
 * flag.
 */
package com.daltanor.audio.ui.product.remap.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.ListItemSelectable
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.ContentHeader

@Composable
fun RemapActionList(
    title: String,
    tabs: Pair<String, String>,
    actionGroups: Pair<List<RemapActionGroupItem>, List<RemapActionGroupItem>>,
    initialTab: Int,
    onAction: (Boolean, RemapActionListItem) -> Unit
) {

    // remember has no key, so a later change to initialTab does not move the selection; only tab
    // taps change it.
    var selectedTab by remember { mutableIntStateOf(initialTab) }

    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        ContentHeader(title = title)

        TabRow(selectedTabIndex = selectedTab) {
            // Pair.toList keeps first then second, so tab 0 is tabs.first and maps to
            // actionGroups.first, and tab 1 maps to the second list.
            tabs.toList().forEachIndexed { index, tabTitle ->
                Tab(
                    selected = index == selectedTab,
                    onClick = { selectedTab = index },
                    text = { Text(text = tabTitle) }
                )
            }
        }

        // Groups shown for the active tab: at most the first two are rendered
        val groups = actionGroups.toList()[selectedTab]

        OptionVList(
            count = groups.size,
            content = {
                if (groups.isNotEmpty()) {
                    // The isNotEmpty guard makes an empty list draw nothing here instead of
                    // indexing past the end.
                    ListItemGroupTitle(text = groups[0].title.text)
                    ListItemSelectable {
                        for (item in groups[0].items) {
                            // The click lambda reads selectedTab when tapped, so an item tapped on
                            // tab 1 sends false.
                            VListItem(
                                item = item,
                                onClick = {
                                    // The flag tells whether the first tab is active
                                    onAction(selectedTab == 0, item)
                                }
                            )
                        }
                    }
                }
            },
            secondaryContent = {
                if (groups.size >= 2) {
                    // With only one group, e.g. size 1, this slot stays empty.
                    ListItemGroupTitle(text = groups[1].title.text)
                    ListItemSelectable {
                        for (item in groups[1].items) {
                            VListItem(
                                item = item,
                                onClick = {
                                    onAction(selectedTab == 0, item)
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}
