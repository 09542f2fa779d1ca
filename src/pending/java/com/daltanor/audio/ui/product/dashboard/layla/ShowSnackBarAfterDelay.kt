/*
 * Publishes a snackbar by writing new visuals and a fresh timestamp into the dashboard's UI state.
 * This runs in a coroutine on viewModelScope that first waits visibleDelay milliseconds.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.daltanor.audio.ui.components.SnackbarTimeEvent

internal fun LaylaDashboardViewModel.showSnackBar(message: String, duration: SnackbarDuration = SnackbarDuration.Short, actionIconResId: Int = 0, actionIconVector: ImageVector? = null, actionPerformed: Any? = null, visibleDelay: Long = 0L) = viewModelScope.launch {
    // A visibleDelay of 0 posts at once, while 1500 holds the update for 1.5 seconds.
    delay(visibleDelay)
    val visuals = CustomSnackBarVisuals(
        message = message,
        duration = duration,
        actionIconResId = actionIconResId,
        actionIconVector = actionIconVector,
        actionPerformed = actionPerformed,
    )
    // Stamping the current time gives repeated identical messages a distinct state each time.
    _uiState.update {
        it.copy(
            snackBar = it.snackBar.copy(
                timeEvent = SnackbarTimeEvent(System.currentTimeMillis()),
                visuals = visuals,
            ),
        )
    }
}
