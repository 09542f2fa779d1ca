/*
 * Renders the remote screen. It forwards lifecycle events to the view model, collects its state,
 * and lays out the controls inside a modal bottom-sheet scaffold. A tap on a configurable control
 * puts that control's sheet into a shared holder and then shows the sheet. Other taps, toggles and
 * slider changes go straight to the model as SelectProperty actions.
 */
package com.daltanor.audio.ui.product.remote

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.appbar.TopAppBar
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.remote.components.RemoteProperties
import com.daltanor.audio.ui.product.remote.components.RemotePropertySheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun RemoteScreen(
    model: RemoteViewModel,
) {

    LocalLifecycleOwner.current.apply {
        // Keyed on Unit, the effect adds the observer once when it enters composition, and
        // onDispose removes it when the screen leaves.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                model.processLifecycleEvent(event)
            }
            lifecycle.addObserver(observer)

            onDispose {
                lifecycle.removeObserver(observer)
            }
        }
    }

    // Reading value here makes the screen recompose each time the model emits a new state.
    val uiState = model.uiState.collectAsState().value

    val emptySheetContent: @Composable () -> Unit = {}
    // Holds the body of the current sheet and starts empty. It is remembered so the chosen content
    // lasts across recompositions.
    val drawerHolder = remember { mutableStateOf(emptySheetContent) }
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes show() expand the sheet fully in one step.
    val scaffoldState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // show and hide are suspend calls, so they run in the scope tied to this composition.
    val onOpen: () -> Job = { scope.launch { scaffoldState.show() } }
    val onClose: () -> Job = {scope.launch { scaffoldState.hide() }}

    MainScaffoldSheet(
        state = scaffoldState,
        sheetContent = { drawerHolder.value() },
        topBar = {
            TopAppBar(
                title = "",
                onBackClick = {
                    model.processAction(
                        RemoteUIAction.BackPreviousScreen
                    )
                }
            )
        },
        content = {
            RemoteProperties(
                properties = uiState.controls,
                onControlTap = {
                    if(it.configurable) {
                        // Reset the sheet before showing the selected control's sheet
                        drawerHolder.value = emptySheetContent
                        drawerHolder.value = {
                            RemotePropertySheet(
                                control = it,
                                close = {
                                    if (!it) {
                                        // The close callback only hides the sheet when it gets
                                        // false.
                                        onClose()
                                    }
                                }
                            )
                        }
                        // The sheet is shown only after the holder has this control's content.
                        onOpen()
                    } else {
                        // Controls that are not configurable skip the sheet and go straight to the
                        // model.
                        model.processAction(RemoteUIAction.SelectProperty(it))
                    }
                },
                onToggleTapped = { model.processAction(RemoteUIAction.SelectProperty(it)) },
                onSliderValueChange = { model.processAction(RemoteUIAction.SelectProperty(it)) },
            )
        },
    )
}
