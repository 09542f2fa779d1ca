package com.daltanor.audio.ui.product.dashboard.layla

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Showing sets and hiding clears only the device mode flag, so neither branch touches the other
 * dialog's flag.
 */
internal fun LaylaDashboardViewModel.laylaDeviceMode(showDialog: Boolean) {
    viewModelScope.launch {
        if (showDialog) {
            _uiState.update {
                it.copy(
                    showDeviceModeDialog = true,
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    showDeviceModeDialog = false,
                )
            }
        }
    }
}
