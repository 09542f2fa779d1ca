/*
 * Renders a progress screen as one lazy list: a 300 dp hero item driven by a MotionLayout scene,
 * with a circular ring outside the Animate and AnimateEnd states, then an optional padded section,
 * then keyed rows, plus an optional header drawn in a popup above. ProgressLayout turns the
 * incoming ProgressLayoutState into one ProgressComponentState and passes that same value to every
 * item builder and slot, so all sections read one snapshot per composition. In the Animate state a
 * timed reveal sequence first feeds its animated values and flags into that snapshot. The first
 * visible index is reported back once scrolling settles, while scrollPosition only seeds the
 * starting position.
 */
package com.daltanor.audio.ui.product.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.daltanor.audio.ui.components.list.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 進度版面：以 LazyColumn 顯示 Hero 區、內容區與列表項目
 *
 * @param modifier 修飾符
 * @param state 當前動畫狀態
 * @param items 列表項目
 * @param scrollPosition 列表初始位置
 * @param onScrollPositionChange 列表滾動位置變更回呼
 * @param placeHolderImageResId None 狀態下顯示的圖片，-1 為不顯示
 * @param motionScene MotionScene 內容
 * @param motionSceneContent 主動畫骨架
 * @param widgetContent 小元件區塊
 * @param centerContent 進度環中央內容
 * @param footerContent 底部資訊
 * @param itemContent 列表項目內容
 * @param onComponentStateChange Animate 狀態下元件狀態更新回呼
 * @param headerContent 覆蓋於列表上方的內容
 * @param onAnimationEnd Animate 動畫結束回呼
 * @param snackBarHeight 列表底部為 SnackBar 預留的高度
 */
@OptIn(FlowPreview::class)
@Composable
fun ProgressLayout(
    modifier: Modifier = Modifier,
    state: ProgressLayoutState = ProgressLayoutState.AnimateEnd,
    items: List<ListItem> = emptyList(),
    scrollPosition: Int = 0,
    onScrollPositionChange: ((Int) -> Unit)? = null,
    placeHolderImageResId: Int = -1,
    motionScene: String = "",
    motionSceneContent: @Composable (ProgressComponentState) -> Unit,
    widgetContent: (@Composable (ProgressComponentState) -> Unit)? = null,
    centerContent: (@Composable (ProgressComponentState) -> Unit)? = null,
    footerContent: (@Composable (ProgressComponentState) -> Unit)? = null,
    itemContent: (@Composable (ProgressComponentState, Int, ListItem) -> Unit)? = null,
    onComponentStateChange: ((ProgressComponentState) -> Unit)? = null,
    headerContent: (@Composable (ProgressComponentState) -> Unit)? = null,
    onAnimationEnd: (() -> Unit)? = null,
    snackBarHeight: Dp = 0.dp,
) {
    // 1. 初始狀態與進度
    var motionSceneState = ProgressComponentState(
        if (state != ProgressLayoutState.AnimateEnd) 1f else 0f,
        if (state == ProgressLayoutState.AnimateEnd) 1f else 0f,
        true,
        true,
        true,
        state,
    )

    // 2. Animate 狀態：依序播放進度環、圖片與各區塊顯示動畫
    if (state == ProgressLayoutState.Animate) {
        // These remembered values live inside the Animate branch, so leaving Animate drops them
        // and entering it again restarts the reveal from zero.
        val imageVisibleProgress = remember { Animatable(0f) }
        // Starts at 1 and is snapped to 0 when the effect starts, so the very first composition
        // still reads 1.
        val ringVisibleProgress = remember { Animatable(1f) }
        var isHeroHeaderVisible by remember { mutableStateOf(false) }
        var isHeroFooterVisible by remember { mutableStateOf(false) }
        var isFeatureVisible by remember { mutableStateOf(false) }
        var isFooterVisible by remember { mutableStateOf(false) }
        var isWidgetVisible by remember { mutableStateOf(false) }

        // Keyed on Unit, so the sequence runs once per entry into the Animate branch, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            // A zero-length tween jumps straight to 0 but still suspends until that snap is
            // applied.
            ringVisibleProgress.animateTo(0f, tween(0))
            // A child coroutine lets the 1200 ms image fade run alongside the delays below instead
            // of blocking them.
            launch(Dispatchers.Main) { imageVisibleProgress.animateTo(1f, tween(1200)) }
            // Timeline: ring at 0 at 0 ms, widget flag at 500 ms, feature flag at 800 ms, footer
            // flag at 1100 ms, image fully shown at 1200 ms.
            delay(500)
            launch(Dispatchers.Main) {
                isHeroHeaderVisible = true
                isHeroFooterVisible = true
                isWidgetVisible = true
                delay(300)
                isFeatureVisible = true
                delay(300)
                isFooterVisible = true
            }
            // Runs right after the second child is launched, about 500 ms in, without waiting for
            // the flag sequence or the image fade.
            onAnimationEnd?.invoke()
        }

        // Reading the Animatable values here makes this function recompose on every animation
        // frame, rebuilding the snapshot each time.
        motionSceneState = ProgressComponentState(
            ringVisibleProgress.value,
            imageVisibleProgress.value,
            isWidgetVisible,
            isFeatureVisible,
            isFooterVisible,
            state,
        )
        // Called during composition, so the callback fires on every recomposition in Animate, not
        // only when a value changes.
        onComponentStateChange?.invoke(motionSceneState)
    }

    // Item LazyColumn
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = scrollPosition,
    )

    // 追蹤列表滾動位置，停止滾動 500ms 後回報
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index changes, and debounce waits until it holds for
        // 500 ms, so scrolling 0 to 3 to 5 quickly reports only 5. The starting index is also
        // reported once, 500 ms after the effect starts.
        snapshotFlow { listState.firstVisibleItemIndex }
            .debounce(500)
            .collectLatest { idx ->
                onScrollPositionChange?.invoke(idx)
            }
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // The list state uses scrollPosition only when it is first created or restored, so later
        // changes to the argument do not move the list. Items are always added in the same order:
        // hero, section, rows.
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Transparent),
            state = listState,
        ) {
            // Hero 區域：MotionLayout 與進度環
            itemHero(
                state = motionSceneState,
                placeHolderImageResId = placeHolderImageResId,
                motionScene = motionScene,
                motionSceneContent = motionSceneContent,
                widgetContent = widgetContent,
                centerContent = centerContent,
            )

            // 區域，依照狀態顯示內容
            this.itemContent(
                state = motionSceneState,
                itemContent = footerContent,
            )

            // 列表項目
            itemListContent(
                state = motionSceneState,
                items = items,
                itemContent = itemContent,
                snackBarHeight = snackBarHeight,
            )
        }

        // A Popup draws in its own window over the list, keeping the header above the scrolling
        // content. The popup exists whenever headerContent is set; only its content is skipped in
        // None.
        headerContent?.let { content ->
            Popup {
                if (motionSceneState.progressState != ProgressLayoutState.None) {
                    content(motionSceneState)
                }
            }
        }
    }
}

