/*
 * Shows an equalizer customisation sheet built from the view model's collected state, and forwards
 * each user gesture to the model as a V2EqCustomiseSheetAction through processAction; the
 * composable keeps no equalizer values of its own. Band drags, preset chip taps, reset, header
 * clicks and band touches each map to one action. Two LaunchedEffects watch flags in the state:
 * one shows a snackbar and then asks the model to hide it, the other calls the caller's
 * onDismissRequest and then reports the dismissal back. The content, an optional loading indicator
 * and the snackbar host are stacked in one Box.
 */
package com.daltanor.audio.ui.product.equalizer.v2.sheet

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOption
import com.daltanor.audio.ui.product.equalizer.v2.viewmodel.V2EqCustomiseSheetViewModel
import com.daltanor.audio.ui.components.LoadingIndicator
import coil.ImageLoader

/**
 * Equalizer customization sheet
 */
@Composable
fun V2EqCustomiseSheet(
    model: V2EqCustomiseSheetViewModel = hiltViewModel(),
    imageLoader: ImageLoader,
    onDismissRequest: () -> Unit = {}
) {
    // Remembered so one host survives recomposition; the snackbar effect and the SnackbarHost
    // below must share this same instance.
    val snackBarHostState = remember { SnackbarHostState() }

    // Called on back press; it also sends ShowBandLabel(false), so the band label is hidden when
    // the sheet goes away.
    fun onDismissBottomSheet() {
        model.dismissBottomSheet()
        model.processAction(V2EqCustomiseSheetAction.ShowBandLabel(false))
    }

    // Collect the view model's ui state
    val uiState by model.uiState.collectAsState()

    /**
     * Changing a band value also shows the band label
     */
    fun onBandValueChanged(index: Int, value: Int, changeFinished: Boolean) {
        // ShowBandLabel(true) is sent on every change, including the final one where
        // changeFinished is true, and always before the value itself.
        model.processAction(V2EqCustomiseSheetAction.ShowBandLabel(true))
        model.processAction(
            V2EqCustomiseSheetAction.SetBandValue(
                index = index, value = value, changeFinished = changeFinished
            )
        )
    }

    /**
     * Chip selector
     */
    fun onPresetSelected(index: Int) {
        model.processAction(V2EqCustomiseSheetAction.SetPreset(index))
    }

    fun onResetClicked() {
        model.processAction(V2EqCustomiseSheetAction.Reset)
    }

    fun onBandValuesEnabledWithTenClicks() {
        model.processAction(V2EqCustomiseSheetAction.BandValuesEnabledWithTenClicks)
    }

    fun onBandTouched() {
        model.processAction(V2EqCustomiseSheetAction.ShowBandLabel(true))
    }

    // Keyed on showSnackbar, so the effect restarts only when the flag changes value; showSnackbar
    // suspends until the snackbar times out, is dismissed or its action is tapped.
    LaunchedEffect(uiState.showSnackbar) {
        if (uiState.showSnackbar) {
            val result = snackBarHostState.showSnackbar(
                message = uiState.snackbarMessage,
                actionLabel = uiState.snackbarActionLabel,
                duration = SnackbarDuration.Short
            )
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    // Tapping the snackbar's action label asks the model to reload its content.
                    model.processAction(V2EqCustomiseSheetAction.RefreshContent)
                }

                else -> {
                    // No-op, snackbar is automatically dismissed when not performing action
                }
            }
            // Runs after any result and clears the flag, so a later true value restarts this
            // effect; if the key changes while the snackbar is still showing, the effect is
            // cancelled and this call is skipped.
            model.hideSnackbar()
        }
    }

    // The parent's callback runs first, then onSheetDismissed lets the model reset the flag so a
    // later request can fire again.
    LaunchedEffect(uiState.shouldDismiss) {
        if (uiState.shouldDismiss) {
            onDismissRequest()
            model.onSheetDismissed()
        }
    }

    // Back press dismisses the sheet
    BackHandler { onDismissBottomSheet() }
    // Children are drawn in order, so the loading indicator and the snackbar host appear above the
    // main content.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The main content
        V2EqCustomiseOption(
            headerTitle = uiState.title,
            headerSubtitle = uiState.description,
            headerIcon = ItemWidget.Image(
                contentDescription = "${uiState.title} ${uiState.groupName}",
                imageResId = uiState.imageResId,
                ),
            headerTitleActionItem = imageLoader,
            eqWidgetBand = uiState.band,
            onEqCustomiseChanged = { index, value, changeFinished ->
                onBandValueChanged(index, value, changeFinished)
            },
            presetChips = uiState.presets,
            onPresetChipClick = { onPresetSelected(it) },
            isLoading = uiState.isResetVisible,
            editable = uiState.isResetEnabled,
            onResetClick = { onResetClicked() },
            onHeaderClick = { onBandValuesEnabledWithTenClicks() },
            presetChipsEnable = uiState.isBandValuesEnabledWithTenClicks,
            onToggleCheck = { onBandTouched() },
        )
        // Declared after the content so it is drawn over it while the state reports loading.
        if (uiState.isLoading) {
            // Set on top of the screen
            LoadingIndicator(
                color = MaterialTheme.colorScheme.primary
            )
        }
        // Placed at the bottom centre with 16dp padding and shows whatever snackBarHostState is
        // currently displaying.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        ) { snackbarData ->
            Snackbar(snackbarData = snackbarData)
        }
    }
}
