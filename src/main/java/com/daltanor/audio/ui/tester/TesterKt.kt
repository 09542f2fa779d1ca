/*
 * Displays a screen built from a scaffold with a modal bottom sheet, showing header text taken
 * from a view model's UI state. TesterScreen binds the view model's processAction as the action
 * callback and passes everything to Content. Content ties a lifecycle observer to its time in
 * composition and keeps the snackbar and sheet states across recompositions. It collects uiState
 * to fill the top bar's title and subtitle.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.daltanor.audio.ui.tester

import coil.ImageLoader
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltanor.audio.ui.components.appbar.TopAppBar
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.common.utils.TextUtils
import kotlinx.coroutines.launch

@Composable
fun TesterScreen(
    model: TesterViewModel,
    imageLoader: ImageLoader,
    utils: TextUtils
) {
    // The bound method reference sends every action to this same view model instance.
    val actions: (TesterAction) -> Unit = model::processAction
    Content(
        action = actions,
        model = model,
        imageLoader = imageLoader,
        utils = utils
    )
}

@Composable
private fun Content(
    action: (TesterAction) -> Unit,
    model: TesterViewModel,
    imageLoader: ImageLoader,
    utils: TextUtils
) {
    val localLifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the effect runs once when Content enters composition, and its onDispose runs
    // when Content leaves.
    DisposableEffect(
        Unit
    ) {
        observeLifecycle(localLifecycleOwner, this)
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // skipHalfExpanded = true keeps the sheet only hidden or fully expanded, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Holds the composable the sheet draws, starting empty. sheetContent reads .value, so
    // assigning a new lambda recomposes the sheet body.
    val onContent = remember { mutableStateOf<@Composable () -> Unit>({}) }
    val openSheet = remember(coroutineScope, sheetState) {
        {
            // show() suspends, so it runs in the composition-bound scope, which cancels it when
            // the screen leaves.
            coroutineScope.launch {
                sheetState.show()
            }
        }
    }
    val closeSheet = remember(coroutineScope, sheetState) {
        {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    }
    // Each new uiState emission recomposes the screen, and the top bar reads the latest title and
    // subtitle.
    val uiState by model.uiState.collectAsState()
    MainScaffoldSheet(
        state = sheetState,
        snackbarHostState = snackbarHostState,
        sheetContent = { onContent.value() },
        topBar = {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = {},
            )
        },
        content = {},
        overlay = {}
    )
}

private fun observeLifecycle(
    localLifecycleOwner: LifecycleOwner,
    disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
    // The observer does not react to any lifecycle event.
    val observer = LifecycleEventObserver { _, _ -> }
    localLifecycleOwner.lifecycle.addObserver(observer)
    // onDispose removes the same observer instance it added, so the lifecycle keeps no reference
    // once the screen is gone.
    return disposableEffectScope.onDispose {
        localLifecycleOwner.lifecycle.removeObserver(observer)
    }
}
