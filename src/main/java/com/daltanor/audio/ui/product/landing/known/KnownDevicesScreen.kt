/*
 * Shows the known-devices landing screen inside a permission primer, building every scaffold slot
 * from one collected uiState snapshot. User input goes back to the view model as KnownDeviceAction
 * values through processAction. A lifecycle observer, registered in a DisposableEffect, calls
 * onResume on each ON_RESUME and is removed when the effect leaves composition. While
 * isInitializing is true, the settings action, both add-device buttons, the progress overlay and
 * the content are all hidden. showAddDevice chooses between the floating button and the bottom
 * bar, and between the device list and KnownDevicesAdd.
 */
package com.daltanor.audio.ui.product.landing.known

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.common.primer.PermissionPrimer
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ProgressDialog
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarDefault
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.product.landing.known.component.KnownDevices
import com.daltanor.audio.ui.product.landing.known.component.KnownDevicesAdd
import com.daltanor.common.R
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.audio.ui.components.BottomButtonBar
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.material3.FloatingActionButton
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import timber.log.Timber
import com.daltanor.audio.ui.components.ProgressBackdrop
import com.daltanor.audio.ui.components.LoadingIndicator
import coil.ImageLoader
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource

@Composable
@Suppress("FunctionName")
fun KnownDevicesScreen(model: KnownDevicesViewModel, imageLoader: ImageLoader, helper: AnalyticsHelper) {
  PermissionPrimer(model, helper) {
    renderScreenContent(model, imageLoader)
  }
}

/** Renders the main content of the KnownDevicesScreen, observing view model state. */
@Composable
private fun renderScreenContent(
  model: KnownDevicesViewModel,
  controller: ImageLoader
) {
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on Unit, the effect registers the observer once when this composable enters composition
  // and disposes it only when it leaves. The lifecycleOwner captured here is the one current at
  // first composition.
  DisposableEffect(Unit) {
    // The DisposableEffectResult returned here becomes the effect's result, so its dispose is what
    // runs when the effect leaves composition.
    observeLifecycle(lifecycleOwner, model, this)
  }
  // Each emission of uiState recomposes this function. Every slot lambda below reads the same
  // state value, so the bar, buttons, overlay and content always agree with each other.
  val state = model.uiState.collectAsState().value

  MainScaffold(
    topBar = { renderTopAppBar(state, model) },
    floatingActionButton = { renderAddDeviceFab(state, model) },
    bottomBar = { renderAddDeviceBanner(state, model) },
    overlay = { renderProgress(state, model) },
    content = { renderDialogsAndList(state, model, controller) }
  )
}

