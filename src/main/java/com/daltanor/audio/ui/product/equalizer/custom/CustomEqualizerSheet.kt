/*
 * Renders the custom equalizer sheet by reading the view model's state flow and handing its fields
 * to V2EqCustomiseOption. User input goes back as CustomEqualizerSheetUiAction values through
 * processAction. Lifecycle events of the hosting owner reach processLifecycleEvent for as long as
 * the sheet stays in composition.
 */
package com.daltanor.audio.ui.product.equalizer.custom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOption
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand

@Composable
fun CustomEqualizerSheet(
    viewModel: CustomEqualizerSheetViewModel = viewModel()
) {
    // collectAsState recomposes the sheet each time uiState emits, and the by delegate reads the
    // latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Forward lifecycle events of the hosting owner to the view model while this sheet is shown
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the effect registers the observer once when the sheet enters composition;
    // onDispose removes it, so the view model gets no lifecycle events after the sheet leaves.
    DisposableEffect(Unit) {
        val observer =
            LifecycleEventObserver { _, event ->
                viewModel.processLifecycleEvent(event)
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Band values are converted to Float for the widget. A band change arrives as an index and a
    // value, which are wrapped in SetBandValue.
    V2EqCustomiseOption(
        headerTitle = uiState.title,
        headerSubtitle = uiState.description,
        headerIcon =
            ItemWidget.Image(
                contentDescription = uiState.title,
                imageResId = uiState.imageResId,
            ),
        eqWidgetBand =
            V2EqCustomiseWidgetBand(
                names = uiState.bandNames,
                values = uiState.bandValues.map { it.toFloat() },
                maxLevel = uiState.bandMax,
                levelStep = uiState.bandStep,
                colors = uiState.colors
            ),
        onEqCustomiseChanged = { index, value, isCommit ->
            viewModel.processAction(CustomEqualizerSheetUiAction.SetBandValue(index, value))
        },
        presetChips = uiState.presets,
        onPresetChipClick = { pid ->
            viewModel.processAction(CustomEqualizerSheetUiAction.SetPreset(pid))
        },
        isLoading = uiState.isResetVisible,
        editable = uiState.isResetEnabled,
        onResetClick = {
            viewModel.processAction(CustomEqualizerSheetUiAction.Reset)
        }
    )
}
