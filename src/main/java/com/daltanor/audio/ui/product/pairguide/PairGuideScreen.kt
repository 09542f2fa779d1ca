/*
 * Renders the pair guide screen from the view model's UI state and sends user events back to it as
 * PairGuideAction values. PairGuideScreen forwards the host's lifecycle events, with the product
 * ID, to the view model. It then draws a top bar, an optional info dialog, and a layout with a
 * Lottie animation above the guide text. Content shows the uppercased title and the description,
 * turning the command-mode phrase into a link only when the description contains it.
 */
package com.daltanor.audio.ui.product.pairguide

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.product.layla.components.LaylaCommandModeInfoDialog
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.audio.ui.product.pairguide.component.GuideMediaLayout
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.components.TextLink
import com.daltanor.audio.ui.components.TextLinkItem

/**
 * Shows a lottie animation with a title and description guiding the user through pairing.
 */
@Composable
fun PairGuideScreen(model: PairGuideViewModel, utils: TextUtils, productID: String) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so the observer is registered once when the screen enters composition rather
    // than on every recomposition.
    DisposableEffect(Unit) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event, productID)
        }
        lifecycle.addObserver(observer)

        // Removing the observer when the screen leaves composition stops lifecycle events from
        // reaching the view model after that point.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // collectAsState recomposes the screen each time the view model emits a new state.
    val uiState by model.uiState.collectAsState()
    MainScaffold(
        topBar = {
            TopAppBar(
                title = uiState.headerTitle,
                subtitle = uiState.headerSubTitle,
                onBackClick = { model.processAction(PairGuideAction.BackPreviousScreen) }
            )
        },
    ) {
        if (uiState.showLinkInfoDialog) {
            // Dismissing the dialog sends LinkInfo with its defaults, index -1 and showDialog
            // false.
            LaylaCommandModeInfoDialog(utils) { model.processAction(PairGuideAction.LinkInfo()) }
        }

        // Animation on top, guide text below
        GuideMediaLayout(
            media = {
                LottieContent(url = uiState.data.lottieUrl)
            },
            content = {
                Content(
                    Modifier,
                    utils,
                    uiState.data,
                    onSelected = { model.processAction(PairGuideAction.LinkInfo(it, true)) }
                )
            }
        )
    }
}

/**
 * Lays out the guide text column; onSelected gets the index of the tapped link, and the one link
 * built here passes 0.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    utils: TextUtils,
    data: PairGuideData,
    onSelected: (Int) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 10.dp, end = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is uppercased before display, so "Pair mode" shows as "PAIR MODE".
        Text(
            text = data.title.uppercase(),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )

        // The command-mode words in the description are a link that opens the link-info dialog,
        // as in the Layla pair guide dialog; TextLink fails on a link that the text lacks.
        val commandMode = utils.getString(R.string.underline_command_mode)
        // Example: if the description contains the command-mode string, one link item is built and
        // tapping it calls onSelected(0), which the screen turns into LinkInfo(0, true); otherwise
        // the items list is empty and the text stays plain. The top padding is added to the
        // modifier passed into Content.
        TextLink(
            text = data.description,
            items = if (data.description.contains(commandMode)) listOf(
                TextLinkItem(text = commandMode, data = commandMode, onClick = { onSelected(0) })
            ) else emptyList(),
            modifier = modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Left,
                lineHeight = 20.sp
            )
        )
    }
}
