/*
 * Draws the firmware-update screen from the view model's uiState flow and sends user actions back
 * through processAction. DfuScreen works out a help flag from the voice prompt and hands
 * everything to Content. Content registers a lifecycle observer that passes events to the view
 * model, and it keeps the display on while the screen is shown. It then draws an optional bottom
 * button, an error dialog, the hero image with an optional percentage, and the header.
 * ReleaseNotes keeps its own expanded flag and shows or hides a notes panel.
 */
package com.daltanor.audio.ui.product.dfu

import androidx.compose.runtime.Composable
import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.CollapsibleItem
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeTextButton
import com.daltanor.audio.ui.components.dialog.ThemeInfoDialog
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ProgressLayout
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import java.util.Locale
import coil.ImageLoader
import com.daltanor.audio.ui.components.BottomButtonBar

// Composable slot that draws nothing.
internal val EmptyDfuContent: @Composable () -> Unit = {}

/**
 * Entry point. It binds processAction as the action callback, so the UI never changes state
 * directly and routes every change through the view model.
 */
@Composable
fun DfuScreen(viewModel: DfuViewModel, imageLoader: ImageLoader, textUtils: TextUtils, voicePrompt: String) {
    Content(
        onAction = viewModel::processAction,
        model = viewModel,
        imageLoader = imageLoader,
        textUtils = textUtils,
        isModelHelp = voicePrompt.isNotEmpty() && voicePrompt == "voice_prompt"
    )
}

@Composable
private fun Content(onAction: DfuAction.() -> Unit, model: DfuViewModel, imageLoader: ImageLoader, textUtils: TextUtils, isModelHelp: Boolean) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Forward the screen's lifecycle events to the view model
    DisposableEffect(Unit) {
        // Each event comes with a new DfuUILifecycleEventData that carries the help flag.
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event, DfuUILifecycleEventData(isModelHelp))
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val view = LocalView.current
    DisposableEffect(Unit) {
        // The safe cast gives null when the view's context is not an Activity, and then the
        // keep-screen-on flag is neither set nor cleared.
        val activity = view.context as? Activity
        val window = activity?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clears the flag when the screen leaves composition, so the display can sleep again on
        // other screens.
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // Each new uiState value from the flow triggers recomposition of everything below that reads
    // it.
    val uiState by model.uiState.collectAsState()
    MainScaffold(
        topBar = {},
        bottomBar = {
            if (uiState.dfuData.button1Text.isNotEmpty()) {
                BottomButtonBar {
                    // The click reads dfuData.buttonAction when pressed, not when drawn, so the
                    // button sends whatever action the current state holds.
                    ThemeFilledButton(
                        modifier = Modifier
                            .widthIn(min = 175.dp),
                        text = uiState.dfuData.button1Text,
                        onClick = {
                            onAction(uiState.dfuData.buttonAction)
                        }
                    )
                }
            }
        },
        content = {
            if (uiState.showDfuErrorDialog) {
                // Dismissing sends ShowError(false). The dialog stays on screen until
                // uiState.showDfuErrorDialog turns false.
                ThemeInfoDialog(
                    title = stringResource(R.string.an_error_occurred),
                    message = uiState.dfuErrorDescription,
                    confirmText = stringResource(R.string.dismiss),
                    onDismiss = { onAction(DfuAction.ShowError(false)) }
                )
            }

            Column(modifier = Modifier.padding(top = 28.dp)) {
                // The layout state and motion scene come straight from uiState, and the hero image
                // is built from the productImage fields.
                ProgressLayout(
                    state = uiState.layoutState,
                    motionScene = uiState.heroMotionScene,
                    motionSceneContent = {
                        uiState.productImage.run {
                            HeroProductImage(
                                imageLoader = imageLoader,
                                imageUrl = imageUrl,
                                imageContentDescription = imageContentDescription,
                                placeholderRes = imagePlaceholderResId,
                                imageUrls = pairImageUrls,
                                imageContentDescriptions = pairImageContentDescription,
                                placeholderResIds = pairImagePlaceholderResIds
                            )
                        }
                    },
                    centerContent = if (uiState.dfuData.percentageText.isNotEmpty()) {
                        {
                            Text(
                                text = uiState.dfuData.percentageText,
                                color = MaterialTheme.colorScheme.onSurface,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.displayMedium
                            )
                        }
                    } else {
                        // When percentageText is empty, centerContent gets null instead of a
                        // lambda.
                        null
                    },
                    headerContent = {
                        StateHeaderText(
                            title = uiState.dfuData.title.uppercase(Locale.ROOT),
                            description = uiState.dfuData.description
                        )
                        if (uiState.showReleaseNotes) {
                            // Release notes appear under the header, whose title is uppercased
                            // with Locale.ROOT so device locale rules do not change the letters,
                            // only while showReleaseNotes is true.
                            ReleaseNotes(releaseNotes = uiState.dfuReleaseNotes, textUtils = textUtils)
                        }
                    }
                )
            }
        }
    )
}

@Composable
private fun ReleaseNotes(modifier: Modifier = Modifier, releaseNotes: String, textUtils: TextUtils) {
    // Plain remember starts the panel collapsed and resets it whenever ReleaseNotes leaves
    // composition. The flag is also not kept across configuration changes.
    var isExpanded by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label follows the expanded flag, hide text when open and show text when closed. It
        // is uppercased with Locale.ROOT.
        ThemeTextButton(
            text = (if (isExpanded) textUtils.getString(R.string.fw_update_hide_release_notes) else textUtils.getString(
                R.string.fw_show_release_notes
            )).uppercase(Locale.ROOT),
            onClick = {
                isExpanded = !isExpanded
            }
        )

        // CollapsibleItem gets only the flag; the notes body is its content.
        CollapsibleItem(expanded = isExpanded) {
            // Modifier order sets the spacing: padding before background leaves a 15dp gap above
            // the rounded panel, and padding after it puts 12dp inside the panel.
            Column(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.onSecondary, RoundedCornerShape(6.dp))
                    .padding(12.dp)
            ) {
                ThemeBodyMediumText(
                    modifier = Modifier.padding(top = 6.dp),
                    text = releaseNotes
                )
            }
        }
    }
}
