package com.daltanor.audio.ui.product.common.equalizer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeLabelMediumText
import com.daltanor.audio.ui.components.ThemeLabelSmallText
import kotlin.math.roundToInt

/** Height of the band sliders; the widget takes about a third of a phone screen. */
private const val SLIDER_HEIGHT_RATIO = 0.3f

/**
 * The equalizer editor: one vertical slider per band of [band] (from -maxLevel to maxLevel in
 * levelStep steps), the band names under them, and the band labels (bass, mids, treble) under the
 * bands they span. Moving a slider reports (band index, level, false) while dragging and
 * (band index, level, true) when the drag ends; the sliders move only while [editEnabled].
 *
 * The custom and v2 equalizer sheets and the mic equalizer sheets use it. [imageLoader] loads
 * label icons given by URL; [isDeductionPossible] and [onToggleChanged] are kept for the callers
 * that pass them.
 */
@Composable
fun V2EqCustomiseWidget(
    headerTitleActionItem: ImageLoader? = null,
    widthDp: Int,
    heightDp: Int,
    band: V2EqCustomiseWidgetBand,
    onEqCustomiseChanged: (Int, Int, Boolean) -> Unit,
    editEnabled: Boolean = true,
    isDeductionPossible: Boolean = true,
    onToggleChanged: (() -> Unit)? = null
) {
    val imageLoader = headerTitleActionItem
    val maxLevel = band.maxLevel.coerceAtLeast(1).toFloat()
    val step = band.levelStep.coerceAtLeast(1)
    val steps = ((2 * band.maxLevel) / step - 1).coerceAtLeast(0)
    val sliderHeight = (heightDp * SLIDER_HEIGHT_RATIO).roundToInt().coerceIn(160, 320).dp
    val bandCount = band.values.size.coerceAtLeast(1)
    val columnWidth = ((widthDp - 32) / bandCount).coerceAtLeast(24).dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            band.values.forEachIndexed { index, value ->
                Column(
                    modifier = Modifier.width(columnWidth),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ThemeLabelSmallText(text = value.roundToInt().toString(), textAlign = TextAlign.Center)
                    BandSlider(
                        height = sliderHeight,
                        value = value,
                        maxLevel = maxLevel,
                        steps = steps,
                        enabled = editEnabled,
                        color = bandColor(band, index, value),
                        contentDescription = band.names.getOrElse(index) { "" },
                        onChange = { level, commit -> onEqCustomiseChanged(index, level, commit) }
                    )
                    ThemeLabelSmallText(
                        text = band.names.getOrElse(index) { "" },
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        if (band.labels.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth()) {
                band.labels.forEach { label ->
                    Column(
                        modifier = Modifier.weight(label.bandIndexes.size.coerceAtLeast(1).toFloat()),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        when {
                            label.labelIconUrl.isNotEmpty() && imageLoader != null ->
                                CloudAsyncImage(
                                    modifier = Modifier.size(24.dp),
                                    url = label.labelIconUrl,
                                    imageLoader = imageLoader,
                                    contentDescription = label.label
                                )
                            label.labelIconResId != -1 ->
                                ThemeImage(iconRes = label.labelIconResId, contentDescription = label.label)
                        }
                        ThemeLabelMediumText(text = label.label, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}

/** The colour of the range that holds [value] for this band, else the theme's primary. */
@Composable
private fun bandColor(band: V2EqCustomiseWidgetBand, index: Int, value: Float): Color {
    val colors = band.colors.getOrNull(index) ?: band.colors.firstOrNull()
    return colors?.colorRange?.firstOrNull { value in it.first }?.second
        ?: colors?.colorStops?.lastOrNull()?.second
        ?: MaterialTheme.colorScheme.primary
}

/** A slider turned upright: drag up to raise the level. */
@Composable
private fun BandSlider(
    height: androidx.compose.ui.unit.Dp,
    value: Float,
    maxLevel: Float,
    steps: Int,
    enabled: Boolean,
    color: Color,
    contentDescription: String,
    onChange: (Int, Boolean) -> Unit
) {
    var current by remember(value) { mutableFloatStateOf(value) }
    Box(modifier = Modifier.height(height), contentAlignment = Alignment.Center) {
        Slider(
            value = current,
            onValueChange = {
                current = it
                onChange(it.roundToInt(), false)
            },
            onValueChangeFinished = { onChange(current.roundToInt(), true) },
            valueRange = -maxLevel..maxLevel,
            steps = steps,
            enabled = enabled,
            colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color),
            modifier = Modifier
                .semantics { this.contentDescription = contentDescription }
                .graphicsLayer {
                    rotationZ = 270f
                    transformOrigin = TransformOrigin(0f, 0f)
                }
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(
                        Constraints(
                            minWidth = constraints.minHeight,
                            maxWidth = constraints.maxHeight,
                            minHeight = constraints.minWidth,
                            maxHeight = constraints.maxWidth
                        )
                    )
                    layout(placeable.height, placeable.width) {
                        placeable.place(-placeable.width, 0)
                    }
                }
                .width(height)
        )
    }
}
