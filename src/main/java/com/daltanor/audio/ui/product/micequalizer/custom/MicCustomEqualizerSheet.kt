/*
 * Connects a view model to the shared equalizer customisation widget. Each emitted UI state
 * redraws the widget, and band edits and reset clicks go back to the model through processAction.
 * While the sheet is in composition, the model also receives the host's lifecycle events.
 */
package com.daltanor.audio.ui.product.micequalizer.custom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOption
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand
import com.daltanor.common.utils.TextUtils

@Composable
fun MicCustomEqualizerSheet(
    model: MicCustomEqualizerViewModel = viewModel(),
    utils: TextUtils
) {
    val lifecycle = LocalLifecycleOwner.current
    // The delegated read subscribes to uiState, so every new state recomposes the widget below.
    val state by model.uiState.collectAsState()

    // Forward lifecycle events of the hosting owner to the view model
    DisposableEffect(Unit) {
        fun handleLifecycle(owner: LifecycleOwner, event: Lifecycle.Event) {
            model.processLifecycleEvent(event)
        }

        val lifecycleObserver = LifecycleEventObserver(::handleLifecycle)

        // The added observer first receives the events up to the owner's current state, so a sheet
        // opened on a resumed screen still reports ON_CREATE, ON_START and ON_RESUME.
        lifecycle.lifecycle.addObserver(lifecycleObserver)

        // Removing the observer on dispose stops events reaching the model once the sheet leaves
        // composition.
        onDispose {
            lifecycle.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // A band edit sends only l as the index and v as the value; b is dropped. The widget shows
    // loading while hasResetPreset is true and is locked while isResetPreset is true.
    V2EqCustomiseOption(
        headerTitle = state.title,
        headerSubtitle = state.description,
        headerIcon = ItemWidget.Image(contentDescription = state.title, imageResId = state.imageResId),
        eqWidgetBand = V2EqCustomiseWidgetBand(
            names = state.bandNames,
            values = state.bandValues.map { it.toFloat() },
            maxLevel = state.bandMax,
            levelStep = state.bandStep
        ),
        onEqCustomiseChanged = { l, v, b ->
            model.processAction(MicCustomEqualizerUiAction.SetBandValue(l, v))
        },
        isLoading = state.hasResetPreset,
        editable = !state.isResetPreset,
        onResetClick = {
            model.processAction(MicCustomEqualizerUiAction.Reset)
        }
    )
}
