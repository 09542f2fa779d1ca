/*
 * Renders a screen that shows one product before the user continues, either to a support report or
 * to a feature request. Everything shown comes from the view model's state flow, and every user
 * action goes back to the view model as a CSFeedbackProductAction. The outer composable sets up
 * lifecycle forwarding, the app bar and the bottom Next button. The private Content composable
 * lays out the product image, name, optional edition and a see-all-devices button. The
 * isCSFeedback flag picks the support or feedback wording for both the app bar and the intro text.
 */
package com.daltanor.audio.ui.product.csfeedback.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeLabelLargeText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.ThemeTitleSmallText
import com.daltanor.audio.ui.components.ThemeTonalButton
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import coil.ImageLoader

@Composable
fun CSFeedbackProductScreen(
    model: CSFeedbackProductViewModel,
    utils: TextUtils,
    imageLoader: ImageLoader,
    title: String
) {
    // Forward lifecycle events of the hosting owner to the view model
    val lifecycleOwner = LocalLifecycleOwner.current
    // Because the effect is keyed on Unit, it registers the observer once when the screen enters
    // composition, and onDispose removes it so the view model gets no events after the screen
    // leaves.
    DisposableEffect(Unit) {
        // Each event is sent together with the title parameter, so the view model gets the screen
        // title with every lifecycle change.
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event, title)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // collectAsState recomposes the screen whenever the view model emits a new state, and the app
    // bar, button and content below all read from this one state.
    val uiState by model.uiState.collectAsState()
    // When isCSFeedback is true the title is the bug-report string, and when it is false it is the
    // feature-request string.
    val appBarTitle = if (uiState.isCSFeedback)
        utils.getString(R.string.cs_report_bug)
    else
        utils.getString(R.string.feedback_feature_request)
    MainScaffold(
        topBar = {
            TopAppBar(
                title = appBarTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = { model.processAction(CSFeedbackProductAction.BackPreviousScreen) },
            )
        },
        bottomBar = {
            Column {
                // The state is read when the click runs, so the form opens with the flag and
                // product that are current at that moment.
                ThemeFilledButton(text = stringResource(R.string.next),
                    onClick = {model.processAction(CSFeedbackProductAction.ShowForm(uiState.isCSFeedback, uiState.product))})
            }
        },
        content = {
            Content(
                imageLoader = imageLoader,
                imageUrl = uiState.product.imageUrl,
                imagePlaceholderResId = uiState.product.imagePlaceholderResId,
                name = uiState.product.name,
                edition = uiState.product.edition,
                csFeedback = uiState.isCSFeedback,
                onClick = {model.processAction(CSFeedbackProductAction.DeviceList)}
            )
        },
    )
}

/**
 * imagePlaceholderResId defaults to -1 only when a caller leaves it out; the screen above always
 * passes the product's own value.
 */
@Composable
private fun Content(
    imageLoader: ImageLoader,
    imageUrl: String,
    imagePlaceholderResId: Int = -1,
    name: String,
    edition: String,
    csFeedback: Boolean,
    onClick: () -> Unit
) {
    // This uses the same flag as the app bar title, so the intro wording always matches the title.
    val infoText = if (csFeedback) stringResource(R.string.do_you_need_help_with_the_following_device)
    else stringResource(R.string.you_are_about_to_provide_feedback_for_the_following_product)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp, 25.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ThemeLabelLargeText(
            modifier = Modifier
                .padding(top = 30.dp),
            text = infoText,
        )
        // The content description joins name and edition with a space: "Pods" with "Pro" gives
        // "Pods Pro", and an empty edition leaves a trailing space.
        ItemWidget(
            modifier = Modifier.padding(top = 70.dp),
            widget = ItemWidget.Image(
                imageUrl = imageUrl,
                imagePlaceHolderResId = imagePlaceholderResId,
                contentDescription = "$name $edition",
                imageSize = DpSize(120.dp, 100.dp)
            ),
            imageLoader = imageLoader,
        )
        ThemeTitleMediumText(
            modifier = Modifier
                .padding(top = 30.dp),
            text = name,
            textAlign = TextAlign.Center
        )
        // An empty edition skips the smaller title and its 4dp top padding entirely.
        if (edition.isNotEmpty()) {
            ThemeTitleSmallText(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = edition
            )
        }

        // Clicking runs the callback from the caller, which sends the DeviceList action.
        ThemeTonalButton(
            modifier = Modifier
                .padding(top = 30.dp),
            text = stringResource(R.string.see_all_devices),
            onClick = onClick
        )
    }
}
