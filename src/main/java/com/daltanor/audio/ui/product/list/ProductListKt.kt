/*
 * Renders a product list screen that reads its state from ProductListViewModel and sends each user
 * interaction back to it as a ProductListAction. It collects the view model's uiState, registers a
 * lifecycle observer that forwards every lifecycle event together with the screenId, and lays out
 * group chips above a vertical list of ProductListRow items. Back presses from the app bar and
 * from the system both go through the same GoBack action.
 */
package com.daltanor.audio.ui.product.list

import coil.ImageLoader
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import com.daltanor.audio.ui.components.MainScaffold
import com.daltanor.audio.ui.components.ThemeHorizontalChips
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.components.list.VListItemHorizontalDivider
import com.daltanor.audio.ui.product.common.ProductEditionIndicators
import com.daltanor.common.utils.TextUtils

@Composable
fun ProductListScreen(
    model: ProductListViewModel,
    imageLoader: ImageLoader,
    utils: TextUtils,
    screenId: String,
) {
    // Reading .value from collectAsState makes this composable recompose whenever the view model
    // emits a new state.
    val uiState = model.uiState.collectAsState().value
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on Unit, so the observer is added once when the screen enters
    // composition and keeps the model and screenId captured at that point.
    DisposableEffect(Unit) {
        val lfObserver = LifecycleEventObserver { _, event ->
            model.processLifecycleEvent(event, screenId)
        }
        lifecycleOwner.lifecycle.addObserver(lfObserver)
        // Removing the observer on dispose stops lifecycle events from reaching the model after
        // the screen leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lfObserver)
        }
    }
    MainScaffold(
        topBar = {
            TopAppBar(
                title = utils.getString(com.daltanor.common.R.string.product_list),
                onBackClick = { model.processAction(ProductListAction.GoBack) }
            )
        }
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            ThemeHorizontalChips(
                list = uiState.groupItems,
                onClick = { model.processAction(ProductListAction.SelectGroup(it.index)) }
            )
            OptionVList(
                count = uiState.products.size,
                title = {
                    selectDeviceHeader()
                },
            ) {
                uiState.products.forEach { row ->
                    VListItem(
                        item = row,
                        trailingContent = if (row.editionColors.first.isEmpty() && row.editionColors.second.isEmpty()) {
                            null
                        } else {
                            {
                                ProductEditionIndicators(
                                    colors = row.editionColors.first,
                                    imageUrls = row.editionColors.second,
                                    imageLoader = imageLoader
                                )
                            }
                        },
                        onClick = {
                            model.processAction(ProductListAction.SelectProduct(row.key))
                        },
                        imageLoader = imageLoader
                    )
                    if (row.hasDivider) VListItemHorizontalDivider()
                }
            }
        }
    }
    // Catches the system back gesture and routes it to the same GoBack action as the app bar
    // button.
    BackHandler(enabled = true) {
        model.processAction(ProductListAction.GoBack)
    }
}
