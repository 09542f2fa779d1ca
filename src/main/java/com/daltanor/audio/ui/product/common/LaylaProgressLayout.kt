/*
 * Draws a scrolling progress screen whose first list entry is a 300 dp hero area holding a motion
 * scene and, in the standby and `None` states, a ring and centre content, followed by optional
 * content, keyed list rows and an overlaid footer. `LaylaProgressLayout` turns the incoming
 * `state` into a `LaylaProgressComponentState`, animating it over time when `state` is `Animate`,
 * and passes that one object to every section builder and slot lambda. The three `LazyListScope`
 * extensions each add zero or more list entries, so which sections are present shifts the indexes
 * reported through `onScrollPositionChange`.
 */
package com.daltanor.audio.ui.product.common

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Layla progress screen: a hero area with a motion scene and a progress ring,
 * optional content, a list of items and an optional footer.
 */
@Composable
fun LaylaProgressLayout(
    modifier: Modifier = Modifier,
    state: LaylaProgressLayoutState = LaylaProgressLayoutState.AnimateEnd,
    items: List<LaylaProgressLayoutListData> = listOf(),
    initialIndex: Int = 0,
    onScrollPositionChange: ((Int) -> Unit)? = null,
    placeHolderImageResId: Int = -1,
    motionScene: String = "",
    motionSceneContent: @Composable (LaylaProgressComponentState) -> Unit,
    widgetContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null,
    centerContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null,
    itemContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null,
    listItemContent: (@Composable (LaylaProgressComponentState, Int, LaylaProgressLayoutListData) -> Unit)? = null,
    onStateChange: ((LaylaProgressComponentState) -> Unit)? = null,
    footerContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null
) {
    // Positional defaults for the non-animated states: `AnimateEnd` gives (0f, 1f, true, true,
    // true), every other state gives (1f, 0f, true, true, true). In the `Animate` path these first
    // two slots take ring and image progress, and this value is replaced below.
    var componentState = LaylaProgressComponentState(
        if (state != LaylaProgressLayoutState.AnimateEnd) 1f else 0f,
        if (state == LaylaProgressLayoutState.AnimateEnd) 1f else 0f,
        true,
        true,
        true,
        state
    )

    // Everything remembered inside this branch belongs to it, so leaving `Animate` drops these
    // values and returning to it restarts the sequence from the beginning.
    if (state == LaylaProgressLayoutState.Animate) {
        val imageVisibleProgress = remember { Animatable(0f) }
        val ringVisibleProgress = remember { Animatable(1f) }
        var heroHeaderVisible by remember { mutableStateOf(false) }
        var heroFooterVisible by remember { mutableStateOf(false) }
        var featureVisible by remember { mutableStateOf(false) }
        var footerVisible by remember { mutableStateOf(false) }
        var widgetVisible by remember { mutableStateOf(false) }

        // Keyed on `Unit`, this runs once per entry into the branch. Timeline from start: image
        // progress runs linearly from 0 to 1200 ms; widget shows at 500 ms, feature at 800 ms and
        // footer at 1100 ms.
        LaunchedEffect(Unit) {
            // A zero-length tween jumps the ring value straight to 0 rather than animating it.
            ringVisibleProgress.animateTo(0f, tween(durationMillis = 0))
            // Launched as a child so the 500 ms delay below counts from the start of the image
            // animation instead of waiting for it to finish.
            launch(Dispatchers.Main) {
                imageVisibleProgress.animateTo(1f, tween(durationMillis = 1200, easing = LinearEasing))
            }
            delay(500L)
            // Reveal the sections one after another
            launch(Dispatchers.Main) {
                heroHeaderVisible = true
                heroFooterVisible = true
                widgetVisible = true
                delay(300L)
                featureVisible = true
                delay(300L)
                footerVisible = true
            }
            // Called right after the reveal coroutine is launched, about 500 ms in, without
            // waiting for either launched child to complete.
            onAnimationEnd?.invoke()
        }

        // Reading the `Animatable` values here makes this composable recompose on every animation
        // frame, so this object is rebuilt each frame. The progress-state argument is omitted and
        // takes the constructor's default.
        componentState = LaylaProgressComponentState(
            ringVisibleProgress.value,
            imageVisibleProgress.value,
            widgetVisible,
            featureVisible,
            footerVisible
        )
        // Invoked during composition, so it fires on every recomposition of this branch, not only
        // when a value changes.
        onStateChange?.invoke(componentState)
    }

    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)

    LaunchedEffect(lazyListState) {
        // `snapshotFlow` emits the current index first, so `initialIndex` is itself reported after
        // 500 ms. The debounce reports only indexes that stay put for 500 ms; a fast scroll
        // through 0, 3 and 5 reports just 5.
        snapshotFlow { lazyListState.firstVisibleItemIndex }.debounce(500L).collectLatest { index ->
            onScrollPositionChange?.invoke(index)
        }
    }

    // The footer is the later child of this `Box`, so it is drawn over the list, placed at the
    // top-start corner.
    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = modifier.fillMaxSize().background(Color.Transparent),
            state = lazyListState
        ) {
            // The hero is always list index 0. The content entry is index 1 when present, so the
            // first data row is index 2 with `itemContent` and index 1 without it.
            laylaItemHero(
                state = componentState,
                placeHolderImageResId = placeHolderImageResId,
                motionScene = motionScene,
                motionSceneContent = motionSceneContent,
                widgetContent = widgetContent,
                centerContent = centerContent
            )

            laylaItemContent(
                state = componentState, itemContent = itemContent
            )

            laylaItemListContent(
                state = componentState, items = items, itemContent = listItemContent
            )
        }

        if (footerContent != null) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The footer `Box` is still composed when the state is `None`, but it stays empty.
                if (componentState.progressState != LaylaProgressLayoutState.None) {
                    footerContent(componentState)
                }
            }
        }
    }
}

