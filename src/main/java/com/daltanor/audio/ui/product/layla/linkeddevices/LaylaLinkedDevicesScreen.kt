/*
 * Renders a screen that lists discovered audio devices for linking, with per-row selection,
 * snackbars, two dialogs, a loading overlay and a bottom bar with link/update and rescan buttons.
 * Data flows one way: the screen collects uiState from LaylaLinkedDevicesViewModel, and user
 * gestures and snackbar actions go back as LaylaLinkedDevicesAction values through processAction.
 * Lifecycle events go through processLifecycleEvent with the deviceId. The private ListHeader and
 * EmptyList composables draw the grid header and footer and only receive callbacks, never the view
 * model.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeLabelLargeText
import com.daltanor.audio.ui.components.ThemeTonalButton
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.VGrid
import com.daltanor.audio.ui.product.layla.components.LaylaAudioDeviceSequenceDialog
import com.daltanor.audio.ui.product.layla.components.LaylaCommandModeDialog
import com.daltanor.audio.ui.product.layla.components.LaylaMultiSelectVGridRow
import com.daltanor.audiocompanion.R
import com.daltanor.common.R as CommonR
import com.daltanor.common.utils.TextUtils
import timber.log.Timber
import com.daltanor.audio.ui.components.BottomButtonBar
import com.daltanor.audio.ui.components.LoadingIndicator
import coil.ImageLoader

@Composable
fun LaylaLinkedDevicesScreen(
    viewModel: LaylaLinkedDevicesViewModel,
    textUtils: TextUtils,
    imageLoader: ImageLoader,
    deviceId: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is registered once when the screen enters composition and
    // removed when it leaves, which stops lifecycle events reaching the view model after the
    // screen is gone.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            viewModel.processLifecycleEvent(event, deviceId)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val uiState by viewModel.uiState.collectAsState()
    // Remembered so the same host survives recomposition; a new instance would drop a snackbar
    // that is still showing.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on timeEvent rather than on the message, so a repeated message with a new timeEvent
    // shows again, while a recomposition with the same timeEvent does not re-show it.
    LaunchedEffect(uiState.snackBar.timeEvent) {
        if (uiState.snackBar.timeEvent == null) return@LaunchedEffect
        if (uiState.snackBar.visuals.message.isEmpty()) return@LaunchedEffect
        val visuals = uiState.snackBar.visuals
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped. The
        // action stored in the visuals is cast to LaylaLinkedDevicesAction and sent back to the
        // view model, and only when it is non-null.
        when (snackBarHostState.showSnackbar(visuals)) {
            SnackbarResult.Dismissed -> Timber.d("SnackbarResult Dismissed")
            SnackbarResult.ActionPerformed -> if (visuals.actionPerformed != null) {
                viewModel.processAction(visuals.actionPerformed as LaylaLinkedDevicesAction)
            }
        }
    }

    MainScaffold(
        snackbarHostState = snackBarHostState,
        topBar = {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = { viewModel.processAction(LaylaLinkedDevicesAction.BackPreviousScreen) }
            )
        },
        bottomBar = {
            BottomButtonBar {
                // The label switches between link and update on isLink, but both labels send the
                // same UpdateLinkDevice action, so the view model decides what the press means.
                ThemeFilledButton(
                    text = textUtils.getString(if (uiState.isLink) CommonR.string.link else CommonR.string.update),
                    enabled = uiState.isUpdateEnabled,
                    onClick = { viewModel.processAction(LaylaLinkedDevicesAction.UpdateLinkDevice) }
                )
                Spacer(modifier = Modifier.height(6.dp))
                ThemeTonalButton(
                    text = textUtils.getString(CommonR.string.scan_again),
                    onClick = { viewModel.processAction(LaylaLinkedDevicesAction.ScanDevices) }
                )
            }
        },
        overlay = {
            if (uiState.showProgress) {
                LoadingIndicator()
            }
        }
    ) {
        // Each dialog stays on screen while its flag is true. Closing a dialog only sends an
        // action, so it disappears only after the view model clears the flag in uiState.
        if (uiState.showCommandModeDialog) {
            LaylaCommandModeDialog(textUtils) {
                viewModel.processAction(LaylaLinkedDevicesAction.DismissCommandDialog(it))
            }
        }
        if (uiState.showAudioDeviceSequenceDialog) {
            // The header info icon opens this dialog with AudioSequenceDialog(true), and closing
            // it sends the same action with false.
            LaylaAudioDeviceSequenceDialog(textUtils) {
                viewModel.processAction(LaylaLinkedDevicesAction.AudioSequenceDialog(false))
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The header is drawn even when the list is empty. It is told whether devices is empty
            // so it can hide its own supported-devices link. The EmptyList footer carries that
            // link instead, but only when showEmptyList is set.
            VGrid(
                itemCount = uiState.devices.size,
                header = {
                    ListHeader(
                        textUtils,
                        uiState.devices.isEmpty(),
                        { viewModel.processAction(LaylaLinkedDevicesAction.ViewSupportedDevices) },
                        { viewModel.processAction(LaylaLinkedDevicesAction.AudioSequenceDialog(true)) }
                    )
                },
                content = { index ->
                    LaylaMultiSelectVGridRow(
                        imageLoader = imageLoader,
                        index = index,
                        title = uiState.devices[index].title,
                        subTitle = uiState.devices[index].subTitle,
                        imageUrl = uiState.devices[index].imageUrl,
                        footNote = uiState.devices[index].footNote,
                        badgeText = uiState.devices[index].badgeText,
                        selected = uiState.devices[index].selected,
                        enabled = uiState.devices[index].enabled,
                        onClick = {
                            // Disabled rows only explain why they cannot be picked
                            if (!uiState.devices[index].enabled) {
                                // Enabled rows do nothing on a plain click; selection changes only
                                // come through onCheckedChange below.
                                viewModel.processAction(
                                    LaylaLinkedDevicesAction.ShowSnackBar(textUtils.getString(CommonR.string.you_have_reached_the_limit))
                                )
                            }
                        },
                        onCheckedChange = { position ->
                            if (uiState.devices[index].enabled) {
                                // The toggle reads the row at the callback's position and inverts
                                // its current selected flag. For example, an unselected row sends
                                // SelectDevice(its id, true). Because uiState is a delegated
                                // State, the lambda reads the latest state when it is tapped, not
                                // the state at composition.
                                viewModel.processAction(
                                    LaylaLinkedDevicesAction.SelectDevice(
                                        uiState.devices[position].id,
                                        !uiState.devices[position].selected
                                    )
                                )
                            } else {
                                // A disabled row's checkbox gives the same limit message as a
                                // click on the disabled row.
                                viewModel.processAction(
                                    LaylaLinkedDevicesAction.ShowSnackBar(textUtils.getString(CommonR.string.you_have_reached_the_limit))
                                )
                            }
                        }
                    )
                },
                footer = {
                    if (uiState.showEmptyList) {
                        // Sends the same ViewSupportedDevices action as the header link, so both
                        // entry points behave the same.
                        EmptyList(textUtils) {
                            viewModel.processAction(LaylaLinkedDevicesAction.ViewSupportedDevices)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Centred placeholder with an image, a bold title, a hint and a pill-shaped supported-devices
 * button, filling the grid footer when nothing was discovered.
 */
