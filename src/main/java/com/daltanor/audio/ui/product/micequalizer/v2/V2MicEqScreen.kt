/*
 * Renders the mic equalizer screen as a list of items from the view model's UI state, inside a
 * scaffold that also holds a bottom sheet, a snackbar host and a blocking overlay. Tapping an item
 * sends SetIndex with its position, and its widget swaps in the customise sheet and opens it.
 * Sheet content and visibility are local Compose state, and swiping the sheet away clears the
 * visibility. While the state reports the UI as blocked, a loading indicator covers the screen,
 * the state's snackbar text is shown and the sheet is closed.
 */
package com.daltanor.audio.ui.product.micequalizer.v2

import androidx.activity.compose.BackHandler
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.micequalizer.custom.v2.V2MicEqCustomiseSheet
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.daltanor.audio.ui.components.LoadingIndicator
import coil.ImageLoader
import timber.log.Timber

// Helper function to show SnackBar
private fun showSnackBar(
  coroutineScope: CoroutineScope,
  snackBarHostState: SnackbarHostState,
  content: String,
  visuals: CustomSnackBarVisuals? = null,
) {
  // Empty text shows nothing, so callers may pass an unset message without checking it first.
  if (content.isEmpty()) return
  coroutineScope.launch {
    if (visuals == null) {
      snackBarHostState.showSnackbar(content, duration = SnackbarDuration.Short)
    } else {
      // With custom visuals the call waits for the result, and only a dismissal is logged.
      val result = snackBarHostState.showSnackbar(visuals)
      if (result == SnackbarResult.Dismissed) {
        Timber.d("${result}")
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun V2MicEqScreen(
  viewModel: V2MicEqViewModel,
  imageLoader: ImageLoader,
  textUtils: TextUtils,
) {
  val coroutineScope = rememberCoroutineScope()
  // Read as a plain snapshot, so each new uiState emission recomposes the whole screen.
  val state = viewModel.uiState.collectAsState().value

  // This empty lambda is the sheet's content until a widget sets the customise sheet.
  val emptySheetContent: @Composable () -> Unit = {}

  // Sheet state that manages the content of the sheet
  var sheetContent by remember { mutableStateOf(emptySheetContent) }

  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  var showBottomSheet by remember { mutableStateOf(false) }

  val snackBarHostState = remember { SnackbarHostState() }

  MainScaffoldSheet(
    sheetState = sheetState,
    sheetContent = {
      sheetContent()
    },
    sheetVisible = showBottomSheet,
    onDismiss = {
      // Dismiss sheet if it is dismissed externally (i.e. by swiping down)
      showBottomSheet = false
    },
    snackbarHostState = snackBarHostState,
    topBar = {
      TopAppBar(
        title = textUtils.getString(R.string.mic_equalizer),
        onBackClick = { viewModel.processAction(V2MicEqUiAction.BackPreviousScreen) },
      )
    },
    overlay = {
      // Block the screen while the UI is busy
      if (state.isUiBlocked) {
        LoadingIndicator()
      }
    },
    content = {
      OptionVList(count = state.items.size) {
        state.items.forEachIndexed { index, item ->
          VListItem(
            item = item,
            onClick = { viewModel.processAction(V2MicEqUiAction.SetIndex(index)) },
            onWidget = { _, _, _ ->
              // Set the sheet content and show the sheet
              sheetContent = emptySheetContent
              sheetContent = {
                V2MicEqCustomiseSheet(utils = textUtils, imageLoader = imageLoader)
              }
              showBottomSheet = true
            },
          )
        }
      }

      if (state.isUiBlocked) {
        // The key is the remembered host state and never changes, so the effect runs once each
        // time the blocked branch enters composition, not on each change of the text.
        LaunchedEffect(snackBarHostState) {
          // Launched in the outer scope, so the snackbar keeps showing after the block ends and
          // this effect is cancelled.
          showSnackBar(coroutineScope, snackBarHostState, state.snackBarText)
          showBottomSheet = false
        }
      }
    },
  )

  // Always enabled, so system back goes through the same action as the top bar's back button.
  BackHandler(true) { viewModel.processAction(V2MicEqUiAction.BackPreviousScreen) }
}
