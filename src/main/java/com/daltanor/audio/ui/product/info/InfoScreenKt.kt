/*
 * Renders the device-information screen from the view model's UI state and sends each user
 * interaction back to the model as an InfoUIAction. InfoScreen collects uiState, forwards
 * lifecycle events to the model and shows a snackbar whenever the state carries a new snackbar
 * timeEvent. It lays out the product image, name, edition and firmware version, and adds release
 * notes and a firmware button when the device is active and has DFU. Low-battery and DFU-caution
 * dialogs appear while their state flags are set. LatestFirmwareInfo and ActionButton are private
 * helpers used only by InfoScreen.
 */
package com.daltanor.audio.ui.product.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeLabelMediumText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.ThemeTitleSmallText
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.dialog.ThemeConfirmDialog
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.audio.ui.utils.LabelFormatter
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import coil.ImageLoader
import timber.log.Timber
import androidx.compose.material3.MaterialTheme

@Composable
fun InfoScreen(model: InfoViewModel, imageLoader: ImageLoader, utils: TextUtils) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar already showing is
    // not lost when the state changes.
    val snackBarHostState = remember { SnackbarHostState() }
    // The screen recomposes with the latest value each time uiState emits.
    val state = model.uiState.collectAsState().value

    val lifecycleOwner = LocalLifecycleOwner.current
    // Because the effect is keyed on Unit, the observer is added once when the screen enters
    // composition. onDispose removes it when the screen leaves; otherwise the lifecycle would keep
    // calling the model after the screen is gone.
    DisposableEffect(Unit) {
        // Every lifecycle event reaches the model together with a fresh InfoUILifecycleEventData.
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(
                event = event,
                data = InfoUILifecycleEventData()
            )
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The effect is keyed on timeEvent, so a new timeEvent cancels any running coroutine and
    // starts a new one. The same message can be shown again only if timeEvent changes.
    LaunchedEffect(state.snackBar.timeEvent) {
        // A null timeEvent means no snackbar is pending, and an empty message is never shown.
        if (state.snackBar.timeEvent == null) return@LaunchedEffect
        if (state.snackBar.visuals.message.isEmpty()) return@LaunchedEffect
        val visuals = state.snackBar.visuals
        // showSnackbar suspends until the snackbar is dismissed or its action is pressed, then
        // reports which of the two happened.
        val snackResult = snackBarHostState.showSnackbar(
            visuals = visuals
        )
        when (snackResult) {
            SnackbarResult.Dismissed -> Timber.d("SnackbarResult Dismissed")
            SnackbarResult.ActionPerformed -> {
                // The action is optional. When it is present, it is cast to InfoUIAction and
                // handled like any other screen action.
                if (visuals.actionPerformed != null) {
                    model.processAction(visuals.actionPerformed as InfoUIAction)
                }
            }
        }
    }

    MainScaffold(
        topBar = {
            TopAppBar(
                title = utils.getString(R.string.device_information),
                onBackClick = { model.processAction(InfoUIAction.BackPreviousScreen) }
            )
        },
        content = {
            if (state.isLowBattery) {
                // Dismissing this dialog sends DismissLowBatteryDialog. The dialog stays up for as
                // long as isLowBattery is true.
                ThemeInfoDialog(
                    title = stringResource(R.string.battery_level),
                    message = stringResource(R.string.to_avoid_damaging_your_headset),
                    confirmText = stringResource(R.string.dismiss),
                    onDismiss = { model.processAction(InfoUIAction.DismissLowBatteryDialog) }
                )
            }

            if (state.isDfuCaution) {
                // The message text comes from state.dfuCautionDescription. Confirm sends
                // ProceedUpdateFirmware and cancel sends DismissDfuCautionDialog.
                ThemeConfirmDialog(
                    title = stringResource(R.string.caution),
                    message = state.dfuCautionDescription,
                    confirmText = stringResource(R.string.update),
                    cancelText = stringResource(R.string.cancel),
                    onConfirm = { model.processAction(InfoUIAction.ProceedUpdateFirmware) },
                    onCancel = { model.processAction(InfoUIAction.DismissDfuCautionDialog) }
                )
            }

            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // state.productImagePlaceholderResId supplies the placeholder drawable shown
                    // until the image from productImageUrl loads.
                    CloudAsyncImage(
                        modifier = Modifier.size(120.dp, 100.dp),
                        url = state.productImageUrl,
                        placeholderRes = state.productImagePlaceholderResId,
                        imageLoader = imageLoader,
                        contentDescription = LabelFormatter.combine(state.productName, state.productEdition, stringResource(R.string.product))
                    )
                    ThemeTitleMediumText(
                        text = state.productName.uppercase(),
                        modifier = Modifier.padding(top = 14.dp)
                    )

                    // isBlank skips the edition line for both empty and whitespace-only editions.
                    if (!state.productEdition.isBlank()) {
                        ThemeTitleSmallText(
                            text = state.productEdition,
                        )
                    }
                    if (state.showFirmwareVersion) {
                        ThemeLabelMediumText(
                            text = stringResource(R.string.firmware_version_s, state.firmwareVersion),
                            modifier = Modifier.padding(top = 4.dp)
                        )
                    }
                    // This uses the same hasDfu and isDeviceActive condition as the firmware
                    // button below, so the notes and the button appear together.
                    if (state.hasDfu && state.isDeviceActive) {
                        LatestFirmwareInfo(releaseNotes = state.dfuReleaseNotes)
                    }
                }
                // Firmware button sits in the box, outside the content column
                if (state.hasDfu && state.isDeviceActive) {
                    // The outer Box is full size, so BottomCenter pins the button to the bottom of
                    // the screen on top of the column.
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        // The flag here only chooses the button label. The lambda ignores the
                        // Boolean it is given, so every click sends FirmwareButtonClick whatever
                        // dfuState holds.
                        ActionButton(enabled = state.dfuState == InfoUIDfuState.Download) {
                            model.processAction(InfoUIAction.FirmwareButtonClick)
                        }
                    }
                }
            }
        },
        snackbarHostState = snackBarHostState
    )
}

@Composable
private fun LatestFirmwareInfo(modifier: Modifier = Modifier, releaseNotes: String) {
    // The modifier order matters: the 15dp top padding sits outside the rounded surfaceVariant
    // background, and the 12dp padding sits inside it.
    Column(
        modifier = modifier
            .padding(top = 15.dp)
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(6.dp))
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ThemeBodyMediumText(
            text = releaseNotes,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

@Composable
private fun ActionButton(modifier: Modifier = Modifier, enabled: Boolean, onClick: (enabled: Boolean) -> Unit) {
    // The button spans the full width, with 20dp of padding on every side.
    Box(modifier = modifier.fillMaxWidth().padding(20.dp)) {
        // The flag selects the button label and is handed back to the click callback
        val buttonText = if (enabled) {
            // enabled true (dfuState is Download) shows the download label, and false shows the
            // update label.
            stringResource(R.string.fw_download_firmware)
        } else {
            stringResource(R.string.update_firmware)
        }
        // The click lambda is rebuilt only when onClick or enabled changes, so it always passes
        // the current flag.
        val onClickButton = remember(onClick, enabled) {
            { onClick.invoke(enabled) }
        }
        ThemeFilledButton(
            text = buttonText,
            onClick = onClickButton
        )
    }
}
