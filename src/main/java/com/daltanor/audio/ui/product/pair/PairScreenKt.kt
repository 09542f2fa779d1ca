/*
 * Shows the pairing screen for one product and sends lifecycle events and user actions back to a
 * PairViewModel. PairScreen forwards each lifecycle event of the current owner to the view model
 * with productId. It collects uiState and passes a lambda that reads it, through PermissionPrimer,
 * down to PairScreenLambda, which sends Connect once and builds the scaffold. The helper functions
 * read uiState() only when their own content composes. In StandByError the screen shows a settings
 * icon, retry and back buttons and a not-found header; in other states it shows a connecting
 * header and, if cancellable, a cancel button.
 */
package com.daltanor.audio.ui.product.pair

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.common.primer.PermissionPrimer
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.common.ColumnPairButton
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ProgressComponentState
import com.daltanor.audio.ui.product.common.ProgressLayout
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.audio.ui.product.pairguide.component.LaylaPairingGuideDialogs
import com.daltanor.audio.ui.product.pairguide.component.PairingGuideButton
import com.daltanor.audio.ui.product.pairguide.component.PairingGuideDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.utils.AnalyticsHelper
import java.util.Locale
import coil.ImageLoader

@Composable
fun PairScreen(
    viewModel: PairViewModel,
    imageLoader: ImageLoader,
    textUtils: TextUtils,
    productId: String,
    dispatcherProvider: AnalyticsHelper
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is added only on first composition. The lifecycleOwner
    // captured then stays observed until disposal, even if the local value changes.
    DisposableEffect(Unit) {
        // No event is filtered here; every lifecycle event goes through, paired with productId.
        val lifecycleObserver =
            LifecycleEventObserver { _, event ->
                viewModel.processLifecycleEvent(event, productId)
            }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Removing the observer on dispose stops the view model from getting events after the
        // screen leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Passing { uiState } rather than the value lets each helper read the current state when it
    // composes, instead of holding the snapshot from this recomposition.
    val uiState by viewModel.uiState.collectAsState()

    PermissionPrimer(viewModel, dispatcherProvider) {
        PairScreenLambda(
            viewModel,
            { uiState },
            textUtils,
            imageLoader,
        )
    }
}

/**
 * Returns a composable instead of emitting one, so the title and subtitle are read from uiState()
 * only when MainScaffold composes the top bar.
 */
@Composable
private fun topAppBarContent(
    uiState: () -> PairUiState,
    viewModel: PairViewModel,
): @Composable () -> Unit {
    return {
        TopAppBar(
            title = uiState().headerTitle,
            subtitle = uiState().headerSubTitle,
            content = {
                settingsActionContent(
                    uiState = uiState,
                    viewModel = viewModel,
                )
            },
        )
    }
}

@Composable
private fun settingsActionContent(
    uiState: () -> PairUiState,
    viewModel: PairViewModel,
) {
    // The settings action appears only in StandByError; in any other state the app bar has no
    // action icon.
    if (uiState().progressState == ProgressLayoutState.StandByError) {
        AppBarActionIconSettings {
            viewModel.processAction(action = PairAction.ShowSettings)
        }
    }
}

@Composable
private fun bottomButtonsContent(
    uiState: () -> PairUiState,
    textUtils: TextUtils,
    viewModel: PairViewModel,
): @Composable () -> Unit {
    return {
        // In StandByError the primary button sends Connect again and the secondary sends
        // CancelConnect. The enabled BackHandler routes system back to CancelConnect too.
        if (uiState().progressState == ProgressLayoutState.StandByError) {
            val retryTitle = textUtils.getString(R.string.try_again)
            val backTitle = textUtils.getString(R.string.back)

            ColumnPairButton(
                primaryText = retryTitle,
                secondaryText = backTitle,
                onPrimaryClick = {
                    viewModel.processAction(PairAction.Connect)
                },
                onSecondaryClick = {
                    viewModel.processAction(PairAction.CancelConnect)
                },
            )

            BackHandler(true) {
                viewModel.processAction(PairAction.CancelConnect)
            }
        } else {
            // When the state is not cancellable, neither a button nor a BackHandler is composed,
            // so system back is not handled here.
            if (uiState().cancellable) {
                val cancelTitle = textUtils.getString(R.string.cancel)

                ColumnPairButton(
                    primaryText = cancelTitle,
                    onPrimaryClick = {
                        viewModel.processAction(PairAction.CancelConnect)
                    },
                )

                BackHandler(true) {
                    viewModel.processAction(PairAction.CancelConnect)
                }
            }
        }
    }
}

@Composable
private fun stateHeaderContent(
    uiState: () -> PairUiState,
    textUtils: TextUtils,
    viewModel: PairViewModel,
): @Composable (ProgressComponentState.() -> Unit) {
    return {
        // progressState here comes from the ProgressComponentState receiver, not from uiState() as
        // in the other helpers.
        if (progressState == ProgressLayoutState.StandByError) {
            // Locale.ROOT makes uppercasing independent of the device locale, so the same title
            // always yields the same capitals.
            val title =
                textUtils.getString(R.string.unable_to_find_your_device).uppercase(Locale.ROOT)
            val message = textUtils.getString(R.string.make_sure_your_razer_device_is_turned_on)

            StateHeaderText(
                title = title,
                description = message,
            )

            // The guide button is hidden for an Unsupported guide type. A click sends the
            // guideType current at click time, along with true.
            if (uiState().pairGuideDialogItem.guideType != PairGuideType.Unsupported) {
                PairingGuideButton(
                    modifier = Modifier.padding(top = 12.dp),
                    strings = textUtils,
                    onClick = {
                        viewModel.processAction(
                            PairAction.ShowPairGuideDialog(
                                uiState().pairGuideDialogItem.guideType,
                                true,
                            ),
                        )
                    },
                )
            }
        } else {
            val title = textUtils.getString(R.string.connecting).uppercase(Locale.ROOT)
            val message = textUtils.getString(R.string.make_sure_your_razer_device_is_turned_on)

            StateHeaderText(
                title = title,
                description = message,
            )
        }
    }
}

@Composable
private fun heroProductImageContent(
    uiState: () -> PairUiState,
    imageLoader: ImageLoader,
): @Composable (ProgressComponentState.() -> Unit) {
    return {
        // All four image arguments come from uiState().productImage, read each time this content
        // composes.
        HeroProductImage(
            imageLoader = imageLoader,
            imageUrl = uiState().productImage.imageUrl,
            placeholderRes = uiState().productImage.imagePlaceholderResId,
            imageUrls = uiState().productImage.pairImageUrls,
            placeholderResIds = uiState().productImage.pairImagePlaceholderResIds,
        )
    }
}

@Composable
private fun pairingGuideContent(
    viewModel: PairViewModel,
    uiState: () -> PairUiState,
    textUtils: TextUtils,
    imageLoader: ImageLoader,
) {
    // Both dialog composables are composed on every pass with the current state, before the
    // progress layout.
    LaylaPairingGuideDialogs(model = viewModel, state = uiState(), utils = textUtils)

    PairingGuideDialog(
        pairModel = viewModel,
        dialog = uiState().pairGuideDialogItem,
    )

    // State and motion scene are passed as values, while the hero image and header are passed as
    // content lambdas built by the helpers above.
    ProgressLayout(
        state = uiState().progressState,
        motionScene = uiState().heroMotionScene,
        motionSceneContent = heroProductImageContent(uiState, imageLoader),
        headerContent = stateHeaderContent(uiState, textUtils, viewModel),
    )
}

@Composable
private fun PairScreenLambda(
    viewModel: PairViewModel,
    uiState: () -> PairUiState,
    textUtils: TextUtils,
    imageLoader: ImageLoader,
) {
    // Keyed on Unit, so Connect is sent once when this enters composition, not on recomposition.
    // In this file, later Connect actions come only from the retry button.
    LaunchedEffect(Unit) {
        viewModel.processAction(PairAction.Connect)
    }

    MainScaffold(
        topBar = topAppBarContent(uiState, viewModel),
        bottomBar = bottomButtonsContent(uiState, textUtils, viewModel),
        content = { pairingGuideContent(viewModel, uiState, textUtils, imageLoader) },
    )
}