/**
 * Adds at most one padded, centred entry, and none at all when the state is `None` or no lambda is
 * given.
 */
private fun LazyListScope.laylaItemContent(
    state: LaylaProgressComponentState,
    itemContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null
) {
    if (state.progressState == LaylaProgressLayoutState.None || itemContent == null) {
        return
    }
    item {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().padding(25.dp)
        ) {
            itemContent(state)
        }
    }
}

@OptIn(ExperimentalMotionApi::class)
private fun LazyListScope.laylaItemHero(
    state: LaylaProgressComponentState,
    placeHolderImageResId: Int = -1,
    motionScene: String = "",
    motionSceneContent: @Composable (LaylaProgressComponentState) -> Unit,
    widgetContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null,
    centerContent: (@Composable (LaylaProgressComponentState) -> Unit)? = null
) {
    // The hero always gets a list entry, whatever the state.
    item {
        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth()
        ) {
            // The scene is built from the `motionScene` string, and `heroVisibleProgress` drives
            // the transition between its start and end.
            MotionLayout(
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 25.dp),
                motionScene = MotionScene(content = motionScene),
                progress = state.heroVisibleProgress
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The widget is placed inside a full-size `Box` so that it fills the motion
                    // layout's area.
                    widgetContent?.invoke(state)
                }
                motionSceneContent(state)
            }

            // The ring appears only when the state is neither animated nor finished animating,
            // that is, in `None`, the three standby states or any other value that reaches here.
            if (state.progressState != LaylaProgressLayoutState.Animate &&
                state.progressState != LaylaProgressLayoutState.AnimateEnd
            ) {
                // These values are the fallback colours kept by the `else` branch.
                var indicatorColor = MaterialTheme.colorScheme.primary
                var trackColor = MaterialTheme.colorScheme.secondaryContainer
                when (state.progressState) {
                    // In `None` and `StandByError` the indicator is transparent, so only the track
                    // circle shows. In `StandbySuccess` the track turns `primary`, giving a full
                    // ring in that colour.
                    LaylaProgressLayoutState.None -> {
                        indicatorColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    LaylaProgressLayoutState.StandbyProgress -> {
                        indicatorColor = MaterialTheme.colorScheme.primary
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    LaylaProgressLayoutState.StandbySuccess -> {
                        indicatorColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.primary
                    }

                    LaylaProgressLayoutState.StandByError -> {
                        indicatorColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    else -> {
                        Timber.d("Else block => ${state.progressState}")
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 50.dp)
                        .background(Color.Transparent),
                    contentAlignment = Alignment.Center
                ) {
                    // No progress value is passed, so this is the indeterminate, spinning variant,
                    // and only its arc uses `indicatorColor`.
                    CircularProgressIndicator(
                        modifier = Modifier.size(250.dp),
                        color = indicatorColor,
                        strokeWidth = 2.dp,
                        trackColor = trackColor.copy(alpha = 1f)
                    )
                    if (state.progressState == LaylaProgressLayoutState.None) {
                        // `-1` means no placeholder is drawn, leaving the ring empty.
                        if (placeHolderImageResId != -1) {
                            Image(
                                painter = painterResource(placeHolderImageResId), contentDescription = null
                            )
                        }
                    } else {
                        centerContent?.invoke(state)
                    }
                }
            }
        }
    }
}

private fun LazyListScope.laylaItemListContent(
    state: LaylaProgressComponentState,
    items: List<LaylaProgressLayoutListData>,
    itemContent: (@Composable (LaylaProgressComponentState, Int, LaylaProgressLayoutListData) -> Unit)? = null,
) {
    // Nothing is added in the `None` state or for an empty list.
    if (state.progressState == LaylaProgressLayoutState.None || items.isEmpty()) {
        return
    }
    // `id` is used as the row key, so ids must be unique within `items`, because lazy lists reject
    // duplicate keys.
    itemsIndexed(items, key = { _, item -> item.id }) { idx, item ->
        if (idx == 0) {
            // With zero size and 20 dp of padding above and below, this spacer is 40 dp tall and
            // appears only before the first row.
            Spacer(modifier = Modifier.padding(vertical = 20.dp))
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemContent?.invoke(state, idx, item)
        }
        // Adds 20 dp after the last row. A single-item list gets both spacers.
        if (idx == items.lastIndex) {
            Spacer(modifier = Modifier.padding(vertical = 10.dp))
        }
    }
}
