/*
 * Draws the top of the known-devices list: a right-aligned pair of icon toggles choosing list or
 * grid layout, then an optional pairing subtitle. KnownDevicesListHeader passes its view type and
 * callback straight to ListViewType. ListViewType keeps its own highlighted index and reports each
 * tap upward as 0 for list or 1 for grid. The caller owns the real view type, and the switcher
 * reads it only to seed its highlight.
 */
package com.daltanor.audio.ui.product.landing.known.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeFilledTonalIconButton
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.common.R

/**
 * Header for the known devices list.
 * Displays a view type (list/grid) switcher and, optionally, the pairing prompt.
 */
@Composable
fun KnownDevicesListHeader(
    modifier: Modifier = Modifier,
    listViewType: Int = 0,
    showHeader: Boolean = true,
    onListViewTypeChange: (Int) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // Column stacks children in call order, so the switcher always sits above the subtitle.
        ListViewType(
            listViewType = listViewType,
            onListViewTypeChange = onListViewTypeChange
        )
        if (showHeader) {
            ContentHeader(
                subtitle = stringResource(R.string.choose_the_product_you_want_to_pair_to),
                contentPadding = PaddingValues(top = 20.dp)
            )
        }
    }
}

/**
 * Switcher for List/Grid view type.
 */
@Composable
fun ListViewType(
    modifier: Modifier = Modifier,
    listViewType: Int = 0,
    onListViewTypeChange: (Int) -> Unit
) {
    // Current view selection
    val selectedIndex = remember { mutableIntStateOf(listViewType) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Index 0 builds the list button and index 1 the grid button, so the number sent to
        // onListViewTypeChange is that index. An incoming listViewType outside 0 and 1 highlights
        // neither button.
        repeat(2) { index ->
            val res = if (index == 0) R.drawable.ic_list_view else R.drawable.ic_grid_view
            val desc = if (index == 0) stringResource(R.string.list_view) else stringResource(R.string.grid_view)

            // selectedIndex is remembered without a key, so it takes listViewType only on first
            // composition; after that only taps here change which button is highlighted.
            val containerColor = if (selectedIndex.intValue == index) {
                MaterialTheme.colorScheme.surfaceContainerLowest
            } else {
                Color.Transparent
            }
            val tint = if (selectedIndex.intValue == index) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface
            }

            // The local highlight is set before the callback runs, so the button changes colour
            // even if the caller never recomposes with a new listViewType. Tapping the already
            // selected button still calls the callback with the same index.
            ThemeFilledTonalIconButton(
                resId = res,
                tint = tint,
                colors = IconButtonDefaults.filledTonalIconButtonColors(containerColor = containerColor),
                contentDescription = desc,
                onClick = {
                    selectedIndex.intValue = index
                    onListViewTypeChange(index)
                }
            )

            if (index < 1) { // Gap between the list and grid buttons
                Spacer(modifier = Modifier.width(1.dp))
            }
        }
    }
}
