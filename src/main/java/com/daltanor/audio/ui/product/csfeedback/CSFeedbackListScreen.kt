/*
 * Builds a screen that shows the view model's UI state: a top bar, a row of group chips, and a
 * lazy list with a header, a title for each group and that group's device rows. Back, chip and
 * device clicks become CSFeedbackListAction values sent to processAction. While the screen is
 * composed, a lifecycle observer passes every lifecycle event, tagged with the source string, to
 * processLifecycleEvent. The State object itself is passed down, so each child reads .value where
 * it renders and recomposes there when the state changes.
 */
package com.daltanor.audio.ui.product.csfeedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeHorizontalChips
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.components.list.VListItemHorizontalDivider
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.common.ProductEditionIndicators
import com.daltanor.common.R
import coil.ImageLoader

@Composable
fun CSFeedbackScreen(
    model: CSFeedbackListViewModel,
    imageLoader: ImageLoader,
    source: String
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the observer is added once when the screen enters composition and is
    // removed when it leaves. It keeps the lifecycleOwner, model and source it captured at that
    // time.
    DisposableEffect(Unit) { addLifecycleObserver(lifecycleOwner, model, source, this) }

    // Each new uiState value from the view model updates this State and recomposes the code that
    // reads it.
    val uiState = model.uiState.collectAsState()

    MainScaffold(topBar = { renderTopBar(model, uiState) }) {
        renderScreenBody(model, uiState, imageLoader)
    }
}

// Forwards lifecycle events of the owner to the view model until the effect is disposed.
private fun addLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    model: CSFeedbackListViewModel,
    source: String,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The owner argument is ignored; only the event and the source captured here reach the view
    // model.
    val observer = LifecycleEventObserver { owner, event -> onLifecycleEvent(model, source, owner, event) }
    // addObserver also replays the events needed to reach the owner's current state, so the view
    // model receives, for example, ON_CREATE and ON_START even if the owner is already started.
    lifecycleOwner.lifecycle.addObserver(observer)

    // Removing the observer on dispose stops events from reaching the view model after the screen
    // leaves composition.
    return scope.onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

private fun onLifecycleEvent(
    model: CSFeedbackListViewModel,
    source: String,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    model.processLifecycleEvent(event, source)
}

@Composable
private fun renderTopBar(model: CSFeedbackListViewModel, uiState: State<CSFeedbackListUIState>) {
    TopAppBar(
        title = uiState.value.headerTitle,
        subtitle = uiState.value.headerSubTitle,
        onBackClick = { onBackClicked(model) }
    )
}

private fun onBackClicked(model: CSFeedbackListViewModel) {
    model.processAction(CSFeedbackListAction.BackPreviousScreen)
}

@Composable
private fun renderScreenBody(
    model: CSFeedbackListViewModel,
    uiState: State<CSFeedbackListUIState>,
    imageLoader: ImageLoader
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ThemeHorizontalChips(
            list = uiState.value.group,
            onClick = { onChipSelected(model, it) }
        )
        
        // The description is chosen again on each recomposition: cs_desc when isCSFeedback is
        // true, otherwise cs_feedback_desc.
        val description = if (uiState.value.isCSFeedback) {
            stringResource(R.string.cs_desc)
        } else {
            stringResource(R.string.cs_feedback_desc)
        }

        LazyColumn(
            modifier = Modifier.semantics {
                // Accessibility services get a single-column collection whose row count is
                // groupDevicesCount.
                applyCollectionInfo(uiState, this)
            },
            content = { buildDeviceList(description, uiState, model, imageLoader, this) }
        )
    }
}

private fun onChipSelected(model: CSFeedbackListViewModel, chip: ItemChip) {
    // The view model receives only the chip's index, not the chip itself.
    model.processAction(CSFeedbackListAction.ShowGroupDevices(chip.index))
}

private fun applyCollectionInfo(
    uiState: State<CSFeedbackListUIState>,
    receiver: SemanticsPropertyReceiver
) {
    receiver.collectionInfo = CollectionInfo(
        rowCount = uiState.value.groupDevicesCount,
        columnCount = 1
    )
}

private fun buildDeviceList(
    description: String,
    uiState: State<CSFeedbackListUIState>,
    model: CSFeedbackListViewModel,
    imageLoader: ImageLoader,
    lazyListScope: LazyListScope
) {
    // Keys carry a prefix for each kind of row, so a group id and a device key with the same value
    // don't collide. Group id 3 gives "group_title_3" and device key "a" gives "device_a".
    // LazyColumn throws if two items share a key, so group ids must be unique, and so must device
    // keys across all groups.
    lazyListScope.item(key = "header") {
        renderHeader(description)
    }

    uiState.value.groupDevices.forEach { group ->
        lazyListScope.item(key = "group_title_${group.id}") {
            renderGroupTitle(group)
        }
        
        lazyListScope.items(
            items = group.devices,
            key = { item -> deviceItemKey(item) },
            itemContent = { item -> renderDeviceItem(item, model, imageLoader) }
        )
    }
}

private fun deviceItemKey(item: CSFeedbackListDeviceItem): Any {
    return "device_${item.key}"
}

@Composable
private fun LazyItemScope.renderHeader(description: String) {
    Spacer(modifier = Modifier.height(16.dp))
    ContentHeader(subtitle = description, showDivider = false)
}

@Composable
private fun LazyItemScope.renderGroupTitle(group: CSFeedbackListDeviceGroup) {
    ListItemGroupTitle(text = group.name)
}

@Composable
private fun LazyItemScope.renderDeviceItem(
    item: CSFeedbackListDeviceItem,
    model: CSFeedbackListViewModel,
    imageLoader: ImageLoader
) {
    // Edition indicators appear only when at least one side of the editionColors pair is
    // non-empty. When both are empty, the row has no trailing content.
    VListItem(
        item = item,
        trailingContent = {
            if (item.editionColors.first.isNotEmpty() || item.editionColors.second.isNotEmpty()) {
                ProductEditionIndicators(item.editionColors.first, item.editionColors.second, imageLoader)
            }
        },
        onClick = { model.processAction(CSFeedbackListAction.ShowFeedbackForm(item)) },
        imageLoader = imageLoader
    )
    // The divider is drawn after the row only when hasDivider is set, so the state decides where
    // separators appear.
    if (item.hasDivider) {
        VListItemHorizontalDivider()
    }
}