@Composable
private fun EmptyList(
    textUtils: TextUtils,
    onViewSupportedDevicesClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.bg_layla_link_devices),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = textUtils.getString(CommonR.string.device_not_found),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = textUtils.getString(CommonR.string.make_sure_your_razer_audio_device_is_turned_on_and_nearby_then_try_again),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Modifier order matters here: background is applied before padding, so the pill includes
        // the padding. Clickable comes after padding, so taps register only on the inner text
        // area, not on the padded edge.
        Text(
            modifier = Modifier
                .background(Color.DarkGray, CircleShape)
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .clickable { onViewSupportedDevicesClick() },
            text = textUtils.getString(CommonR.string.view_supported_devices),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp
        )
    }
}

/**
 * isListEmpty defaults to false, so the supported-devices link shows unless the caller passes
 * true. onClick drives that link and onInfoIconClick drives the info icon.
 */
@Composable
private fun ListHeader(
    textUtils: TextUtils,
    isListEmpty: Boolean = false,
    onClick: () -> Unit,
    onInfoIconClick: () -> Unit
) {
    Column(modifier = Modifier.padding(bottom = 20.dp)) {
        ThemeLabelLargeText(
            text = textUtils.getString(CommonR.string.discovered_devices),
            maxLines = 2
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.padding(vertical = 10.dp)) {
                Text(
                    text = textUtils.getString(CommonR.string.link_up_to_3_audio_devices),
                    color = MaterialTheme.colorScheme.tertiary,
                    fontSize = 14.sp
                )
            }
            // The info icon opens the audio device sequence dialog through onInfoIconClick.
            // composed gives the modifier its own composition scope, so remember can keep one
            // MutableInteractionSource across recompositions, which clickable needs when
            // indication is null.
            Image(
                imageVector = Icons.Outlined.Info,
                contentDescription = stringResource(CommonR.string.tip),
                modifier = Modifier
                    .padding(8.dp)
                    .composed {
                        // Click without ripple feedback
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onInfoIconClick() }
                    },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.tertiary)
            )
        }
        // The link is hidden for an empty list because the EmptyList footer shows its own copy.
        if (!isListEmpty) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier.clickable { onClick() },
                text = textUtils.getString(CommonR.string.view_supported_devices),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