/**
 * Adds one padded item holding the section slot, or nothing in None or when no slot is given.
 * ProgressLayout calls it as this.itemContent because its own lambda parameter of the same name
 * would otherwise be chosen.
 */
private fun LazyListScope.itemContent(
    state: ProgressComponentState,
    itemContent: (@Composable (ProgressComponentState) -> Unit)? = null,
) {
    if (state.progressState == ProgressLayoutState.None || itemContent == null) return

    // The 25 dp padding on every side matches the hero's 25 dp horizontal inset.
    item {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(25.dp),
        ) {
            itemContent(state)
        }
    }
}

/**
 * Adds the hero as a single list item: a fixed 300 dp box whose MotionLayout progress comes from
 * heroVisibleProgress, with the ring drawn over it only in states other than Animate and
 * AnimateEnd.
 */
@OptIn(ExperimentalMotionApi::class)
private fun LazyListScope.itemHero(
    state: ProgressComponentState,
    placeHolderImageResId: Int = -1,
    motionScene: String = "",
    motionSceneContent: @Composable (ProgressComponentState) -> Unit,
    widgetContent: (@Composable (ProgressComponentState) -> Unit)? = null,
    centerContent: (@Composable (ProgressComponentState) -> Unit)? = null,
) {
    item {
        // 讀取螢幕方向
        val orientationChanged = LocalConfiguration.current.orientation
        // At 1f the graphics layer keeps the widget at its laid-out size; because the origin is
        // the bottom centre, any other value would grow or shrink it toward that point.
        val widgetScale = 1f
        Box(
            modifier = Modifier
                .height(300.dp)
                .fillMaxWidth(),
        ) {
            // Map 與進度動畫
            MotionLayout(
                motionScene = MotionScene(content = motionScene),
                progress = state.heroVisibleProgress,
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 25.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            scaleX = widgetScale
                            scaleY = widgetScale
                            transformOrigin = TransformOrigin(0.5f, 1f)
                        },
                ) {
                    widgetContent?.invoke(state)
                }
                motionSceneContent(state)
            }

            // Only None, the Standby states and any other value reach the ring; in Animate and
            // AnimateEnd the MotionLayout alone fills the hero.
            if (
                state.progressState != ProgressLayoutState.Animate
                && state.progressState != ProgressLayoutState.AnimateEnd
            ) {
                // 依狀態決定進度環與軌道顏色
                var progressColor = MaterialTheme.colorScheme.primary
                // These defaults equal the StandbyProgress colours, so states that fall into the
                // else branch get the same base ring as StandbyProgress.
                var trackColor = MaterialTheme.colorScheme.secondaryContainer
                // Colour table: None and StandByError show only a secondaryContainer track,
                // StandbySuccess a primary track, and StandbyProgress a primary arc over a
                // secondaryContainer track.
                when (state.progressState) {
                    ProgressLayoutState.None -> {
                        progressColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    ProgressLayoutState.StandbyProgress -> {
                        progressColor = MaterialTheme.colorScheme.primary
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    ProgressLayoutState.StandbySuccess -> {
                        progressColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.primary
                    }

                    ProgressLayoutState.StandByError -> {
                        progressColor = Color.Transparent
                        trackColor = MaterialTheme.colorScheme.secondaryContainer
                    }

                    else -> {}
                }
                // Logs on every composition of the hero item while a ring state is active.
                Timber.d("[itemHero] progress state: ${state.progressState}")

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 50.dp)
                        .background(Color.Transparent),
                    contentAlignment = Alignment.Center,
                ) {
                    // With no progress value this indicator is indeterminate. In None,
                    // StandbySuccess and StandByError its arc is transparent, so only its 2 dp
                    // track shows, forced fully opaque by the alpha copy.
                    CircularProgressIndicator(
                        modifier = Modifier.size(250.dp),
                        color = progressColor,
                        strokeWidth = 2.dp,
                        trackColor = trackColor.copy(alpha = 1f),
                    )
                    // StandbyProgress stacks a second 4 dp spinner in the same 250 dp space; the
                    // other states draw the static 4 dp ring in the track colour instead.
                    if (state.progressState == ProgressLayoutState.StandbyProgress) {
                        // The standby ring: a spinning arc in the primary colour over the track.
                        CircularProgressIndicator(
                            modifier = Modifier.size(250.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp,
                            trackColor = trackColor.copy(alpha = 1f),
                        )
                    } else {
                        CircularProgressTrack(color = trackColor)
                    }

                    // In None the centre shows the placeholder image, or nothing when the id is
                    // -1; every other ring state shows centerContent.
                    if (state.progressState == ProgressLayoutState.None) {
                        if (placeHolderImageResId != -1) {
                            Image(
                                painter = painterResource(placeHolderImageResId),
                                contentDescription = null,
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

/**
 * Adds one keyed row per item, with a gap before the first row and a bottom spacer after the last,
 * or no rows at all in None or when the list is empty.
 */
private fun LazyListScope.itemListContent(
    state: ProgressComponentState,
    items: List<ListItem>,
    itemContent: (@Composable (ProgressComponentState, Int, ListItem) -> Unit)? = null,
    snackBarHeight: Dp = 0.dp,
) {
    if (state.progressState == ProgressLayoutState.None || items.isEmpty()) return

    // Keys come from item.id and must be unique, because LazyColumn throws on duplicate keys.
    // Stable keys also keep each row's state with its item when the list changes order.
    itemsIndexed(
        items = items,
        key = { _, item -> item.id },
    ) { index, location ->
        if (index == 0) {
            // Vertical padding applies both above and below an empty spacer, so this gap takes 40
            // dp, not 20.
            Spacer(modifier = Modifier.padding(vertical = 20.dp))
        }

        Column {
            // When itemContent is null the rows are empty columns but still take their keys and
            // spacers.
            itemContent?.invoke(
                state,
                index,
                location,
            )
        }

        // 最後一項保留 SnackBar 高度，未提供時預設 10dp
        if (index == items.lastIndex) {
            // Example: a snackBarHeight of 56 dp leaves 56 dp under the last row, while 0 dp or
            // less leaves 10 dp. A one-item list gets both the top gap and this spacer.
            Spacer(
                modifier = Modifier.height(
                    if (snackBarHeight > 0.dp) snackBarHeight else 10.dp,
                ),
            )
        }
    }
}

/**
 * Draws a static circular track ring.
 */
@Composable
fun CircularProgressTrack(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    size: Dp = 250.dp,
) {
    val customSize = size

    Canvas(
        modifier = modifier
            .size(customSize),
    ) {
        // Inside the draw block, this.size is the canvas pixel Size, while plain size would
        // resolve to the Dp parameter. The stroke is centred on the radius, so half its width
        // falls outside the canvas: with 250 dp and 4 dp the ring spans radii 123 to 127 dp.
        drawCircle(
            color = color,
            radius = customSize.toPx() / 2f,
            center = Offset(this.size.width / 2f, this.size.height / 2f),
            style = Stroke(width = strokeWidth.toPx()),
        )
    }
}
