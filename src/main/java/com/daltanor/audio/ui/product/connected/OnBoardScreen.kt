/*
 * Draws the screen shown after a device connects, built with Compose. The view model's UI state
 * flow supplies the header title, subtitle, hero motion scene and product images, while TextUtils
 * supplies the button labels and header text. User taps on settings, get started and tutorial
 * become ConnectedAction values passed to the view model's processAction. The public screen
 * function binds that callback and hands layout to the private content function, which builds a
 * scaffold with a top bar, a pair of bottom buttons and a progress layout.
 */
package com.daltanor.audio.ui.product.connected

import coil.ImageLoader
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.AppBarActionIconSettings
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.common.ColumnPairButton
import com.daltanor.audio.ui.product.common.HeroProductImage
import com.daltanor.audio.ui.product.common.ProgressLayout
import com.daltanor.audio.ui.product.common.ProgressLayoutState
import com.daltanor.audio.ui.product.common.StateHeaderText
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import java.util.Locale
import androidx.compose.ui.Modifier

/**
 * The progress layout is always given StandbySuccess, so the inProgress and isErrorState fields of
 * the UI state are not read here. The header is uppercased with Locale.ROOT, which keeps its
 * casing the same whatever the device language is.
 */
@Composable
private fun OnBoardContent(
    onAction: (ConnectedAction) -> Unit,
    model: OnBoardViewModel,
    imageLoader: ImageLoader,
    utils: TextUtils
) {
    // collectAsState subscribes to the flow, so each new OnBoardUIState triggers recomposition of
    // the lambdas below that read uiState.value.
    val uiState = model.uiState.collectAsState()
    MainScaffold(
        topBar = {
            TopAppBar(
                title = uiState.value.headerTitle,
                subtitle = uiState.value.headerSubTitle,
                content = {
                    AppBarActionIconSettings(onClick = { onAction(ConnectedAction.ShowSettings) })
                }
            )
        },
        bottomBar = {
            val getStarted = utils.getString(R.string.get_started)
            val tutorial = utils.getString(R.string.tutorial)
            ColumnPairButton(
                primaryText = getStarted,
                secondaryText = tutorial,
                onPrimaryClick = { onAction(ConnectedAction.GetStarted) },
                onSecondaryClick = { onAction(ConnectedAction.ShowTutorial) }
            )
        },
        content = {
            ProgressLayout(
                state = ProgressLayoutState.StandbySuccess,
                motionScene = uiState.value.heroMotionScene,
                motionSceneContent = { _ ->
                    val imageUrl = uiState.value.productImage.imageUrl
                    val imagePlaceHolderResId = uiState.value.productImage.imagePlaceholderResId
                    HeroProductImage(
                        imageLoader = imageLoader,
                        imageUrl = imageUrl,
                        placeholderRes = imagePlaceHolderResId,
                        imageUrls = uiState.value.productImage.pairImageUrls,
                        imageContentDescriptions = uiState.value.productImage.pairImageContentDescription,
                        placeholderResIds = uiState.value.productImage.pairImagePlaceholderResIds,
                        imageContentDescription = uiState.value.productImage.imageContentDescription
                    )
                },
                headerContent = { _ ->
                    val header = utils.getString(R.string.device_connected).uppercase(Locale.ROOT)
                    val description = utils.getString(R.string.you_are_now_connected_to_your_razer_device)
                    StateHeaderText(
                        title = header,
                        description = description,
                    )
                },
            )
        }
    )
}

@Composable
fun OnBoardScreen(model: OnBoardViewModel, utils: TextUtils, imageLoader: ImageLoader) {
    // The bound reference sends every action to this model instance's processAction.
    val onAction = model::processAction

    OnBoardContent(onAction, model, imageLoader, utils)
}