/** Registers a lifecycle observer for the view model and removes it on dispose. */
private fun observeLifecycle(
  lifecycleOwner: LifecycleOwner,
  model: KnownDevicesViewModel,
  effectScope: DisposableEffectScope,
): DisposableEffectResult {
    val observer = createLifecycleObserver(model)
    // A newly added lifecycle observer is brought up to the owner's current state. If the owner is
    // already resumed, ON_RESUME is delivered at once, and onResume runs as soon as the observer
    // is registered.
    lifecycleOwner.lifecycle.addObserver(observer)

    return object : DisposableEffectResult {
        override fun dispose() {
            // Removing the observer stops it from holding the model and from calling onResume
            // after the screen has left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private fun createLifecycleObserver(
  model: KnownDevicesViewModel
): LifecycleEventObserver =
  LifecycleEventObserver { source, event ->
    when (event) {
      Event.ON_RESUME -> {
        // This runs on every return to the resumed state, for example when the app comes back from
        // the background, not just the first time.
        model.onResume()
      }
      else -> {
        // All other lifecycle events are only logged.
        Timber.d("Else block => $event")
      }
    }
  }

/** Renders the top app bar for the KnownDevicesScreen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderTopAppBar(state: KnownDevicesUiState, model: KnownDevicesViewModel) {
  CenterAlignedTopAppBarDefault(
    actions = {
      if (!state.progress && !state.isInitializing) {
        // The settings action appears only when no progress is shown and initialization is done.
        // Its background follows hasDfu.
        AppBarActionIconSettings(withBackground = state.hasDfu, onClick = {
          model.processAction(KnownDeviceAction.ShowSettings)
        })
      }
    }
  )
}

/** Renders the add device floating action button. */
@Composable
private fun renderAddDeviceFab(state: KnownDevicesUiState, model: KnownDevicesViewModel) {
  // The floating button and the bottom bar test opposite values of showAddDevice, so at most one
  // add button shows. For example, showAddDevice=true, progress=false and isInitializing=false
  // gives the bottom bar only. Both buttons send AddDevice.
  if (!state.showAddDevice && !state.progress && !state.isInitializing) {
    FloatingActionButton(
      onClick = { model.processAction(KnownDeviceAction.AddDevice) },
      content = { AddDeviceButtonContent() },
    )
  }
}

/** Renders the button bar with the add device button. */
@Composable
private fun renderAddDeviceBanner(
  state: KnownDevicesUiState,
  model: KnownDevicesViewModel,
) {
  if (state.showAddDevice && !state.progress && !state.isInitializing) {
    BottomButtonBar(
      topContent = { addDeviceButton { model.processAction(KnownDeviceAction.AddDevice) } }
    )
  }
}

/** Renders the ThemeFilledButton for adding a device. */
@Composable
private fun ColumnScope.addDeviceButton(onClick: () -> Unit) {
  // The ColumnScope receiver lets this be called directly inside BottomButtonBar's topContent
  // lambda.
  ThemeFilledButton(
    onClick = onClick,
    text = stringResource(R.string.add_device),
  )
}

/** Renders the scan progress dialog or indicator. */
@Composable
private fun renderProgress(state: KnownDevicesUiState, model: KnownDevicesViewModel) {
  if (state.progress && !state.isInitializing) {
    // useProgressDialog selects between a backdrop with a cancellable searching dialog, whose
    // cancel sends CancelScan, and a plain loading indicator. Neither appears during
    // initialization.
    if (state.useProgressDialog) {
        ProgressBackdrop()

      ProgressDialog(
        stringResource(R.string.searching_title),
        stringResource(R.string.make_sure_your_razer_device_is_turned_on),
        false,
        { model.processAction(KnownDeviceAction.CancelScan) },
      )
    } else {
      LoadingIndicator()
    }
  }
}

/** Renders the dialogs and the list of known devices. */
@Composable
private fun renderDialogsAndList(
  state: KnownDevicesUiState,
  model: KnownDevicesViewModel,
  controller: ImageLoader,
) {
  // While initializing, the content slot stays empty.
  if (!state.isInitializing) {
    if (!state.showAddDevice) {
      // Each dialog flag is checked on its own, so several confirm dialogs can be composed at the
      // same time if more than one flag is set.
      if (state.showAddDeviceDialog) {
        ThemeConfirmDialog(
          title = stringResource(R.string.add_device),
          message = stringResource(R.string.add_device_desc),
          confirmText = stringResource(R.string.continue_txt),
          onConfirm = { model.processAction(KnownDeviceAction.AddDeviceDialogConfirm) },
          cancelText = stringResource(R.string.cancel),
          onCancel = { model.processAction(KnownDeviceAction.AddDeviceDialogDismiss) },
        )
      }

      // The switch and forget dialogs also need a selected device. Their confirm actions send the
      // id of the device in this state snapshot.
      if (state.showSwitchDeviceDialog && state.device != null) {
        ThemeConfirmDialog(
          title = stringResource(R.string.device_switching),
          message = stringResource(R.string.switch_device_desc),
          confirmText = stringResource(R.string.continue_txt),
          onConfirm = {
            model.processAction(
              KnownDeviceAction.SwitchDeviceDialogConfirm(state.device!!.id)
            )
          },
          cancelText = stringResource(R.string.cancel),
          onCancel = { model.processAction(KnownDeviceAction.SwitchDeviceDialogDismiss) },
        )
      }

      if (state.showDeleteDeviceDialog && state.device != null) {
        // The device headline text fills the placeholder in the forget-device message.
        val headline = state.device!!.headline
        ThemeConfirmDialog(
          title = stringResource(R.string.forget_device),
          message =
            stringResource(
              R.string.your_are_about_to_upair,
              headline.text,
            ),
          confirmText = stringResource(R.string.forget),
          onConfirm = {
            model.processAction(
              KnownDeviceAction.DeleteDeviceDialogConfirm(state.device!!.id)
            )
          },
          cancelText = stringResource(R.string.cancel),
          onCancel =
            { model.processAction(KnownDeviceAction.DeleteDeviceDialogDismiss) },
        )
      }

      // KnownDevices
      KnownDevices(
        state = state,
        dialogState = controller,
        action = model::processAction,
      )
    } else {
      // AddDevice
      KnownDevicesAdd()
    }
  }
}
