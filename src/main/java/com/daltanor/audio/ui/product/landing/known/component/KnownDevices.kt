/*
 * Picks the known-devices layout from state.viewType and places it top-centred in a Box that fills
 * the space it is given. Both layouts get the same state and action callback, so actions from
 * either one reach the same handler.
 */
package com.daltanor.audio.ui.product.landing.known.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.product.landing.known.KnownDeviceAction
import com.daltanor.audio.ui.product.landing.known.KnownDevicesUiState
import coil.ImageLoader

@Composable
internal fun KnownDevices(
    modifier: Modifier = Modifier,
    state: KnownDevicesUiState,
    dialogState: ImageLoader,
    action: (KnownDeviceAction) -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // 0 shows the list layout, 1 the grid layout; other values show nothing
        when (state.viewType) {
            // The list gets a fresh Modifier, while the caller's modifier stays on the outer Box.
            0 -> KnownDevicesList(state = state, listViewType = 0, onAction = action, itemModifier = Modifier)
            // The ImageLoader passed in as dialogState reaches only the grid layout.
            1 -> KnownDeviceListGrid(state = state, listType = 1, onAction = action, imageLoader = dialogState)
        }
    }
}
