/*
 * Shows the devices the app supports, grouped by category, and is driven entirely by the view
 * model's uiState flow. While the screen is in composition, a lifecycle observer passes every
 * lifecycle event to the model along with `from`, and it is removed when the screen leaves
 * composition. The back button, each device row and the footer's learn-more link do not navigate
 * on their own; each sends an action to the model. The device groups come from
 * uiState.value.groupDevices, and a fixed footer follows them at the end of the list.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeLabelSmallText
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.product.layla.components.MediumVListRow
import com.daltanor.audio.ui.product.layla.components.MediumVListRowDivider
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import java.util.Locale

@Composable
fun LaylaSupportedDeviceListScreen(
    model: LaylaSupportedDeviceListViewModel,
    textUtils: TextUtils,
    imageLoader: ImageLoader,
    from: String
) {
    // Read once here so that the same lifecycle owner is used both to add the observer and to
    // remove it.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is registered once per entry into composition and its lambda
    // keeps the model and `from` captured at that time.
    DisposableEffect(Unit) {
        val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            model.processLifecycleEvent(lifecycleEvent = event, from = from)
        }

        // An observer added to a lifecycle that is already started receives the catch-up events up
        // to the current state, so the model sees ON_CREATE, ON_START and so on immediately.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Removing the observer stops the model from getting events after the screen has left
        // composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Each new emission recomposes the parts that read uiState.value.
    val uiState = model.uiState.collectAsState()

    MainScaffold(topBar = {
        TopAppBar(
            title = uiState.value.headerTitle,
            subtitle = uiState.value.headerSubTitle,
            onBackClick = { model.processAction(LayLaSupportedDeviceListAction.BackPreviousScreen) })
    }) {
        Column(modifier = Modifier.fillMaxWidth()) {
            LazyColumn(
                modifier = Modifier
                    .semantics {
                        // rowCount counts groups, not devices; with two groups of three devices
                        // each, accessibility services are told there are 2 rows.
                        collectionInfo =
                            CollectionInfo(rowCount = uiState.value.groupDevices.size, columnCount = 1)
                    }
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // All groups and their rows are emitted inside one lazy item, so the whole device
                // list is composed together rather than item by item.
                item {
                    uiState.value.groupDevices.forEach { groupDevice ->
                        ListItemGroupTitle(
                            text = groupDevice.name
                        )
                        // The index restarts at 0 for each group, so the first device of every
                        // group gets index 0.
                        groupDevice.devices.forEachIndexed { index, device ->
                            val name = device.name.uppercase(Locale.ROOT)
                            val edition = device.edition.uppercase(Locale.ROOT)
                            val imgUrl = device.imageUrl
                            val placeholderResId = device.imagePlaceholderResId
                            MediumVListRow(
                                imageLoader = imageLoader,
                                index = index,
                                headline = name,
                                supportText = edition,
                                placeholderRes = placeholderResId,
                                imageUrl = imgUrl,
                                footer = {
                                    if (device.hasDivider)
                                        MediumVListRowDivider()
                                }) {
                                // Every device row sends the same action, with no device identity
                                // attached.
                                model.processAction(LayLaSupportedDeviceListAction.ShowSupportProductWebpage)
                            }
                        }
                    }
                }
                // The footer is the last item, shown after every group.
                item {
                    ListRowFooter(textUtils = textUtils) {
                        model.processAction(LayLaSupportedDeviceListAction.ShowSupportSynapseWebpage)
                    }
                }
            }
        }
    }
}

/**
 * Lays out a 68dp icon between two 12dp spacers, then a text column with a title, a description
 * and the learn-more link; onClick reaches only the link, so the rest of the footer does not react
 * to taps.
 */
@Composable
private fun ListRowFooter(modifier: Modifier = Modifier, textUtils: TextUtils, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.size(68.dp)) {
            // The icon is decorative; a null contentDescription leaves it out of accessibility.
            Image(
                painter = painterResource(id = com.daltanor.audiocompanion.R.drawable.ic_synapse),
                contentDescription = null,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Center) {
            ThemeBodyMediumText(text = stringResource(id = R.string.customize_settings_windows_pc))
            ThemeLabelSmallText(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(id = R.string.customize_settings_windows_pc_des)
            )
            Spacer(modifier = Modifier.height(6.dp))
            // This label is fetched through textUtils, while the two texts above use
            // stringResource.
            LearnMore(text = textUtils.getString(id = R.string.learn_more), onClick = onClick)
        }
    }
}

/**
 * The clickable modifier is on the whole Row, so the text and the icon form a single tap target.
 */
@Composable
private fun LearnMore(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    onClick: (() -> Unit)
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses a fixed 11sp size and 17sp line height instead of theme typography, in the theme's
        // primary color.
        Text(
            text = text,
            color = MaterialTheme.colorScheme.primary,
            textAlign = textAlign,
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                lineHeight = 17.sp
            )
        )
        Spacer(modifier = Modifier.width(2.dp))
        // Tinted primary so the external-link icon matches the text beside it.
        Image(
            painter = painterResource(id = R.drawable.ic_external_link),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
    }
}
