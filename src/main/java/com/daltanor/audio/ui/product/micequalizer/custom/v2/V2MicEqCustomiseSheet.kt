/*
 * Shows a customisation screen for the mic equalizer that is driven entirely by the view model's
 * UI state. The composable collects that state and maps it into a V2EqCustomiseOption. Band drags
 * and reset taps go back to the model as SetBandValue and Reset actions. A dimmed spinner covers
 * the content while the state reports loading. A snackbar appears when the state raises its flag,
 * and tapping the snackbar's action requests RefreshContent.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseOption
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand
import com.daltanor.common.utils.TextUtils
import coil.ImageLoader

/**
 * When no model is passed, viewModel() returns the instance held by the nearest
 * ViewModelStoreOwner, so repeated compositions keep the same state.
 */
@Composable
fun V2MicEqCustomiseSheet(
    model: V2MicEqCustomiseSheetViewModel = viewModel(),
    utils: TextUtils,
    imageLoader: ImageLoader,
) {
    // Lambdas below read uiState.value when they run, not when they are built, so an action sent
    // mid-drag carries the eid current at that moment.
    val uiState = model.uiState.collectAsState()
    // remember keeps one host across recompositions, so a snackbar already on screen is not lost
    // when the state changes.
    val snackBarHostState = remember { SnackbarHostState() }

    // The effect restarts only when showSnackbar changes, so a new message arriving while the flag
    // stays true is not shown. When hideSnackBar sets it false, the restarted effect skips the if
    // and does nothing.
    LaunchedEffect(uiState.value.showSnackbar) {
        if (uiState.value.showSnackbar) {
            // showSnackbar suspends until the snackbar times out, is swiped away or its action is
            // tapped. Only then does the code below run.
            val result = snackBarHostState.showSnackbar(
                message = uiState.value.snackbarMessage,
                actionLabel = uiState.value.snackbarActionLabel,
                duration = SnackbarDuration.Long
            )
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    // The action label is offered as a retry, reloading the content through the
                    // model.
                    model.processAction(V2MicEqCustomiseSheetAction.RefreshContent)
                }

                SnackbarResult.Dismissed -> {
                    // Do nothing
                }
            }
            // Reset snackbar after showing
            model.hideSnackBar()
        }
    }

    // Box children draw in declaration order, so the loading overlay covers the equalizer and the
    // SnackbarHost sits above both.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The eid from state and the band index go into SetBandValue; the finished flag is
        // ignored, so every drag step is sent.
        V2EqCustomiseOption(
            uiState.value.title,
            uiState.value.description,
            ItemWidget.Image(
                contentDescription = uiState.value.title,
                imageResId = uiState.value.imageResId,
            ),
            headerTitleActionItem = imageLoader,
            eqWidgetBand = V2EqCustomiseWidgetBand(
                names = uiState.value.bandNames,
                values = uiState.value.bandValues.map { it.toFloat() },
                labels = uiState.value.bandLegends,
                labelIndexes = uiState.value.bandLegendIndexes,
                maxLevel = uiState.value.bandMaxLevel,
                levelStep = uiState.value.bandStep
            ),
            onEqCustomiseChanged = { index, value, finished ->
                model.processAction(
                    V2MicEqCustomiseSheetAction.SetBandValue(
                        id = uiState.value.eid,
                        index = index,
                        value = value
                    )
                )
            },
            isLoading = uiState.value.isResetVisible,
            editable = uiState.value.isResetEnabled,
            onResetClick = {
                model.processAction(
                    V2MicEqCustomiseSheetAction.Reset(
                        id = uiState.value.eid
                    )
                )
            },
        )

        if (uiState.value.isLoading) {
            // A half-transparent black layer fills the whole Box, dimming everything drawn before
            // it.
            Box(
                modifier = Modifier.fillMaxSize().background(
                    Color.Black.copy(alpha = 0.5f),
                    shape = RectangleShape
                ),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is centred by the overlay's contentAlignment and takes its colour
                // from the current theme.
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
        }

        // Snackbar at the bottom of the Box
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        ) { data ->
            Snackbar(snackbarData = data)
        }
    }
}
