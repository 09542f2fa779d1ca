/*
 * Shows the tutorial as a sheet with feature chips above a horizontal pager that has one page per
 * feature from the view model's state. Chip taps, settled page changes and actions from page
 * content all become V2TutorialAction values sent to model.processAction. One pager state is
 * shared by the chips, the pager, the page indicator and the selection collector, so all of them
 * agree on the current page.
 */
package com.daltanor.audio.ui.product.tutorial.v2

import com.airbnb.lottie.compose.LottieConstants
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.audio.ui.components.PageCircleIndicator
import com.daltanor.audio.ui.components.ThemeHorizontalChips
import com.daltanor.audio.ui.components.appbar.TopAppBar
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.product.dashboard.components.MainScaffoldSheet
import com.daltanor.audio.ui.product.tutorial.v2.common.V2TutorialFeature
import com.daltanor.common.R
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.launch

@Composable
fun V2TutorialScreen(
    model: V2TutorialViewModel,
    helper: AnalyticsHelper,
) {
    // Reading value from collectAsState makes the screen recompose each time the view model emits
    // a new state.
    val uiState = model.uiState.collectAsState().value
    // The page count follows the feature list, so an empty list gives a pager with no pages, and
    // the page lambda that indexes features[page] is never called.
    val pagerState = rememberPagerState(pageCount = { uiState.features.size })
    val scope = rememberCoroutineScope()
    // The collector below is launched only once, so it reads the list through this holder to see
    // the newest features and not the list it captured at launch.
    val currentFeatures = rememberUpdatedState(uiState.features)

    // Keyed on pagerState, so the collector starts once and survives recompositions. Every settled
    // page change, including the initial page 0, reports that feature as selected. It reads the
    // current uiState.features and waits until the page has a feature.
    LaunchedEffect(pagerState) {
        snapshotFlow { currentFeatures.value.getOrNull(pagerState.currentPage)?.id }.collect { id ->
            if (id != null) {
                model.processAction(V2TutorialAction.SelectOption(id))
            }
        }
    }

    MainScaffoldSheet(
        content = {
            TopAppBar(
                title = stringResource(R.string.tutorial),
                onBackClick = { model.processAction(V2TutorialAction.BackPreviousScreen) },
            )
        },
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // A chip tap sends SelectOption at once and then scrolls. For example, tapping the
                // chip with pos 2 while on page 0 sends that id from the click and again from the
                // collector once currentPage becomes 2. Tapping the chip for the current page
                // sends it only once.
                ThemeHorizontalChips(
                    list = uiState.features,
                    onClick = { item ->
                        model.processAction(V2TutorialAction.SelectOption(item.id))
                        scope.launch { pagerState.scrollToPage(item.pos) }
                    }
                )
                Box(contentAlignment = Alignment.BottomCenter) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        Column(modifier = Modifier.fillMaxSize().padding(top = ItemDefaults.spacerXXSmall)) {
                            // Every page shows the same hero animation from state, looped without
                            // end.
                            LottieContent(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp)
                                    .padding(bottom = ItemDefaults.spacerMedium),
                                resId = uiState.heroResId,
                                iterations = LottieConstants.IterateForever
                            )
                            Spacer(modifier = Modifier.height(ItemDefaults.spacerMedium))
                            // The row count comes from the page's contentItems, and any action the
                            // feature view emits goes to the model unchanged.
                            OptionVList(
                                count = uiState.features[page].contentItems.size,
                                content = {
                                    V2TutorialFeature(item = uiState.features[page]) {
                                        model.processAction(it)
                                    }
                                }
                            )
                        }
                    }
                    // The Box's BottomCenter alignment draws the dots over the bottom of the
                    // pager.
                    PageCircleIndicator(
                        count = pagerState.pageCount,
                        selected = pagerState.currentPage
                    )

                    // This call runs each time this Box content is composed, so the model gets
                    // currentPage on every recomposition, not only when the page changes.
                    model.processAction(V2TutorialAction.SetCurrentPage(pagerState.currentPage))
                }
            }
        },
    )
}
