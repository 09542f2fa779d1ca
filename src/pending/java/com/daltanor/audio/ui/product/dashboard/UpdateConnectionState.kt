package com.daltanor.audio.ui.product.dashboard

import androidx.lifecycle.viewModelScope
import com.daltanor.common.domain.model.Connection
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun DashboardViewModel.updateConnectionState(deviceManager: DeviceManager) {
    // The outer launch adds nothing to cancellation; the collection below is tied to
    // viewModelScope directly.
    viewModelScope.launch {
        // Managers without earbud connection state leave the product image and reply flag
        // untouched.
        if (deviceManager is EarbudConnectionProvider) {
            deviceManager.earbudConnectionState.onEach { state ->
                if (_uiState.value.showBottomSheet) {
                    // The reply flag is only refreshed while the bottom sheet is showing.
                    _uiState.update { it.copy(isRoleChangedReplying = state.state == Connection.StateOption.Connected) }
                }
                // This runs on every emitted state, whether or not the sheet is open.
                _uiState.update { currentState ->
                    currentState.copy(productImage = toProductImageItem(_uiState.value.productImage, state.state))
                }
            }.launchIn(viewModelScope)
        }
    }
}
